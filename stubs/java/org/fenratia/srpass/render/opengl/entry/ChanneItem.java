/*
 * Stand-in for the native video SDK's render-channel item (no registry serves the SDK): the index
 * of one picture in a multi-picture view.
 */
package org.fenratia.srpass.render.opengl.entry;

public class ChanneItem {
    private int index;

    public int getIndex() {
        return index;
    }
}
