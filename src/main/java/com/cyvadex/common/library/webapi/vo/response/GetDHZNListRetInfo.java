/*
 * Carries a list of DHZNInfo records behind a list getter that never returns null. Each record is
 * a Serializable holder of six String fields. Values pass through unchanged: no field is parsed or
 * checked, so the time field keeps whatever text was set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDHZNListRetInfo extends CommonListAsyncTaskRetInfoVO {

    private List<DHZNInfo> dataList;

    public List<DHZNInfo> getDataList() {
        // An unset list is replaced by an empty ArrayList that is kept in the field, so appending
        // to the result of getDataList fills this object.
        if (dataList == null)
            dataList = new ArrayList<>();

        return dataList;
    }

    public void setDataList(List<DHZNInfo> dataList) {
        this.dataList = dataList;
    }

    public static class DHZNInfo implements Serializable {

        String title;
        String sponsorunit;
        String content;
        String folderpath;
        String issueer;
        /**
         * Stored as a String with no date parsing here, so any format or ordering check is left to
         * the caller.
         */
        String issuetime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSponsorunit() {
            return sponsorunit;
        }

        public void setSponsorunit(String sponsorunit) {
            this.sponsorunit = sponsorunit;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFolderpath() {
            return folderpath;
        }

        public void setFolderpath(String folderpath) {
            this.folderpath = folderpath;
        }

        public String getIssueer() {
            return issueer;
        }

        public void setIssueer(String issueer) {
            this.issueer = issueer;
        }

        public String getIssuetime() {
            return issuetime;
        }

        public void setIssuetime(String issuetime) {
            this.issuetime = issuetime;
        }
    }

}
