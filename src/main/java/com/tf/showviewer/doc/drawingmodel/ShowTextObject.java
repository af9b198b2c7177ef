/*
 * Ties a shape's text object to the TextDocument that holds its characters, as set on a
 * DrawingShape through setTextObject.
 */
package com.tf.showviewer.doc.drawingmodel;

import com.tf.drawing.TextObject;
import com.tf.showviewer.text.TextDocument;

/**
 * The text of a slide's shape.
 */
public class ShowTextObject extends TextObject {

    private TextDocument textDocument;

    public ShowTextObject(TextDocument textDocument) {
        this.textDocument = textDocument;
    }

    public TextDocument getTextDocument() {
        return textDocument;
    }
}
