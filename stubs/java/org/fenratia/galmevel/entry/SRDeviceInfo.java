/*
 * Stand-in for the native video SDK's capture-device entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

public class SRDeviceInfo {
    private List<SRSourceInfo> srSourceInfos;
    private int type;

    public List<SRSourceInfo> getSrSourceInfos() {
        return srSourceInfos;
    }

    public void setSrSourceInfos(List<SRSourceInfo> srSourceInfos) {
        this.srSourceInfos = srSourceInfos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
