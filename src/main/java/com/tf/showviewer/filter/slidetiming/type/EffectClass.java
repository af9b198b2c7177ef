package com.tf.showviewer.filter.slidetiming.type;

/** The preset class of an effect. */
public enum EffectClass {
    Entrance, Exit, Emphasis, MediaCall
}
