/*
 * Describes a tree of finance dictionary entries returned by a list async-task call, together with
 * a level label and a total count. Entries are DisTabItemInfo nodes whose children are of the same
 * type. The outer list and each child list are created and stored on first access.
 */
package com.cyvadex.common.library.webapi.vo.response.finance;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFinanceDicRetInfo extends CommonListAsyncTaskRetInfoVO {

    private String dicLevel;
    /**
     * Set on its own; nothing here keeps it equal to dataList.size().
     */
    private int dicSum;
    private List<DisTabItemInfo> dataList;

    public String getDicLevel() {
        return dicLevel;
    }

    public void setDicLevel(String dicLevel) {
        this.dicLevel = dicLevel;
    }

    public int getDicSum() {
        return dicSum;
    }

    public void setDicSum(int dicSum) {
        this.dicSum = dicSum;
    }

    /**
     * Never returns null: a missing list is replaced by a stored empty one, so appended items stay
     * in this object.
     */
    public List<DisTabItemInfo> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<DisTabItemInfo> dataList) {
        this.dataList = dataList;
    }

    public static class DisTabItemInfo implements Serializable{

        String codeid;
        String codename;
        /**
         * A String, so ordering by it compares text: "10" sorts before "9".
         */
        String codeorder;
        List<DisTabItemInfo> childlist;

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

        public String getCodeorder() {
            return codeorder;
        }

        public void setCodeorder(String codeorder) {
            this.codeorder = codeorder;
        }

        /**
         * A recursive walk can call this on every node and stop when the list is empty. Each leaf
         * it visits gets an empty list stored, so a root with two leaves ends up holding three
         * list objects.
         */
        public List<DisTabItemInfo> getChildlist() {
            if(childlist == null){
                childlist = new ArrayList<>();
            }
            return childlist;
        }

        public void setChildlist(List<DisTabItemInfo> childlist) {
            this.childlist = childlist;
        }
    }
}
