package com.tf.showviewer.util;

import com.tf.drawing.DrawingShape;

/**
 * What a slide's shape stands for, from the placeholder type it records.
 */
public class ShapeUtil {

    public static final int PLACEHOLDER_NONE = 0;
    public static final int PLACEHOLDER_TITLE = 1;
    public static final int PLACEHOLDER_CENTER_TITLE = 2;
    public static final int PLACEHOLDER_BODY = 3;

    public static boolean isPlaceholder(DrawingShape shape) {
        return shape.getPlaceholderType() != PLACEHOLDER_NONE;
    }

    /** A title or a centred title. */
    public static boolean isTitlePlaceholder(DrawingShape shape) {
        return shape.getPlaceholderType() == PLACEHOLDER_TITLE
            || shape.getPlaceholderType() == PLACEHOLDER_CENTER_TITLE;
    }

    /** A placeholder that the slide does not show. */
    public static boolean isHiddenPlaceholder(DrawingShape shape) {
        return isPlaceholder(shape) && shape.isHidden();
    }
}
