/*
 * Carries the parameters used to join a conference: app id, secretKey, doMain, invite_url,
 * pass_url_root, uid, nickName, confid, pwd, joinType, and an SRConfProperty with the device
 * settings. It is a Serializable bean with plain getters and setters and no validation. Any setter
 * accepts null. Reference fields stay null and joinType stays 0 until they are set. Because
 * SRConfProperty is also Serializable, the whole object, nested property included, goes through
 * default Java serialization.
 */
package com.fenratia.galmevel.video.model.bean;

import java.io.Serializable;

public class SRConfBean implements Serializable {
    private String appId;
    /**
     * Kept as a plain String field and written by default serialization together with every other
     * field, pwd included.
     */
    private String secretKey;
    private String doMain;
    private String invite_url;
    private String pass_url_root;
    private String uid;
    private String nickName;
    private String confid;
    private String pwd;
    /**
     * Stays 0 until setJoinType is called. The meaning of each value is decided by callers.
     */
    private int joinType;
    /**
     * Must be Serializable, or null, for the bean to serialize. SRConfProperty implements
     * Serializable, so both cases work.
     */
    private SRConfProperty property;

    public String getPass_url_root() {
        return pass_url_root;
    }

    public void setPass_url_root(String pass_url_root) {
        this.pass_url_root = pass_url_root;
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

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConfid() {
        return confid;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public SRConfProperty getProperty() {
        return property;
    }

    public void setProperty(SRConfProperty property) {
        this.property = property;
    }
}
