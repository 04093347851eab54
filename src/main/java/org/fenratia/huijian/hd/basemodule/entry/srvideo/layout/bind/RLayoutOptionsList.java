/*
 * Serializable wrapper around a list of RLayoutOptions. The list is null until setLayouts is
 * called, and toString prints each element through its own toString, or null when unset.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;
import java.util.List;

public class RLayoutOptionsList implements Serializable {


    private List<RLayoutOptions> layouts;

    public List<RLayoutOptions> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<RLayoutOptions> layouts) {
        this.layouts = layouts;
    }

    @Override
    public String toString() {
        return "RLayoutOptionsList{" +
                "layouts=" + layouts +
                '}';
    }
}
