/*
 * Holds the detail for one audit entry as two parts: auditInfo, a nested AuditInfo, and
 * originalInfo, a GetRddbInfoRetInfo object. AuditInfo pairs each value field with a String flag
 * field of the same name plus IsEdit, so each entry can be compared or marked field by field.
 * Neither outer getter creates a default, so both return null until their setter is called.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetPersonalAuditDetailRetInfo extends CommonAsyncTaskRetInfoVO {

    private AuditInfo auditInfo;
    private GetRddbInfoRetInfo originalInfo;

    /**
     * Returns whatever object was last set, with no lazy creation, so callers must handle null.
     */
    public GetRddbInfoRetInfo getOriginalInfo() {
        return originalInfo;
    }

    public void setOriginalInfo(GetRddbInfoRetInfo originalInfo) {
        this.originalInfo = originalInfo;
    }

    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    /**
     * Stores the reference passed in, so changes made to that AuditInfo afterwards are visible
     * through getAuditInfo.
     */
    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    /**
     * A Serializable holder made entirely of String fields: the ids ucml_contactoid and
     * u_contact_alteroid come first, followed by the value and flag pairs.
     */
    public static class AuditInfo implements Serializable{
        String ucml_contactoid;
        String u_contact_alteroid;

        public String getU_contact_alteroid() {
            return u_contact_alteroid;
        }

        public void setU_contact_alteroid(String u_contact_alteroid) {
            this.u_contact_alteroid = u_contact_alteroid;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        /**
         * Each value field sits directly above its IsEdit partner. Adding a new audited field
         * means adding both fields and their accessors, so the pairing stays complete.
         */
        String orgname_dbt;//单位名称
        /**
         * IsEdit flags are Strings, so a check must compare text, for example
         * "1".equals(orgname_dbtIsEdit), which is false both for null and for any other value.
         */
        String orgname_dbtIsEdit;//单位（1为修改过）

        String headportraitpath;//用户头像
        String headportraitpathIsEdit;//用户头像（1为修改过）

        /**
         * personname, mobilephone and the other values are not validated here; the setters accept
         * any text, including null.
         */
        String personname;//姓名
        String personnameIsEdit;//姓名(1为修改过)

        String mobilephone;//手机
        String mobilephoneIsEdit;//手机（1为修改过）

        String lnation;//民族
        String lnationIsEdit;//民族（1为修改过）

        /**
         * birthday is held as text rather than as a date type, so any parsing or formatting
         * happens outside this class.
         */
        String birthday;//出生日期
        String birthdayIsEdit;//出生日期（1为修改过）

        String sex;//性别
        String sexIsEdit;//性别（1为修改过）

        String presentoccupation;//职称/职务
        String presentoccupationIsEdit;//职称/职务（1为修改过）

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        /**
         * Returns the raw flag text with no conversion; null means the flag was never set.
         */
        public String getOrgname_dbtIsEdit() {
            return orgname_dbtIsEdit;
        }

        public void setOrgname_dbtIsEdit(String orgname_dbtIsEdit) {
            this.orgname_dbtIsEdit = orgname_dbtIsEdit;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getHeadportraitpathIsEdit() {
            return headportraitpathIsEdit;
        }

        public void setHeadportraitpathIsEdit(String headportraitpathIsEdit) {
            this.headportraitpathIsEdit = headportraitpathIsEdit;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getPersonnameIsEdit() {
            return personnameIsEdit;
        }

        public void setPersonnameIsEdit(String personnameIsEdit) {
            this.personnameIsEdit = personnameIsEdit;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getMobilephoneIsEdit() {
            return mobilephoneIsEdit;
        }

        public void setMobilephoneIsEdit(String mobilephoneIsEdit) {
            this.mobilephoneIsEdit = mobilephoneIsEdit;
        }

        public String getLnation() {
            return lnation;
        }

        public void setLnation(String lnation) {
            this.lnation = lnation;
        }

        public String getLnationIsEdit() {
            return lnationIsEdit;
        }

        public void setLnationIsEdit(String lnationIsEdit) {
            this.lnationIsEdit = lnationIsEdit;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthdayIsEdit() {
            return birthdayIsEdit;
        }

        public void setBirthdayIsEdit(String birthdayIsEdit) {
            this.birthdayIsEdit = birthdayIsEdit;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexIsEdit() {
            return sexIsEdit;
        }

        public void setSexIsEdit(String sexIsEdit) {
            this.sexIsEdit = sexIsEdit;
        }

        public String getPresentoccupation() {
            return presentoccupation;
        }

        public void setPresentoccupation(String presentoccupation) {
            this.presentoccupation = presentoccupation;
        }

        public String getPresentoccupationIsEdit() {
            return presentoccupationIsEdit;
        }

        public void setPresentoccupationIsEdit(String presentoccupationIsEdit) {
            this.presentoccupationIsEdit = presentoccupationIsEdit;
        }
    }
}
