package com.tf.show.filter.htmlwriter;

import java.io.IOException;
import java.io.Writer;

/**
 * The base of the writers of a presentation exported to HTML. The exported
 * pages are numbered from startPage to maxPage - 1; their files are found
 * under pathPrefix.
 */
public abstract class HtmlWriter {

    protected Writer writer;
    protected boolean resizeEnabled;
    protected int startPage;
    protected int maxPage;
    protected String pathPrefix;

    private int slideWidth;
    private int slideHeight;
    private int fontSize;

    /**
     * @param maxPage one past the last page
     * @param resizeEnabled whether the slide follows the size of the window
     */
    public void setUp(Writer writer, String pathPrefix, int startPage, int maxPage, boolean resizeEnabled) {
        this.writer = writer;
        this.pathPrefix = pathPrefix;
        this.startPage = startPage;
        this.maxPage = maxPage;
        this.resizeEnabled = resizeEnabled;
    }

    /**
     * The slide's size and font size in pixels, as the page lays it out.
     */
    public void setSlideSize(int slideWidth, int slideHeight, int fontSize) {
        this.slideWidth = slideWidth;
        this.slideHeight = slideHeight;
        this.fontSize = fontSize;
    }

    protected abstract void writeSlideScript(boolean isScript) throws IOException;

    /**
     * Writes the slide's original size and font size, and Rearrange(),
     * which lays the slide out at them.
     */
    protected void writeCommonScript() throws IOException {
        writer.write( "\n\nvar originalWidth = " + slideWidth + ";" );
        writer.write( "\nvar originalHeight = " + slideHeight + ";" );
        writer.write( "\nvar originalFontSize = " + fontSize + ";" );
        writer.write( "\nfunction Rearrange()" );
        writer.write( "\n{" );
        writer.write( "\n\tvar objSlide = document.getElementById(\"SlideObj\");" );
        writer.write( "\n\tobjSlide.style.width = originalWidth + \"px\";" );
        writer.write( "\n\tobjSlide.style.height = originalHeight + \"px\";" );
        writer.write( "\n\tobjSlide.style.fontSize = originalFontSize + \"px\";" );
        writer.write( "\n}" );
    }
}
