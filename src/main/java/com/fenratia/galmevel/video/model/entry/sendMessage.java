/*
 * Carries one message: its text, an int type, and the to_suid and from_suid values. All of these
 * are given at construction and can each be replaced later through a setter, with no checks on any
 * of them.
 */
package com.fenratia.galmevel.video.model.entry;

public class sendMessage {

    private String message;
    private int type;
   private int to_suid,from_suid;

    /**
     * to_suid comes before from_suid here, so swapping the arguments silently reverses the pair.
     */
    public sendMessage( String message, int type, int to_suid, int from_suid) {
        this.message = message;
        this.type = type;
        this.to_suid = to_suid;
        this.from_suid = from_suid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTo_suid() {
        return to_suid;
    }

    public void setTo_suid(int to_suid) {
        this.to_suid = to_suid;
    }

    public int getFrom_suid() {
        return from_suid;
    }

    public void setFrom_suid(int from_suid) {
        this.from_suid = from_suid;
    }
}
