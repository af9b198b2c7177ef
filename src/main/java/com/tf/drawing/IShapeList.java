package com.tf.drawing;

/**
 * The shapes of a slide, in z-order.
 */
public interface IShapeList {

    int getShapeCount();

    DrawingShape getShape(int index);

    /**
     * @return the index of the last shape: getShapeCount() - 1
     */
    int getLastIndex();

    ShapeList toShapeList();
}
