/*
 * Stand-in for the native video SDK's meeting information entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class MeetingInfo implements java.io.Serializable {
    private String confPwd;
    private String m_confId;
    private String paasUid;
    private String paasNickname;
    private String paasToken;
    private String m_subject;
    private boolean joinMeet;
    private String exclusiveConfId;
    private String audioenable;
    private String videoenable;
    private String camaraautoenable;
    private String micautoenable;
    private String confName;
    private String userName;
    private String m_startTime;
    private String m_endTime;
    private String autoRec;
    private String mediaGroupId;
    private MeetingOptions m_options;
    private String confCategory;
    private String playAddrPrefix;
    private String pullAddrPrefix;
    private String thirdAudioKey;
    private String m_mcAddr;
    private String hasStarted;
    private String OCI;
    private String m_relaymcInfos;
    private String encryptAlg;
    private String level;
    private String MTU;
    private String userCorpId;
    private String m_relayServer;
    private String stServer;
    private String relatedCompanys;
    private String m_relaymcAddr;
    private String m_relaymcInfo;

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getM_confId() {
        return m_confId;
    }

    public void setM_confId(String m_confId) {
        this.m_confId = m_confId;
    }

    public String getPaasUid() {
        return paasUid;
    }

    public void setPaasUid(String paasUid) {
        this.paasUid = paasUid;
    }

    public String getPaasNickname() {
        return paasNickname;
    }

    public void setPaasNickname(String paasNickname) {
        this.paasNickname = paasNickname;
    }

    public void setPaasToken(String paasToken) {
        this.paasToken = paasToken;
    }

    public String getM_subject() {
        return m_subject;
    }

    public void setM_subject(String m_subject) {
        this.m_subject = m_subject;
    }

    public boolean isJoinMeet() {
        return joinMeet;
    }

    public void setJoinMeet(boolean joinMeet) {
        this.joinMeet = joinMeet;
    }

    public String getExclusiveConfId() {
        return exclusiveConfId;
    }

    public void setExclusiveConfId(String exclusiveConfId) {
        this.exclusiveConfId = exclusiveConfId;
    }

    public String getAudioenable() {
        return audioenable;
    }

    public void setAudioenable(String audioenable) {
        this.audioenable = audioenable;
    }

    public String getVideoenable() {
        return videoenable;
    }

    public void setVideoenable(String videoenable) {
        this.videoenable = videoenable;
    }

    public String getCamaraautoenable() {
        return camaraautoenable;
    }

    public void setCamaraautoenable(String camaraautoenable) {
        this.camaraautoenable = camaraautoenable;
    }

    public String getMicautoenable() {
        return micautoenable;
    }

    public void setMicautoenable(String micautoenable) {
        this.micautoenable = micautoenable;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getM_startTime() {
        return m_startTime;
    }

    public void setM_startTime(String m_startTime) {
        this.m_startTime = m_startTime;
    }

    public String getM_endTime() {
        return m_endTime;
    }

    public void setM_endTime(String m_endTime) {
        this.m_endTime = m_endTime;
    }

    public String getAutoRec() {
        return autoRec;
    }

    public void setAutoRec(String autoRec) {
        this.autoRec = autoRec;
    }

    public void setMediaGroupId(String mediaGroupId) {
        this.mediaGroupId = mediaGroupId;
    }

    public void setM_options(MeetingOptions m_options) {
        this.m_options = m_options;
    }

    public void setConfCategory(String confCategory) {
        this.confCategory = confCategory;
    }

    public String getPlayAddrPrefix() {
        return playAddrPrefix;
    }

    public void setPlayAddrPrefix(String playAddrPrefix) {
        this.playAddrPrefix = playAddrPrefix;
    }

    public String getPullAddrPrefix() {
        return pullAddrPrefix;
    }

    public void setPullAddrPrefix(String pullAddrPrefix) {
        this.pullAddrPrefix = pullAddrPrefix;
    }

    public void setThirdAudioKey(String thirdAudioKey) {
        this.thirdAudioKey = thirdAudioKey;
    }

    public void setM_mcAddr(String m_mcAddr) {
        this.m_mcAddr = m_mcAddr;
    }

    public void setHasStarted(String hasStarted) {
        this.hasStarted = hasStarted;
    }

    public void setOCI(String OCI) {
        this.OCI = OCI;
    }

    public void setM_relaymcInfos(String m_relaymcInfos) {
        this.m_relaymcInfos = m_relaymcInfos;
    }

    public void setEncryptAlg(String encryptAlg) {
        this.encryptAlg = encryptAlg;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMTU(String MTU) {
        this.MTU = MTU;
    }

    public void setUserCorpId(String userCorpId) {
        this.userCorpId = userCorpId;
    }

    public void setM_relayServer(String m_relayServer) {
        this.m_relayServer = m_relayServer;
    }

    public void setStServer(String stServer) {
        this.stServer = stServer;
    }

    public void setRelatedCompanys(String relatedCompanys) {
        this.relatedCompanys = relatedCompanys;
    }

    public void setM_relaymcAddr(String m_relaymcAddr) {
        this.m_relaymcAddr = m_relaymcAddr;
    }

    public void setM_relaymcInfo(String m_relaymcInfo) {
        this.m_relaymcInfo = m_relaymcInfo;
    }

}
