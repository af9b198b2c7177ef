package com.tf.common.control;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A number spinner that reads and writes its value as a double or an int.
 */
public class TFSpinControl extends JSpinner {

    public void setStepSize(double stepSize) {
        ((SpinnerNumberModel) getModel()).setStepSize(Double.valueOf(stepSize));
    }

    public void setNumber(double number) {
        setValue(Double.valueOf(number));
    }

    public Double getNumber() {
        return Double.valueOf(((Number) getValue()).doubleValue());
    }

    public void setIntValue(int value) {
        setNumber(value);
    }

    public int getIntValue() {
        return ((Number) getValue()).intValue();
    }
}
