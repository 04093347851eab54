package com.cyvadex.common.library.webapi.vo.request.conference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 参会人员分组
 */
public class ConferencePersonalInfo implements Serializable {
    private String id;
    private String sum;
    private List<PersonalInfo> userlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public List<PersonalInfo> getUserlist() {
        if (userlist == null) {
            userlist = new ArrayList<>();
        }
        return userlist;
    }

    public void setUserlist(List<PersonalInfo> userlist) {
        this.userlist = userlist;
    }

    public static class PersonalInfo implements Serializable {
        private String userid;
        private String realname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
