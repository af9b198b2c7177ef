/*
 * Maps a shape type number to the English name shown for it. Types without a case of their own are
 * named WordArt or, failing that, Shape.
 */
package com.tf.drawing.action;

import com.tf.drawing.util.ShapeTypeUtil;

/**
 * The printable names of the shape types.
 */
public class ShapeNames {

    public static String getName(int type) {
        switch (type) {
        case ShapeTypeUtil.RECTANGLE: return "Rectangle"; //$NON-NLS-1$
        case ShapeTypeUtil.ROUND_RECTANGLE: return "Rounded Rectangle"; //$NON-NLS-1$
        case ShapeTypeUtil.ELLIPSE: return "Oval"; //$NON-NLS-1$
        case ShapeTypeUtil.DIAMOND: return "Diamond"; //$NON-NLS-1$
        case ShapeTypeUtil.TRIANGLE: return "Isosceles Triangle"; //$NON-NLS-1$
        case ShapeTypeUtil.RIGHT_TRIANGLE: return "Right Triangle"; //$NON-NLS-1$
        case ShapeTypeUtil.LINE: return "Line"; //$NON-NLS-1$
        case ShapeTypeUtil.PICTURE_FRAME: return "Picture"; //$NON-NLS-1$
        case ShapeTypeUtil.TEXT_BOX: return "Text Box"; //$NON-NLS-1$
        default:
            // Any type from WORDART_FIRST to WORDART_LAST, such as 136 or 175, is named WordArt.
            // Any other unlisted type, such as 7 or 176, is named Shape.
            return ShapeTypeUtil.isWordArt(type) ? "WordArt" : "Shape"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
