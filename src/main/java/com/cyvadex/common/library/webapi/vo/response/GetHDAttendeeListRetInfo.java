/*
 * Models a two-level listing: the outer object holds a count and a list of groups, and each group
 * holds its own id, name, row count and list of person entries. Both list getters create and keep
 * an empty ArrayList when unset. A caller can therefore walk getDataList() and then each
 * getDataListchild() without null checks. The counts are set on their own and are not derived from
 * list sizes.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHDAttendeeListRetInfo extends CommonAsyncTaskRetInfoVO {

    /**
     * Nothing here ties this to getDataList().size(); for example, a count of 5 with two groups in
     * the list is accepted as is.
     */
    int objCount;
    List<AttendeeListInfo> dataList;

    public int getObjCount() {
        return objCount;
    }

    public void setObjCount(int objCount) {
        this.objCount = objCount;
    }

    public List<AttendeeListInfo> getDataList() {
        if (dataList == null)
            dataList = new ArrayList<>();

        return dataList;
    }

    public void setDataList(List<AttendeeListInfo> dataList) {
        this.dataList = dataList;
    }

    public static class AttendeeListInfo implements Serializable {
        String objname;
        String objid;
        /**
         * Set separately from dataListchild, so it can differ from that list's size; the list's
         * size is the number of entries actually held.
         */
        int rowsCount;
        List<AttendeeInfo> dataListchild;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public List<AttendeeInfo> getDataListchild() {
            // Same lazy pattern as the outer list: the list is created once, then the same
            // instance is returned on every call.
            if (dataListchild == null)
                dataListchild = new ArrayList<>();

            return dataListchild;
        }

        public void setDataListchild(List<AttendeeInfo> dataListchild) {
            this.dataListchild = dataListchild;
        }
    }

    public static class AttendeeInfo implements Serializable {

        String personname;
        String ucml_contactoid;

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
    }

}
