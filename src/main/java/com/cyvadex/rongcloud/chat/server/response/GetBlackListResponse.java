/*
 * Reply carrying a list of entries, each a username and a realname. BlackListActivity turns each
 * entry into a row, using the username as the user id and the realname as the shown name.
 */
package com.cyvadex.rongcloud.chat.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class GetBlackListResponse extends CommonAsyncTaskRetInfoVO {

    /**
     * Starts as an empty list, so a reply without data still iterates safely; passing null to
     * setData removes that guarantee.
     */
    private List<ResultEntity> data = new ArrayList<>();

    public List<ResultEntity> getData() {
        return data;
    }

    public void setData(List<ResultEntity> data) {
        this.data = data;
    }

    public static class ResultEntity {
        private String username;
        private String realname;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
