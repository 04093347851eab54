/*
 * Holds a live broadcast's descriptive data: times, speaker, addresses, conference and live ids,
 * and access and service settings. The last four fields are public, so they can be written either
 * directly or through their setters, and both routes change the same storage. No setter checks or
 * converts its input.
 */
package org.fenratia.galmevel.entry;

/**
 * 直播信息类
 */
public class LivingInfo {
    private String startTime;//开始时间	是	string
    private String synopsis;//直播简介	否	string
    private String chairman;//主讲人    	是	string
    private String watchRelatedAddr;//观看地址	是	string
    private String subject;//主题	是	string
    private String watchAddr;//互动地址	是	string
    /**
     * Unset numeric fields keep Java's default of 0, so a zero confId or liveId can't be told
     * apart from one that was never assigned.
     */
    private long confId;//会议号	是	long
    /**
     * Is an int, not a boolean, so callers compare it with numeric codes, and it reads 0 when
     * never set.
     */
    private int isPublic;//是否公开	否	int
    /**
     * From here down the fields are public, so outside code can change them without passing
     * through the setters below.
     */
    public String livePwd;//密码	否	string
    public int serviceType;//直播类型	否	int
    public String streamAddr;//推流地址
    public long liveId;//直播 ID

    public void setStartTime(String value) {
        this.startTime = value;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setSynopsis(String value) {
        this.synopsis = value;
    }

    public String getSynopsis() {
        return this.synopsis;
    }

    public void setChairman(String value) {
        this.chairman = value;
    }

    public String getChairman() {
        return this.chairman;
    }

    public void setWatchRelatedAddr(String value) {
        this.watchRelatedAddr = value;
    }

    public String getWatchRelatedAddr() {
        return this.watchRelatedAddr;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setWatchAddr(String value) {
        this.watchAddr = value;
    }

    public String getWatchAddr() {
        return this.watchAddr;
    }

    public void setConfId(long value) {
        this.confId = value;
    }

    public long getConfId() {
        return this.confId;
    }

    public void setIsPublic(int value) {
        this.isPublic = value;
    }

    public int getIsPublic() {
        return this.isPublic;
    }

    public void setLivePwd(String value) {
        this.livePwd = value;
    }

    public String getLivePwd() {
        return this.livePwd;
    }

    public void setServiceType(int value) {
        this.serviceType = value;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setStreamAddr(String value) {
        this.streamAddr = value;
    }

    public String getStreamAddr() {
        return this.streamAddr;
    }

    public void setLiveId(long value) {
        this.liveId = value;
    }

    public long getLiveId() {
        return this.liveId;
    }

    @Override
    public String toString() {
        // Concatenates all twelve fields in declaration order after the prefix "LivingInfo:", so
        // the result begins "LivingInfo:, startTime:". Null strings print as "null", and numeric
        // fields print 0 when unset.
        return "LivingInfo:" + ", startTime:" + this.startTime + ", synopsis:" + this.synopsis + ", chairman:" + this.chairman + ", watchRelatedAddr:" + this.watchRelatedAddr + ", subject:" + this.subject + ", watchAddr:" + this.watchAddr + ", confId:" + this.confId + ", isPublic:" + this.isPublic + ", livePwd:" + this.livePwd + ", serviceType:" + this.serviceType + ", streamAddr:" + this.streamAddr + ", liveId:" + this.liveId;
    }
}
