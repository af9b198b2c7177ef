package com.tf.common.control;

import javax.swing.JPanel;

/**
 * The panel that the program's dialogs and task panes are built on.
 */
public class TFPanel extends JPanel {
}
