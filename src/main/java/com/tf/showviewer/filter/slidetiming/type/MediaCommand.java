package com.tf.showviewer.filter.slidetiming.type;

/**
 * The commands that a media call sends to its sound or movie.
 */
public enum MediaCommand {
    Pause("togglePause"); //$NON-NLS-1$

    private String value;

    private MediaCommand(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
