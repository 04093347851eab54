/*
 * Wraps a list of LetterInfo rows, stored in dataTable rather than dataList, on top of the shared
 * list result base. The getter stores and returns an empty list when the field is null. Each row
 * repeats the two fields that GetLetterRetInfo holds for a single letter, plus its own letteroid.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLetterListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<LetterInfo> dataTable;

    public List<LetterInfo> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<LetterInfo> dataTable) {
        this.dataTable = dataTable;
    }

    public static class LetterInfo implements Serializable {
        private String letteroid;
        private String lettercontext;
        /**
         * Kept as a string; no parsing or format check happens here.
         */
        private String edittimec;

        public String getLetteroid() {
            return letteroid;
        }

        public void setLetteroid(String letteroid) {
            this.letteroid = letteroid;
        }

        public String getLettercontext() {
            return lettercontext;
        }

        public void setLettercontext(String lettercontext) {
            this.lettercontext = lettercontext;
        }

        public String getEdittimec() {
            return edittimec;
        }

        public void setEdittimec(String edittimec) {
            this.edittimec = edittimec;
        }
    }
}
