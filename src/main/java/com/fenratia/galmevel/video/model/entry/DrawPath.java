/*
 * Holds one drawn annotation stroke: the Android Path and the Paint it is drawn with, the line and
 * terminal ids, and whether the stroke is the local user's own. Path and Paint are kept by
 * reference, so changes the caller makes to them afterwards show through the getters.
 */
package com.fenratia.galmevel.video.model.entry;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 标注的一条路径
 */
public class DrawPath {
    private Path path;
    private Paint paint;
    private boolean own;
    private int lineId;
    private int termId;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
