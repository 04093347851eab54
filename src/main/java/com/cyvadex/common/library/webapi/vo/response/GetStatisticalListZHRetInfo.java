/*
 * Models a two-level statistics reply: a period and a sum total as text, then a list of groups,
 * each group with a code, a title and its own list of item rows. Every list getter here, outer and
 * nested, turns a null field into a new empty ArrayList, so a reply whose groups or items were
 * never set still yields lists of size 0 rather than null. Item rows carry code and title fields
 * of their own, and nothing here ties them to the enclosing group's values.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 综合统计
 */
public class GetStatisticalListZHRetInfo extends CommonAsyncTaskRetInfoVO {
    private String period;
    /**
     * Kept as text and set independently; no method here derives it from the rows in dataList.
     */
    private String sumtotal;
    private List<StatisticalZHInfo> dataList;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }

    public List<StatisticalZHInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<StatisticalZHInfo> dataList) {
        this.dataList = dataList;
    }

    public static class StatisticalZHInfo implements Serializable {
        private String statisticalcode;
        private String statisticaltitle;
        private List<StatisticalItemInfo> dataListb;

        public String getStatisticalcode() {
            return statisticalcode;
        }

        public void setStatisticalcode(String statisticalcode) {
            this.statisticalcode = statisticalcode;
        }

        public String getStatisticaltitle() {
            return statisticaltitle;
        }

        public void setStatisticaltitle(String statisticaltitle) {
            this.statisticaltitle = statisticaltitle;
        }

        /**
         * Each group owns its own item list, created lazily on first read, so two groups never
         * share one list unless a caller passes the same list to both setters.
         */
        public List<StatisticalItemInfo> getDataListb() {
            if (dataListb == null) {
                dataListb = new ArrayList<>();
            }
            return dataListb;
        }

        public void setDataListb(List<StatisticalItemInfo> dataListb) {
            this.dataListb = dataListb;
        }
    }

    /**
     * Leaf row of the nested structure, holding strings only.
     */
    public static class StatisticalItemInfo implements Serializable {
        private String statisticalcode;
        private String statisticaltitle;
        private String statisticalname;
        private String statisticalvalue;

        public String getStatisticalcode() {
            return statisticalcode;
        }

        public void setStatisticalcode(String statisticalcode) {
            this.statisticalcode = statisticalcode;
        }

        public String getStatisticaltitle() {
            return statisticaltitle;
        }

        public void setStatisticaltitle(String statisticaltitle) {
            this.statisticaltitle = statisticaltitle;
        }

        public String getStatisticalname() {
            return statisticalname;
        }

        public void setStatisticalname(String statisticalname) {
            this.statisticalname = statisticalname;
        }

        public String getStatisticalvalue() {
            return statisticalvalue;
        }

        public void setStatisticalvalue(String statisticalvalue) {
            this.statisticalvalue = statisticalvalue;
        }
    }
}
