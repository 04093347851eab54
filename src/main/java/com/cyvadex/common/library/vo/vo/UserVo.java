/*
 * Holds one user record as a bean whose annotated fields are mapped by the ahibernate annotations
 * to the t_user table, with one @Id integer key and string columns for identity, contact,
 * organization and token values. All fields except id are public, and each field also has a getter
 * and setter that read or write it directly. The one exception is getPersonname, which fills an
 * empty name from the login name. Six trailing fields carry no @Column annotation. The class is
 * Serializable, so instances can go through Java serialization.
 */
package com.cyvadex.common.library.vo.vo;

import android.text.TextUtils;

import com.cyvadex.common.library.ahibernate.annotation.Column;
import com.cyvadex.common.library.ahibernate.annotation.Id;
import com.cyvadex.common.library.ahibernate.annotation.Table;
import com.cyvadex.common.library.vo.vo.base.AbstractVO;

import java.io.Serializable;

@Table(name = "t_user")
public class UserVo extends AbstractVO implements Serializable {
    /**
     * 数据库id
     */
    @Column(name = "id")
    @Id
    private int id;
    /**
     * 人员oid
     */
    @Column(name = "ucml_useroid")
    public String ucml_useroid;
    /**
     * 人员联系方法oid
     */
    @Column(name = "ucml_contactoid")
    public String ucml_contactoid;
    /**
     * 登录名
     */
    @Column(name = "usr_login")
    public String usr_login;
    /**
     * 民部用户名
     */
    @Column(name = "personname")
    public String personname;
    /**
     * 人员类型oid
     */
    @Column(name = "usertype")
    public String usertype;
    /**
     * 移动电话
     */
    @Column(name = "mobilephone")
    public String mobilephone;
    /**
     * 头像路径
     */
    @Column(name = "headportraitpath")
    public String headportraitpath;
    /**
     * 组织id
     */
    @Column(name = "ucml_divisionoid")
    public String ucml_divisionoid;
    /**
     * 组织名称
     */
    @Column(name = "orgname")
    public String orgname;
    /**
     * The columns from here down carry no description, and their accessors store and return the
     * text exactly as given.
     */
    @Column(name = "rcdtoken")
    public String rcdtoken;
    @Column(name = "logintoken")
    public String logintoken;
    @Column(name = "ucml_organizeoid")
    public String ucml_organizeoid;
    @Column(name = "rongyunid")
    public String rongyunid;


    @Column(name = "orgjgname")
    public String orgjgname;

    @Column(name = "specialcontrol")
    public String specialcontrol;

    @Column(name = "orgjgdisplayname")
    public String orgjgdisplayname;

    /**
     * crcstringA and crcstringB are plain strings here, and nothing in this class computes,
     * compares or checks them.
     */
    @Column(name = "crcstringA")
    public String crcstringA;

    @Column(name = "crcstringB")
    public String crcstringB;

    public String suid;
    public String account;

    public String appId;
    public String token;
    public String secretKey;

    /**
     * 请求域
     */
    public String doMain;




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors from here on read and write the public fields directly. Code that uses a field
     * instead of its getter gets the same value, except for personname, whose getter may replace
     * an empty value.
     */
    public String getUcml_useroid() {
        return ucml_useroid;
    }

    public void setUcml_useroid(String ucml_useroid) {
        this.ucml_useroid = ucml_useroid;
    }

    public String getUcml_contactoid() {
        return ucml_contactoid;
    }

    public void setUcml_contactoid(String ucml_contactoid) {
        this.ucml_contactoid = ucml_contactoid;
    }

    public String getUsr_login() {
        return usr_login;
    }

    /**
     * Changing the login after getPersonname has copied it into personname does not update that
     * name, because the copy only happens while personname is empty.
     */
    public void setUsr_login(String usr_login) {
        this.usr_login = usr_login;
    }

    /**
     * Uses TextUtils.isEmpty, so both null and "" count as missing. In that case the getter writes
     * usr_login into personname and returns it, which means this getter changes state. For
     * example, with personname "" and usr_login "admin01", it returns "admin01" and the field now
     * holds "admin01". If usr_login is also null or empty, that value is copied and returned
     * unchanged.
     */
    public String getPersonname() {
        if (TextUtils.isEmpty(personname)) {
            this.personname = usr_login;
        }
        return personname;
    }

    /**
     * Setting null or "" does not stick when read through getPersonname, since the next call
     * replaces it with usr_login. Reading the public field directly still shows the value set
     * here.
     */
    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getHeadportraitpath() {
        return headportraitpath;
    }

    public void setHeadportraitpath(String headportraitpath) {
        this.headportraitpath = headportraitpath;
    }

    public String getUcml_divisionoid() {
        return ucml_divisionoid;
    }

    public void setUcml_divisionoid(String ucml_divisionoid) {
        this.ucml_divisionoid = ucml_divisionoid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getRcdtoken() {
        return rcdtoken;
    }

    public void setRcdtoken(String rcdtoken) {
        this.rcdtoken = rcdtoken;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getUcml_organizeoid() {
        return ucml_organizeoid;
    }

    public void setUcml_organizeoid(String ucml_organizeoid) {
        this.ucml_organizeoid = ucml_organizeoid;
    }

    public String getRongyunid() {
        return rongyunid;
    }

    public void setRongyunid(String rongyunid) {
        this.rongyunid = rongyunid;
    }

    public String getOrgjgname() {
        return orgjgname;
    }

    public void setOrgjgname(String orgjgname) {
        this.orgjgname = orgjgname;
    }

    public String getSpecialcontrol() {
        return specialcontrol;
    }

    public void setSpecialcontrol(String specialcontrol) {
        this.specialcontrol = specialcontrol;
    }

    public String getOrgjgdisplayname() {
        return orgjgdisplayname;
    }

    public void setOrgjgdisplayname(String orgjgdisplayname) {
        this.orgjgdisplayname = orgjgdisplayname;
    }

    public String getCrcstringA() {
        return crcstringA;
    }

    public void setCrcstringA(String crcstringA) {
        this.crcstringA = crcstringA;
    }

    public String getCrcstringB() {
        return crcstringB;
    }

    public void setCrcstringB(String crcstringB) {
        this.crcstringB = crcstringB;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
}
