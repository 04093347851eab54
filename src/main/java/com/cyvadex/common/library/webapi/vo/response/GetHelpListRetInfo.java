/*
 * Holds a list of HelpInfo rows on top of the shared list result base; each row keeps
 * u_help_ydoid, title and issuetime as strings. getDataList replaces a null field with a stored
 * empty list, so it never returns null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHelpListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<HelpInfo> dataList;

    public List<HelpInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<HelpInfo> dataList) {
        this.dataList = dataList;
    }

    public static class HelpInfo implements Serializable {
        private String u_help_ydoid;
        private String title;
        private String issuetime;

        /**
         * The underscore in the getter name makes the JavaBean property u_help_ydoid, so renaming
         * this pair changes that property name.
         */
        public String getU_help_ydoid() {
            return u_help_ydoid;
        }

        public void setU_help_ydoid(String u_help_ydoid) {
            this.u_help_ydoid = u_help_ydoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIssuetime() {
            return issuetime;
        }

        public void setIssuetime(String issuetime) {
            this.issuetime = issuetime;
        }
    }
}
