/*
 * Stand-in for the native video SDK's meeting detail entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

public class MeetDetailInfo {
    private String chairmanname;
    private String chairman;
    private String maxTerm;
    private String endTime;
    private String confType;
    private String createtime;
    private String startTime;
    private String anonymous;
    private String suid;
    private String nickname;
    private String confPwd;
    private String hasStarted;
    private String startType;
    private String confId;
    private String confName;
    private List<Participantes> rooms;
    private List<Participantes> participates;
    private String micautoenable;
    private String ctrluserid;
    private String cameraautoenable;
    private String audioenable;
    private String msgtype;
    private String ctrlpwd;
    private String permanentenable;
    private String encryptalg;
    private String subject;
    private String videoenable;

    public void setChairmanname(String chairmanname) {
        this.chairmanname = chairmanname;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setMaxTerm(String maxTerm) {
        this.maxTerm = maxTerm;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public void setHasStarted(String hasStarted) {
        this.hasStarted = hasStarted;
    }

    public void setStartType(String startType) {
        this.startType = startType;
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

    public void setRooms(List<Participantes> rooms) {
        this.rooms = rooms;
    }

    public void setParticipates(List<Participantes> participates) {
        this.participates = participates;
    }

    public void setMicautoenable(String micautoenable) {
        this.micautoenable = micautoenable;
    }

    public void setCtrluserid(String ctrluserid) {
        this.ctrluserid = ctrluserid;
    }

    public void setCameraautoenable(String cameraautoenable) {
        this.cameraautoenable = cameraautoenable;
    }

    public void setAudioenable(String audioenable) {
        this.audioenable = audioenable;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setCtrlpwd(String ctrlpwd) {
        this.ctrlpwd = ctrlpwd;
    }

    public void setPermanentenable(String permanentenable) {
        this.permanentenable = permanentenable;
    }

    public void setEncryptalg(String encryptalg) {
        this.encryptalg = encryptalg;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setVideoenable(String videoenable) {
        this.videoenable = videoenable;
    }

    public static class Participantes {
        private String suid;
        private String nickname;
        private String thirduid;
        private String type;

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setThirduid(String thirduid) {
            this.thirduid = thirduid;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
