/*
 * Holds a list response of OrgListItem rows in dataTable, each row giving an id, a name and an int
 * renshu. The getter lazily creates and stores an empty ArrayList, so callers never receive null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOrgListRetInfo extends CommonListAsyncTaskRetInfoVO {
	List<OrgListItem> dataTable;

	public List<OrgListItem> getDataTable() {
		if (dataTable == null) {
			dataTable = new ArrayList<>();
		}
		return dataTable;
	}

	public void setDataTable(List<OrgListItem> dataTable) {
		this.dataTable = dataTable;
	}

	public static class OrgListItem implements Serializable {
		String ucml_organizeoid;
		String orgname;
		/**
		 * renshu is an int, so a row without it reads 0 rather than null.
		 */
		int renshu;

		public String getUcml_organizeoid() {
			return ucml_organizeoid;
		}

		public void setUcml_organizeoid(String ucml_organizeoid) {
			this.ucml_organizeoid = ucml_organizeoid;
		}

		public String getOrgname() {
			return orgname;
		}

		public void setOrgname(String orgname) {
			this.orgname = orgname;
		}

		public int getRenshu() {
			return renshu;
		}

		public void setRenshu(int renshu) {
			this.renshu = renshu;
		}

	}

}
