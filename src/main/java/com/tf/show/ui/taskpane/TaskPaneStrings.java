package com.tf.show.ui.taskpane;

import java.util.ResourceBundle;

/**
 * The texts of the task panes and their dialogs.
 */
public class TaskPaneStrings {

    private static final ResourceBundle BUNDLE =
        ResourceBundle.getBundle("com.tf.show.ui.taskpane.taskpane_strings"); //$NON-NLS-1$

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
