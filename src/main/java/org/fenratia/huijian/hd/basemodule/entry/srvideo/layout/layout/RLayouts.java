/*
 * Serializable wrapper for a list of RLayout objects. The list is null until setLayouts is called,
 * and getLayouts returns that same reference.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.List;

public class RLayouts implements Serializable {

    private List<RLayout> layouts;

    public List<RLayout> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<RLayout> layouts) {
        this.layouts = layouts;
    }

    @Override
    public String toString() {
        return "RLayouts{" +
                "layouts=" + layouts +
                '}';
    }
}
