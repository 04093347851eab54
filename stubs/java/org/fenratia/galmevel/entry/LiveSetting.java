/*
 * Stand-in for the native video SDK's live-broadcast settings entry (no registry serves the SDK):
 * plain data holder.
 */
package org.fenratia.galmevel.entry;

public class LiveSetting {
    private String chairman;
    private String subject;
    private String digest;
    private String livepwd;
    private int ispublic;
    private String playaddrprefix;
    private String pulladdrprefix;

    public String getChairman() {
        return chairman;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setLivepwd(String livepwd) {
        this.livepwd = livepwd;
    }

    public int getIspublic() {
        return ispublic;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public String getPlayaddrprefix() {
        return playaddrprefix;
    }

    public void setPlayaddrprefix(String playaddrprefix) {
        this.playaddrprefix = playaddrprefix;
    }

    public String getPulladdrprefix() {
        return pulladdrprefix;
    }

    public void setPulladdrprefix(String pulladdrprefix) {
        this.pulladdrprefix = pulladdrprefix;
    }

}
