/*
 * Carries a list of person entries, each a RedDBXX with ten fields. getDataList creates the list
 * on its first call when none is set, so callers can iterate or add without a null check. The list
 * it returns is the object's own, so changes to it show up in later calls.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取代表信息列表
 */
public class GetRddbListDBXXRetInfo extends CommonListAsyncTaskRetInfoVO {

	/**
	 * Null until setDataList stores a list or getDataList creates one.
	 */
	private List<RedDBXX> dataList;

	/**
	 * Example: on a fresh object the first call stores and returns an empty ArrayList of size 0.
	 * After the caller adds one entry, the next call returns that same list with size 1. After
	 * setDataList(null), the next call builds a new empty list, and the earlier entries can no
	 * longer be reached from this object.
	 */
	public List<RedDBXX> getDataList() {
		if (dataList == null) {
			dataList = new ArrayList<RedDBXX>();
		}
		return dataList;
	}

	public void setDataList(List<RedDBXX> dataList) {
		this.dataList = dataList;
	}

	/**
	 * A plain Serializable entry. Every field except issignin is a string, and no field is checked
	 * when set.
	 */
	public static class RedDBXX implements Serializable {
		String personname;// 姓名
		String ucml_contactoid;// 个人id
		String ucml_divisionoid;// 区划
		String ucml_organizeoid;// 选届id
		String mobilephone;// 手机号
		String orgname_dbt;// 代表团名称
		String orgname_rdjg;// 人大机构名称
		String headportraitpath;// 头像路径
		/**
		 * As an int, this reads 0 until set, which is the not-signed-in value in its comment, so
		 * an entry never filled in looks not signed in. Any other integer is stored unchanged.
		 */
		int issignin;// 是否已签到 1 已签到 0 未签到
		String rongyunid;// 融云id

		public String getPersonname() {
			return personname;
		}

		public void setPersonname(String personname) {
			this.personname = personname;
		}

		public String getUcml_contactoid() {
			return ucml_contactoid;
		}

		public void setUcml_contactoid(String ucml_contactoid) {
			this.ucml_contactoid = ucml_contactoid;
		}

		public String getUcml_divisionoid() {
			return ucml_divisionoid;
		}

		public void setUcml_divisionoid(String ucml_divisionoid) {
			this.ucml_divisionoid = ucml_divisionoid;
		}

		public String getUcml_organizeoid() {
			return ucml_organizeoid;
		}

		public void setUcml_organizeoid(String ucml_organizeoid) {
			this.ucml_organizeoid = ucml_organizeoid;
		}

		public String getMobilephone() {
			return mobilephone;
		}

		public void setMobilephone(String mobilephone) {
			this.mobilephone = mobilephone;
		}

		public String getOrgname_dbt() {
			return orgname_dbt;
		}

		public void setOrgname_dbt(String orgname_dbt) {
			this.orgname_dbt = orgname_dbt;
		}

		public String getOrgname_rdjg() {
			return orgname_rdjg;
		}

		public void setOrgname_rdjg(String orgname_rdjg) {
			this.orgname_rdjg = orgname_rdjg;
		}

		public String getHeadportraitpath() {
			return headportraitpath;
		}

		public void setHeadportraitpath(String headportraitpath) {
			this.headportraitpath = headportraitpath;
		}

		public int getIssignin() {
			return issignin;
		}

		public void setIssignin(int issignin) {
			this.issignin = issignin;
		}

		public String getRongyunid() {
			return rongyunid;
		}

		public void setRongyunid(String rongyunid) {
			this.rongyunid = rongyunid;
		}
	}
}
