/*
 * Stand-in for the native video SDK's conference list item (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class ConferenceInfo {
    private String confId;
    private String confName;
    private String confPwd;
    private String suid;
    private String nickname;
    private String startTime;
    private String endTime;
    private String confType;
    private String startType;
    private String anonymous;
    private String hasStarted;
    private String createTime;
    private String msgType;
    private String micAutoEnable;
    private String camaraAutoEnable;
    private String encryptAlg;
    private String chairmanName;
    private String chairman;
    private String subject;
    private String maxterm;
    private String videoenable;
    private String audioenable;
    private String permanentenable;
    private String ctrluserid;
    private String ctrlpwd;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setHasStarted(String hasStarted) {
        this.hasStarted = hasStarted;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMicAutoEnable(String micAutoEnable) {
        this.micAutoEnable = micAutoEnable;
    }

    public void setCamaraAutoEnable(String camaraAutoEnable) {
        this.camaraAutoEnable = camaraAutoEnable;
    }

    public void setEncryptAlg(String encryptAlg) {
        this.encryptAlg = encryptAlg;
    }

    public void setChairmanName(String chairmanName) {
        this.chairmanName = chairmanName;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMaxterm(String maxterm) {
        this.maxterm = maxterm;
    }

    public void setVideoenable(String videoenable) {
        this.videoenable = videoenable;
    }

    public void setAudioenable(String audioenable) {
        this.audioenable = audioenable;
    }

    public void setPermanentenable(String permanentenable) {
        this.permanentenable = permanentenable;
    }

    public void setCtrluserid(String ctrluserid) {
        this.ctrluserid = ctrluserid;
    }

    public void setCtrlpwd(String ctrlpwd) {
        this.ctrlpwd = ctrlpwd;
    }

}
