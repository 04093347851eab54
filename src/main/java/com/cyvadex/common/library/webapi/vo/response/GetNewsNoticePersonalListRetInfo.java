/*
 * Holds a list response whose rows are NewsPersonalListItem records, kept in dataTable, each
 * giving a person's name, phone, portrait path and related text fields. getDataTable creates and
 * stores an empty ArrayList when the field is null, so the caller never gets null and repeated
 * calls share one list. setDataTable stores the passed reference unchanged, null included.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsNoticePersonalListRetInfo extends CommonListAsyncTaskRetInfoVO {
	List<NewsPersonalListItem> dataTable;

	public List<NewsPersonalListItem> getDataTable() {
		if (dataTable == null) {
			dataTable = new ArrayList<>();
		}
		return dataTable;
	}

	public void setDataTable(List<NewsPersonalListItem> dataTable) {
		this.dataTable = dataTable;
	}

	/**
	 * Rows are Serializable and hold only String fields, which read null when the response leaves
	 * them out.
	 */
	public static class NewsPersonalListItem implements Serializable {
		String attendeeeroid;
		String affirm;
		String personname;
		String mobilephone;
		String dbtname;
		String headportraitpath;
		

		public String getAttendeeeroid() {
			return attendeeeroid;
		}

		public void setAttendeeeroid(String attendeeeroid) {
			this.attendeeeroid = attendeeeroid;
		}

		public String getAffirm() {
			return affirm;
		}

		public void setAffirm(String affirm) {
			this.affirm = affirm;
		}

		public String getPersonname() {
			return personname;
		}

		public void setPersonname(String personname) {
			this.personname = personname;
		}

		public String getMobilephone() {
			return mobilephone;
		}

		public void setMobilephone(String mobilephone) {
			this.mobilephone = mobilephone;
		}

		public String getDbtname() {
			return dbtname;
		}

		public void setDbtname(String dbtname) {
			this.dbtname = dbtname;
		}

		public String getHeadportraitpath() {
			return headportraitpath;
		}

		public void setHeadportraitpath(String headportraitpath) {
			this.headportraitpath = headportraitpath;
		}

	}

}
