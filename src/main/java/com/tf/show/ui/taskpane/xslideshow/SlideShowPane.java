package com.tf.show.ui.taskpane.xslideshow;

import java.util.LinkedList;
import java.util.List;

import com.tf.show.ui.ShowEditor;

/**
 * The custom-animation task pane of an editor, and the effects selected in it.
 */
public class SlideShowPane {

    private ShowEditor editor;
    private LinkedList selectedEffects = new LinkedList();

    public SlideShowPane(ShowEditor editor) {
        this.editor = editor;
    }

    public ShowEditor getEditor() {
        return editor;
    }

    /**
     * @return the TimingEffects selected in the pane
     */
    public LinkedList getSelectedEffects() {
        return selectedEffects;
    }

    public void setSelectedEffects(List effects) {
        selectedEffects = new LinkedList(effects);
    }
}
