/*
 * A movie file at a URI that a presentation plays.
 */
package com.tf.showviewer.doc.external;

import java.net.URI;

public class ExternalMovie extends ExternalObject {

    public ExternalMovie(URI location) {
        super(location);
    }
}
