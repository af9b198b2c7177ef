/*
 * Builds a dialog panel for the start and stop settings of media effects and copies those settings
 * between the panel and the media shapes that the selected timing effects target. createControls
 * builds two groups of three radio buttons, one for start and one for stop, and the last radio in
 * each group has a spinner beside it; the panel builders then lay these out. loadValues reads the
 * shapes' encoded start and stop numbers into the controls, and applyChanges writes the chosen
 * options back. stateChanged keeps each spinner enabled only while its radio is selected. Shapes
 * are looked up by id among the shapes of the editor's current slide.
 */
package com.tf.show.ui.taskpane.xslideshow.dialog;

import com.tf.common.control.TFSpinControl;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.show.ui.taskpane.TaskPaneStrings;
import com.tf.show.ui.taskpane.xslideshow.SlideShowPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Show the Media Effect dialog.
 * @extends       EffectDialogBase  {@link EffectDialogBase}
 */
public class MediaEffectPanel extends EffectDialogBase
    implements ChangeListener {
  /**
   * Start from beginning Radio button
   */
  private JRadioButton startFromBeginRadio;
  /**
   * Start from last slide Radio button
   */
  private JRadioButton startAtLastRadio;
  /**
   * Start from time Radio button
   */
  private JRadioButton startFromTimeRadio;
  /**
   * Spinner for start time
   */
  private TFSpinControl startTimeSpinner;
  /**
   * Stop on click Radio button
   */
  private JRadioButton stopOnClickRadio;
  /**
   * Stop after current slide Radio button
   */
  private JRadioButton stopAfterSlideRadio;
  /**
   * Stop after selected number of slide Radio button
   */
  private JRadioButton stopAfterSlidesRadio;
  /**
   * Spinner for stop slides
   */
  private TFSpinControl stopSlidesSpinner;

  /**
   * Constructor
   * @param slideShowPane slideShowPane
   */
  public MediaEffectPanel(SlideShowPane slideShowPane) {
    super(slideShowPane);
  }

  /**
   * Bind change listener to controls
   */
  @Override
  protected void bindListeners() {
    // Only the two radios that own a spinner are listened to, and createControls must already have
    // run or these fields are still null. Because the listener watches the radio's model, it also
    // fires when another radio in the same group takes the selection, which is what lets
    // stateChanged disable the spinner again.
    startFromTimeRadio.addChangeListener(this);
    stopAfterSlidesRadio.addChangeListener(this);
  }

  /**
   * Create components
   */
  @Override
  protected void createControls() {
    // Start components
    startFromBeginRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_BEGIN"));
    // This font is derived once and shared by all six radios, so every option renders in plain 12
    // point.
    Font font = startFromBeginRadio.getFont().deriveFont(Font.PLAIN,
        12);
    startFromBeginRadio.setFont(font);
    // The empty border drops the radio's default padding, so row spacing comes only from the
    // insets set in the panel builders.
    startFromBeginRadio.setBorder(BorderFactory.createEmptyBorder());
    startAtLastRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_LAST"));
    startAtLastRadio.setFont(font);
    startAtLastRadio.setBorder(BorderFactory.createEmptyBorder());
    startFromTimeRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_FROMTIME")
        + ": ");
    startFromTimeRadio.setFont(font);
    startFromTimeRadio.setBorder(BorderFactory.createEmptyBorder());
    // stateChanged reads this action command to tell this radio apart from the others.
    startFromTimeRadio.setActionCommand("fromTime");
    // The group makes the three start choices exclusive and starts with none selected; loadValues
    // leaves it that way for a mixed selection, and applyChanges reads that as "keep the current
    // start values".
    ButtonGroup startGroup = new ButtonGroup();
    startGroup.add(startFromBeginRadio);
    startGroup.add(startAtLastRadio);
    startGroup.add(startFromTimeRadio);

    startTimeSpinner = new TFSpinControl();
    startTimeSpinner.setFont(startTimeSpinner.getFont().deriveFont(
        Font.PLAIN, 12));
    startTimeSpinner.setPreferredSize(new Dimension(50, 20));
    startTimeSpinner
    .setStepSize(0.5);
    // The model covers 0 to 20, starts at 0 and steps by 1, and it is handed to SpinControlUtil
    // after configure.
    SpinnerNumberModel startModel = new SpinnerNumberModel(0d, 0d, 20d, 1);
    com.tf.drawing.util.SpinControlUtil.configure(startTimeSpinner, 0, false);
    com.tf.drawing.util.SpinControlUtil.setModel(startTimeSpinner, startModel);

    // Stop components
    stopOnClickRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_UI_PROPERTY_START_ONCLICK"));
    stopOnClickRadio.setFont(font);
    stopOnClickRadio.setBorder(BorderFactory.createEmptyBorder());
    stopAfterSlideRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_AFTERSLIDE"));
    stopAfterSlideRadio.setFont(font);
    stopAfterSlideRadio.setBorder(BorderFactory.createEmptyBorder());
    stopAfterSlidesRadio = new JRadioButton(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_AFTER")
        + ": ");
    stopAfterSlidesRadio.setFont(font);
    stopAfterSlidesRadio.setBorder(BorderFactory.createEmptyBorder());
    // This action command is matched in stateChanged to drive stopSlidesSpinner.
    stopAfterSlidesRadio.setActionCommand("afterSlides");
    ButtonGroup stopGroup = new ButtonGroup();
    stopGroup.add(stopOnClickRadio);
    stopGroup.add(stopAfterSlideRadio);
    stopGroup.add(stopAfterSlidesRadio);

    stopSlidesSpinner = new TFSpinControl();
    stopSlidesSpinner.setFont(stopSlidesSpinner.getFont().deriveFont(
        Font.PLAIN, 12));
    stopSlidesSpinner.setPreferredSize(new Dimension(50, 20));
    stopSlidesSpinner
    .setStepSize(0.5);
    // It has the same 0 to 20 model as the start spinner, but here the value is counted in slides,
    // going by the label in createStopPanel.
    SpinnerNumberModel stopModel = new SpinnerNumberModel(0d, 0d, 20d, 1);
    com.tf.drawing.util.SpinControlUtil.configure(stopSlidesSpinner, 0, false);
    com.tf.drawing.util.SpinControlUtil.setModel(stopSlidesSpinner, stopModel);

  }

  /**
   * Load media effect properties for selected Effects
   */
  @Override
  protected void loadValues() {
    LinkedList list = pane.getSelectedEffects();
    // A radio is chosen only when sameStartMode finds one start value across all selected effects;
    // the first effect's shape then stands for all of them. The encoding is -1 for at last, 0 for
    // from the beginning, and any other number for seconds, so a value of 5 selects the from-time
    // radio and puts 5 in the spinner.
    if (sameStartMode()) {
      Integer start = findMediaShape(
          ((com.tf.showviewer.filter.slidetiming.TimingEffect) list
              .get(0)).getTargetShapeId())
          .getMediaStart();
      if (start.intValue() == -1) {
        startAtLastRadio.setSelected(true);
        startTimeSpinner.setEnabled(false);
      } else if (start.intValue() == 0) {
        startFromBeginRadio.setSelected(true);
        startTimeSpinner.setEnabled(false);
      } else {
        startFromTimeRadio.setSelected(true);
        // The spinner is not enabled here; selecting the radio above triggers stateChanged, which
        // enables it.
        startTimeSpinner.setIntValue(start.intValue());
      }
    } else {
      // With mixed start values no radio is selected and the spinner stays off, so applyChanges
      // leaves every start value unchanged.
      startTimeSpinner.setEnabled(false);
    }
    if (sameStopMode()) {
      Integer stop = findMediaShape(
          ((com.tf.showviewer.filter.slidetiming.TimingEffect) list
              .get(0)).getTargetShapeId())
          .getMediaStop();
      // The stop encoding is -1 for on click, 0 for after the current slide, and any other number
      // for a count of slides, so 3 selects the after-slides radio with 3 in the spinner.
      if (stop.intValue() == -1) {
        stopOnClickRadio.setSelected(true);
        stopSlidesSpinner.setEnabled(false);
      } else if (stop.intValue() == 0) {
        stopAfterSlideRadio.setSelected(true);
        stopSlidesSpinner.setEnabled(false);
      } else {
        stopAfterSlidesRadio.setSelected(true);
        stopSlidesSpinner.setIntValue(stop.intValue());
      }
    } else {
      // With mixed stop values no stop radio is selected and the stop values are kept on apply.
      stopSlidesSpinner.setEnabled(false);
    }
  }

  /**
   * Return start animation mode is same for all slides or not.
   * @return        whether mode is same or not
   */
  private boolean sameStartMode() {
    LinkedList list = pane.getSelectedEffects();
    Integer start = null;
    // Each selected effect is resolved to its media shape on the current slide and that shape's
    // start value is checked.
    for (com.tf.showviewer.filter.slidetiming.TimingEffect timing :
      (LinkedList<com.tf.showviewer.filter.slidetiming.TimingEffect>) list) {
      com.tf.showviewer.doc.drawingmodel.MediaShape mediaShape = findMediaShape(timing
          .getTargetShapeId());
      // The first start value found becomes the reference that each later shape is compared with.
      if (start == null) {
        start = mediaShape.getMediaStart();
      } else {
        if (start != mediaShape.getMediaStart())
          return false;
      }
    }
    // The result is also true when the selection holds one effect or none.
    return true;
  }

  /**
   * Return stop animation mode is same for all slides or not.
   * @return        whether mode is same or not
   */
  private boolean sameStopMode() {
    LinkedList list = pane.getSelectedEffects();
    Integer stop = null;
    for (com.tf.showviewer.filter.slidetiming.TimingEffect timing :
      (LinkedList<com.tf.showviewer.filter.slidetiming.TimingEffect>) list) {
      com.tf.showviewer.doc.drawingmodel.MediaShape mediaShape = findMediaShape(timing
          .getTargetShapeId());
      if (stop == null) {
        // The first stop value found becomes the reference, mirroring sameStartMode.
        stop = mediaShape.getMediaStop();
      } else {
        if (stop != mediaShape.getMediaStop())
          return false;
      }
    }
    return true;
  }

  /**
   * Find media shape from shape id.
   * @param shapeId shape id value
   * @return   media shape
   */
  private com.tf.showviewer.doc.drawingmodel.MediaShape findMediaShape(Long shapeId) {
    com.tf.showviewer.doc.drawingmodel.MediaShape mediaShape = null;
    // Only the current slide's shapes are searched, so a target shape must be on the slide being
    // edited to be found.
    IShapeList shapes = pane.getEditor().getCurrentSlide()
        .getShapes();
    // The bound is inclusive because getLastIndex names the last valid index rather than the
    // count.
    for (int i = 0; i <= shapes.getLastIndex(); i++) {
      DrawingShape shape = shapes.getShape(i);
      if (shape.getShapeId() == shapeId
          .longValue()) {
        // The cast assumes the matching shape is a MediaShape; any other shape type throws
        // ClassCastException here.
        mediaShape = (com.tf.showviewer.doc.drawingmodel.MediaShape) shape;
        break;
      }
    }
    // The result is null when no shape on the current slide has this id.
    return mediaShape;
  }

  /**
   * Create main container content panel.
   * @return        JPanel
   */
  @Override
  protected JPanel createContentPanel() {
    JPanel startPanel = createStartPanel();
    JPanel endPanel = createStopPanel();
    // This leaves a 10 pixel gap between the start group and the stop group.
    endPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    JPanel content = new JPanel(new BorderLayout());
    // The start group sits at the top and the stop group fills the rest.
    content.add(startPanel, BorderLayout.NORTH);
    content.add(endPanel, BorderLayout.CENTER);
    return content;
  }

  /**
   * Create start panel for controls.
   * @return     JPanel
   */
  private JPanel createStartPanel() {
    // Title of group
    JLabel label = new JLabel(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_START"));
    label.setFont(label.getFont().deriveFont(Font.PLAIN, 12));
    JPanel titlePanel = new JPanel(new BorderLayout());
    titlePanel.add(label, BorderLayout.WEST);
    JPanel separatorPanel = new JPanel(new GridLayout(1, 1));
    // The separator fills the rest of the title row, offset 7 pixels down and 5 pixels right of
    // the label.
    separatorPanel.setBorder(BorderFactory.createEmptyBorder(7, 5, 0, 0));
    separatorPanel.add(new JSeparator());
    titlePanel.add(separatorPanel, BorderLayout.CENTER);

    // Group panel
    JPanel groupPanel = new JPanel(new BorderLayout());
    // The three option rows go into NORTH, CENTER and SOUTH, each a left-aligned flow with no gaps
    // and indented 10 pixels; the first row gets 7 pixels above it and the others 4.
    JPanel fromBeginPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    fromBeginPanel.setBorder(BorderFactory.createEmptyBorder(7, 10, 0, 0));
    fromBeginPanel.add(startFromBeginRadio);
    groupPanel.add(fromBeginPanel, BorderLayout.NORTH);
    JPanel fromLastPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    fromLastPanel.setBorder(BorderFactory.createEmptyBorder(4, 10, 0, 0));
    fromLastPanel.add(startAtLastRadio);
    groupPanel.add(fromLastPanel, BorderLayout.CENTER);
    JPanel fromTimePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    fromTimePanel.setBorder(BorderFactory.createEmptyBorder(4, 10, 0, 0));
    fromTimePanel.add(startFromTimeRadio);
    fromTimePanel.add(startTimeSpinner);
    // A seconds caption follows the spinner, so the row reads as radio, number, unit.
    fromTimePanel.add(new JLabel(" "
        + TaskPaneStrings.getString("IDS_TASKPANE_XSLIDESHOW_DLG_EFFECT_SECONDS")));
    groupPanel.add(fromTimePanel, BorderLayout.SOUTH);

    JPanel content = new JPanel(new BorderLayout());
    content.add(titlePanel, BorderLayout.NORTH);
    // Placing the group in WEST keeps it at its preferred width instead of stretching it across
    // the dialog.
    content.add(groupPanel, BorderLayout.WEST);
    return content;
  }

  /**
   * Create stop panel for controls.
   * @return     JPanel
   */
  private JPanel createStopPanel() {
    // Title of group
    JLabel label = new JLabel(TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_STOP"));
    label.setFont(label.getFont().deriveFont(Font.PLAIN, 12));
    JPanel titlePanel = new JPanel(new BorderLayout());
    titlePanel.add(label, BorderLayout.WEST);
    JPanel separatorPanel = new JPanel(new GridLayout(1, 1));
    separatorPanel.setBorder(BorderFactory.createEmptyBorder(7, 5, 0, 0));
    separatorPanel.add(new JSeparator());
    titlePanel.add(separatorPanel, BorderLayout.CENTER);

    // Group panel
    JPanel groupPanel = new JPanel(new BorderLayout());
    JPanel onClickPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    onClickPanel.setBorder(BorderFactory.createEmptyBorder(7, 10, 0, 0));
    // The stop rows use the same spacing as the start rows in createStartPanel, so both groups
    // line up.
    onClickPanel.add(stopOnClickRadio);
    groupPanel.add(onClickPanel, BorderLayout.NORTH);
    JPanel afterSlide = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    afterSlide.setBorder(BorderFactory.createEmptyBorder(4, 10, 0, 0));
    afterSlide.add(stopAfterSlideRadio);
    groupPanel.add(afterSlide, BorderLayout.CENTER);
    JPanel afterSlides = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    afterSlides.setBorder(BorderFactory.createEmptyBorder(4, 10, 0, 0));
    afterSlides.add(stopAfterSlidesRadio);
    afterSlides.add(stopSlidesSpinner);
    // A slides caption follows the stop spinner, matching the count meaning used in loadValues.
    afterSlides.add(new JLabel(" "
        + TaskPaneStrings
        .getString("IDS_TASKPANE_XSLIDESHOW_DLG_MEDIA_EFFECT_SLIDES")));
    groupPanel.add(afterSlides, BorderLayout.SOUTH);

    JPanel content = new JPanel(new BorderLayout());
    content.add(titlePanel, BorderLayout.NORTH);
    content.add(groupPanel, BorderLayout.WEST);
    return content;
  }

  /**
   * Apply the changes to selected Effects.
   */
  @Override
  public void applyChanges() {
    // Get start value
    Integer startValue = null;
    // This reverses the start mapping in loadValues; startValue stays null when no start radio is
    // selected.
    if (startFromBeginRadio.isSelected()) {
      startValue = 0;
    } else if (startAtLastRadio.isSelected()) {
      startValue = -1;
    } else if (startFromTimeRadio.isSelected()) {
      // The spinner's current integer becomes the start in seconds; e.g. 7 in the spinner stores
      // 7.
      startValue = new Integer(startTimeSpinner.getIntValue());
    }
    // Get end value
    Integer endValue = null;
    // The stop codes differ from the start codes: here -1 means on click, whereas -1 for start
    // means at last.
    if (stopOnClickRadio.isSelected()) {
      endValue = -1;
    } else if (stopAfterSlideRadio.isSelected()) {
      endValue = 0;
    } else if (stopAfterSlidesRadio.isSelected()) {
      endValue = new Integer(stopSlidesSpinner.getIntValue());
    }
    // When neither group has a selection, the selection is not walked at all.
    if (startValue != null || endValue != null) {
      LinkedList list = pane.getSelectedEffects();
      for (com.tf.showviewer.filter.slidetiming.TimingEffect timing :
        (LinkedList<com.tf.showviewer.filter.slidetiming.TimingEffect>) list) {
        com.tf.showviewer.doc.drawingmodel.MediaShape mediaShape = findMediaShape(timing
            .getTargetShapeId());
        // A null value keeps the shape's existing setting, so a mixed start with a chosen stop
        // updates only the stop.
        if (startValue != null)
          mediaShape.setMediaStart(startValue);
        if (endValue != null)
          mediaShape.setMediaStop(endValue);
      }
    }
  }

  /**
   * Enable/disable spinner depending the option value.
   */
  public void stateChanged(ChangeEvent e) {
    // Only radio sources are handled, because just the two radios bound in bindListeners register
    // this listener.
    if (e.getSource() instanceof JRadioButton) {
      String cmd = ((JRadioButton) e.getSource()).getActionCommand();
      if (cmd.equals("fromTime")) {
        // The spinner's enabled state follows the radio's selection, so deselecting it through
        // another start option disables the spinner.
        if (startFromTimeRadio.isSelected()) {
          startTimeSpinner.setEnabled(true);
        } else {
          startTimeSpinner.setEnabled(false);
        }
      }
      if (cmd.equals("afterSlides")) {
        // The same rule applies here, keeping the slide-count spinner usable only while
        // after-slides is selected.
        if (stopAfterSlidesRadio.isSelected()) {
          stopSlidesSpinner.setEnabled(true);
        } else {
          stopSlidesSpinner.setEnabled(false);
        }
      }
    }
  }
}
