/*
 * Checks the script that SlideScriptWriter.finish() writes for the exported pages. finish(boolean)
 * sets a writer up on a StringWriter whose close() records the call, with startPage 1, maxPage 4,
 * the path prefix "deck/" and a 720 by 540 slide at font size 18, then returns all the text
 * written. One test checks that the output is closed and that the expected fragments appear in
 * order. The other checks that with resizing off, no resize script is written or called, while
 * Rearrange() still is.
 */
package com.tf.show.filter.htmlwriter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class SlideScriptWriterTest {

    /**
     * Set only by the anonymous StringWriter's close(), so it shows whether finish() closed the
     * output.
     */
    private boolean closed;

    private String finish(boolean resizeEnabled) throws IOException {
        StringWriter out = new StringWriter() {
            public void close() {
                closed = true;
            }
        };
        SlideScriptWriter writer = new SlideScriptWriter();
        writer.setUp(out, "deck/", 1, 4, resizeEnabled);
        writer.setSlideSize(720, 540, 18);
        writer.finish();
        return out.toString();
    }

    @Test
    void finishWritesTheSlideCommonResizeAndNavigationScripts() throws IOException {
        String script = finish(true);
        assertTrue(closed);
        String[] inOrder = {
            "function start()",
            "It shows best in Microsoft Internet Explorer.<br><br></b></p><br><p><b>To view it here anyway, follow",
            "function LoadSlide()", "Rearrange()", "ReSizeWindow();",
            "var originalWidth = 720;", "var originalHeight = 540;", "var originalFontSize = 18;",
            "function Rearrange()", "function ReSizeWindow()",
            "var start_page = 1;", "var max_page = 4;",
            "fileName = \"deck/\";", "\"deck/pop_viewer_l.html#linkNo\""};
        // Each fragment is searched from where the previous one was found, so the test passes only
        // if they appear in this order.
        int at = 0;
        for (int i = 0; i < inOrder.length; i++) {
            int found = script.indexOf(inOrder[i], at);
            assertTrue(found >= 0, inOrder[i]);
            at = found;
        }
        // The written script must not contain "###" anywhere.
        assertFalse(script.contains("###"));
    }

    @Test
    void withoutResizingNoResizeScriptIsWrittenOrCalled() throws IOException {
        String script = finish(false);
        assertFalse(script.contains("ReSizeWindow"));
        assertTrue(script.contains("function Rearrange()"));
    }
}
