/*
 * Checks TimingEffect's static rules, which reduce a list of selected effects to one index or flag
 * for the dialog. The test builds an emphasis, a media call and an entrance, then sets velocity
 * and start on only some of them. A shared value comes back as its ordinal, and a list of effects
 * that disagree gives -1.
 */
package com.tf.showviewer.filter.slidetiming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tf.showviewer.filter.slidetiming.type.EffectClass;
import com.tf.showviewer.filter.slidetiming.type.StartType;
import com.tf.showviewer.filter.slidetiming.type.VelocityType;

class TimingEffectTest {

    @Test
    void selectionRulesNeedEveryEffectToAgree() {
        TimingEffect emphasis = new TimingEffect(EffectClass.Emphasis, 6, 1);
        emphasis.setVelocity(VelocityType.Slow);
        TimingEffect mediaCall = new TimingEffect(EffectClass.MediaCall, 1, 2);
        TimingEffect entrance = new TimingEffect(EffectClass.Entrance, 2, 3);
        entrance.setVelocity(VelocityType.Slow);
        entrance.setStart(StartType.AfterPrevious);

        // Emphasis and entrance share Slow but differ in start, because only entrance is
        // AfterPrevious, so velocity resolves to Slow while start is -1.
        List speeds = Arrays.asList(emphasis, entrance);
        assertEquals(VelocityType.Slow.ordinal(), TimingEffect.getVelocityIndex(speeds));
        assertEquals(-1, TimingEffect.getStartIndex(speeds));
        // Neither effect had setStart called, and both report OnClick, the default start as this
        // index sees it.
        assertEquals(StartType.OnClick.ordinal(), TimingEffect.getStartIndex(Arrays.asList(emphasis, mediaCall)));
        assertTrue(TimingEffect.isVelocityEditable(speeds));
        assertFalse(TimingEffect.hasUntilOptions(speeds));
        // Emphasis alone has until options, but adding the entrance removes them.
        assertTrue(TimingEffect.hasUntilOptions(Arrays.asList(emphasis)));

        // The media call never got a velocity, so mixing it with emphasis leaves no common speed
        // and velocity is not editable.
        List withoutSpeed = Arrays.asList(mediaCall, emphasis);
        assertEquals(-1, TimingEffect.getVelocityIndex(withoutSpeed));
        // Reversing the order still gives -1, so the result does not depend on which effect comes
        // first.
        assertEquals(-1, TimingEffect.getVelocityIndex(Arrays.asList(emphasis, mediaCall)));
        assertFalse(TimingEffect.isVelocityEditable(withoutSpeed));
    }
}
