/*
 * Response flags reporting whether the device is in a meeting or a waiting group and whether
 * logging is enabled, plus a version string. Unlike the request entries it is not Serializable and
 * has no toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class GetInfo {
    private boolean isinmeeting;
    private boolean isinwaitgroup;
    private boolean enablelog;
    private String version;

    public GetInfo() {
    }

    public GetInfo(boolean isinmeeting, boolean isinwaitgroup,
                   boolean enablelog, String version) {
        this.isinmeeting = isinmeeting;
        this.isinwaitgroup = isinwaitgroup;
        this.enablelog = enablelog;
        this.version = version;
    }

    /**
     * Boolean getters are named from the field with an is prefix, giving isIsinmeeting rather than
     * isInmeeting.
     */
    public boolean isIsinmeeting() {
        return isinmeeting;
    }

    public void setIsinmeeting(boolean isinmeeting) {
        this.isinmeeting = isinmeeting;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isIsinwaitgroup() {
        return isinwaitgroup;
    }

    public void setIsinwaitgroup(boolean isinwaitgroup) {
        this.isinwaitgroup = isinwaitgroup;
    }

    public boolean isEnablelog() {
        return enablelog;
    }

    public void setEnablelog(boolean enablelog) {
        this.enablelog = enablelog;
    }

}
