/*
 * Holds twenty-two public string fields, grouped by blank lines into three sets, with a getter and
 * setter for each. Because the fields are public, code may assign them directly or through the
 * setters; both reach the same storage. No method validates, converts or links one field to
 * another.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 登录信息
 */
public class LoginRetInfo extends CommonAsyncTaskRetInfoVO {
	/**
	 * Both of these are ordinary public strings. Their values pass through unchanged, and nothing
	 * here ties one to the other or to the server fields.
	 */
	public String logintoken;
	public String rcdtoken;
	/**
	 * serverurl, serverdb and serverinf are stored as given. No URL parsing or format check
	 * happens here, so an empty or malformed value reaches callers unchanged.
	 */
	public String serverurl;
	public String serverdb;
	public String ucml_organizeoid;
	public String ucml_divisionoid;
	public String serverinf;
	public String rongyunid;
	public String orgjgname;
	public String specialcontrol;
	public String orgjgdisplayname;
	
	/**
	 * This group shares names such as personname, mobilephone and ucml_contactoid with
	 * GetRddbInfoRetInfo, but the two objects are not linked, so copying values across is left to
	 * the caller.
	 */
	public String personname;
	public String usertype;
	public String mobilephone;
	public String headportraitpath;
	public String orgname;
	public String ucml_useroid;
	public String ucml_contactoid;
	public String usr_login;
		
	/**
	 * Held as text rather than a boolean, so callers must compare string values; no allowed set is
	 * enforced.
	 */
	public String isneedLoginSjYzm;
	/**
	 * crcstringA and crcstringB are stored and returned unchanged; no method here computes or
	 * compares them.
	 */
	public String crcstringA;
	public String crcstringB;
	
	
	/**
	 * Accessors follow a different order from the declarations. Each pair touches only its own
	 * field, so the order has no effect.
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
	public void setUsr_login(String usr_login) {
		this.usr_login = usr_login;
	}
	public String getPersonname() {
		return personname;
	}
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
	public String getServerurl() {
		return serverurl;
	}
	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}
	public String getServerdb() {
		return serverdb;
	}
	public void setServerdb(String serverdb) {
		this.serverdb = serverdb;
	}
	public String getUcml_organizeoid() {
		return ucml_organizeoid;
	}
	public void setUcml_organizeoid(String ucml_organizeoid) {
		this.ucml_organizeoid = ucml_organizeoid;
	}
	public String getServerinf() {
		return serverinf;
	}
	public void setServerinf(String serverinf) {
		this.serverinf = serverinf;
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
	public String getIsneedLoginSjYzm() {
		return isneedLoginSjYzm;
	}
	public void setIsneedLoginSjYzm(String isneedLoginSjYzm) {
		this.isneedLoginSjYzm = isneedLoginSjYzm;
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
}
