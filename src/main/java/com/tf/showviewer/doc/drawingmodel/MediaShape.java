package com.tf.showviewer.doc.drawingmodel;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.util.ShapeTypeUtil;

/**
 * A sound or movie on a slide. Its media is the document's external object
 * at getExternalObjectIndex().
 */
public class MediaShape extends DrawingShape {

    private int externalObjectIndex;
    private boolean looping;
    /** 0: from the beginning, -1: from the last position, n: from n seconds */
    private int mediaStart;
    /** -1: on click, 0: after the current slide, n: after n slides */
    private int mediaStop;

    public MediaShape(long shapeId, int externalObjectIndex) {
        super(shapeId, ShapeTypeUtil.PICTURE_FRAME);
        this.externalObjectIndex = externalObjectIndex;
    }

    public Integer getExternalObjectIndex() {
        return Integer.valueOf(externalObjectIndex);
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public Integer getMediaStart() {
        return Integer.valueOf(mediaStart);
    }

    public void setMediaStart(Integer mediaStart) {
        this.mediaStart = mediaStart.intValue();
    }

    public Integer getMediaStop() {
        return Integer.valueOf(mediaStop);
    }

    public void setMediaStop(Integer mediaStop) {
        this.mediaStop = mediaStop.intValue();
    }
}
