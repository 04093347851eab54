/*
 * Plain holder of one meeting chat message: who sent it and to whom, its text, type and time, and
 * whether it is sent and read. It has no logic. Each getter returns what its setter last stored,
 * and unset fields keep Java's defaults (false, 0, null).
 */
package com.fenratia.galmevel.video.model.entry;

import java.util.List;
import org.fenratia.galmevel.entry.SendMessageTerm;

/**
 * 一条会议聊天消息
 */
public class ChatModel {
    private boolean send;
    private boolean read;
    private String name;
    private int type;
    private String content;
    private String time;
    /**
     * The accessor names mirror the field names exactly, underscores included, so renaming a field
     * means renaming its getter and setter too.
     */
    private int from_termid;
    private int form_suid;
    private int to_suid;
    private int to_termid;
    /**
     * The setter keeps the caller's list by reference, so later changes the caller makes to that
     * list show through getToTermIdList.
     */
    private List<SendMessageTerm> toTermIdList;

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFrom_termid() {
        return from_termid;
    }

    public void setFrom_termid(int from_termid) {
        this.from_termid = from_termid;
    }

    public int getForm_suid() {
        return form_suid;
    }

    public void setForm_suid(int form_suid) {
        this.form_suid = form_suid;
    }

    public int getTo_suid() {
        return to_suid;
    }

    public void setTo_suid(int to_suid) {
        this.to_suid = to_suid;
    }

    public int getTo_termid() {
        return to_termid;
    }

    public void setTo_termid(int to_termid) {
        this.to_termid = to_termid;
    }

    public List<SendMessageTerm> getToTermIdList() {
        return toTermIdList;
    }

    public void setToTermIdList(List<SendMessageTerm> toTermIdList) {
        this.toTermIdList = toTermIdList;
    }
}
