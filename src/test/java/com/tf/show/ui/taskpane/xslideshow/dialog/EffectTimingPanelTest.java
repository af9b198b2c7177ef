/*
 * Tests the timing page of the effect options. It loads the start, delay, speed, repeat, rewind
 * and trigger of the selected effects into controls, and applyToSlideShow() writes them back. Each
 * test selects effects through a SlideFixture, builds an EffectTimingPanel on the fixture's pane
 * and reaches its controls by name with SlideFixture.control. Where the selected effects differ, a
 * control is left blank, and applying keeps each effect's own value. A control that does not fit
 * the selection is disabled, and its value is left as it was.
 */
package com.tf.show.ui.taskpane.xslideshow.dialog;

import static com.tf.show.ui.taskpane.xslideshow.dialog.SlideFixture.control;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.filter.slidetiming.TimingEffect;
import com.tf.showviewer.filter.slidetiming.type.EffectClass;
import com.tf.showviewer.filter.slidetiming.type.EntranceEffect;
import com.tf.showviewer.filter.slidetiming.type.MediaCommand;
import com.tf.showviewer.filter.slidetiming.type.RepeatType;
import com.tf.showviewer.filter.slidetiming.type.StartType;
import com.tf.showviewer.filter.slidetiming.type.VelocityType;

class EffectTimingPanelTest {

    private final SlideFixture slide = new SlideFixture();

    /**
     * Every effect built here starts WithPrevious with a 500 ms delay, Fast speed, repeat Count2
     * and rewind on, so a test sets only the values it is about.
     */
    private TimingEffect effect(EffectClass presetClass, int presetId, long target) {
        TimingEffect effect = new TimingEffect(presetClass, presetId, target);
        effect.setStart(StartType.WithPrevious);
        effect.setDelay(500);
        effect.setVelocity(VelocityType.Fast);
        effect.setRepeat(RepeatType.Count2);
        effect.setRewind(true);
        return effect;
    }

    @Test
    void showsSharedTimingAndAppliesEditsToEverySelectedEffect() throws Exception {
        TimingEffect a = effect(EffectClass.Entrance, 2, 1);
        TimingEffect b = effect(EffectClass.Exit, 2, 2);
        slide.select(a, b);
        EffectTimingPanel panel = new EffectTimingPanel(slide.pane);

        JComboBox start = control(panel, "startCombo");
        TFSpinControl delay = control(panel, "delaySpinner");
        JComboBox velocity = control(panel, "velocityCombo");
        JComboBox repeat = control(panel, "repeatCombo");
        TFCheckBox rewind = control(panel, "repeatCheckBox");
        // Index 1 is WithPrevious in StartType's order. The 500 ms delay shows as 0.5 seconds.
        assertEquals(1, start.getSelectedIndex());
        assertEquals("0.5", ((JSpinner.DefaultEditor) delay.getEditor()).getTextField().getText());
        // With an Entrance and an Exit effect, the speed list stops at VeryFast, and Fast is index
        // 3. Two Emphasis effects in the next test get all seven VelocityType values.
        assertEquals(5, velocity.getItemCount());
        assertEquals(3, velocity.getSelectedIndex());
        assertEquals(2, repeat.getSelectedIndex());
        assertTrue(rewind.isSelected());

        start.setSelectedIndex(2);
        // The spinner is in seconds, so 2 is applied as 2000 ms.
        delay.setNumber(2);
        velocity.setSelectedIndex(0);
        // Index 6 is Count10 in RepeatType's order, not a count of six.
        repeat.setSelectedIndex(6);
        rewind.setSelected(false);
        panel.applyToSlideShow();

        TimingEffect[] both = {a, b};
        for (int i = 0; i < both.length; i++) {
            assertEquals(StartType.AfterPrevious, both[i].getStart());
            assertEquals(2000, both[i].getDelay());
            assertEquals(VelocityType.VerySlow, both[i].getVelocity());
            assertEquals(RepeatType.Count10, both[i].getRepeat());
            assertFalse(both[i].isRewind());
        }
    }

