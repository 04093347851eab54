/*
 * One meeting participant as listed to OnGetParticipantInfoListener: an int uid and nikeName, with
 * no logic.
 */
package com.fenratia.galmevel.video.passsdk.manages;

/**
 * 参会人（第三方接口）
 */
public class Participant {
    private int uid;
    private String nikeName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
