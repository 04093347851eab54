/*
 * Carries a list of personal statistics rows, each with a title, a typename, an orgdept text, a
 * tjtime text, separate year, month and day strings, and one boolean flag. The list getter creates
 * an empty list when the field is null, so a reply with no rows still returns a usable list.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人统计表
 */
public class GetStatisticalTablePersonalRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TablePersonalInfo> dataTable;

    public List<TablePersonalInfo> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<TablePersonalInfo> dataTable) {
        this.dataTable = dataTable;
    }

    public static class TablePersonalInfo implements Serializable {
        private String title;
        private String typename;
        private String orgdept;
        /**
         * The whole time text is kept next to the split year, month and day fields; nothing here
         * keeps them in step, so setting one does not change the others.
         */
        private String tjtime;
        private String year;
        private String month;
        private String day;
        /**
         * A primitive boolean, so a row where it was never set reads false rather than null.
         */
        private boolean yearStart;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getOrgdept() {
            return orgdept;
        }

        public void setOrgdept(String orgdept) {
            this.orgdept = orgdept;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isYearStart() {
            return yearStart;
        }

        public void setYearStart(boolean yearStart) {
            this.yearStart = yearStart;
        }
    }
}
