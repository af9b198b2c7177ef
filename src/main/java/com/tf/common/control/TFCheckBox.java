package com.tf.common.control;

import javax.swing.JCheckBox;

/**
 * The program's check box.
 */
public class TFCheckBox extends JCheckBox {

    public TFCheckBox(String text) {
        super(text);
    }
}
