/*
 * Stand-in for the native video SDK's media-processor screen entry (no registry serves the SDK):
 * plain data holder.
 */
package org.fenratia.galmevel.entry;

public class SRMediaPScreenInfo {
    private int screenid;
    private int screentype;

    public int getScreenid() {
        return screenid;
    }

    public void setScreenid(int screenid) {
        this.screenid = screenid;
    }

    public int getScreentype() {
        return screentype;
    }

    public void setScreentype(int screentype) {
        this.screentype = screentype;
    }

}
