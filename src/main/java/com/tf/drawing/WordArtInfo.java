package com.tf.drawing;

/**
 * The text of a WordArt shape.
 */
public class WordArtInfo {

    private String text;

    public WordArtInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
