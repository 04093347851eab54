/*
 * Forwards the labeling flag and clearing to the model returned by LabelModelImpl.getInstance() at
 * construction, keeping no state of its own.
 */
package com.fenratia.galmevel.video.prestener.impl;

import com.fenratia.galmevel.video.model.ILabelModel;
import com.fenratia.galmevel.video.model.impl.LabelModelImpl;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;

public class LabelPrestenerImpl implements ILabelPrestener {
    ILabelModel labelModel;

    public LabelPrestenerImpl() {
        init();
    }

    private void init() {
        labelModel = LabelModelImpl.getInstance();
    }

    @Override
    public boolean isLabeling() {
        return labelModel.isLabeling();
    }

    @Override
    public void setLabeling(boolean isLabeling) {
        labelModel.setLabeling(isLabeling);

    }

    @Override
    public void clear() {
        labelModel.clear();
    }

}
