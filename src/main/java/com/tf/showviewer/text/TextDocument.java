/*
 * Holds a shape's plain text and hands out ranges of it after checking their bounds.
 */
package com.tf.showviewer.text;

public class TextDocument {

    private String text;

    public TextDocument(String text) {
        this.text = text;
    }

    public int getLength() {
        return text.length();
    }

    /**
     * @throws TextLocationException where offset and length reach outside the text
     */
    public String getText(int offset, int length) throws TextLocationException {
        // The range must lie inside the text: for "Welcome" (length 7), offset 3 and length 4 give
        // "come", while offset 4 and length 4 throw.
        if (offset < 0 || length < 0 || offset + length > text.length()) {
            throw new TextLocationException(offset, length);
        }
        return text.substring(offset, offset + length);
    }
}
