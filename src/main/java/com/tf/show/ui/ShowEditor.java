/*
 * Pairs a view, wrapped around the given document, with the slide being shown; SlideShowPane
 * reaches both through the editor.
 */
package com.tf.show.ui;

import com.tf.showviewer.doc.ShowDoc;
import com.tf.showviewer.doc.Slide;

/**
 * The editor of a presentation, showing one of its slides.
 */
public class ShowEditor {

    private ShowDocumentView documentView;
    private Slide currentSlide;

    public ShowEditor(ShowDoc document, Slide currentSlide) {
        // Each editor makes its own view, which no setter replaces.
        this.documentView = new ShowDocumentView(document);
        this.currentSlide = currentSlide;
    }

    public ShowDocumentView getDocumentView() {
        return documentView;
    }

    public Slide getCurrentSlide() {
        return currentSlide;
    }
}
