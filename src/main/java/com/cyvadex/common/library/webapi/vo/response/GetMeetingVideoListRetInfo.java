/*
 * Holds a list of MeetingVideoListItem rows on the shared async task result; each row carries nine
 * strings and an int ismaster. The getter replaces a null field with a stored empty list, so
 * callers can iterate at once. The three vod string fields sit side by side with no link enforced
 * between them, and ismaster, being an int, reads 0 for a row that never had it set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议视频成员列表
 */
public class GetMeetingVideoListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<MeetingVideoListItem> dataList;

    /**
     * For example, setDataList(null) followed by two calls here yields one empty list, the same
     * instance both times.
     */
    public List<MeetingVideoListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<MeetingVideoListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Implements Serializable so rows can pass through Java serialization.
     */
    public static class MeetingVideoListItem implements Serializable {
        private String intid;
        private String realname;
        private String userface;
        /**
         * rongyunid and targetId are separate strings; nothing here copies one into the other or
         * checks that they match.
         */
        private String rongyunid;
        private String targetId;
        /**
         * An int rather than a boolean, so any whole number can be stored; no method limits it to
         * 0 or 1.
         */
        private int ismaster;
        private String signincondition;
        private String vodidstringget;
        private String vodidstringset;
        private String vodviewstring;

        public String getIntid() {
            return intid;
        }

        public void setIntid(String intid) {
            this.intid = intid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getRongyunid() {
            return rongyunid;
        }

        public void setRongyunid(String rongyunid) {
            this.rongyunid = rongyunid;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }

        public String getSignincondition() {
            return signincondition;
        }

        public void setSignincondition(String signincondition) {
            this.signincondition = signincondition;
        }

        public String getVodidstringget() {
            return vodidstringget;
        }

        public void setVodidstringget(String vodidstringget) {
            this.vodidstringget = vodidstringget;
        }

        public String getVodidstringset() {
            return vodidstringset;
        }

        public void setVodidstringset(String vodidstringset) {
            this.vodidstringset = vodidstringset;
        }

        public String getVodviewstring() {
            return vodviewstring;
        }

        public void setVodviewstring(String vodviewstring) {
            this.vodviewstring = vodviewstring;
        }
    }
}
