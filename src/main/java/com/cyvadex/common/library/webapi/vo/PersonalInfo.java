/*
 * Carries one person's profile values as package-private strings, with public getters and setters
 * that read and write them unchanged. The class is Serializable and does no checks or conversions,
 * so birthday and sex stay whatever text was set.
 */
package com.cyvadex.common.library.webapi.vo;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

    String headportraitpath;

    String personname;

    String orgname_dbt;

    String mobilephone;

    String lnation;

    /**
     * Plain text with no date parsing, so its format is whatever the caller supplies.
     */
    String birthday;
    /**
     * 0:男,1:女
     */
    String sex;

    String presentoccupation;

    public String getHeadportraitpath() {
        return headportraitpath;
    }

    public void setHeadportraitpath(String headportraitpath) {
        this.headportraitpath = headportraitpath;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getOrgname_dbt() {
        return orgname_dbt;
    }

    public void setOrgname_dbt(String orgname_dbt) {
        this.orgname_dbt = orgname_dbt;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getLnation() {
        return lnation;
    }

    public void setLnation(String lnation) {
        this.lnation = lnation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Stored as a String, not a number, so checks against the documented codes must compare text
     * such as "0" and "1". Any other string is kept as is.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPresentoccupation() {
        return presentoccupation;
    }

    public void setPresentoccupation(String presentoccupation) {
        this.presentoccupation = presentoccupation;
    }
}
