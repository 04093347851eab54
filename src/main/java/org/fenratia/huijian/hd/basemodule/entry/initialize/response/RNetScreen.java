/*
 * Holds a device uid and a mode number modeid, set and read through plain accessors.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class RNetScreen {

    private String uid;
    private int modeid;

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
