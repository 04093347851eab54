/*
 * Returns list items of three strings each, held in dataList on top of the shared list result
 * base. The getter creates and stores an empty list when the field is null, so callers never
 * receive null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 字典项列表
 */
public class GetDisByNameRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<DisListItem> dataList;

    /**
     * A later setDataList(null) clears the stored list, and the next call here starts a fresh one.
     */
    public List<DisListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<DisListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each item is three independent strings; nothing here enforces that codeid values are unique
     * within the list.
     */
    public static class DisListItem implements Serializable {
        private String codeid;
        private String codename;
        private String codevalueoid;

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

        public String getCodevalueoid() {
            return codevalueoid;
        }

        public void setCodevalueoid(String codevalueoid) {
            this.codevalueoid = codevalueoid;
        }
    }
}
