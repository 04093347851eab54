/*
 * Describes a table reply as one column-title string plus a list of rows, each row an id, a name
 * and one string for that row's cells. The row getter substitutes a new empty list for null, so a
 * reply with no rows reads as an empty table.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织统计表：coltitle 列标题，objrowstring 行数据
 */
public class GetStatisticalTableORGRetInfo extends CommonAsyncTaskRetInfoVO {
    private String coltitle;
    private List<TableORGInfo> dataList;

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public List<TableORGInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<TableORGInfo> dataList) {
        this.dataList = dataList;
    }

    public static class TableORGInfo implements Serializable {
        private String objid;
        private String objname;
        /**
         * All cells of the row sit in this one string; splitting it into columns and matching them
         * to coltitle is left to the reader.
         */
        private String objrowstring;

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public String getObjrowstring() {
            return objrowstring;
        }

        public void setObjrowstring(String objrowstring) {
            this.objrowstring = objrowstring;
        }
    }
}
