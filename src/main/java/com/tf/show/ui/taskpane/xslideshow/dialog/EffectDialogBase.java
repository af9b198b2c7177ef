package com.tf.show.ui.taskpane.xslideshow.dialog;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.tf.common.control.TFPanel;
import com.tf.show.ui.taskpane.xslideshow.SlideShowPane;

/**
 * A page of the effect options: it creates its controls, lays them out,
 * loads the values of the effects selected in the pane, then listens to
 * the controls. applyChanges() writes the edited values back.
 */
public abstract class EffectDialogBase extends TFPanel {

    protected SlideShowPane pane;

    public EffectDialogBase(SlideShowPane pane) {
        this.pane = pane;
        createControls();
        setLayout(new BorderLayout());
        add(createContentPanel(), BorderLayout.CENTER);
        loadValues();
        bindListeners();
    }

    protected abstract void createControls();

    protected abstract JPanel createContentPanel();

    protected abstract void loadValues();

    protected abstract void bindListeners();

    public abstract void applyChanges();
}
