package com.tf.showviewer.filter.slidetiming.type;

/** When an effect starts; the order is that of the start list. */
public enum StartType {
    OnClick, WithPrevious, AfterPrevious
}
