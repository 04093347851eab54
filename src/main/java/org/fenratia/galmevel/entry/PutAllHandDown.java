/*
 * Carries only a sponsor type, which reads 0 until it is set.
 */
package org.fenratia.galmevel.entry;

public class PutAllHandDown {
    private int sponsortype;

    public int getSponsorType() {
        return sponsortype;
    }

    public void setSponsorType(int sponsortype) {
        this.sponsortype = sponsortype;
    }
}
