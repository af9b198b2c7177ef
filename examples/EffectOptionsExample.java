/*
 * Builds a one-slide presentation with a title, a rectangle, a WordArt shape and a sound, and
 * gives each shape one animation effect. It then opens two OK/Cancel dialogs on the pane's
 * selected effects: first timing for all four effects, then playback for the sound's effect alone.
 * Afterwards it prints each effect's settings and the sound's start and stop. Last, it writes the
 * slide script of an HTML export to a temporary file.
 */
import java.io.File;
import java.io.FileWriter;
import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JOptionPane;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.WordArtInfo;
import com.tf.drawing.util.ShapeTypeUtil;
import com.tf.show.filter.htmlwriter.SlideScriptWriter;
import com.tf.show.ui.ShowEditor;
import com.tf.show.ui.taskpane.xslideshow.SlideShowPane;
import com.tf.show.ui.taskpane.xslideshow.dialog.EffectTimingPanel;
import com.tf.show.ui.taskpane.xslideshow.dialog.MediaEffectPanel;
import com.tf.showviewer.doc.ShowDoc;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.MediaShape;
import com.tf.showviewer.doc.drawingmodel.ShowTextObject;
import com.tf.showviewer.doc.external.ExternalSound;
import com.tf.showviewer.filter.slidetiming.TimingEffect;
import com.tf.showviewer.filter.slidetiming.type.EffectClass;
import com.tf.showviewer.filter.slidetiming.type.ExitEffect;
import com.tf.showviewer.filter.slidetiming.type.StartType;
import com.tf.showviewer.filter.slidetiming.type.VelocityType;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.util.ShapeUtil;

/**
 * Edits the effect options of a slide's animations, then writes the slide
 * script of a three-page HTML export.
 */
public class EffectOptionsExample {

    public static void main(String[] args) throws Exception {
        ShowDoc doc = new ShowDoc();
        DrawingShape title = new DrawingShape(1, ShapeTypeUtil.TEXT_BOX);
        title.setPlaceholderType(ShapeUtil.PLACEHOLDER_TITLE);
        title.setTextObject(new ShowTextObject(new TextDocument("Welcome")));
        DrawingShape rectangle = new DrawingShape(2, ShapeTypeUtil.RECTANGLE);
        DrawingShape wordArt = new DrawingShape(3, ShapeTypeUtil.WORDART_FIRST);
        wordArt.setWordArt(new WordArtInfo("Thanks"));
        // The sound points at its file by the index that addExternalObject returns; here that is
        // 0, because it is the document's first external object.
        MediaShape sound = new MediaShape(4,
            doc.addExternalObject(new ExternalSound(URI.create("file:/sounds/applause.wav"))));
        ShapeList shapes = new ShapeList();
        shapes.add(title);
        shapes.add(rectangle);
        shapes.add(wordArt);
        shapes.add(sound);

        // Start is left at OnClick, the TimingEffect default.
        TimingEffect flyIn = new TimingEffect(EffectClass.Entrance, 2, title.getShapeId());
        flyIn.setVelocity(VelocityType.Fast);
        TimingEffect spin = new TimingEffect(EffectClass.Emphasis, 8, rectangle.getShapeId());
        spin.setVelocity(VelocityType.Medium);
        spin.setStart(StartType.AfterPrevious);
        TimingEffect disappear = new TimingEffect(EffectClass.Exit, ExitEffect.Disappear.getId(), wordArt.getShapeId());
        // Setting the rectangle as trigger takes this effect out of the click sequence, so it
        // starts on a click of the rectangle.
        TimingEffect play = new TimingEffect(EffectClass.MediaCall, 1, sound.getShapeId());
        play.setCommand("playFrom(0.0)");
        play.setTriggerShape(rectangle);

        // setSelectedEffects copies the list into the pane's own LinkedList.
        SlideShowPane pane = new SlideShowPane(new ShowEditor(doc, new Slide(shapes)));
        pane.setSelectedEffects(Arrays.asList(flyIn, spin, disappear, play));
        EffectTimingPanel timing = new EffectTimingPanel(pane);
        if (JOptionPane.showConfirmDialog(null, timing, "Timing",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // Only OK calls applyToSlideShow.
            timing.applyToSlideShow();
        }
        // The selection is narrowed to the sound's effect before the Play Sound panel is created
        // with the pane.
        pane.setSelectedEffects(Arrays.asList(play));
        MediaEffectPanel media = new MediaEffectPanel(pane);
        if (JOptionPane.showConfirmDialog(null, media, "Play Sound",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            media.applyChanges();
        }

        // The raw Iterator returns Object, so each element is cast back to TimingEffect.
        Iterator iter = Arrays.asList(flyIn, spin, disappear, play).iterator();
        while (iter.hasNext()) {
            TimingEffect effect = (TimingEffect) iter.next();
            DrawingShape trigger = effect.getTriggerShape();
            // The delay is in milliseconds. disappear and play were given no speed here, so their
            // speed can print as null.
            System.out.println(effect.getPresetClass() + " " + effect.getPresetId()
                + " on shape " + effect.getTargetShapeId() + ": start " + effect.getStart()
                + ", delay " + effect.getDelay() + " ms, speed " + effect.getVelocity()
                + ", repeat " + effect.getRepeat() + ", rewind " + effect.isRewind()
                + ", trigger " + (trigger == null ? "click sequence" : "shape " + trigger.getShapeId()));
        }
        // Following MediaShape's encoding, a start of 0 plays from the beginning and -1 from the
        // last position. A stop of -1 is on click, 0 after the current slide, and n after n
        // slides.
        System.out.println("Sound starts at " + sound.getMediaStart() + ", stops at " + sound.getMediaStop());

        File file = File.createTempFile("slide_script", ".js");
        SlideScriptWriter writer = new SlideScriptWriter();
        // Uses an empty path prefix, exports pages 0 to 2 (maxPage 3 is one past the last page)
        // and lets the slide follow the window size.
        writer.setUp(new FileWriter(file), "", 0, 3, true);
        // These become originalWidth 720, originalHeight 540 and originalFontSize 18, in pixels,
        // in the script that writeCommonScript writes.
        writer.setSlideSize(720, 540, 18);
        writer.finish();
        System.out.println("Slide script written to " + file);
        // Swing dialogs can leave AWT threads running, so the program exits explicitly.
        System.exit(0);
    }
}
