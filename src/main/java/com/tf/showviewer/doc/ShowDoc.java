package com.tf.showviewer.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.showviewer.doc.external.ExternalObject;

/**
 * A presentation document, with the external objects that its media shapes play.
 */
public class ShowDoc {

    private List externalObjects = new ArrayList();

    /**
     * @return the index that a MediaShape uses to point at the object
     */
    public int addExternalObject(ExternalObject object) {
        externalObjects.add(object);
        return externalObjects.size() - 1;
    }

    /**
     * @return the external object at index, or null where there is none
     */
    public ExternalObject getExternalObject(Integer index) {
        if (index == null || index.intValue() < 0 || index.intValue() >= externalObjects.size()) {
            return null;
        }
        return (ExternalObject) externalObjects.get(index.intValue());
    }
}
