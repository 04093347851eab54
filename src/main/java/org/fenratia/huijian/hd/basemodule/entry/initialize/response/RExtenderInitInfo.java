/*
 * Response counterpart of RExtenderInit, keeping only the device uid and an RInitOptions; it is
 * not Serializable and is filled through setters.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

/**
 * 添加参数及 options 参数
 */
public class RExtenderInitInfo {
    /**
     * 设备 uid
     */
    private String uid;
    /**
     * 不同的设备为公用部分
     */
    private RInitOptions options;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public RInitOptions getOptions() {
        return options;
    }

    public void setOptions(RInitOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // A null options field prints as options=null.
        return "RExtenderInitInfo{" +
                "uid='" + uid + '\'' +
                ", options=" + options +
                '}';
    }
}
