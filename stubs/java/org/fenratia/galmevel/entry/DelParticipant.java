/*
 * Stand-in for the native video SDK's "remove participant" entry (no registry serves the SDK):
 * plain data holder.
 */
package org.fenratia.galmevel.entry;

public class DelParticipant {
    private int suid;

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

}
