/*
 * Serializable per-rect setting held in RLayoutOptions.rects: a rect id and type, a term id and
 * video id, a nickname, the isR, contenttype and toSet values, and audio and video option codes.
 * Every int defaults to 0 and both strings default to "". toString therefore shows empty quotes
 * rather than null unless a setter passes null.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;

public class RLayoutRectOptions implements Serializable {

    /**
     * rectid and recttype have no initializer but still start at 0, matching the explicit zeros on
     * the other int fields.
     */
    private int rectid;
    private int recttype;
    private int isR = 0;
    private int contenttype = 0;
    private String toSet = "";
    private int termid = 0;
    private int videoid = 0;
    private String nickname = "";   //视频昵称
    private int audio_option = 0;
    private int video_option = 0;

    public RLayoutRectOptions() {
    }

    /**
     * Sets only the rect, term and video ids, and every other field keeps its default. For
     * example, new RLayoutRectOptions(2, 5, 1) prints rectid=2, termid=5, videoid=1, recttype=0,
     * isR=0, toSet='', nickname='' and both options 0.
     */
    public RLayoutRectOptions(int rectid, int termid, int videoid) {
        this.rectid = rectid;
        this.termid = termid;
        this.videoid = videoid;
    }

    public int getRectid() {
        return rectid;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    public int getRecttype() {
        return recttype;
    }

    public void setRecttype(int recttype) {
        this.recttype = recttype;
    }

    public int getIsR() {
        return isR;
    }

    public void setIsR(int isR) {
        this.isR = isR;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getToSet() {
        return toSet;
    }

    public void setToSet(String toSet) {
        this.toSet = toSet;
    }

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAudio_option() {
        return audio_option;
    }

    public void setAudio_option(int audio_option) {
        this.audio_option = audio_option;
    }

    public int getVideo_option() {
        return video_option;
    }

    public void setVideo_option(int video_option) {
        this.video_option = video_option;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        // toSet and nickname are wrapped in single quotes, so an empty value prints as '' and a
        // null one as 'null'; the int fields print bare.
        return "RLayoutRectOptions{" +
                "rectid=" + rectid +
                ", recttype=" + recttype +
                ", isR=" + isR +
                ", contenttype=" + contenttype +
                ", toSet='" + toSet + '\'' +
                ", termid=" + termid +
                ", videoid=" + videoid +
                ", nickname='" + nickname + '\'' +
                ", audio_option=" + audio_option +
                ", video_option=" + video_option +
                '}';
    }
}
