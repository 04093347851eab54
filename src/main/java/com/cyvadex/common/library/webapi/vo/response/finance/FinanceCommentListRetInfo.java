/*
 * Holds a list of finance comment records on top of the common list async-task result type. Each
 * record is a flat serializable bean of text fields with get and set pairs. The outer getter
 * creates the list on demand, so callers get back a list they can read or add to.
 */
package com.cyvadex.common.library.webapi.vo.response.finance;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinanceCommentListRetInfo extends CommonListAsyncTaskRetInfoVO {

    List<FinanceCommentInfo> dataTable;

    /**
     * Creates and stores an empty list on first call when none was set, so the returned list is
     * the one this object keeps and items added to it are seen by later calls. After
     * setDataTable(null), the next call installs a fresh empty list.
     */
    public List<FinanceCommentInfo> getDataTable() {
        if(dataTable==null){
            dataTable = new ArrayList<FinanceCommentInfo>();
        }
        return dataTable;
    }

    public void setDataTable(List<FinanceCommentInfo> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * Static so records can be built without an outer instance, and Serializable so they can be
     * serialized along with the list. Every field is a String, including ismine and commenttime,
     * so any flag test or time ordering has to work on the text.
     */
    public static class FinanceCommentInfo implements Serializable{
        String id;
        String ismine;
        String commenteroid;
        String commenttime;
        String personname;
        String commentcontent;
        String headportraitpath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsmine() {
            return ismine;
        }

        public void setIsmine(String ismine) {
            this.ismine = ismine;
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

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }
    }
}
