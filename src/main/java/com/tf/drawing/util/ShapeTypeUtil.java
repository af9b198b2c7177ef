/*
 * Holds the shape type numbers that DrawingShape and ShapeNames use, and tells whether a type is a
 * WordArt type.
 */
package com.tf.drawing.util;

/**
 * The shape types, numbered as in the Office drawing format.
 */
public class ShapeTypeUtil {

    public static final int RECTANGLE = 1;
    public static final int ROUND_RECTANGLE = 2;
    public static final int ELLIPSE = 3;
    public static final int DIAMOND = 4;
    public static final int TRIANGLE = 5;
    public static final int RIGHT_TRIANGLE = 6;
    public static final int LINE = 20;
    public static final int PICTURE_FRAME = 75;
    public static final int WORDART_FIRST = 136;
    public static final int WORDART_LAST = 175;
    public static final int TEXT_BOX = 202;

    /**
     * Both bounds are inclusive: 136 and 175 are WordArt, while 135 and 176 are not.
     */
    public static boolean isWordArt(int type) {
        return type >= WORDART_FIRST && type <= WORDART_LAST;
    }
}
