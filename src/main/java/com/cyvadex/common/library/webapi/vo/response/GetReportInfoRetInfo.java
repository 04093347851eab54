/*
 * Holds one detailed record with the same eleven fields as ReportInfo in GetReportListRetInfo,
 * plus a list of FolderInfo entries tied to it. Setters store values unchecked and getters return
 * them. The one exception is getFolderlist, which creates and keeps an empty list when none is
 * set, so callers never receive null from it.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闭会意见内容
 */
public class GetReportInfoRetInfo extends CommonAsyncTaskRetInfoVO {
	/**
	 * Each FolderInfo also carries a u_inv_mainoid. Nothing here checks that it matches this
	 * value, so keeping them in step is up to whoever fills the object.
	 */
	String u_inv_mainoid;
	/**
	 * The codes are held as text, not parsed, so callers compare strings such as "3" rather than
	 * integers. An unlisted code is stored as is.
	 */
	String typedesc;   //单位类型：          0:农工民主 1:民建 2：其他 3: 部委 4：政府 5：军队 6：政协 7：院校 8：其他
	String title;   //标题
	String content;//内容
	String issueer;   //建议提出人
	String headportraitpath;   //建议提出人头像
	String issuetime;    //时间
	String u_sys_periodoid;   //届次
	String photopath;   //图片地址（可能为空）
	/**
	 * As an int, this reads 0 until set, which its comment maps to not editable; an object never
	 * given a value therefore reports not editable.
	 */
	int iscanedit;   //是否可编辑 0:不可编辑，1可编辑
	String realname;   //修改权限的用户姓名
	List<FolderInfo> folderlist;
	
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
	/**
	 * Returns the live list, so adding to it changes this object. Example: a null field yields a
	 * new empty list of size 0, which is stored so that a second call returns the same instance.
	 */
	public List<FolderInfo> getFolderlist() {
		if(folderlist==null){
			folderlist = new ArrayList<FolderInfo>();
		}
		return folderlist;
	}
	/**
	 * Accepts null; the next getFolderlist call then replaces it with a new empty list.
	 */
	public void setFolderlist(List<FolderInfo> folderlist) {
		this.folderlist = folderlist;
	}
	/**
	 * A Serializable entry of six strings. foldertype and uploadtime carry no format or value rule
	 * here.
	 */
	public static class FolderInfo implements Serializable {
		String u_inv_folderoid;   //文件夹ID
		String u_inv_mainoid;   //主表oid
		String folderpath;   //文件夹路径
		String foldername;   //文件夹名称
		String foldertype;
		String uploadtime;
		public String getU_inv_folderoid() {
			return u_inv_folderoid;
		}
		public void setU_inv_folderoid(String u_inv_folderoid) {
			this.u_inv_folderoid = u_inv_folderoid;
		}
		public String getU_inv_mainoid() {
			return u_inv_mainoid;
		}
		public void setU_inv_mainoid(String u_inv_mainoid) {
			this.u_inv_mainoid = u_inv_mainoid;
		}
		public String getFolderpath() {
			return folderpath;
		}
		public void setFolderpath(String folderpath) {
			this.folderpath = folderpath;
		}
		public String getFoldertype() {
			return foldertype;
		}
		public void setFoldertype(String foldertype) {
			this.foldertype = foldertype;
		}
		public String getFoldername() {
			return foldername;
		}
		public void setFoldername(String foldername) {
			this.foldername = foldername;
		}
		public String getUploadtime() {
			return uploadtime;
		}
		public void setUploadtime(String uploadtime) {
			this.uploadtime = uploadtime;
		}
		
	}
}
