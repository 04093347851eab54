package com.fenratia.galmevel.video.passsdk.manages;

/**
 * A terminal that joined or left the meeting, as given to MeetingListener.
 */
public class TermInfo {
    private int termId;
    private String termName;

    public TermInfo(int termId, String termName) {
        this.termId = termId;
        this.termName = termName;
    }

    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }
}
