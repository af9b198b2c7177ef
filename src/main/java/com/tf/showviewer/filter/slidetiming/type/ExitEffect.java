package com.tf.showviewer.filter.slidetiming.type;

/**
 * The preset ids of the Exit class.
 */
public enum ExitEffect {
    Disappear(1);

    private int id;

    private ExitEffect(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
