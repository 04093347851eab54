/*
 * Stand-in for the native video SDK's multi-picture layout (no registry serves the SDK): the
 * channels drawn in one view.
 */
package org.fenratia.srpass.render.opengl.entry;

import java.util.ArrayList;
import java.util.List;

public class ChannelView {
    private final List<ChanneItem> channeItemList = new ArrayList<>();

    public List<ChanneItem> getChanneItemList() {
        return channeItemList;
    }
}
