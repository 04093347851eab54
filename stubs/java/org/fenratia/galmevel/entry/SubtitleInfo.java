/*
 * Stand-in for the native video SDK's subtitle settings entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class SubtitleInfo {
    private String msgbgcolor;
    private String msgcolor;
    private int displaytime;
    private int msgfontsize;
    private int msgpos;
    private int rollspeed;
    private boolean enableMsgBg;
    private boolean enablemsgroll;

    public String getMsgbgcolor() {
        return msgbgcolor;
    }

    public String getMsgcolor() {
        return msgcolor;
    }

    public int getDisplaytime() {
        return displaytime;
    }

    public int getMsgfontsize() {
        return msgfontsize;
    }

    public int getMsgpos() {
        return msgpos;
    }

    public int getRollspeed() {
        return rollspeed;
    }

    public boolean isEnableMsgBg() {
        return enableMsgBg;
    }

    public boolean isEnablemsgroll() {
        return enablemsgroll;
    }

}
