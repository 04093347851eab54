/*
 * Holds the settings for one screen: its area as an RRect, a name, a hidden flag, a mode id and an
 * RIPScreenOptions. A new instance has modeid -1 until setModeid is called. Unlike the RRect it
 * holds, this class is not Serializable.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RScreenOptions {
    /**
     * 显示区域
     */
    private RRect resolution;
    /**
     * 显示器名称
     */
    private String name;

    /**
     * Starts true, so a screen counts as hidden until setIs_hidden(false) is called.
     */
    private boolean is_hidden = true;

    /**
     * 显示器唯一id
     */
    private int modeid = -1;
    /**
     * 分享流独立的IP
     */
    private RIPScreenOptions ip_options;

    public RRect getResolution() {
        return resolution;
    }

    public void setResolution(RRect resolution) {
        this.resolution = resolution;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public RIPScreenOptions getIp_options() {
        return ip_options;
    }

    public void setIp_options(RIPScreenOptions ip_options) {
        this.ip_options = ip_options;
    }

    @Override
    public String toString() {
        // Quotes the name, but a null name prints as 'null' inside the quotes; resolution and
        // ip_options print through their own toString.
        return "RScreenOptions{" +
                "resolution=" + resolution +
                ", name='" + name + '\'' +
                ", is_hidden=" + is_hidden +
                ", modeid=" + modeid +
                ", ip_options=" + ip_options +
                '}';
    }
}
