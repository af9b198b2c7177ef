/*
 * Tests the media page, which shows and edits when a media shape starts and stops playing, using
 * MediaShape's mediaStart and mediaStop codes. Each test selects media calls on shapes of a
 * SlideFixture and builds a MediaEffectPanel. It then drives the radios and spinners, found by
 * name, and checks the values that applyChanges() writes back to the shapes.
 */
package com.tf.show.ui.taskpane.xslideshow.dialog;

import static com.tf.show.ui.taskpane.xslideshow.dialog.SlideFixture.control;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.doc.drawingmodel.MediaShape;
import com.tf.showviewer.doc.external.ExternalMovie;
import com.tf.showviewer.filter.slidetiming.TimingEffect;
import com.tf.showviewer.filter.slidetiming.type.EffectClass;

class MediaEffectPanelTest {

    private final SlideFixture slide = new SlideFixture();

    private static TimingEffect play(MediaShape media) {
        return new TimingEffect(EffectClass.MediaCall, 1, media.getShapeId());
    }

    @Test
    void showsWhenTheMediaPlaysAndAppliesTheChanges() throws Exception {
        // Start 5 means from 5 seconds, and stop -1 means on click. The panel shows these as the
        // time radio with 5, and the on-click radio with the slides spinner disabled.
        slide.sound.setMediaStart(5);
        slide.sound.setMediaStop(-1);
        slide.select(play(slide.sound));
        MediaEffectPanel panel = new MediaEffectPanel(slide.pane);

        TFSpinControl startTime = control(panel, "startTimeSpinner");
        TFSpinControl stopSlides = control(panel, "stopSlidesSpinner");
        assertTrue(((JRadioButton) control(panel, "startFromTimeRadio")).isSelected());
        assertEquals(5, startTime.getIntValue());
        assertTrue(((JRadioButton) control(panel, "stopOnClickRadio")).isSelected());
        assertFalse(stopSlides.isEnabled());

        ((JRadioButton) control(panel, "stopAfterSlidesRadio")).doClick();
        assertTrue(stopSlides.isEnabled());
        stopSlides.setIntValue(3);
        ((JRadioButton) control(panel, "startAtLastRadio")).doClick();
        assertFalse(startTime.isEnabled());
        panel.applyChanges();

        // The start at the last position is stored as -1, and the stop after 3 slides as 3.
        assertEquals(-1, slide.sound.getMediaStart().intValue());
        assertEquals(3, slide.sound.getMediaStop().intValue());
    }

    @Test
    void modesThatDifferAreLeftBlankAndUnchanged() throws Exception {
        // A second media shape with id 7 plays a movie added to the document. The sound starts at
        // the last position (-1) and the movie from the beginning (0). The stops differ too, 0
        // against 2.
        MediaShape movie = new MediaShape(7,
            slide.doc.addExternalObject(new ExternalMovie(URI.create("file:/media/intro.mov"))));
        slide.shapes.add(movie);
        slide.sound.setMediaStart(-1);
        movie.setMediaStop(2);
        slide.select(play(slide.sound), play(movie));
        MediaEffectPanel panel = new MediaEffectPanel(slide.pane);

        // Because the starts differ, no start radio is selected, and both spinners stay disabled.
        assertFalse(((JRadioButton) control(panel, "startAtLastRadio")).isSelected());
        assertFalse(((JRadioButton) control(panel, "startFromBeginRadio")).isSelected());
        assertFalse(((TFSpinControl) control(panel, "startTimeSpinner")).isEnabled());
        assertFalse(((TFSpinControl) control(panel, "stopSlidesSpinner")).isEnabled());

        ((JRadioButton) control(panel, "stopAfterSlideRadio")).doClick();
        // Only the stop was chosen, so both shapes get mediaStop 0, after the current slide, and
        // each keeps its own start.
        panel.applyChanges();
        assertEquals(-1, slide.sound.getMediaStart().intValue());
        assertEquals(0, movie.getMediaStart().intValue());
        assertEquals(0, slide.sound.getMediaStop().intValue());
        assertEquals(0, movie.getMediaStop().intValue());
    }
}
