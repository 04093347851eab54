/*
 * Models a live socket reply as nested lists. The reply carries two string values and a list of
 * PersonalInfo groups, and each group carries its own list of PersonalItemInfo entries. It extends
 * CommonLiveRetInfo, so the message type comes from there. Both list getters create and store an
 * empty list on first read when the field is null, so callers can walk or fill the nested lists
 * without null checks.
 */
package com.cyvadex.common.library.webapi.vo.request.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播websocket返回：在线人数、热度、在线人员分组
 */
public class LiveSocketRetInfo extends CommonLiveRetInfo {
    /**
     * onlineuserCount and hot are strings that are never parsed here, so callers must convert them
     * before doing arithmetic.
     */
    private String onlineuserCount;
    private String hot;
    private List<PersonalInfo> datalist;

    public String getOnlineuserCount() {
        return onlineuserCount;
    }

    public void setOnlineuserCount(String onlineuserCount) {
        this.onlineuserCount = onlineuserCount;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    /**
     * After setDatalist(null), this returns a new empty list, and a second call returns that same
     * instance, so items added to it stay in the reply.
     */
    public List<PersonalInfo> getDatalist() {
        if (datalist == null) {
            datalist = new ArrayList<>();
        }
        return datalist;
    }

    public void setDatalist(List<PersonalInfo> datalist) {
        this.datalist = datalist;
    }

    /**
     * Must stay Serializable because Java serialization of the outer reply writes each list
     * element too.
     */
    public static class PersonalInfo implements Serializable {
        private String dbtmc;
        private String count;
        private String onlineCount;
        /**
         * Primitive, so a group that never had it set reads false.
         */
        private boolean expand;
        private List<PersonalItemInfo> userlist;

        public String getDbtmc() {
            return dbtmc;
        }

        public void setDbtmc(String dbtmc) {
            this.dbtmc = dbtmc;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(String onlineCount) {
            this.onlineCount = onlineCount;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public List<PersonalItemInfo> getUserlist() {
            if (userlist == null) {
                userlist = new ArrayList<>();
            }
            return userlist;
        }

        public void setUserlist(List<PersonalItemInfo> userlist) {
            this.userlist = userlist;
        }
    }

    public static class PersonalItemInfo implements Serializable {
        private String realname;
        private String avatar;
        private String state;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
