/*
 * Holds a list of organisation rows, each with four String fields, behind a getter that creates
 * and keeps an empty list when none is set. No value is parsed, so even count-like fields stay
 * text.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHuodongOrgListRetInfo extends CommonListAsyncTaskRetInfoVO {

    List<HuodongOrgListItem> dataTable;

    public List<HuodongOrgListItem> getDataTable() {
        // Lazy creation means getDataTable never returns null, and the stored instance is shared
        // with every later caller.
        if (dataTable == null)
            dataTable = new ArrayList<>();

        return dataTable;
    }

    public void setDataTable(List<HuodongOrgListItem> dataTable) {
        this.dataTable = dataTable;
    }

    public static class HuodongOrgListItem implements Serializable {

        String orgname_dbt;
        String renshu;
        String ucml_divisionoid;
        /**
         * Declared as a String despite its name, so reading it as a number requires parsing.
         */
        String int1;

        public String getUcml_divisionoid() {
            return ucml_divisionoid;
        }

        public void setUcml_divisionoid(String ucml_divisionoid) {
            this.ucml_divisionoid = ucml_divisionoid;
        }

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        public String getRenshu() {
            return renshu;
        }

        public void setRenshu(String renshu) {
            this.renshu = renshu;
        }

        public String getInt1() {
            return int1;
        }

        public void setInt1(String int1) {
            this.int1 = int1;
        }
    }

}
