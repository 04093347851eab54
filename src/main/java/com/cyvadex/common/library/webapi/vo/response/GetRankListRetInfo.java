/*
 * Holds a ranked list of people together with four summary ints for the requesting side. The outer
 * object keeps the summary counters and a row list; each RankInfo row keeps one person's ordering
 * values, totals and display fields. The row list is created and stored on first read, so
 * getDataTable() never returns null. No sorting or ranking is done here, and rows keep the order
 * in which they were added.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRankListRetInfo  extends CommonListAsyncTaskRetInfoVO {

    /**
     * The four summary counters are ints that read 0 until set, so a missing value and a real zero
     * look the same.
     */
    int lvzhipaiming;
    int lvzhiallsum;
    int huodongsum;
    int lvzhisum;
    /**
     * Package-private, so direct field access from the same package can see null, unlike
     * getDataTable().
     */
    List<RankInfo> dataTable;

    public int getLvzhisum() {
        return lvzhisum;
    }

    public void setLvzhisum(int lvzhisum) {
        this.lvzhisum = lvzhisum;
    }

    public int getHuodongsum() {
        return huodongsum;
    }

    public void setHuodongsum(int huodongsum) {
        this.huodongsum = huodongsum;
    }

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }


    public int getLvzhipaiming() {
        return lvzhipaiming;
    }

    public void setLvzhipaiming(int lvzhipaiming) {
        this.lvzhipaiming = lvzhipaiming;
    }


    /**
     * Lazily creates and stores the row list; after setDataTable(null), the next call returns a
     * fresh empty list.
     */
    public List<RankInfo> getDataTable() {
        if (dataTable  == null)
            dataTable  = new ArrayList<>();
        return dataTable ;
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits to it are visible here.
     */
    public void setDataTable(List<RankInfo> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * One ranked person; both ordering values are plain ints that default to 0, and nothing checks
     * them against the row's position in dataTable.
     */
    public static class RankInfo implements Serializable{

        String contactoid;
        int intpx;
        String personname;
        String headportraitpath;
        int lvzhiallpaixu;
        /**
         * Shares its name with the outer lvzhiallsum but is a separate field; setting one never
         * changes the other.
         */
        int lvzhiallsum;
        String orgname_dbt;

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

        public int getIntpx() {
            return intpx;
        }

        public void setIntpx(int intpx) {
            this.intpx = intpx;
        }

        public int getLvzhiallpaixu() {
            return lvzhiallpaixu;
        }

        public void setLvzhiallpaixu(int lvzhiallpaixu) {
            this.lvzhiallpaixu = lvzhiallpaixu;
        }
    }
}
