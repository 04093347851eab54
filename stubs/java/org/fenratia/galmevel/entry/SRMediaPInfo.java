/*
 * Stand-in for the native video SDK's media-processor entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

public class SRMediaPInfo {
    private int channelid;
    private List<SRMediaPScreenInfo> screens;

    public int getChannelid() {
        return channelid;
    }

    public List<SRMediaPScreenInfo> getScreens() {
        return screens;
    }

}
