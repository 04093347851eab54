/*
 * Tracks in a lazily created singleton whether labeling is active. clear() resets the flag and
 * drops the singleton, so the next getInstance() builds a new object while earlier holders keep
 * the old one.
 */
package com.fenratia.galmevel.video.model.impl;

import com.fenratia.galmevel.video.model.ILabelModel;

/**
 * 涂鸦
 */
public class LabelModelImpl implements ILabelModel {
    private boolean isLabeling = false;

    private static LabelModelImpl instance;

    private LabelModelImpl() {
    }

    /**
     * 单例 实例化
     *
     * @return LabelModelImpl
     */
    public static synchronized LabelModelImpl getInstance() {
        if (instance == null) {
            instance = new LabelModelImpl();
        }
        return instance;
    }

    @Override
    public boolean isLabeling() {
        return isLabeling;
    }

    @Override
    public void setLabeling(boolean labeling) {
        isLabeling = labeling;
    }

    @Override
    public void clear() {
        isLabeling = false;
        instance =null;
    }
}
