/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.Anthology, the app's customised fork): one
 * episode of a playlist, with its title and its qualities.
 */
package com.xiao.nicevideoplayer;

import java.util.ArrayList;
import java.util.List;

public class Anthology {
    private String title;
    private final List<Clarity> claritieList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Clarity> getClaritieList() {
        return claritieList;
    }
}
