package com.tf.showviewer.filter.slidetiming.type;

/**
 * The preset ids of the Entrance class.
 */
public enum EntranceEffect {
    Appear(1);

    private int id;

    private EntranceEffect(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
