/*
 * Bundles the values of one report insert request as package-private strings, each with a getter
 * and setter that pass the value through unchanged. Being Serializable, instances can go through
 * Java serialization.
 */
package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;

public class InsertReportInfo implements Serializable {

    /**
     * Starts as null, unlike the similar key in InsertResumptionInfo, which defaults to an empty
     * string.
     */
    String u_inv_mainoid;

    String title;
    String typedesc;
    String content;
    String issueer;
    /**
     * photopath and folderlist are single strings, so any several paths must be packed into one
     * value by the caller.
     */
    String photopath;
    String folderlist;

    public String getU_inv_mainoid() {
        return u_inv_mainoid;
    }

    public void setU_inv_mainoid(String u_inv_mainoid) {
        this.u_inv_mainoid = u_inv_mainoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIssueer() {
        return issueer;
    }

    public void setIssueer(String issueer) {
        this.issueer = issueer;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getFolderlist() {
        return folderlist;
    }

    public void setFolderlist(String folderlist) {
        this.folderlist = folderlist;
    }
}
