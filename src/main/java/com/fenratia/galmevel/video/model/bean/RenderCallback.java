/*
 * A plain holder for a render callback's terminal id and flag, with getters and setters that
 * perform no checks.
 */
package com.fenratia.galmevel.video.model.bean;

/**
 * 渲染回调的终端与标记
 */
public class RenderCallback {
    private int id;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
