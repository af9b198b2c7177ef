package com.tf.showviewer.text;

/**
 * A location outside a text document.
 */
public class TextLocationException extends Exception {

    public TextLocationException(int offset, int length) {
        super("No text at " + offset + ", length " + length); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
