/*
 * Reply carrying a list of request entries. Each entry holds an int id and an int verify, the
 * username, realname and userface of a user, a message text and a createdate string. No conversion
 * or checking is done here; the values are kept as they arrive.
 */
package com.cyvadex.rongcloud.chat.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求列表
 */
public class UserRelationshipResponse extends CommonAsyncTaskRetInfoVO {

    /**
     * Starts as an empty list, so a reply without data still iterates safely.
     */
    private List<ResultEntity> data = new ArrayList<>();

    public List<ResultEntity> getData() {
        return data;
    }

    public void setData(List<ResultEntity> data) {
        this.data = data;
    }

    public static class ResultEntity {
        /**
         * Primitive int: when the key is absent this stays 0 rather than null, so 0 and missing
         * look alike.
         */
        private int id;
        private String username;
        private String realname;
        private String userface;
        private String message;
        /**
         * Also an int, so an unset verify reads as 0 and cannot be told apart from an explicit 0.
         */
        private int verify;
        /**
         * Kept as text; any sorting by it compares strings, not dates.
         */
        private String createdate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}
