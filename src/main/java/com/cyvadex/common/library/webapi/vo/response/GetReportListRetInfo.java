/*
 * Carries a list of ReportInfo entries, each with eleven plain fields and a getter and setter for
 * each. On its first call, getDataList creates and stores an empty list when none is set, so the
 * object never hands out a null list. The returned list is the object's own and is shared with
 * later calls.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取议案内容列表
 */
public class GetReportListRetInfo extends CommonListAsyncTaskRetInfoVO {
	
	/**
	 * Null until setDataList stores a list or getDataList creates one; setDataList(null) puts it
	 * back in that state.
	 */
	private List<ReportInfo> dataList;

	/**
	 * Example: the first call on a fresh object stores a new list of size 0. If a caller then adds
	 * two entries, the next call shows size 2, because the same instance comes back.
	 */
	public List<ReportInfo> getDataList() {
		if(dataList==null){
			dataList = new ArrayList<ReportInfo>();
		}
		return dataList;
	}

	public void setDataList(List<ReportInfo> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Has the same field set as GetReportInfoRetInfo, without its folder list. No field is
	 * validated, and typedesc keeps its codes as text.
	 */
	public static class ReportInfo implements Serializable {
		String u_inv_mainoid;
		String typedesc;   //单位类型：          0:农工民主 1:民建 2：其他 3: 部委 4：政府 5：军队 6：政协 7：院校 8：其他
		String title;   //标题
		String content;//内容
		String issueer;   //建议提出人
		String headportraitpath;   //建议提出人头像
		String issuetime;    //时间
		String u_sys_periodoid;   //届次
		String photopath;   //图片地址（可能为空）
		/**
		 * Reads 0 until set, which its comment treats as not editable.
		 */
		int iscanedit;   //是否可编辑 0:不可编辑，1可编辑
		String realname;   //修改权限的用户姓名
		public String getU_inv_mainoid() {
			return u_inv_mainoid;
		}
		public void setU_inv_mainoid(String u_inv_mainoid) {
			this.u_inv_mainoid = u_inv_mainoid;
		}
		public String getTypedesc() {
			return typedesc;
		}
		public void setTypedesc(String typedesc) {
			this.typedesc = typedesc;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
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
		public String getHeadportraitpath() {
			return headportraitpath;
		}
		public void setHeadportraitpath(String headportraitpath) {
			this.headportraitpath = headportraitpath;
		}
		public String getIssuetime() {
			return issuetime;
		}
		public void setIssuetime(String issuetime) {
			this.issuetime = issuetime;
		}
		public String getU_sys_periodoid() {
			return u_sys_periodoid;
		}
		public void setU_sys_periodoid(String u_sys_periodoid) {
			this.u_sys_periodoid = u_sys_periodoid;
		}
		public String getPhotopath() {
			return photopath;
		}
		public void setPhotopath(String photopath) {
			this.photopath = photopath;
		}
		public int getIscanedit() {
			return iscanedit;
		}
		public void setIscanedit(int iscanedit) {
			this.iscanedit = iscanedit;
		}
		public String getRealname() {
			return realname;
		}
		public void setRealname(String realname) {
			this.realname = realname;
		}
		
	}
	
}
