package com.tf.drawing.util;

import java.text.DecimalFormat;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Number format and model of the program's spinners.
 */
public class SpinControlUtil {

    /**
     * Shows the spinner's numbers with at least the given fraction digits
     * and no more than needed: with 0, 0.5 shows as 0.5 and 2 as 2.
     */
    public static void configure(JSpinner spinner, int minimumFractionDigits, boolean groupingUsed) {
        JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner);
        DecimalFormat format = editor.getFormat();
        format.setMinimumFractionDigits(minimumFractionDigits);
        format.setGroupingUsed(groupingUsed);
        spinner.setEditor(editor);
        editor.getTextField().setValue(spinner.getValue());
    }

    /**
     * Installs the model, keeping the number format set by configure.
     */
    public static void setModel(JSpinner spinner, SpinnerNumberModel model) {
        DecimalFormat format = ((JSpinner.NumberEditor) spinner.getEditor()).getFormat();
        spinner.setModel(model);
        configure(spinner, format.getMinimumFractionDigits(), format.isGroupingUsed());
    }
}
