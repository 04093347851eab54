/*
 * Holds a list of QuestionItemInfo rows on the shared list result base; each row has five strings
 * and two ints, answered and istimeinner. getDataList never returns null, because it stores a
 * fresh empty list when the field is null. No method limits the values of the two ints, and an
 * unset one reads 0.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表
 */
public class GetQuestionListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<QuestionItemInfo> dataList;

    /**
     * Returns the stored list itself, so rows the caller adds remain in this result.
     */
    public List<QuestionItemInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<QuestionItemInfo> dataList) {
        this.dataList = dataList;
    }

    public static class QuestionItemInfo implements Serializable {
        private String wenjuanoid;
        private String title;
        private String content;
        private String sponsorunit;
        /**
         * endtime is kept as text; nothing here compares it to the current time or to istimeinner.
         */
        private String endtime;
        /**
         * Set independently of istimeinner; the class keeps no rule linking the two.
         */
        private int answered;
        private int istimeinner;

        public String getWenjuanoid() {
            return wenjuanoid;
        }

        public void setWenjuanoid(String wenjuanoid) {
            this.wenjuanoid = wenjuanoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSponsorunit() {
            return sponsorunit;
        }

        public void setSponsorunit(String sponsorunit) {
            this.sponsorunit = sponsorunit;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getAnswered() {
            return answered;
        }

        public void setAnswered(int answered) {
            this.answered = answered;
        }

        public int getIstimeinner() {
            return istimeinner;
        }

        public void setIstimeinner(int istimeinner) {
            this.istimeinner = istimeinner;
        }
    }
}
