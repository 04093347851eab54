/*
 * Wraps a single conference record in the data field on top of the inherited reply fields. The
 * record holds twenty strings: ids and name, password, start and end time, startType and
 * hasStarted, audio, video, mic and camera fields, autoRec, the chairman's id, name, user id and
 * department id, and a suid, nickname and usernamelist. All switch and time fields are text, so
 * readers compare or parse them, and no field has a default.
 */
package com.cyvadex.common.library.webapi.vo.response.conference;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class ConferenceDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Unlike the list replies, this single object has no lazy default: getData returns null when
     * no record was set, so callers must check it before reading fields.
     */
    private ConferenceDetailInfo data;

    public ConferenceDetailInfo getData() {
        return data;
    }

    public void setData(ConferenceDetailInfo data) {
        this.data = data;
    }

    /**
     * Differs from ConferenceListRetInfo.ConferenceListInfo by also holding startType,
     * chairmanDepartmentId and usernamelist; the two classes share no code, so a field added to
     * one does not appear in the other.
     */
    public static class ConferenceDetailInfo implements Serializable {
        private String confId;
        /**
         * A second conference id held next to confId; nothing here ties the two together, so each
         * must be set on its own.
         */
        private String thirdConfId;
        private String confName;
        private String confPwd;
        private String startTime;
        /**
         * Start and end times are text, and nothing here compares them with each other.
         */
        private String endTime;
        private String startType;
        /**
         * State and switch fields such as this one are Strings, not booleans, so a reader tests
         * the text value rather than a flag and sees null when it was never set.
         */
        private String hasStarted;
        private String audioEnable;
        private String videoEnable;
        private String micAutoEnable;
        private String camaraAutoEnable;
        private String autoRec;
        private String chairman;
        private String chairmanName;
        /**
         * The chairman fields are set separately, so any one of them may be null while the others
         * hold values.
         */
        private String chairmanuserid;
        private String chairmanDepartmentId;
        private String suid;
        private String nickname;
        /**
         * One string holds the whole user list; any splitting into names happens outside this
         * class.
         */
        private String usernamelist;

        public String getConfId() {
            return confId;
        }

        public void setConfId(String confId) {
            this.confId = confId;
        }

        public String getThirdConfId() {
            return thirdConfId;
        }

        public void setThirdConfId(String thirdConfId) {
            this.thirdConfId = thirdConfId;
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

        public String getHasStarted() {
            return hasStarted;
        }

        public void setHasStarted(String hasStarted) {
            this.hasStarted = hasStarted;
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

        public String getAutoRec() {
            return autoRec;
        }

        public void setAutoRec(String autoRec) {
            this.autoRec = autoRec;
        }

        public String getChairman() {
            return chairman;
        }

        public void setChairman(String chairman) {
            this.chairman = chairman;
        }

        public String getChairmanName() {
            return chairmanName;
        }

        public void setChairmanName(String chairmanName) {
            this.chairmanName = chairmanName;
        }

        public String getChairmanuserid() {
            return chairmanuserid;
        }

        public void setChairmanuserid(String chairmanuserid) {
            this.chairmanuserid = chairmanuserid;
        }

        public String getChairmanDepartmentId() {
            return chairmanDepartmentId;
        }

        public void setChairmanDepartmentId(String chairmanDepartmentId) {
            this.chairmanDepartmentId = chairmanDepartmentId;
        }

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsernamelist() {
            return usernamelist;
        }

        public void setUsernamelist(String usernamelist) {
            this.usernamelist = usernamelist;
        }
    }
}
