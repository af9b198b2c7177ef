package com.tf.showviewer.filter.slidetiming.type;

/** How often an effect repeats; the order is that of the repeat list. */
public enum RepeatType {
    None, Count1, Count2, Count3, Count4, Count5, Count10, UntilNextClick, UntilEndofSlide
}
