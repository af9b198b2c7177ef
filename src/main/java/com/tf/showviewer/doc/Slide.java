/*
 * Holds a slide's shapes and hands them out as an IShapeList.
 */
package com.tf.showviewer.doc;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

public class Slide {

    private ShapeList shapes;

    public Slide(ShapeList shapes) {
        this.shapes = shapes;
    }

    public IShapeList getShapes() {
        return shapes;
    }
}
