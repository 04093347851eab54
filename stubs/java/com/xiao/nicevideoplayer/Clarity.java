/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.Clarity, the app's customised fork): one
 * quality of a video: its grade (e.g. 标清), its resolution (e.g. 270P) and its address.
 */
package com.xiao.nicevideoplayer;

public class Clarity {
    public final String grade;
    public final String p;
    public final String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
