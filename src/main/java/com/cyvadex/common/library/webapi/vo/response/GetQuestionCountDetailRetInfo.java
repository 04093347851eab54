/*
 * Holds the per-question answer statistics of one questionnaire as a single result: header fields
 * about the questionnaire, a few int counters, and a list of questions that each hold a list of
 * options with their selection counts. The data nest three levels deep, from the outer object
 * through QuestionCountTitleInfo to QuestionCountOptionInfo. Both list getters create and store an
 * empty ArrayList when the field is null, so callers can walk the tree down to the options without
 * null checks. Nothing here computes the counts; they are stored as received.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the single-object task base, not the list base used by the list results, so this
 * response carries exactly one questionnaire.
 */
public class GetQuestionCountDetailRetInfo extends CommonAsyncTaskRetInfoVO {

    /**
     * Header fields are all strings, end and issue times included, so no date parsing or
     * comparison happens in this class.
     */
    String wenjuanoid;
    String title;
    String endtime;
    String sponsorunit;
    String issueer;
    String issuetime;
    String u_sys_periodoid;


    String content;
    /**
     * These four counters are ints that default to 0 when unset, and no method here keeps them
     * consistent with each other or with the size of questionlist.
     */
    int answered;
    int canswer;
    int zongrenshu;
    int yidarenshu;
    /**
     * Package-private, so direct access from the same package can still see null and skips the
     * lazy creation in getQuestionlist().
     */
    List<QuestionCountTitleInfo> questionlist;
    /**
     * An int, not a boolean; the stored value is passed through unchanged and reads as 0 if never
     * set.
     */
    int istimeinner;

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

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSponsorunit() {
        return sponsorunit;
    }

    public void setSponsorunit(String sponsorunit) {
        this.sponsorunit = sponsorunit;
    }

    public String getIssueer() {
        return issueer;
    }

    public void setIssueer(String issueer) {
        this.issueer = issueer;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public String getU_sys_periodoid() {
        return u_sys_periodoid;
    }

    public void setU_sys_periodoid(String u_sys_periodoid) {
        this.u_sys_periodoid = u_sys_periodoid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public int getCanswer() {
        return canswer;
    }

    public void setCanswer(int canswer) {
        this.canswer = canswer;
    }

    public int getZongrenshu() {
        return zongrenshu;
    }

    public void setZongrenshu(int zongrenshu) {
        this.zongrenshu = zongrenshu;
    }

    public int getYidarenshu() {
        return yidarenshu;
    }

    public void setYidarenshu(int yidarenshu) {
        this.yidarenshu = yidarenshu;
    }

    /**
     * Lazily creates the list: after setQuestionlist(null), the next call returns a new empty list
     * and keeps it, so later calls return that same instance.
     */
    public List<QuestionCountTitleInfo> getQuestionlist() {
        if(questionlist ==null)
            questionlist =new ArrayList<>();
        return questionlist;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up through getQuestionlist().
     */
    public void setQuestionlist(List<QuestionCountTitleInfo> questionlist) {
        this.questionlist = questionlist;
    }

    public int getIstimeinner() {
        return istimeinner;
    }

    public void setIstimeinner(int istimeinner) {
        this.istimeinner = istimeinner;
    }

    /**
     * One option of a question with its selection count; it repeats the questionid of its parent,
     * but nothing here checks that the two agree.
     */
    public static class QuestionCountOptionInfo implements Serializable{

        String optionoid;
        String questionid;
        String loption;
        /**
         * The count is held as a string while answersum on the question is an int, so any
         * arithmetic over options needs parsing, and a null or non-numeric value is possible.
         */
        String selecttimes;

        public String getOptionoid() {
            return optionoid;
        }

        public void setOptionoid(String optionoid) {
            this.optionoid = optionoid;
        }

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getLoption() {
            return loption;
        }

        public void setLoption(String loption) {
            this.loption = loption;
        }

        public String getSelecttimes() {
            return selecttimes;
        }

        public void setSelecttimes(String selecttimes) {
            this.selecttimes = selecttimes;
        }
    }

    /**
     * One question in the statistics, with its answer type, free answer text, total answers and
     * options.
     */
    public static class QuestionCountTitleInfo implements Serializable{

        String questionid;
        String wenjuanoid;
        String questionconcent;
        String answertype;
        String answertext;
        /**
         * Defaults to 0 and is not derived from the options; summing selecttimes is left to the
         * caller.
         */
        int answersum;
        List<QuestionCountOptionInfo> optionlist;

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getWenjuanoid() {
            return wenjuanoid;
        }

        public void setWenjuanoid(String wenjuanoid) {
            this.wenjuanoid = wenjuanoid;
        }

        public String getQuestionconcent() {
            return questionconcent;
        }

        public void setQuestionconcent(String questionconcent) {
            this.questionconcent = questionconcent;
        }

        public String getAnswertype() {
            return answertype;
        }

        public void setAnswertype(String answertype) {
            this.answertype = answertype;
        }

        public String getAnswertext() {
            return answertext;
        }

        public void setAnswertext(String answertext) {
            this.answertext = answertext;
        }

        /**
         * Same lazy pattern as the outer list getter, so a question with no options reports an
         * empty list rather than null.
         */
        public List<QuestionCountOptionInfo> getOptionlist() {
            if(optionlist==null)
                optionlist =new ArrayList<>();
            return optionlist;
        }

        public void setOptionlist(List<QuestionCountOptionInfo> optionlist) {
            this.optionlist = optionlist;
        }

        public int getAnswersum() {
            return answersum;
        }

        public void setAnswersum(int answersum) {
            this.answersum = answersum;
        }
    }
}
