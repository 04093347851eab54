/*
 * Plain holder of a meeting's details as handed to OnGetMeetingInfoListener.onSuccess: id,
 * password, start and end time, nikeName and subject, all as strings. Nothing is parsed or
 * checked, so the times keep whatever text form the setter received. Unset fields are null.
 */
package com.fenratia.galmevel.video.passsdk.manages;

/**
 * 会议信息（第三方接口）
 */
public class ConferenceInfo {
    private String confId;
    private String confPwd;
    private String startTime;
    private String endTime;
    private String nikeName;
    private String confSubject;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }
}
