/*
 * Carries two title strings and two separate lists of StatisticalInfo rows, each row a name, a
 * value and a memo held as text. Both list getters fill a null field with a new empty ArrayList
 * and return the stored list itself, so reading a list and then appending to it changes this
 * object.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计列表
 */
public class GetStatisticalListRetInfo extends CommonAsyncTaskRetInfoVO {
    private String statisticaltitlev1;
    private String statisticaltitlev2;
    private List<StatisticalInfo> dataList;
    /**
     * Holds its own rows apart from dataList; the two lists are never linked, so filling one
     * leaves the other as it was.
     */
    private List<StatisticalInfo> dataListdraw;

    public String getStatisticaltitlev1() {
        return statisticaltitlev1;
    }

    public void setStatisticaltitlev1(String statisticaltitlev1) {
        this.statisticaltitlev1 = statisticaltitlev1;
    }

    public String getStatisticaltitlev2() {
        return statisticaltitlev2;
    }

    public void setStatisticaltitlev2(String statisticaltitlev2) {
        this.statisticaltitlev2 = statisticaltitlev2;
    }

    public List<StatisticalInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<StatisticalInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Same lazy rule as getDataList: after setDataListdraw(null), the next call stores and returns
     * a fresh empty list of size 0.
     */
    public List<StatisticalInfo> getDataListdraw() {
        if (dataListdraw == null) {
            dataListdraw = new ArrayList<>();
        }
        return dataListdraw;
    }

    public void setDataListdraw(List<StatisticalInfo> dataListdraw) {
        this.dataListdraw = dataListdraw;
    }

    public static class StatisticalInfo implements Serializable {
        private String statisticalname;
        /**
         * The value is kept as a String, so a number such as "12" has to be parsed by the reader
         * before any arithmetic.
         */
        private String statisticalvalue;
        private String statisticalmemo;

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

        public String getStatisticalmemo() {
            return statisticalmemo;
        }

        public void setStatisticalmemo(String statisticalmemo) {
            this.statisticalmemo = statisticalmemo;
        }
    }
}
