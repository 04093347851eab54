/*
 * Screen entry that pairs an integer id with its RScreenOptions. options stays null until set, so
 * readers must check it.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

/**
 * 屏幕
 */
public class RScreen {
    private int id;
    private RScreenOptions options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RScreenOptions getOptions() {
        return options;
    }

    public void setOptions(RScreenOptions options) {
        this.options = options;
    }
}
