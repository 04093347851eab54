/*
 * Stand-in for the native video SDK's REST reply of the meeting list (no registry serves the SDK):
 * fields named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

import java.util.List;

public class MeetingListBean {
    public String code;
    public String errorCode;
    public Data data;

    public static class Data {
        public List<Conference> list;

    }

    public static class Conference {
        public String confId;
        public String confName;
        public String confPwd;
        public String suid;
        public String nickname;
        public String startTime;
        public String endTime;
        public String confType;
        public String startType;
        public String anonymous;
        public String hasStarted;
        public String createTime;
        public String msgType;
        public String micAutoEnable;
        public String camaraAutoEnable;
        public String encryptAlg;
        public String chairmanName;
        public String chairman;
        public String thirdConfId;
        public String maxTerm;
        public String videoEnable;
        public String audioEnable;
        public String permanentEnable;
        public String ctrlUserId;
        public String ctrlPwd;
        public String subject;
        public String maxterm;
        public String videoenable;
        public String audioenable;
        public String permanentenable;
        public String ctrluserid;
        public String ctrlpwd;

    }

}