    @Test
    void valuesThatDifferShowBlankAndApplyingKeepsEach() throws Exception {
        // Both effects are Emphasis. b differs from a in start, speed, repeat, delay and rewind.
        TimingEffect a = effect(EffectClass.Emphasis, 2, 1);
        TimingEffect b = effect(EffectClass.Emphasis, 2, 2);
        b.setStart(StartType.OnClick);
        b.setVelocity(VelocityType.UntilNextClick);
        b.setRepeat(RepeatType.None);
        b.setDelay(1500);
        b.setRewind(false);
        slide.select(a, b);
        EffectTimingPanel panel = new EffectTimingPanel(slide.pane);

        JComboBox velocity = control(panel, "velocityCombo");
        // -1 is no selection, as TimingEffect.getStartIndex returns when the starts differ.
        assertEquals(-1, ((JComboBox) control(panel, "startCombo")).getSelectedIndex());
        assertEquals(7, velocity.getItemCount());
        assertEquals(-1, velocity.getSelectedIndex());
        assertEquals(-1, ((JComboBox) control(panel, "repeatCombo")).getSelectedIndex());

        // Applying with blank combos changes nothing, so a keeps WithPrevious, Count2, 500 ms and
        // rewind, and b keeps its own values.
        panel.applyToSlideShow();
        assertEquals(StartType.WithPrevious, a.getStart());
        assertEquals(StartType.OnClick, b.getStart());
        assertEquals(VelocityType.UntilNextClick, b.getVelocity());
        assertEquals(RepeatType.Count2, a.getRepeat());
        assertEquals(RepeatType.None, b.getRepeat());
        assertEquals(500, a.getDelay());
        assertEquals(1500, b.getDelay());
        assertTrue(a.isRewind());
        assertFalse(b.isRewind());
    }

    @Test
    void speedIsDisabledForMediaCallsAndAppearEffects() throws Exception {
        // A media call built without setVelocity has a null speed. Appear is the Entrance preset
        // with id 1.
        TimingEffect play = new TimingEffect(EffectClass.MediaCall, 1, 4);
        play.setCommand("playFrom(0.0)"); //$NON-NLS-1$
        TimingEffect appear = effect(EffectClass.Entrance, EntranceEffect.Appear.getId(), 1);
        TimingEffect[] each = {play, appear};
        for (int i = 0; i < each.length; i++) {
            slide.select(each[i]);
            EffectTimingPanel panel = new EffectTimingPanel(slide.pane);
            JComboBox velocity = control(panel, "velocityCombo");
            // For each of these effects the speed combo is disabled and blank. Applying leaves
            // play's speed null and appear's speed Fast.
            assertFalse(velocity.isEnabled());
            assertEquals(-1, velocity.getSelectedIndex());
            panel.applyToSlideShow();
        }
        assertNull(play.getVelocity());
        assertEquals(VelocityType.Fast, appear.getVelocity());
    }

    @Test
    void repeatAndRewindAreDisabledWhereLoopingMediaIsPaused() throws Exception {
        // The fixture's sound shape loops, and a Pause media call targets it.
        slide.sound.setLooping(true);
        TimingEffect pause = new TimingEffect(EffectClass.MediaCall, 1, 4);
        pause.setCommand(MediaCommand.Pause.getValue());
        pause.setRepeat(RepeatType.Count3);
        slide.select(pause);
        EffectTimingPanel panel = new EffectTimingPanel(slide.pane);

        // Repeat and rewind are disabled here, and applying keeps the Count3 set before.
        assertFalse(((JComboBox) control(panel, "repeatCombo")).isEnabled());
        assertFalse(((TFCheckBox) control(panel, "repeatCheckBox")).isEnabled());
        panel.applyToSlideShow();
        assertEquals(RepeatType.Count3, pause.getRepeat());

        slide.sound.setLooping(false);
        // Once looping is off, a new panel enables repeat again.
        panel = new EffectTimingPanel(slide.pane);
        assertTrue(((JComboBox) control(panel, "repeatCombo")).isEnabled());
    }

