/*
 * Holds one reply's rows of people, each with an id, a name and a division id, on top of the
 * fields inherited from CommonAsyncTaskRetInfoVO. The list getter never returns null, so callers
 * can loop over the rows without a null check.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人大代表列表
 */
public class GetRddbListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<RddbListItem> dataTable;

    /**
     * Creates and stores an empty ArrayList the first time it finds the field null, so later calls
     * return that same list and additions made to it stay in this object.
     */
    public List<RddbListItem> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<RddbListItem> dataTable) {
        this.dataTable = dataTable;
    }

    public static class RddbListItem implements Serializable {
        private String ucml_useroid;
        private String personname;
        private String ucml_divisionoid;

        public String getUcml_useroid() {
            return ucml_useroid;
        }

        public void setUcml_useroid(String ucml_useroid) {
            this.ucml_useroid = ucml_useroid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getUcml_divisionoid() {
            return ucml_divisionoid;
        }

        public void setUcml_divisionoid(String ucml_divisionoid) {
            this.ucml_divisionoid = ucml_divisionoid;
        }
    }
}
