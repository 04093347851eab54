/*
 * Carries five strings: missionresult, missionresultstring, a title, a starttime and
 * allsumattended. None has a default, so unset ones stay null, and the total and the time stay
 * text that the reader must parse.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 签到结果
 */
public class SignRetInfo extends CommonAsyncTaskRetInfoVO {
    private String missionresult;
    private String missionresultstring;
    private String title;
    private String starttime;
    /**
     * A total held as a String, for example "25"; Integer.parseInt on it throws when the field is
     * null or not a number.
     */
    private String allsumattended;

    public String getMissionresult() {
        return missionresult;
    }

    public void setMissionresult(String missionresult) {
        this.missionresult = missionresult;
    }

    public String getMissionresultstring() {
        return missionresultstring;
    }

    public void setMissionresultstring(String missionresultstring) {
        this.missionresultstring = missionresultstring;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getAllsumattended() {
        return allsumattended;
    }

    public void setAllsumattended(String allsumattended) {
        this.allsumattended = allsumattended;
    }
}
