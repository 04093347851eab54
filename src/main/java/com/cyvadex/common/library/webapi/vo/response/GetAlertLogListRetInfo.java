/*
 * Carries a list result made of an int sumnotread and a list of AlertLogInfo rows, on top of what
 * CommonListAsyncTaskRetInfoVO supplies. getDataList never returns null: it stores and returns a
 * new empty list when the field is null, so callers may loop or add without checks. Every row
 * field, isreaded included, is a string passed through as set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒列表
 */
public class GetAlertLogListRetInfo extends CommonListAsyncTaskRetInfoVO {
    /**
     * A separate int, not derived from dataList; nothing here recounts it when rows change.
     */
    private int sumnotread;
    private List<AlertLogInfo> dataList;

    public int getSumnotread() {
        return sumnotread;
    }

    public void setSumnotread(int sumnotread) {
        this.sumnotread = sumnotread;
    }

    public List<AlertLogInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<AlertLogInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Implements Serializable so rows can go through Java serialization, which requires this of
     * list elements.
     */
    public static class AlertLogInfo implements Serializable {
        private String intid;
        private String alerttype;
        private String alerttitle;
        private String alertsource;
        private String cdatec;
        /**
         * A string, so callers compare its text rather than a boolean; an unset value is null.
         */
        private String isreaded;

        public String getIntid() {
            return intid;
        }

        public void setIntid(String intid) {
            this.intid = intid;
        }

        public String getAlerttype() {
            return alerttype;
        }

        public void setAlerttype(String alerttype) {
            this.alerttype = alerttype;
        }

        public String getAlerttitle() {
            return alerttitle;
        }

        public void setAlerttitle(String alerttitle) {
            this.alerttitle = alerttitle;
        }

        public String getAlertsource() {
            return alertsource;
        }

        public void setAlertsource(String alertsource) {
            this.alertsource = alertsource;
        }

        public String getCdatec() {
            return cdatec;
        }

        public void setCdatec(String cdatec) {
            this.cdatec = cdatec;
        }

        public String getIsreaded() {
            return isreaded;
        }

        public void setIsreaded(String isreaded) {
            this.isreaded = isreaded;
        }
    }
}
