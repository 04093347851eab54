/*
 * Combines an int total with two lists: rows of GetLvzhiTongjiDBRetInfo.TongjiDBInfo, and rows of
 * its own LvzhiTongjiDbtInfo holding ucml_contactoid, personname and headportraitpath. Both list
 * getters create and store an empty list when the field is null, so neither returns null. Because
 * the first list borrows its row type from the other class, any change to TongjiDBInfo reshapes
 * this result too.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 履职统计（代表团下的小组和代表）
 */
public class GetLvzhiTomgjiDBTRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Stored as set; nothing here sums lzsl across lvzhilist to check it.
     */
    private int lvzhiallsum;
    private List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist;
    private List<LvzhiTongjiDbtInfo> daibiaolist;

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this result.
     */
    public List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> getLvzhilist() {
        if (lvzhilist == null) {
            lvzhilist = new ArrayList<>();
        }
        return lvzhilist;
    }

    public void setLvzhilist(List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist) {
        this.lvzhilist = lvzhilist;
    }

    public List<LvzhiTongjiDbtInfo> getDaibiaolist() {
        if (daibiaolist == null) {
            daibiaolist = new ArrayList<>();
        }
        return daibiaolist;
    }

    public void setDaibiaolist(List<LvzhiTongjiDbtInfo> daibiaolist) {
        this.daibiaolist = daibiaolist;
    }

    public static class LvzhiTongjiDbtInfo implements Serializable {
        /**
         * Each string stays null until its setter runs; the getters return it unchanged.
         */
        private String ucml_contactoid;
        private String personname;
        private String headportraitpath;

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }
    }
}
