package com.tf.showviewer.filter.slidetiming.type;

/** The speed of an effect; the order is that of the speed list. */
public enum VelocityType {
    VerySlow, Slow, Medium, Fast, VeryFast, UntilNextClick, UntilEndOfSlide
}
