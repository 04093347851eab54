/*
 * Stand-in for the native video SDK's conference status entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class ConfInfoStatus {
    private boolean forcemute;
    private int confmode;
    private int duovideoterid;
    private String liveplayurl;
    private SRConfigureDualVideo dual_video_config;
    private boolean conflocked;
    private String recfailreason;
    private int recstate;
    private int livestate;
    private SubtitleInfo subtitle;
    private String subtitlemsg;
    private boolean subtitlestart;

    public boolean isforcemute() {
        return forcemute;
    }

    public void setForcemute(boolean forcemute) {
        this.forcemute = forcemute;
    }

    public int getConfmode() {
        return confmode;
    }

    public int getDuovideoterid() {
        return duovideoterid;
    }

    public void setDuovideoterid(int duovideoterid) {
        this.duovideoterid = duovideoterid;
    }

    public String getLiveplayurl() {
        return liveplayurl;
    }

    public void setLiveplayurl(String liveplayurl) {
        this.liveplayurl = liveplayurl;
    }

    public SRConfigureDualVideo getDual_video_config() {
        return dual_video_config;
    }

    public void setDual_video_config(SRConfigureDualVideo dual_video_config) {
        this.dual_video_config = dual_video_config;
    }

    public boolean isconflocked() {
        return conflocked;
    }

    public void setConflocked(boolean conflocked) {
        this.conflocked = conflocked;
    }

    public String getRecfailreason() {
        return recfailreason;
    }

    public int getRecstate() {
        return recstate;
    }

    public void setRecstate(int recstate) {
        this.recstate = recstate;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public SubtitleInfo getSubtitle() {
        return subtitle;
    }

    public String getSubtitlemsg() {
        return subtitlemsg;
    }

    public boolean issubtitlestart() {
        return subtitlestart;
    }

}
