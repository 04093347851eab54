/*
 * Contract holding a labeling on or off flag and a clear method.
 */
package com.fenratia.galmevel.video.model;

public interface ILabelModel {
    boolean isLabeling();

    void setLabeling(boolean status);

    void clear();
}
