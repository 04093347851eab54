/*
 * Carries a list of finance rows, each an id, title, department and creattime string, on top of
 * CommonListAsyncTaskRetInfoVO. The list getter turns a null field into a stored empty ArrayList,
 * so callers can iterate without a null check and rows they add stay in this object.
 */
package com.cyvadex.common.library.webapi.vo.response.finance;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFinanceListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<FinanceListItem> dataList;

    public List<FinanceListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<FinanceListItem> dataList) {
        this.dataList = dataList;
    }

    public static class FinanceListItem implements Serializable {
        private String id;
        private String title;
        private String department;
        /**
         * Held as text in whatever form the reply supplies; no parsing or format check happens
         * here.
         */
        private String creattime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getCreattime() {
            return creattime;
        }

        public void setCreattime(String creattime) {
            this.creattime = creattime;
        }
    }
}
