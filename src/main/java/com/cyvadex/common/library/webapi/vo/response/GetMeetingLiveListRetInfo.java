/*
 * Holds a list of MeetingLiveListItem rows on the shared list result base; each row is six
 * strings: u_broadcast_mainoid, title, issueunit, timestart, timeend and condition. The getter
 * never returns null, because it stores a fresh empty list when the field is null. Times and
 * condition stay as text, so any comparison or parsing is up to the caller.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议直播列表
 */
public class GetMeetingLiveListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<MeetingLiveListItem> dataList;

    public List<MeetingLiveListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<MeetingLiveListItem> dataList) {
        this.dataList = dataList;
    }

    public static class MeetingLiveListItem implements Serializable {
        private String u_broadcast_mainoid;
        private String title;
        private String issueunit;
        /**
         * No check ties timestart to timeend, so an end before the start is stored as given.
         */
        private String timestart;
        private String timeend;
        private String condition;

        /**
         * The underscores carry into the JavaBean property name u_broadcast_mainoid, so renaming
         * this pair changes that property.
         */
        public String getU_broadcast_mainoid() {
            return u_broadcast_mainoid;
        }

        public void setU_broadcast_mainoid(String u_broadcast_mainoid) {
            this.u_broadcast_mainoid = u_broadcast_mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIssueunit() {
            return issueunit;
        }

        public void setIssueunit(String issueunit) {
            this.issueunit = issueunit;
        }

        public String getTimestart() {
            return timestart;
        }

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }

        public String getTimeend() {
            return timeend;
        }

        public void setTimeend(String timeend) {
            this.timeend = timeend;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }
}
