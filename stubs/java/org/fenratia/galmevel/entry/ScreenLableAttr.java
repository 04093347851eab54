/*
 * Stand-in for the native video SDK's screen-label (annotation) entry (no registry serves the SDK):
 * plain data holder. Points are kept as float; the double overloads take values computed in double.
 */
package org.fenratia.galmevel.entry;

public class ScreenLableAttr {
    private int labelterid;
    private int operatetype;
    private int resolution_x;
    private int resolution_y;
    private int lablecolor;
    private int linetype;
    private int labletype;
    private int lablesize;
    private float leftuppoints_x;
    private float leftuppoints_y;
    private float rightdownpoints_x;
    private float rightdownpoints_y;

    public int getLabelterid() {
        return labelterid;
    }

    public void setLabelterid(int labelterid) {
        this.labelterid = labelterid;
    }

    public int getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public int getResolution_x() {
        return resolution_x;
    }

    public void setResolution_x(int resolution_x) {
        this.resolution_x = resolution_x;
    }

    public int getResolution_y() {
        return resolution_y;
    }

    public void setResolution_y(int resolution_y) {
        this.resolution_y = resolution_y;
    }

    public int getLablecolor() {
        return lablecolor;
    }

    public void setLablecolor(int lablecolor) {
        this.lablecolor = lablecolor;
    }

    public int getLinetype() {
        return linetype;
    }

    public void setLinetype(int linetype) {
        this.linetype = linetype;
    }

    public int getLabletype() {
        return labletype;
    }

    public void setLabletype(int labletype) {
        this.labletype = labletype;
    }

    public int getLablesize() {
        return lablesize;
    }

    public void setLablesize(int lablesize) {
        this.lablesize = lablesize;
    }

    public float getLeftuppoints_x() {
        return leftuppoints_x;
    }

    public void setLeftuppoints_x(float leftuppoints_x) {
        this.leftuppoints_x = leftuppoints_x;
    }

    public void setLeftuppoints_x(double leftuppoints_x) {
        this.leftuppoints_x = (float) leftuppoints_x;
    }

    public float getLeftuppoints_y() {
        return leftuppoints_y;
    }

    public void setLeftuppoints_y(float leftuppoints_y) {
        this.leftuppoints_y = leftuppoints_y;
    }

    public void setLeftuppoints_y(double leftuppoints_y) {
        this.leftuppoints_y = (float) leftuppoints_y;
    }

    public float getRightdownpoints_x() {
        return rightdownpoints_x;
    }

    public void setRightdownpoints_x(float rightdownpoints_x) {
        this.rightdownpoints_x = rightdownpoints_x;
    }

    public void setRightdownpoints_x(double rightdownpoints_x) {
        this.rightdownpoints_x = (float) rightdownpoints_x;
    }

    public float getRightdownpoints_y() {
        return rightdownpoints_y;
    }

    public void setRightdownpoints_y(float rightdownpoints_y) {
        this.rightdownpoints_y = rightdownpoints_y;
    }

    public void setRightdownpoints_y(double rightdownpoints_y) {
        this.rightdownpoints_y = (float) rightdownpoints_y;
    }
}
