/*
 * Sends chat and live-stream notifications through one shared Observable, each as a new NotifyCmd
 * holding a NotifyType and a payload. All five notifying methods are gated by a flag fixed when
 * the singleton is built: if PlatFormTypeUtil.isBox() returns true, they return without setting
 * the changed flag or reaching any observer.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.entry.ChatModel;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.galmevel.entry.LiveSetting;

public class ChatEvent extends Observable {
    SRLog log = new SRLog(ChatEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    private volatile static ChatEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();
    private boolean isChat ;

    private ChatEvent() {
        // Read once in the private constructor and never reassigned, so a later change in the
        // platform check has no effect on this instance.
        isChat = !PlatFormTypeUtil.isBox();
    }

    public static ChatEvent getInstance() {
        if (instance == null) {
            synchronized (ChatEvent.class) {
                if (instance == null) {
                    instance = new ChatEvent();
                }
            }
        }
        return instance;
    }

    public class NotifyCmd {

        public Object data;
        public NotifyType type;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object object) {
            data = object;
        }
    }

    public enum NotifyType {
        START_ONLIVE,
        SEND_CONF_MESSAGE,
        UPDATE_CHAT_PARTICIPANT_LIST,
        UPDATE_CHAT_MESSAGE,
        ON_CONF_MESSAGE_ICON,
    }
    
    public void startOnLive(LiveSetting model) {
        if(isChat) {
            // Setting the changed flag inside the guard means a skipped call never leaves the flag
            // set for the next notification.
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.START_ONLIVE, model));
        }
    }

    public void sendConfMessage(ChatModel model) {
        if(isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.SEND_CONF_MESSAGE, model));
        }
    }

    public void updateChatParticipantList() {
        if(isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.UPDATE_CHAT_PARTICIPANT_LIST, ""));
        }
    }

    public void onChatMessageRefresh(int index) {
        if(isChat) {
            setChanged();
            // The int index is boxed to an Integer, so observers handling UPDATE_CHAT_MESSAGE cast
            // data to Integer.
            notifyObservers(getNotifyCmd(NotifyType.UPDATE_CHAT_MESSAGE, index));
        }
    }

    public void onConfMessageIcon() {
        if(isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ON_CONF_MESSAGE_ICON, ""));
        }
    }

    private synchronized NotifyCmd getNotifyCmd(NotifyType notifyType, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(notifyType);
        cmd.setData(data);
        return cmd;
    }
}
