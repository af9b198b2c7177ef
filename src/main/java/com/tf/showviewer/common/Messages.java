/*
 * Looks up the viewer's texts by key in one bundle, loaded when the class is initialized.
 */
package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The viewer's messages.
 */
public class Messages {

    private static final ResourceBundle BUNDLE =
        ResourceBundle.getBundle("com.tf.showviewer.common.messages"); //$NON-NLS-1$

    public static String getString(String key) {
        // An unknown key throws MissingResourceException.
        return BUNDLE.getString(key);
    }
}
