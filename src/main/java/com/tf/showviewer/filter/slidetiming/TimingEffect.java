package com.tf.showviewer.filter.slidetiming;

import java.util.Iterator;
import java.util.List;

import com.tf.drawing.DrawingShape;
import com.tf.showviewer.filter.slidetiming.type.EffectClass;
import com.tf.showviewer.filter.slidetiming.type.RepeatType;
import com.tf.showviewer.filter.slidetiming.type.StartType;
import com.tf.showviewer.filter.slidetiming.type.VelocityType;

/**
 * One animation effect of a slide: a preset of a class, played on the target
 * shape, with its timing. A trigger shape makes it start on a click of that
 * shape; without one it is part of the slide's click sequence.
 */
public class TimingEffect {

    private EffectClass presetClass;
    private int presetId;
    private long targetShapeId;
    private String command;
    private StartType start = StartType.OnClick;
    private long delay;
    private VelocityType velocity;
    private RepeatType repeat = RepeatType.None;
    private boolean rewind;
    private DrawingShape triggerShape;

    public TimingEffect(EffectClass presetClass, int presetId, long targetShapeId) {
        this.presetClass = presetClass;
        this.presetId = presetId;
        this.targetShapeId = targetShapeId;
    }

    public EffectClass getPresetClass() {
        return presetClass;
    }

    public int getPresetId() {
        return presetId;
    }

    public long getTargetShapeId() {
        return targetShapeId;
    }

    /**
     * @return the command that a media call sends, such as MediaCommand.Pause's value
     */
    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public StartType getStart() {
        return start;
    }

    public void setStart(StartType start) {
        this.start = start;
    }

    /**
     * @return the delay in milliseconds
     */
    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * @return the speed, or null for an effect without one
     */
    public VelocityType getVelocity() {
        return velocity;
    }

    public void setVelocity(VelocityType velocity) {
        this.velocity = velocity;
    }

    public RepeatType getRepeat() {
        return repeat;
    }

    public void setRepeat(RepeatType repeat) {
        this.repeat = repeat;
    }

    public boolean isRewind() {
        return rewind;
    }

    public void setRewind(boolean rewind) {
        this.rewind = rewind;
    }

    public DrawingShape getTriggerShape() {
        return triggerShape;
    }

    public void setTriggerShape(DrawingShape triggerShape) {
        this.triggerShape = triggerShape;
    }

    /**
     * @return the index of the start that all the effects share, -1 when they differ
     */
    public static int getStartIndex(List effects) {
        return indexOf(common(effects, false));
    }

    /**
     * @return the index of the speed that all the effects share, -1 when they differ
     */
    public static int getVelocityIndex(List effects) {
        return indexOf(common(effects, true));
    }

    /**
     * @return whether every effect has a speed
     */
    public static boolean isVelocityEditable(List effects) {
        Iterator iter = effects.iterator();
        while (iter.hasNext()) {
            if (((TimingEffect) iter.next()).getVelocity() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only Emphasis effects may last until the next click or the end of the slide.
     * @return whether every effect is an Emphasis effect
     */
    public static boolean hasUntilOptions(List effects) {
        Iterator iter = effects.iterator();
        while (iter.hasNext()) {
            if (((TimingEffect) iter.next()).getPresetClass() != EffectClass.Emphasis) {
                return false;
            }
        }
        return true;
    }

    private static Enum common(List effects, boolean velocity) {
        Enum common = null;
        for (int i = 0; i < effects.size(); i++) {
            TimingEffect effect = (TimingEffect) effects.get(i);
            Enum value = velocity ? (Enum) effect.getVelocity() : effect.getStart();
            if (i > 0 && value != common) {
                return null;
            }
            common = value;
        }
        return common;
    }

    private static int indexOf(Enum value) {
        return value == null ? -1 : value.ordinal();
    }
}
