/*
 * Wraps a list of RScreen entries. The setter stores the given list itself, so later changes to
 * that list show through getScreens and toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.util.List;

public class RScreens {

    List<RScreen> screens;

    public List<RScreen> getScreens() {
        return screens;
    }

    public void setScreens(List<RScreen> screens) {
        this.screens = screens;
    }


    @Override
    public String toString() {
        return "RScreens{" +
                "screens=" + screens +
                '}';
    }
}
