/*
 * Stand-in for the native video SDK's REST reply of a start/join (no registry serves the SDK):
 * fields named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

import java.util.List;

public class MeetingBean {
    public String paasToken;
    public String paasUid;
    public String paasNickname;
    public Conference conference;

    public static class Conference {
        public String mediaGroupId;
        public String TAK;
        public String confId;
        public String mcAddr;
        public List<String> relayServer;
        public String startTime;
        public String endTime;
        public String hasStarted;
        public String confType;
        public String confStartType;
        public String confPwd;
        public String confName;
        public String OCI;
        public String playAddrPrefix;
        public String pullAddrPrefix;
        public String autoRec;
        public String thirdConfId;
        public String videoEnable;
        public String audioEnable;
        public String micAutoEnable;
        public String camaraAutoEnable;
        public String relayMcInfos;
        public String encryptAlg;
        public String level;
        public List<String> stServer;
        public List<String> relatedCompanys;
        public String confCategory;
        public String MTU;
        public String userCorpId;
        public String subject;
        public String videoenable;
        public String audioenable;
        public List<String> relaymcAddr;
        public List<String> relayMcInfo;
        public String micautoenable;
        public String camaraautoenable;

    }

}
