/*
 * Stand-in for the native video SDK's active-speaker entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class VoiceActiveInfo {
    private int energy;
    private int talk_id;

    public int getEnergy() {
        return energy;
    }

    public int getTalk_id() {
        return talk_id;
    }

}
