package com.tf.drawing;

/**
 * A shape of a drawing: its id, its type (numbered as in
 * {@link com.tf.drawing.util.ShapeTypeUtil}), its text and WordArt, and
 * the placeholder it stands for on a slide, if any.
 */
public class DrawingShape {

    private long shapeId;
    private int shapeType;
    private TextObject textObject;
    private WordArtInfo wordArt;
    private int placeholderType;
    private boolean hidden;

    public DrawingShape(long shapeId, int shapeType) {
        this.shapeId = shapeId;
        this.shapeType = shapeType;
    }

    public long getShapeId() {
        return shapeId;
    }

    public int getShapeType() {
        return shapeType;
    }

    public TextObject getTextObject() {
        return textObject;
    }

    public void setTextObject(TextObject textObject) {
        this.textObject = textObject;
    }

    public WordArtInfo getWordArt() {
        return wordArt;
    }

    public void setWordArt(WordArtInfo wordArt) {
        this.wordArt = wordArt;
    }

    /**
     * @return one of the PLACEHOLDER_ types of
     * {@link com.tf.showviewer.util.ShapeUtil}; PLACEHOLDER_NONE for a plain shape
     */
    public int getPlaceholderType() {
        return placeholderType;
    }

    public void setPlaceholderType(int placeholderType) {
        this.placeholderType = placeholderType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
