/*
 * Stand-in for the native video SDK's live-broadcast info entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class OnliveInfo {
    private String subject;
    private String chairman;
    private String digest;
    private String livepwd;
    private int ispublic;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setLivepwd(String livepwd) {
        this.livepwd = livepwd;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

}
