/*
 * Initialization option made of a mode id, a display name and a hidden flag. The underscore in
 * is_hidden gives the accessor names isIs_hidden and setIs_hidden.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

/**
 * 初始化选项
 */
public class RInitOptions {
    private int modeid;
    private String name;
    private boolean is_hidden;

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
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
}
