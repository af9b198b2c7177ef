package com.tf.drawing;

/**
 * The text that a shape holds; each document model keeps it in its own form.
 */
public class TextObject {
}
