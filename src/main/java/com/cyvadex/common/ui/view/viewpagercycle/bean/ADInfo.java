/*
 * A Serializable holder of one carousel item's text fields and a visit count, with a getter and a
 * setter per field and no other logic. Fields start as null, and visittimes as 0, until set;
 * setters store whatever they get, null included. CycleViewPager hands one back to its
 * ImageCycleViewListener on a click, together with its index. Being Serializable, an instance can
 * be put into an Intent or Bundle as an extra.
 */
package com.cyvadex.common.ui.view.viewpagercycle.bean;

import java.io.Serializable;

/**
 * One banner picture (a news item) of the home carousel.
 */
public class ADInfo implements Serializable {

    private String firstphoto;
    private String issueer;
    private String issuetime;
    private String issueunit;
    private String newsmainoid;
    private String newstablename;
    private String title;
    private String content;
    private String stringsource;
    private String typedesc;
    /**
     * The only numeric field; it stays 0 until setVisittimes is called.
     */
    private int visittimes;

    public String getFirstphoto() {
        return firstphoto;
    }

    public void setFirstphoto(String firstphoto) {
        this.firstphoto = firstphoto;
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

    public String getIssueunit() {
        return issueunit;
    }

    public void setIssueunit(String issueunit) {
        this.issueunit = issueunit;
    }

    public String getNewsmainoid() {
        return newsmainoid;
    }

    public void setNewsmainoid(String newsmainoid) {
        this.newsmainoid = newsmainoid;
    }

    public String getNewstablename() {
        return newstablename;
    }

    public void setNewstablename(String newstablename) {
        this.newstablename = newstablename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStringsource() {
        return stringsource;
    }

    public void setStringsource(String stringsource) {
        this.stringsource = stringsource;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public int getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(int visittimes) {
        this.visittimes = visittimes;
    }
}
