/*
 * Holds one person's profile record as thirty-one text fields, each with its own getter and
 * setter, on top of whatever CommonAsyncTaskRetInfoVO carries. No method computes, converts or
 * checks anything: a setter stores its argument as given, null or empty included, and a getter
 * returns whatever was last stored. Every field starts as null, so a getter called before its
 * setter, or for a value the filler never set, returns null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 人大代表信息（获取当前代表信息）
 */
public class GetRddbInfoRetInfo extends CommonAsyncTaskRetInfoVO {
	/**
	 * These fields have no access modifier, so code in this package can read or assign them
	 * directly and skip the accessors; since the accessors add no logic, both routes see the same
	 * value.
	 */
	String u_sys_periodoid;
	String usr_login;
	String personname;
	String sex;
	String lnation;
	/**
	 * Kept as raw text. No date parsing or format check happens here, so any conversion is left to
	 * the caller.
	 */
	String birthday;
	String party;
	String worktime;
	String record;
	String profession;
	/**
	 * Like every field here, stored unvalidated: an empty string and null stay distinct values,
	 * and callers must handle both.
	 */
	String cardid;
	String education;
	String zzeducation;
	String organization;
	String nominatetype;
	String presentoccupation;
	String orgname_dbt;
	/**
	 * Held as text rather than a boolean, so callers test it by string comparison; no allowed
	 * values are enforced here.
	 */
	String islr;
	String homeaddress;
	String qualification;
	/**
	 * The three phone fields are plain strings with no normalisation, so two spellings of one
	 * number compare unequal.
	 */
	String work_ph_num;
	String mobilephone;
	String home_ph_num;
	String ucml_contactoid;
	String headportraitpath;
	String professionstructure;
	String rongyunid;
	String qrcode;
	String condition;
	String generalsituation;
	/**
	 * Also a string, not a boolean; any value, including null or an empty string, is stored and
	 * returned unchanged.
	 */
	String islocked;
	/**
	 * Accessors appear in a different order from the field declarations. The order has no effect,
	 * because each pair touches only its own field.
	 */
	public String getUcml_contactoid() {
		return ucml_contactoid;
	}

	public void setUcml_contactoid(String ucml_contactoid) {
		this.ucml_contactoid = ucml_contactoid;
	}

	public String getOrgname_dbt() {
		return orgname_dbt;
	}

	public void setOrgname_dbt(String orgname_dbt) {
		this.orgname_dbt = orgname_dbt;
	}

	public String getUsr_login() {
		return usr_login;
	}

	public void setUsr_login(String usr_login) {
		this.usr_login = usr_login;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getParty() {
		return party;
	}

	public void setParty(String party) {
		this.party = party;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getZzeducation() {
		return zzeducation;
	}

	public void setZzeducation(String zzeducation) {
		this.zzeducation = zzeducation;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getNominatetype() {
		return nominatetype;
	}

	public void setNominatetype(String nominatetype) {
		this.nominatetype = nominatetype;
	}

	public String getPresentoccupation() {
		return presentoccupation;
	}

	public void setPresentoccupation(String presentoccupation) {
		this.presentoccupation = presentoccupation;
	}

	public String getIslr() {
		return islr;
	}

	public void setIslr(String islr) {
		this.islr = islr;
	}

	public String getHomeaddress() {
		return homeaddress;
	}

	public void setHomeaddress(String homeaddress) {
		this.homeaddress = homeaddress;
	}

	public String getQualification() {
		return qualification;
	}

	public void setQualification(String qualification) {
		this.qualification = qualification;
	}

	public String getWork_ph_num() {
		return work_ph_num;
	}

	public void setWork_ph_num(String work_ph_num) {
		this.work_ph_num = work_ph_num;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getHome_ph_num() {
		return home_ph_num;
	}

	public void setHome_ph_num(String home_ph_num) {
		this.home_ph_num = home_ph_num;
	}

	/**
	 * Declared first among the fields but accessed here, with the same plain store-and-return as
	 * the rest.
	 */
	public String getU_sys_periodoid() {
		return u_sys_periodoid;
	}

	public void setU_sys_periodoid(String u_sys_periodoid) {
		this.u_sys_periodoid = u_sys_periodoid;
	}
	public String getProfessionstructure() {
		return professionstructure;
	}

	public void setProfessionstructure(String professionstructure) {
		this.professionstructure = professionstructure;
	}

	public String getHeadportraitpath() {
		return headportraitpath;
	}

	public void setHeadportraitpath(String headportraitpath) {
		this.headportraitpath = headportraitpath;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getGeneralsituation() {
		return generalsituation;
	}

	public void setGeneralsituation(String generalsituation) {
		this.generalsituation = generalsituation;
	}

	public String getRongyunid() {
		return rongyunid;
	}

	public void setRongyunid(String rongyunid) {
		this.rongyunid = rongyunid;
	}

	public String getIslocked() {
		return islocked;
	}

	public void setIslocked(String islocked) {
		this.islocked = islocked;
	}
}
