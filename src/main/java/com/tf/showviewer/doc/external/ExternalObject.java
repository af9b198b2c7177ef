package com.tf.showviewer.doc.external;

import java.net.URI;

/**
 * A file that a presentation plays but does not hold, such as a sound or a movie.
 */
public abstract class ExternalObject {

    private URI location;

    protected ExternalObject(URI location) {
        this.location = location;
    }

    public URI getLocation() {
        return location;
    }
}
