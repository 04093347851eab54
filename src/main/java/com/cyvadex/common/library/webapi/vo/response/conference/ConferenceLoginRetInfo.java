/*
 * Wraps one login result in the data field: six strings for suid, token, account, appId, secretKey
 * and baseurl. getData has no lazy default and returns null when no result was set, so callers
 * check it first; each inner field is likewise null until set.
 */
package com.cyvadex.common.library.webapi.vo.response.conference;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 会议系统登录返回
 */
public class ConferenceLoginRetInfo extends CommonAsyncTaskRetInfoVO {
    private LoginResultInfo data;

    public LoginResultInfo getData() {
        return data;
    }

    public void setData(LoginResultInfo data) {
        this.data = data;
    }

    /**
     * All six values are plain Strings set one by one; nothing here checks that they belong
     * together or are non-empty.
     */
    public static class LoginResultInfo implements Serializable {
        private String suid;
        private String token;
        private String account;
        private String appId;
        private String secretKey;
        /**
         * Kept as a raw string; any joining with request paths happens outside this class.
         */
        private String baseurl;

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getBaseurl() {
            return baseurl;
        }

        public void setBaseurl(String baseurl) {
            this.baseurl = baseurl;
        }
    }
}
