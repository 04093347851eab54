/*
 * Holds the fields of one pushed alert as five strings: type, info id, tab name, title and count.
 * Unlike the other reply classes in this package, it extends nothing and implements Serializable
 * directly, so it carries no inherited reply fields.
 */
package com.cyvadex.common.library.webapi.vo.response;

import java.io.Serializable;

/**
 * 推送消息内容
 */
public class PushRetInfo implements Serializable {
    private String alerttype;
    private String alertinfoid;
    private String alerttabname;
    private String alerttitle;
    /**
     * The count is text; parse it before using it as a number.
     */
    private String alertcount;

    public String getAlerttype() {
        return alerttype;
    }

    public void setAlerttype(String alerttype) {
        this.alerttype = alerttype;
    }

    public String getAlertinfoid() {
        return alertinfoid;
    }

    public void setAlertinfoid(String alertinfoid) {
        this.alertinfoid = alertinfoid;
    }

    public String getAlerttabname() {
        return alerttabname;
    }

    public void setAlerttabname(String alerttabname) {
        this.alerttabname = alerttabname;
    }

    public String getAlerttitle() {
        return alerttitle;
    }

    public void setAlerttitle(String alerttitle) {
        this.alerttitle = alerttitle;
    }

    public String getAlertcount() {
        return alertcount;
    }

    public void setAlertcount(String alertcount) {
        this.alertcount = alertcount;
    }
}
