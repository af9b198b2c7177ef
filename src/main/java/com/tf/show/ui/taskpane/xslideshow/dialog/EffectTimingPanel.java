/*
 * Builds the timing page of an animation effect dialog: start, delay, speed, repeat and rewind
 * controls, plus a collapsible area that picks a shape on the current slide as a trigger. The
 * constructor creates the widgets, lays them out, then loads them from the effects the slide show
 * pane reports as selected, showing a value only when every selected effect agrees and disabling
 * controls that do not apply. applyToSlideShow later writes back to that selection, skipping a
 * field whose combo has no selection so each effect keeps its own value there. The trigger combo's
 * items and the triggerTargets list are filled together, so a combo index is also a list index.
 */
package com.tf.show.ui.taskpane.xslideshow.dialog;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFPanel;
import com.tf.common.control.TFSpinControl;
import com.tf.common.swing.IconFactory;
import com.tf.common.util.PlatformUtil;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;
import com.tf.drawing.TextObject;
import com.tf.drawing.WordArtInfo;
import com.tf.drawing.util.SpinControlUtil;
import com.tf.show.ui.taskpane.TaskPaneStrings;
import com.tf.show.ui.taskpane.xslideshow.SlideShowPane;
import com.tf.showviewer.doc.drawingmodel.MediaShape;
import com.tf.showviewer.doc.external.ExternalMovie;
import com.tf.showviewer.doc.external.ExternalObject;
import com.tf.showviewer.doc.external.ExternalSound;
import com.tf.showviewer.filter.slidetiming.TimingEffect;
import com.tf.showviewer.filter.slidetiming.type.EffectClass;
import com.tf.showviewer.filter.slidetiming.type.EntranceEffect;
import com.tf.showviewer.filter.slidetiming.type.ExitEffect;
import com.tf.showviewer.filter.slidetiming.type.MediaCommand;
import com.tf.showviewer.filter.slidetiming.type.RepeatType;
import com.tf.showviewer.filter.slidetiming.type.StartType;
import com.tf.showviewer.filter.slidetiming.type.VelocityType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own trigger button and both trigger radios; actionPerformed tells them apart by
 * event source and radio state.
 */
public class EffectTimingPanel extends TFPanel implements ActionListener{

    // constants
    public final String TRIGGER_VISIBLE_CARD = "TriggerOptionVisible";
    /**
     * Card names for cardPanel: the visible card holds the trigger radios and combo, the invisible
     * one is an empty panel, so switching cards expands or collapses the trigger options.
     */
    public final String TRIGGER_INVISIBLE_CARD = "TriggerOptionInvisible";

    // icons
    private Icon expandedIcon = IconFactory.createIcon(
        "/com/tf/show/images/customanimation/trigger_option_arrow1.png", getClass()); //$NON-NLS-1$
    /**
     * Shown on triggerButton by showTriggerOptions: expandedIcon while the trigger card is
     * visible, collapsedIcon otherwise.
     */
    private Icon collapsedIcon = IconFactory.createIcon(
        "/com/tf/show/images/customanimation/trigger_option_arrow2.png", getClass()); //$NON-NLS-1$

    /**
     * Item order is fixed by the load and apply code: index 0 is OnClick, 1 WithPrevious, 2
     * AfterPrevious.
     */
    private javax.swing.JComboBox startCombo;
    /**
     * Holds the delay in seconds; the effects store it in milliseconds, so load divides by 1000
     * and apply multiplies by 1000.
     */
    private TFSpinControl delaySpinner;
    /**
     * Starts empty; updateVelocityChoices fills it only when speed can be edited, otherwise it
     * stays disabled with no selection.
     */
    private javax.swing.JComboBox velocityCombo;
    private javax.swing.JComboBox repeatCombo;
    private TFCheckBox repeatCheckBox;
    /**
     * Mirrors which card cardPanel shows, so the trigger button can toggle it.
     */
    private boolean triggerExpanded;
    // true once a value that the effects share is shown, or the user edits it;
    // until then applying keeps each effect's own value
    private boolean delayEdited;
    private boolean rewindEdited;

    private javax.swing.JButton triggerButton;
    private javax.swing.JPanel cardPanel;
    private CardLayout cardLayout;

    private javax.swing.JRadioButton noTriggerRadio;
    private javax.swing.JRadioButton triggerRadio;
    private javax.swing.JComboBox triggerCombo;
    /**
     * Shapes parallel to triggerCombo's items: populateTriggerTargets adds to both in the same
     * step, and applyToSlideShow uses the combo index to pick the shape here.
     */
    private List triggerTargets = new ArrayList();

