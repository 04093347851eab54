package com.fenratia.galmevel.video.prestener;

/**
 * Whether the user is labelling (drawing on) a shared screen, and clearing the labels.
 */
public interface ILabelPrestener {
    boolean isLabeling();

    void setLabeling(boolean isLabeling);

    void clear();
}
