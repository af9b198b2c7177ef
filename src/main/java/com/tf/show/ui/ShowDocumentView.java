package com.tf.show.ui;

import com.tf.showviewer.doc.ShowDoc;

/**
 * The view of a presentation document in an editor.
 */
public class ShowDocumentView {

    private ShowDoc showDocument;

    public ShowDocumentView(ShowDoc showDocument) {
        this.showDocument = showDocument;
    }

    public ShowDoc getShowDocument() {
        return showDocument;
    }
}
