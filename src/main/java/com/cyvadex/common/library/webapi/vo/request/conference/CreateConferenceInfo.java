package com.cyvadex.common.library.webapi.vo.request.conference;

import java.io.Serializable;

/**
 * 创建/修改会议参数
 */
public class CreateConferenceInfo implements Serializable {
    private String confId;
    private String confName;
    private String confPwd;
    private String startTime;
    private String endTime;
    private String startType;
    private String audioEnable;
    private String videoEnable;
    private String userid;
    private String chairmanDepartmentId;
    private String participantsJsonString;
    private String micAutoEnable;
    private String camaraAutoEnable;
    private String msgType;
    private String autoRec;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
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

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getAudioEnable() {
        return audioEnable;
    }

    public void setAudioEnable(String audioEnable) {
        this.audioEnable = audioEnable;
    }

    public String getVideoEnable() {
        return videoEnable;
    }

    public void setVideoEnable(String videoEnable) {
        this.videoEnable = videoEnable;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChairmanDepartmentId() {
        return chairmanDepartmentId;
    }

    public void setChairmanDepartmentId(String chairmanDepartmentId) {
        this.chairmanDepartmentId = chairmanDepartmentId;
    }

    public String getParticipantsJsonString() {
        return participantsJsonString;
    }

    public void setParticipantsJsonString(String participantsJsonString) {
        this.participantsJsonString = participantsJsonString;
    }

    public String getMicAutoEnable() {
        return micAutoEnable;
    }

    public void setMicAutoEnable(String micAutoEnable) {
        this.micAutoEnable = micAutoEnable;
    }

    public String getCamaraAutoEnable() {
        return camaraAutoEnable;
    }

    public void setCamaraAutoEnable(String camaraAutoEnable) {
        this.camaraAutoEnable = camaraAutoEnable;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAutoRec() {
        return autoRec;
    }

    public void setAutoRec(String autoRec) {
        this.autoRec = autoRec;
    }
}
