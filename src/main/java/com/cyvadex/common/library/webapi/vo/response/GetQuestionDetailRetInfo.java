/*
 * Holds one questionnaire for answering or viewing: the same header fields as the count result, a
 * list of questions, and under each question its options with a per-option selection marker. Data
 * flow from the outer object to QuestionTitleInfo to QuestionOptionInfo. The two list getters
 * create and store an empty ArrayList when they find null, so the whole tree can be walked without
 * null checks. Unlike GetQuestionCountDetailRetInfo it has no canswer field and no per-question or
 * per-option counts.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the single-object task base, so the response describes one questionnaire, not a page of
 * rows.
 */
public class GetQuestionDetailRetInfo extends CommonAsyncTaskRetInfoVO {

    /**
     * All header values are strings, so the end time is not parsed or compared here.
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
     * Like the other counters below, an int that reads 0 until set; nothing here ties it to the
     * question list.
     */
    int answered;
    int zongrenshu;
    int yidarenshu;
    /**
     * Package-private; same-package code that reads the field directly can get null, while
     * getQuestionlist() never returns null.
     */
    List<QuestionTitleInfo> questionlist;
    /**
     * An int flag passed through unchanged; it defaults to 0.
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
     * Creates and stores an empty list on first use, so the first item a caller adds through the
     * returned list stays on this object.
     */
    public List<QuestionTitleInfo> getQuestionlist() {
        if(questionlist ==null)
            questionlist =new ArrayList<>();
        return questionlist;
    }

    public void setQuestionlist(List<QuestionTitleInfo> questionlist) {
        this.questionlist = questionlist;
    }

    public int getIstimeinner() {
        return istimeinner;
    }

    public void setIstimeinner(int istimeinner) {
        this.istimeinner = istimeinner;
    }

    /**
     * One option of a question; it repeats both parent ids, questionid and wenjuanoid, and nothing
     * here checks them against the enclosing objects.
     */
    public static class QuestionOptionInfo implements Serializable{

        String optionoid;
        String questionid;
        String wenjuanoid;
        String loption;
        /**
         * Held as a string, so whatever marker the source sends is kept unchanged and must be
         * compared as text.
         */
        String isselected;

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

        public String getWenjuanoid() {
            return wenjuanoid;
        }

        public void setWenjuanoid(String wenjuanoid) {
            this.wenjuanoid = wenjuanoid;
        }

        public String getLoption() {
            return loption;
        }

        public void setLoption(String loption) {
            this.loption = loption;
        }

        public String getIsselected() {
            return isselected;
        }

        public void setIsselected(String isselected) {
            this.isselected = isselected;
        }
    }

    /**
     * One question with its answer type, free answer text and options, with no count fields.
     */
    public static class QuestionTitleInfo implements Serializable{

        String questionid;
        String wenjuanoid;
        String questionconcent;
        String answertype;
        /**
         * Stores the answer text as given; nothing here links it to the options or to answertype.
         */
        String answertext;
        List<QuestionOptionInfo> optionlist;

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
         * Lazily creates the option list, so a text question with no options still returns an
         * empty, modifiable list.
         */
        public List<QuestionOptionInfo> getOptionlist() {
            if(optionlist==null)
                optionlist =new ArrayList<>();
            return optionlist;
        }

        public void setOptionlist(List<QuestionOptionInfo> optionlist) {
            this.optionlist = optionlist;
        }
    }
}
