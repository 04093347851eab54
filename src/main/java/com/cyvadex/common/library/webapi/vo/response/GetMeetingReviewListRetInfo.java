/*
 * Holds a list of MeetingReviewListItem rows, each a title and a videourl string, on the shared
 * async task result. The list field is spelled datalist, in lower case, unlike dataList in sibling
 * classes, and its getter stores an empty list when the field is null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议回看列表
 */
public class GetMeetingReviewListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<MeetingReviewListItem> datalist;

    public List<MeetingReviewListItem> getDatalist() {
        if (datalist == null) {
            datalist = new ArrayList<>();
        }
        return datalist;
    }

    public void setDatalist(List<MeetingReviewListItem> datalist) {
        this.datalist = datalist;
    }

    public static class MeetingReviewListItem implements Serializable {
        private String title;
        /**
         * Stored as plain text with no format check.
         */
        private String videourl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
