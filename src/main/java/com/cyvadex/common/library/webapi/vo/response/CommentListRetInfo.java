/*
 * Holds a list of comment entries plus one int and one String value, with a getter and setter for
 * each and nothing computed. The list getter creates and keeps an empty ArrayList when the field
 * is unset, so readers never get null from it. Items added to the returned list stay in this
 * object. Each entry is a static nested Serializable holder of String fields only.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Defaults to 0 when never set, so reading 0 does not tell whether a value was supplied.
     */
    int intValue;
    String stringValue;
    /**
     * Package-private, so code in this package that reads the field directly can still see null
     * before getDataTable has run.
     */
    List<CommentInfo> dataTable;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public List<CommentInfo> getDataTable() {
        // The first call on an unset or nulled field stores a new empty list, and later calls
        // return that same instance. So setDataTable(null) followed by getDataTable() yields a
        // fresh empty list, not null.
        if (dataTable == null)
            dataTable = new ArrayList<>();

        return dataTable;
    }

    public void setDataTable(List<CommentInfo> dataTable) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here too.
        this.dataTable = dataTable;
    }

    public static class CommentInfo implements Serializable {

        String commenteroid;
        String u_news_commenteroid;
        String commenttime;
        String personname;
        String commentcontent;
        String inmine;
        String headportraitpath;

        public String getU_news_commenteroid() {
            return u_news_commenteroid;
        }

        public void setU_news_commenteroid(String u_news_commenteroid) {
            this.u_news_commenteroid = u_news_commenteroid;
        }

        public String getCommenteroid() {
            return commenteroid;
        }

        public void setCommenteroid(String commenteroid) {
            this.commenteroid = commenteroid;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public String getInmine() {
            return inmine;
        }

        public void setInmine(String inmine) {
            this.inmine = inmine;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }
    }

}
