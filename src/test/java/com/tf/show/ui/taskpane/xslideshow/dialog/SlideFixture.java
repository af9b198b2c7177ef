/*
 * Builds a one-slide show document holding six shapes of different kinds, wrapped in an editor and
 * its slide-show task pane, for dialog tests. Field initializers run top to bottom before the
 * constructor body, so doc exists before the sound registers its external object, and pane is
 * built last from the finished list. Tests pass effects to the pane through select and read a
 * panel's private controls through control.
 */
package com.tf.show.ui.taskpane.xslideshow.dialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Arrays;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.WordArtInfo;
import com.tf.drawing.util.ShapeTypeUtil;
import com.tf.show.ui.ShowEditor;
import com.tf.show.ui.taskpane.xslideshow.SlideShowPane;
import com.tf.showviewer.doc.ShowDoc;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.MediaShape;
import com.tf.showviewer.doc.drawingmodel.ShowTextObject;
import com.tf.showviewer.doc.external.ExternalSound;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.util.ShapeUtil;

/**
 * A slide with a title, a rectangle, a WordArt, a sound, a hidden body
 * placeholder and a shape without a type, in the task pane of its editor.
 */
class SlideFixture {

    final ShowDoc doc = new ShowDoc();
    final ShapeList shapes = new ShapeList();
    final DrawingShape title = placeholder(1, ShapeUtil.PLACEHOLDER_TITLE, "Agenda");
    final DrawingShape rectangle = new DrawingShape(2, ShapeTypeUtil.RECTANGLE);
    final DrawingShape wordArt = new DrawingShape(3, ShapeTypeUtil.WORDART_FIRST);
    /**
     * The media shape is given whatever doc.addExternalObject returns for the sound, which is why
     * doc must be declared above this field.
     */
    final MediaShape sound = new MediaShape(4,
        doc.addExternalObject(new ExternalSound(URI.create("file:/media/chime.wav"))));
    final DrawingShape hidden = placeholder(5, ShapeUtil.PLACEHOLDER_BODY, "Notes");
    final DrawingShape untyped = new DrawingShape(6, 0);
    final SlideShowPane pane;

    SlideFixture() {
        // Both changes are made before the shapes enter the list and the editor is created.
        wordArt.setWordArt(new WordArtInfo("Hello"));
        hidden.setHidden(true);
        DrawingShape[] all = {title, rectangle, wordArt, sound, hidden, untyped};
        // Shapes are added in array order, so the list order matches the ids 1 to 6.
        for (int i = 0; i < all.length; i++) {
            shapes.add(all[i]);
        }
        // The pane is created only after the shape list is complete.
        pane = new SlideShowPane(new ShowEditor(doc, new Slide(shapes)));
    }

    void select(Object... effects) {
        // With no arguments this passes an empty list.
        pane.setSelectedEffects(Arrays.asList(effects));
    }

    private static DrawingShape placeholder(long id, int placeholderType, String text) {
        // Each placeholder is a text box that carries a placeholder type and a text object holding
        // the given text.
        DrawingShape shape = new DrawingShape(id, ShapeTypeUtil.TEXT_BOX);
        shape.setPlaceholderType(placeholderType);
        shape.setTextObject(new ShowTextObject(new TextDocument(text)));
        return shape;
    }

    /** A control of a panel, as the panel holds it. */
    @SuppressWarnings("unchecked")
    static <T> T control(Object panel, String name) throws Exception {
        // getDeclaredField searches only the panel's own runtime class, so a control declared in a
        // superclass throws NoSuchFieldException; a wrong T surfaces as a ClassCastException where
        // the caller assigns the result.
        Field field = panel.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(panel);
    }
}
