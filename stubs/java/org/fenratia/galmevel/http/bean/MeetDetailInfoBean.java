/*
 * Stand-in for the native video SDK's REST reply of a meeting's details (no registry serves the
 * SDK): fields named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

import java.util.List;

public class MeetDetailInfoBean {
    public String code;
    public String errorCode;
    public Data data;

    public static class Data {
        public String chairmanName;
        public String chairman;
        public String maxTerm;
        public String endTime;
        public String confType;
        public String createtime;
        public String startTime;
        public String anonymous;
        public String suid;
        public String nickname;
        public String confPwd;
        public String hasStarted;
        public String startType;
        public String confId;
        public String confName;
        public List<Participantes> rooms;
        public List<Participantes> participates;
        public String micAutoEnable;
        public String ctrlUserId;
        public String camaraAutoEnable;
        public String audioEnable;
        public String msgType;
        public String ctrlPwd;
        public String permanentEnable;
        public String encryptAlg;
        public String thirdConfId;
        public String videoEnable;
        public String micautoenable;
        public String ctrluserid;
        public String camaraautoenable;
        public String audioenable;
        public String msgtype;
        public String ctrlpwd;
        public String permanentenable;
        public String encryptalg;
        public String subject;
        public String videoenable;

    }

    public static class Participantes {
        public String suid;
        public String nickname;
        public String thirdUid;
        public String thirduid;
        public String type;

    }

}
