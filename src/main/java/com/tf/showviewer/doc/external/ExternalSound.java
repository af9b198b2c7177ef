/*
 * A sound file at a URI, which a ShowDoc indexes for its media shapes.
 */
package com.tf.showviewer.doc.external;

import java.net.URI;

public class ExternalSound extends ExternalObject {

    public ExternalSound(URI location) {
        super(location);
    }
}
