package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;

/**
 * 问卷答题：题目id、答题类型、文本答案、所选选项
 */
public class QuestionAnswerInfo implements Serializable {
    private String questionid;
    private String answertype;
    private String answertext;
    private String optionlist;

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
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

    public String getOptionlist() {
        return optionlist;
    }

    public void setOptionlist(String optionlist) {
        this.optionlist = optionlist;
    }
}