    @Test
    void triggerListNamesTheShapesAndTheChosenTriggerIsApplied() throws Exception {
        TimingEffect effect = effect(EffectClass.Entrance, 2, 2);
        slide.select(effect);
        EffectTimingPanel panel = new EffectTimingPanel(slide.pane);

        JComboBox targets = control(panel, "triggerCombo");
        // Each entry is a shape's name and id. The title's entry adds its text after " : ", and
        // the others end in two spaces.
        String[] names = {"Title 1 : Agenda", "Rectangle 2  ", "Hello 3  ", "chime.wav 4  ", "Shape 6  "};
        assertEquals(names.length, targets.getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], targets.getItemAt(i));
        }
        JRadioButton sequence = control(panel, "noTriggerRadio");
        JRadioButton onClickOf = control(panel, "triggerRadio");
        assertTrue(sequence.isSelected());
        assertFalse(targets.isEnabled());
        // The trigger options are the second component of cardPanel. They start hidden for an
        // effect without a trigger, and the button toggles them.
        assertFalse(triggerOptionsShown(panel));
        ((JButton) control(panel, "triggerButton")).doClick();
        assertTrue(triggerOptionsShown(panel));

        // Picking the trigger radio selects the list's first entry. Index 3 is the fixture's sound
        // shape.
        onClickOf.doClick();
        assertEquals(0, targets.getSelectedIndex());
        targets.setSelectedIndex(3);
        panel.applyToSlideShow();
        assertSame(slide.sound, effect.getTriggerShape());

        // A new panel reloads the trigger: the trigger radio is selected, the list is at the
        // sound, and the options are shown.
        panel = new EffectTimingPanel(slide.pane);
        assertTrue(((JRadioButton) control(panel, "triggerRadio")).isSelected());
        assertEquals(3, ((JComboBox) control(panel, "triggerCombo")).getSelectedIndex());
        assertTrue(triggerOptionsShown(panel));
        ((JButton) control(panel, "triggerButton")).doClick();
        assertFalse(triggerOptionsShown(panel));
        ((JRadioButton) control(panel, "noTriggerRadio")).doClick();
        panel.applyToSlideShow();
        assertNull(effect.getTriggerShape());
    }

    @Test
    void triggersTheListCannotShowAreLeftAsTheyAre() throws Exception {
        TimingEffect a = effect(EffectClass.Entrance, 2, 2);
        TimingEffect b = effect(EffectClass.Entrance, 2, 3);
        // a has the title as its trigger and b has none. Because the triggers differ, both radios
        // are disabled and applying keeps each trigger.
        a.setTriggerShape(slide.title);
        slide.select(a, b);
        EffectTimingPanel panel = new EffectTimingPanel(slide.pane);

        assertFalse(((JRadioButton) control(panel, "triggerRadio")).isEnabled());
        assertFalse(((JRadioButton) control(panel, "noTriggerRadio")).isEnabled());
        panel.applyToSlideShow();
        assertSame(slide.title, a.getTriggerShape());
        assertNull(b.getTriggerShape());

        // A single effect triggered by the fixture's hidden shape loads with the trigger radio
        // selected, and applying keeps that shape.
        a.setTriggerShape(slide.hidden);
        slide.select(a);
        panel = new EffectTimingPanel(slide.pane);
        assertTrue(((JRadioButton) control(panel, "triggerRadio")).isSelected());
        panel.applyToSlideShow();
        assertSame(slide.hidden, a.getTriggerShape());
    }

    /**
     * True when the trigger options are visible.
     */
    private static boolean triggerOptionsShown(EffectTimingPanel panel) throws Exception {
        return ((JPanel) control(panel, "cardPanel")).getComponent(1).isVisible();
    }
}
