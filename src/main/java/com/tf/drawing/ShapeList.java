/*
 * Keeps a slide's shapes in an ArrayList in the order they were added, which IShapeList treats as
 * z-order.
 */
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

public class ShapeList implements IShapeList {

    private List shapes = new ArrayList();

    public void add(DrawingShape shape) {
        shapes.add(shape);
    }

    public int getShapeCount() {
        return shapes.size();
    }

    public DrawingShape getShape(int index) {
        return (DrawingShape) shapes.get(index);
    }

    /**
     * On an empty list this is -1.
     */
    public int getLastIndex() {
        return shapes.size() - 1;
    }

    public ShapeList toShapeList() {
        return this;
    }
}
