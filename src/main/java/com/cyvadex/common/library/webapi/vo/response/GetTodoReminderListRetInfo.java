/*
 * Carries a list of rows, each with a title, a count and a pagefoward string, all as text. The
 * getter stores a new empty list in place of null, so callers may iterate or add without a null
 * check.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办提醒
 */
public class GetTodoReminderListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<TodoReminderInfo> dataTable;

    public List<TodoReminderInfo> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<TodoReminderInfo> dataTable) {
        this.dataTable = dataTable;
    }

    public static class TodoReminderInfo implements Serializable {
        private String watingtitle;
        /**
         * Kept as a String, so a count like "3" must be parsed before it is compared or added.
         */
        private String watingsum;
        private String pagefoward;

        public String getWatingtitle() {
            return watingtitle;
        }

        public void setWatingtitle(String watingtitle) {
            this.watingtitle = watingtitle;
        }

        public String getWatingsum() {
            return watingsum;
        }

        public void setWatingsum(String watingsum) {
            this.watingsum = watingsum;
        }

        public String getPagefoward() {
            return pagefoward;
        }

        public void setPagefoward(String pagefoward) {
            this.pagefoward = pagefoward;
        }
    }
}
