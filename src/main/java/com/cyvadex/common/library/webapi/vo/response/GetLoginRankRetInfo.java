/*
 * Carries two overall int values and a list of per-person rank rows; the list getter never returns
 * null and keeps what it creates. Each row holds ids and display strings plus three ints, all set
 * on their own. Nothing here enforces an order on the list or agreement between those ints and
 * list positions.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLoginRankRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Both outer ints are set separately from the list and default to 0 when absent.
     */
    int dengluallsum;
    int denglupaiming;
    /**
     * Not sorted by this class; items stay in the order in which they were added or supplied.
     */
    List<LoginRankInfo> dataTable;

    public int getDengluallsum() {
        return dengluallsum;
    }

    public void setDengluallsum(int dengluallsum) {
        this.dengluallsum = dengluallsum;
    }

    public int getDenglupaiming() {
        return denglupaiming;
    }

    public void setDenglupaiming(int denglupaiming) {
        this.denglupaiming = denglupaiming;
    }

    public List<LoginRankInfo> getDataTable() {
        if (dataTable == null)
            dataTable = new ArrayList<>();

        return dataTable;
    }

    public void setDataTable(List<LoginRankInfo> dataTable) {
        this.dataTable = dataTable;
    }

    public static class LoginRankInfo implements Serializable {

        String contactoid;
        String personname;
        String headportraitpath;
        /**
         * This field, lvzhiallpaixu and intpx are three separate ints; nothing computes one from
         * another or from the row's index in the list.
         */
        int lvzhiallsum;
        String orgname_dbt;
        int lvzhiallpaixu;
        int intpx;

        public int getIntpx() {
            return intpx;
        }

        public void setIntpx(int intpx) {
            this.intpx = intpx;
        }

        public String getContactoid() {
            return contactoid;
        }

        public void setContactoid(String contactoid) {
            this.contactoid = contactoid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public int getLvzhiallsum() {
            return lvzhiallsum;
        }

        public void setLvzhiallsum(int lvzhiallsum) {
            this.lvzhiallsum = lvzhiallsum;
        }

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        public int getLvzhiallpaixu() {
            return lvzhiallpaixu;
        }

        public void setLvzhiallpaixu(int lvzhiallpaixu) {
            this.lvzhiallpaixu = lvzhiallpaixu;
        }
    }

}