    private SlideShowPane slideShow;

    /**
     * Order matters: the widgets must exist before layout adds them, and loading last sets
     * selections, enabled states and the trigger card on widgets already in place.
     */
    public EffectTimingPanel(SlideShowPane slideShow) {
        this.slideShow = slideShow;
        initComponents();
        layoutComponents();
        loadFromSlideShow();
    }

    /**
     * Creates the widgets with a plain 12-point font and wires listeners; values are set later by
     * loadFromSlideShow.
     */
    private void initComponents() {
        startCombo = new javax.swing.JComboBox();
        Font f = startCombo.getFont();
        f = f.deriveFont(Font.PLAIN, 12f);
        startCombo.setFont(f);
        startCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_START_ONCLICK")); //$NON-NLS-1$
        startCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_START_WITHPREVIOUS")); //$NON-NLS-1$
        startCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_START_AFTERPREVIOUS")); //$NON-NLS-1$

        delaySpinner = new TFSpinControl();
        delaySpinner.setFont(delaySpinner.getFont().deriveFont(Font.PLAIN, 12f));
        delaySpinner.setStepSize(0.5d);
        // Delay range is 0 to 20 seconds in 0.5 second steps, starting at 0.
        final SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0.0d, 0, 20, 0.5d);
        SpinControlUtil.configure(delaySpinner, 0, false);
        SpinControlUtil.setModel(delaySpinner, spinnerModel);
        // A change to the spinner marks the delay for writing in applyToSlideShow.
        delaySpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                delayEdited = true;
            }
        });

        velocityCombo = new javax.swing.JComboBox();
        velocityCombo.setFont(f);

        repeatCombo = new javax.swing.JComboBox();
        repeatCombo.setFont(f);

        // Index 0 is the no-repeat entry, 1 to 6 are the counts 1, 2, 3, 4, 5 and 10, and 7 and 8
        // are the two until options; this order must match getRepeatIndex and applyToSlideShow.
        repeatCombo.addItem("(" + TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_1") + ")"); //$NON-NLS-1$//$NON-NLS-2$
        repeatCombo.addItem("1"); //$NON-NLS-1$
        repeatCombo.addItem("2"); //$NON-NLS-1$
        repeatCombo.addItem("3"); //$NON-NLS-1$
        repeatCombo.addItem("4"); //$NON-NLS-1$
        repeatCombo.addItem("5"); //$NON-NLS-1$
        repeatCombo.addItem("10"); //$NON-NLS-1$
        repeatCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_2")); //$NON-NLS-1$
        repeatCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_3") + "  "); //$NON-NLS-1$//$NON-NLS-2$

        repeatCheckBox = new TFCheckBox(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_4")); //$NON-NLS-1$
        repeatCheckBox.setFont(f);
        // Records that the rewind box changed so applyToSlideShow also writes false, not only
        // true, to the effects.
        repeatCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                rewindEdited = true;
            }
        });

        // Starts with the collapsed arrow; showTriggerOptions swaps the icon whenever the card
        // changes.
        triggerButton = new javax.swing.JButton(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_TRIGGER_OPTION_1"), collapsedIcon); //$NON-NLS-1$
        triggerButton.setVerticalTextPosition(SwingConstants.CENTER);
        triggerButton.setHorizontalTextPosition(SwingConstants.LEADING);
        triggerButton.setFont(f);
        // Off Mac the button height is fixed at 20 pixels, keeping its preferred width.
        if(!PlatformUtil.isMac()) {
            triggerButton.setPreferredSize(new Dimension(triggerButton.getPreferredSize().width, 20));
        }
        // This panel handles clicks on the button and both radios in actionPerformed.
        triggerButton.addActionListener(this);

        cardLayout = new CardLayout(0, 0);

        noTriggerRadio = new javax.swing.JRadioButton(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_TRIGGER_OPTION_2")); //$NON-NLS-1$
        noTriggerRadio.setFont(f);
        noTriggerRadio.addActionListener(this);

        triggerRadio = new javax.swing.JRadioButton(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_TRIGGER_OPTION_3")+":"); //$NON-NLS-1$ //$NON-NLS-2$
        triggerRadio.setFont(f);
        triggerRadio.addActionListener(this);

        // Grouping keeps at most one radio selected; neither is selected until
        // populateTriggerTargets runs, and it may leave both unselected.
        ButtonGroup triggerGroup = new ButtonGroup();
        triggerGroup.add(noTriggerRadio);
        triggerGroup.add(triggerRadio);

        triggerCombo = new javax.swing.JComboBox();
        triggerCombo.setFont(f);
        // The combo gets a fixed 100-pixel width, a little taller on Mac.
        if (PlatformUtil.isMac()) {
            triggerCombo.setPreferredSize(new Dimension(100, 25));
        } else {
            triggerCombo.setPreferredSize(new Dimension(100, 20));
        }
    }

    /**
     * Puts the timing grid on the left and the repeat, rewind and trigger area below it, both
     * inside a padded panel pinned to the west so the page does not stretch them.
     */
    private void layoutComponents() {
        JPanel leftPanel = createTimingPanel();
        JPanel rightPanel = createTriggerPanel();

        TFPanel mainPanel = new TFPanel();
        mainPanel.setOpaque(false);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(7, 5, 7, 5));
        mainPanel.add(leftPanel, BorderLayout.WEST);
        mainPanel.add(rightPanel, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.WEST);
        setOpaque(true);
        // On Mac with a look and feel whose name contains qua, a fixed light grey background is
        // used; elsewhere the look and feel's panel colour.
        if(PlatformUtil.isMac()
                && UIManager.getLookAndFeel().getName().indexOf("qua") >= 0) { //$NON-NLS-1$
            setBackground(new Color(225, 225, 225));
        } else {
            setBackground(UIManager.getColor("Panel.background")); //$NON-NLS-1$
        }
    }

    /**
     * Builds the lower area: the rewind check box, the trigger toggle button, and a card panel
     * that shows either the trigger radios and combo or an empty panel.
     */
    private JPanel createTriggerPanel() {
        JPanel repeatUntil = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        repeatUntil.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 0));
        repeatUntil.add(repeatCheckBox);

        JPanel startPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        startPanel.add(triggerButton);

        JPanel triggerInner = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        triggerInner.add(triggerRadio);
        triggerInner.add(triggerCombo);

        JPanel triggerPanel = new JPanel(new BorderLayout());
        triggerPanel.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 0));
        triggerPanel.add(noTriggerRadio, BorderLayout.NORTH);
        triggerPanel.add(triggerInner, BorderLayout.SOUTH);

        JPanel tempPanel = new JPanel();

        // The cards are registered with the layout and then added under the same names; the card
        // shown at start is set explicitly because the constructor's load always calls
        // showTriggerOptions.
        cardLayout.addLayoutComponent(triggerPanel, TRIGGER_VISIBLE_CARD);
        cardLayout.addLayoutComponent(tempPanel, TRIGGER_INVISIBLE_CARD);

        cardPanel = new JPanel(cardLayout);
        cardPanel.add(TRIGGER_INVISIBLE_CARD, tempPanel);
        cardPanel.add(TRIGGER_VISIBLE_CARD, triggerPanel);

        JPanel trigger = new JPanel(new BorderLayout());
        trigger.add(startPanel, BorderLayout.NORTH);
        trigger.add(cardPanel, BorderLayout.CENTER);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(repeatUntil, BorderLayout.NORTH);
        rightPanel.add(trigger, BorderLayout.CENTER);
        return rightPanel;
    }

    /**
     * Builds two four-row grids side by side, labels on the left and controls on the right, so
     * each label lines up with its control; GridLayout gives every row the height of the tallest
     * cell.
     */
    private JPanel createTimingPanel() {
        JLabel startLabel = new JLabel(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_START") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
        Font f = startLabel.getFont();
        f = f.deriveFont(Font.PLAIN, 12f);
        startLabel.setFont(f);

        JLabel delayLabel = new JLabel(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_DELAY") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
        delayLabel.setFont(f);
        JLabel secondsLabel = new JLabel(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_SECONDS")); //$NON-NLS-1$
        secondsLabel.setFont(f);

        JLabel velocityLabel = new JLabel(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
        velocityLabel.setFont(f);

        JLabel repeatLabel = new JLabel(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
        repeatLabel.setFont(f);

        JPanel leftPanel = new JPanel(new GridLayout(4, 1));
        leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
        leftPanel.add(startLabel);
        leftPanel.add(delayLabel);
        leftPanel.add(velocityLabel);
        leftPanel.add(repeatLabel);

        // Vertical padding around the controls is 2 pixels on Mac and 1 elsewhere; on Mac only the
        // delay row gets it.
        Border emptyBorder = null;
        if (PlatformUtil.isMac()) {
            emptyBorder = BorderFactory.createEmptyBorder(2, 0, 2, 0);
        } else {
            emptyBorder = BorderFactory.createEmptyBorder(1, 0, 1, 0);
        }

        JPanel leftInnerPanel = new JPanel(new GridLayout(4, 1));

        JPanel startInnerPanel = new JPanel(new GridLayout(1, 1));
        if (!PlatformUtil.isMac()) {
            startInnerPanel.setBorder(emptyBorder);
        }
        startInnerPanel.add(startCombo);
        leftInnerPanel.add(startInnerPanel);

        JPanel delayInnerPanel = new JPanel(new GridLayout(1, 2));
        delayInnerPanel.setBorder(emptyBorder);
        delayInnerPanel.add(delaySpinner);
        delayInnerPanel.add(secondsLabel);
        secondsLabel.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 0));
        leftInnerPanel.add(delayInnerPanel);

        JPanel velocityInnerPanel = new JPanel(new GridLayout(1, 1));
        if (!PlatformUtil.isMac()) {
            velocityInnerPanel.setBorder(emptyBorder);
        }
        velocityInnerPanel.add(velocityCombo);
        leftInnerPanel.add(velocityInnerPanel);

        JPanel repeatInnerPanel = new JPanel(new GridLayout(1, 1));
        if (!PlatformUtil.isMac()) {
            repeatInnerPanel.setBorder(emptyBorder);
        }
        repeatInnerPanel.add(repeatCombo);
        leftInnerPanel.add(repeatInnerPanel);

        JPanel wholeLeft = new JPanel(new BorderLayout());
        wholeLeft.add(leftPanel, BorderLayout.WEST);
        wholeLeft.add(leftInnerPanel, BorderLayout.CENTER);

        return wholeLeft;
    }

    /**
     * Reads the current selection and sets each control from it; a control whose value differs
     * among the effects is left blank or unmarked so applying will not force one value on all of
     * them.
     */
    private void loadFromSlideShow() {
        LinkedList selected = slideShow.getSelectedEffects();
        // The returned index selects from OnClick, WithPrevious, AfterPrevious; if it is -1 none
        // is selected and apply leaves the start alone.
        int startIndex = TimingEffect.getStartIndex(selected);
        startCombo.setSelectedIndex(startIndex);

        Long delay = commonDelay(selected);
        if (delay != null) {
            // Delays are stored in milliseconds; for example 1500 shows as 1.5 seconds. With
            // differing delays the spinner keeps its initial 0.
            double d = delay / 1000.0d;
            delaySpinner.setNumber(d);
        }

        // Media call effects disable the speed combo outright; otherwise updateVelocityChoices
        // decides.
        if (hasMediaCall(selected)) {
            velocityCombo.setSelectedIndex(-1);
            velocityCombo.setEnabled(false);
        } else {
            updateVelocityChoices(selected);
        }

        // Pausing a looping media shape disables both repeat controls; apply then skips the repeat
        // and, because the box is disabled, sets rewind to false on each selected effect.
        if (hasPausingMedia(selected)) {
            repeatCombo.setSelectedIndex(-1);
            repeatCombo.setEnabled(false);

            repeatCheckBox.setSelected(false);
            repeatCheckBox.setEnabled(false);
        } else {
            // -1 when the effects disagree, which leaves the combo blank so apply skips the
            // repeat.
            int index = getRepeatIndex(selected);
            repeatCombo.setSelectedIndex(index);

            // Checked only if every effect rewinds.
            boolean isAll = allRewind(selected);
            repeatCheckBox.setSelected(isAll);
        }
        // Runs last on every load, so the trigger card and radios are always set.
        populateTriggerTargets(selected);
    }

    /**
     * True as soon as any selected effect is a media call; false for an empty list.
     */
    private boolean hasMediaCall(LinkedList selected) {
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect = (TimingEffect)iter.next();
            if (effect.getPresetClass() == EffectClass.MediaCall) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a media call effect whose target is a looping media shape on the current slide and
     * whose command is Pause.
     */
    private boolean hasPausingMedia(LinkedList selected) {
        Iterator iter = selected.iterator();

        while (iter.hasNext()) {
            TimingEffect effect = (TimingEffect)iter.next();
            if (effect.getPresetClass() == EffectClass.MediaCall) {
                // The target is matched by id against the shapes of the editor's current slide; an
                // effect whose target is not found there does not count.
                ShapeList shapeList = slideShow.getEditor().getCurrentSlide().getShapes().toShapeList();
                for(int i = 0; i < shapeList.getShapeCount(); i++) {
                    DrawingShape shape = shapeList.getShape(i);
                    if(effect.getTargetShapeId() == shape.getShapeId() && shape instanceof MediaShape) {
                        if (((MediaShape) shape).isLooping() &&
                            effect.getCommand().equals(MediaCommand.Pause.getValue())) {
                            return true;
                        }
                        // Only the first shape with the target id that is a media shape is
                        // checked; the loop then moves on to the next effect.
                        break;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Rebuilds the speed items only when every check passes; any other case leaves the combo
     * disabled with no selection so apply keeps each effect's speed.
     */
    private void updateVelocityChoices(LinkedList selected) {
        // Effects triggered by a media shape, or any Appear entrance or Disappear exit in the
        // selection, get no speed choice.
        if (hasMediaTrigger(selected) || hasAppearOrDisappearEffect()) {
            velocityCombo.setEnabled(false);
            velocityCombo.setSelectedIndex(-1);
        } else {
            if (TimingEffect.isVelocityEditable(selected)) {
            // Items are cleared first, so a second call does not append another set.
            velocityCombo.removeAllItems();

            String seconds = TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_SECONDS"); //$NON-NLS-1$

            // Indexes 0 to 4 are 5, 3, 2, 1 and 0.5 seconds, which applyToSlideShow maps to
            // VerySlow through VeryFast.
            velocityCombo.addItem("5 " + seconds + " (" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY_VERYSLOW") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            velocityCombo.addItem("3 " + seconds + " (" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY_SLOW") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            velocityCombo.addItem("2 " + seconds + " (" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY_MEDIUM") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            velocityCombo.addItem("1 " + seconds + " (" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY_FAST") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            velocityCombo.addItem("0.5 " + seconds + " (" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_VELOCITY_VERYFAST") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

            // The two until entries become indexes 5 and 6, mapped to UntilNextClick and
            // UntilEndOfSlide on apply; without them those indexes do not exist.
            if (TimingEffect.hasUntilOptions(selected)) {
                velocityCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_2")); //$NON-NLS-1$
                velocityCombo.addItem(TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_REPEAT_3")); //$NON-NLS-1$
            }

                velocityCombo.setEnabled(true);

            // getVelocityIndex gives the index to select among the items just added.
            int velocityIndex = TimingEffect.getVelocityIndex(selected);
            velocityCombo.setSelectedIndex(velocityIndex);
        } else {
            velocityCombo.setEnabled(false);
            velocityCombo.setSelectedIndex(-1);
        }
    }
    }

    /**
     * Reads every control into a value or null first, then walks the selected effects and changes
     * only fields that have a value, so a blank or disabled combo keeps each effect's own setting.
     * Delay, rewind and trigger follow their own rules below.
     */
    public void applyToSlideShow() {

        StartType startEnum = null;
        // -1 means no start type is selected and the start is left alone.
        int index = startCombo.getSelectedIndex();
        switch (index) {
        case -1: startEnum = null; break;
        case 0: startEnum = StartType.OnClick; break;
        case 1: startEnum = StartType.WithPrevious; break;
        case 2: startEnum = StartType.AfterPrevious; break;
        }

        Double delaySeconds = delaySpinner.getNumber();
        // Seconds to milliseconds, later truncated by longValue; 2.5 becomes 2500.
        Double delayMillis = delaySeconds * 1000;

        VelocityType velocityEnum = null;
        index = velocityCombo.getSelectedIndex();
        switch (index) {
        case -1: velocityEnum = null; break;
        case 0: velocityEnum = VelocityType.VerySlow; break;
        case 1: velocityEnum = VelocityType.Slow; break;
        case 2: velocityEnum = VelocityType.Medium; break;
        case 3: velocityEnum = VelocityType.Fast; break;
        case 4: velocityEnum = VelocityType.VeryFast; break;
        case 5: velocityEnum = VelocityType.UntilNextClick; break;
        case 6: velocityEnum = VelocityType.UntilEndOfSlide; break;
        }

        RepeatType repeatEnum = null;
        // A disabled repeat combo is never read, even if it still has a selection.
        if (repeatCombo.isEnabled()) {
            index = repeatCombo.getSelectedIndex();
            switch (index) {
            case -1: repeatEnum = null; break;
            case 0: repeatEnum = RepeatType.None; break;
            case 1: repeatEnum = RepeatType.Count1; break;
            case 2: repeatEnum = RepeatType.Count2; break;
            case 3: repeatEnum = RepeatType.Count3; break;
            case 4: repeatEnum = RepeatType.Count4; break;
            case 5: repeatEnum = RepeatType.Count5; break;
            case 6: repeatEnum = RepeatType.Count10; break;
            case 7: repeatEnum = RepeatType.UntilNextClick; break;
            case 8: repeatEnum = RepeatType.UntilEndofSlide; break;
            }
        }

        // Rewind is set true only from an enabled, checked box.
        boolean rewindAtEnd = false;
        if (repeatCheckBox.isEnabled() && repeatCheckBox.isSelected()) {
            rewindAtEnd = true;
        }

        boolean changeTrigger = true;
        DrawingShape newShape = null;

        // No-trigger clears the trigger of every effect; the trigger radio with a chosen shape
        // sets that shape; with neither radio selected, as after mixed triggers, triggers stay
        // unchanged.
        if (noTriggerRadio.isSelected()) {
            changeTrigger = true;
            newShape = null;
        } else if (triggerRadio.isSelected() && triggerCombo.getSelectedIndex() >= 0) {
            changeTrigger = true;
            index = triggerCombo.getSelectedIndex();
            // Combo and list indexes match because populateTriggerTargets fills both together.
            newShape = (DrawingShape) triggerTargets.get(index);
        } else {
            changeTrigger = false;
        }

        LinkedList selected = slideShow.getSelectedEffects();
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (startEnum != null) {
                effect.setStart(startEnum);
            }

            // Gated by delayEdited, so a spinner left at 0 because the delays differ does not
            // overwrite each effect's own delay.
            if (delayEdited) {
                effect.setDelay(delayMillis.longValue());
            }

            if (velocityEnum != null) {
                effect.setVelocity(velocityEnum);
            }

            if (repeatEnum != null) {
                effect.setRepeat(repeatEnum);
            }

            // A checked box sets rewind; an unchecked box writes false only after the user toggled
            // it or when the box is disabled, otherwise each effect keeps its rewind.
            if (rewindAtEnd == true) {
                effect.setRewind(true);
            } else if (rewindEdited || !repeatCheckBox.isEnabled()) {
                effect.setRewind(false);
            }

            // Unchanged triggers are skipped; a null newShape clears the trigger.
            if (changeTrigger == true) {
                 effect.setTriggerShape(newShape);
            }
        }
    }

    /**
     * Lists each shape of the current slide that can be a trigger, with a label for each, then
     * chooses which radio is set and whether the trigger card opens from the selected effects'
     * triggers.
     */
    private void populateTriggerTargets(LinkedList selected) {
        IShapeList shapeList = slideShow.getEditor().getCurrentSlide().getShapes();

        for (int i = 0; i < shapeList.getShapeCount(); i++) {
            DrawingShape shape = shapeList.getShape(i);
            String description = null;

            // Visible placeholders are listed only when their text object is a ShowTextObject;
            // hidden placeholders fail this test and the last one, so they are not listed unless
            // they are media shapes.
            if (com.tf.showviewer.util.ShapeUtil.isPlaceholder(shape) && !com.tf.showviewer.util.ShapeUtil.isHiddenPlaceholder(shape)) {

                TextObject drawingTextObject = shape.getTextObject();
                if (drawingTextObject != null && drawingTextObject instanceof com.tf.showviewer.doc.drawingmodel.ShowTextObject) {
                    com.tf.showviewer.text.TextDocument text = ((com.tf.showviewer.doc.drawingmodel.ShowTextObject) drawingTextObject).getTextDocument();
                    String listDescription = null;
                    try {
                        // The whole text is read; if that fails the fixed word Placeholder is
                        // used.
                        listDescription = text.getText(0, text.getLength());
                    } catch (com.tf.showviewer.text.TextLocationException e) {
                        listDescription = "Placeholder";
                    }
                    // Text longer than 15 characters is cut to its first 7 plus two dots; for
                    // example Introduction to sets becomes Introdu..
                    if (listDescription.length() > 15) listDescription = listDescription.substring(0, 7) + "..";

                    String placeholderType = "";
                    if (com.tf.showviewer.util.ShapeUtil.isTitlePlaceholder(shape)) {
                        // Title
                        placeholderType = TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_TITLETYPE");
                    } else {
                        // Textbox
                        placeholderType = TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_TEXTTYPE");
                    }

                    // Labels carry the one-based position on the slide, so shape index 2 gives the
                    // number 3.
                    description = placeholderType + " " + (i+1) + " : " + listDescription;
                    triggerCombo.addItem(description);
                    triggerTargets.add(shape);
                }
            } else if (shape instanceof MediaShape) {
                // Only sound or movie external objects give a title; other media shapes, or ones
                // without an external object, are not listed.
                Integer externalObjectIndex = ((MediaShape) shape).getExternalObjectIndex();
                ExternalObject externalObject = slideShow.getEditor().getDocumentView().getShowDocument().getExternalObject(externalObjectIndex);
                if (externalObject != null) {
                    String title = null;
                    if (externalObject instanceof ExternalSound || externalObject instanceof ExternalMovie) {
                        title = externalObject.getLocation().getPath();
                    }

                    if (title != null) {
                        // Keeps the part after the last slash; with no slash lastIndexOf gives -1
                        // and the whole path is kept. Names over 15 characters are cut to 15 plus
                        // two dots.
                        String shortedTitle = title.substring(
                                title.lastIndexOf('/')+1, title.length());
                        if (shortedTitle.length() > 15) shortedTitle = shortedTitle.substring(0, 15) + "..";
                        description = shortedTitle + " " + (i+1) + "  ";
                        triggerCombo.addItem(description);
                        triggerTargets.add(shape);
                    }
                }
            } else if(!com.tf.showviewer.util.ShapeUtil.isPlaceholder(shape)) {
                // Word art shows its own text, falling back to Word Art; other shapes use the name
                // for their type, and a type of 0 or below uses the name for type 100.
                int type = shape.getShapeType();
                String printableName;
                if(com.tf.drawing.util.ShapeTypeUtil.isWordArt(type)) {
                    WordArtInfo wordArt = shape.getWordArt();
                    if(wordArt != null) {
                        printableName = wordArt.getText();
                    } else {
                        printableName = "Word Art";
                    }
                } else if (type > 0) {
                    printableName = com.tf.drawing.action.ShapeNames.getName(type);
                } else {
                    printableName = com.tf.drawing.action.ShapeNames.getName(100);
                }

                description = printableName + " " + (i+1) + "  ";
                triggerCombo.addItem(description);
                triggerTargets.add(shape);
            }
        }

        // Opens the trigger card when some selected effect has a trigger and there is at least one
        // target to choose.
        if (hasTriggerTargets(selected) && triggerTargets.size() != 0) {
            // With one shared trigger its shape is found by id and its list position selected; if
            // that shape was not listed, indexOf gives -1 and the combo stays blank.
            if (sharesSingleTrigger(selected)) {
                int index = -1;
                for (int i = 0; i < shapeList.getShapeCount(); i++) {
                    DrawingShape shape = shapeList.getShape(i);
                    if (shape.getShapeId() ==
                        ((TimingEffect)(selected.get(0))).getTriggerShape().getShapeId()) {
                        index = triggerTargets.indexOf(shape);
                        break;
                    }
                }
                // setSelected does not fire action events, so actionPerformed does not reset the
                // combo to its first item here.
                triggerRadio.setSelected(true);
                triggerCombo.setSelectedIndex(index);
            } else {
                // Differing triggers disable both radios and clear the combo; with no radio
                // selected, apply leaves each effect's trigger as it is.
                noTriggerRadio.setEnabled(false);
                triggerRadio.setEnabled(false);

                triggerCombo.setEnabled(false);
                triggerCombo.setSelectedIndex(-1);
            }
            showTriggerOptions(true);
        } else {
            // No effect has a trigger, or there is nothing to pick: no-trigger is selected and the
            // card stays closed. triggerRadio stays enabled only when there are targets, so
            // clicking it always finds a first item to select.
            noTriggerRadio.setSelected(true);

            triggerCombo.setEnabled(false);
            triggerCombo.setSelectedIndex(-1);
            if( triggerTargets.size() == 0) {
                triggerRadio.setEnabled(false);
            }

            showTriggerOptions(false);
        }
    }

    /**
     * Keeps the icon, the shown card and triggerExpanded in step.
     */
    private void showTriggerOptions(boolean show) {
        if (show) {
            triggerButton.setIcon(expandedIcon);
            cardLayout.show(cardPanel, TRIGGER_VISIBLE_CARD);
            triggerExpanded = true;
        } else {
            triggerButton.setIcon(collapsedIcon);
            cardLayout.show(cardPanel, TRIGGER_INVISIBLE_CARD);
            triggerExpanded = false;
        }
    }

    /**
     * True if any selected effect has a trigger shape; false for an empty list.
     */
    private boolean hasTriggerTargets(LinkedList selected) {
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect = (TimingEffect)iter.next();
            if (effect.getTriggerShape() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every effect has the same non-null trigger as the first, compared with equals. A
     * single effect returns true even without a trigger, and so does an empty list; a null first
     * trigger with more effects returns false.
     */
    private boolean sharesSingleTrigger(LinkedList selected) {
        DrawingShape original = null;
        for (int i = 0; i < selected.size(); i++) {
            TimingEffect effect = (TimingEffect)selected.get(i);
            if (i == 0 && original == null) {
                original = effect.getTriggerShape();
            } else {
                if (original != null &&
                    original.equals(effect.getTriggerShape())) {
                    // do nothing
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when any effect's trigger is a media shape; a null trigger fails instanceof.
     */
    private boolean hasMediaTrigger(LinkedList selected) {
        boolean hasMediaTrigger = false;
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (effect.getTriggerShape() instanceof MediaShape) {
                hasMediaTrigger = true;
                break;
            }
        }
        return hasMediaTrigger;
    }

    /**
     * Any effect without rewind clears the flag for good; an empty list gives true.
     */
    private boolean allRewind(LinkedList selected) {
        Iterator iter = selected.iterator();
        boolean allRewind = true;
        while (iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (effect.isRewind() && allRewind) {
                // rewind still true
            } else {
                allRewind = false;
            }
        }
        return allRewind;
    }

    /**
     * Returns the delay in milliseconds when all effects share it, else null; for example 500 and
     * 500 give 500, while 500 and 1000 give null. An empty list also gives null.
     */
    private Long commonDelay(LinkedList selected) {
        Long delay = null;
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (delay == null) {
                delay = new Long(effect.getDelay());
            } else {
                if (delay.longValue() == effect.getDelay()) {
                    continue;
                } else {
                    return null;
                }
            }
        }
        return delay;
    }

    /**
     * Finds the repeat type shared by all effects, or -1 if any differs, and maps it to the
     * repeatCombo index. The switch needs commonRepeat set, so the list must hold an effect with a
     * non-null repeat.
     */
    private int getRepeatIndex(List selected) {
        RepeatType commonRepeat = null;
        Iterator iter = selected.iterator();
        while (iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (commonRepeat == null) {
                commonRepeat = effect.getRepeat();
            } else if (commonRepeat == effect.getRepeat()) {
                // common repeat still exist
                continue;
            } else {
                return -1;
            }
        }

        // Inverse of the mapping in applyToSlideShow: Count10 is index 6 because the combo has no
        // entries for 6 to 9.
        switch (commonRepeat) {
        case None: return 0;
        case Count1: return 1;
        case Count2: return 2;
        case Count3: return 3;
        case Count4: return 4;
        case Count5: return 5;
        case Count10: return 6;
        case UntilNextClick: return 7;
        case UntilEndofSlide: return 8;
        default: return -1;
        }
    }

    //////////////////////////////////////////////////////////////
    //                   Action Listener
    //////////////////////////////////////////////////////////////

    /**
     * invoked when user action occurs on the fields
     */
    public void actionPerformed(ActionEvent ae) {
        // The trigger button toggles the card; any other source is one of the radios, and the
        // handler then follows whichever radio is now selected.
        if (ae.getSource().equals(triggerButton)) {
            showTriggerOptions(!triggerExpanded);
        } else {
            if (noTriggerRadio.isSelected()) {
                triggerCombo.setSelectedIndex(-1);
                triggerCombo.setEnabled(false);
            } else if (triggerRadio.isSelected()) {
                // Picking the trigger radio enables the combo and selects its first shape, so
                // apply has a target at once.
                triggerCombo.setEnabled(true);
                triggerCombo.setSelectedIndex(0);
            }
        }
    }

    /**
     * Reads the selection again from the slide show rather than taking it as a parameter; true if
     * any effect is the Appear entrance or the Disappear exit.
     */
    private boolean hasAppearOrDisappearEffect() {
        LinkedList selected = slideShow.getSelectedEffects();
        Iterator iter = selected.iterator();
        while(iter.hasNext()) {
            TimingEffect effect  = (TimingEffect)iter.next();
            if (effect.getPresetClass() == EffectClass.Entrance &&
                effect.getPresetId() == EntranceEffect.Appear.getId()) {
                return true;
            } else if (effect.getPresetClass() == EffectClass.Exit &&
                effect.getPresetId() == ExitEffect.Disappear.getId()) {
                return true;
            }
        }
        return false;
    }

}
