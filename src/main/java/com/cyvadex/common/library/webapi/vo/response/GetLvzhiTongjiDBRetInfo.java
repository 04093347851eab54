/*
 * Holds a list of TongjiDBInfo rows on the shared async task result. Each row has codeid and
 * codename strings, an int lzsl and a string ordernoc. GetLvzhiTomgjiDBTRetInfo uses the same row
 * type, so its fields are shared by both results.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 履职统计（代表团）
 */
public class GetLvzhiTongjiDBRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TongjiDBInfo> lvzhilist;

    /**
     * Stores and returns a new empty list when the field is null, so callers never get null.
     */
    public List<TongjiDBInfo> getLvzhilist() {
        if (lvzhilist == null) {
            lvzhilist = new ArrayList<>();
        }
        return lvzhilist;
    }

    public void setLvzhilist(List<TongjiDBInfo> lvzhilist) {
        this.lvzhilist = lvzhilist;
    }

    public static class TongjiDBInfo implements Serializable {
        private String codeid;
        private String codename;
        /**
         * An int, so a row without it reads 0.
         */
        private int lzsl;
        private String ordernoc;

        public String getCodeid() {
            return codeid;
        }

        public void setCodeid(String codeid) {
            this.codeid = codeid;
        }

        public String getCodename() {
            return codename;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public int getLzsl() {
            return lzsl;
        }

        public void setLzsl(int lzsl) {
            this.lzsl = lzsl;
        }

        public String getOrdernoc() {
            return ordernoc;
        }

        public void setOrdernoc(String ordernoc) {
            this.ordernoc = ordernoc;
        }
    }
}
