/*
 * Stand-in for the native video SDK's invitation entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class InviteInfo {
    private String confId;
    private String termName;
    private String rooms;
    private String participants;
    private String msgType;
    private int termId;
    private String token;
    private String callOption;
    private String companyID;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallOption(String callOption) {
        this.callOption = callOption;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

}
