/*
 * Holds the detail of one record: a title, content, text fields about its creator and organizer,
 * counters, and two child lists, imglist of picturelist entries and attendelist of
 * attendePersonallist entries. The two list getters create and store an empty ArrayList when their
 * field is null, so callers can iterate or add without a null check, and repeated calls share one
 * list. Every other getter returns the stored value as is. The int fields isshare, praise,
 * isrecycle, sumzan, sumpling and iszan read 0 when never set, and all String fields read null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPersonalResumptionDetailRetInfo  extends CommonAsyncTaskRetInfoVO {
	 /**
	  * Fields are package-private, so same-package code can assign them directly and skip the lazy
	  * list creation in the getters.
	  */
	 String u_res_mainoid;
	    String title;
	    String typedesc;
	    /**
	     * isshare and isrecycle are ints, while sharetime and recycletime are separate text
	     * fields; setting one field of such a pair does not touch the other.
	     */
	    int isshare;
	    String sharetime;
	    String organizeroid;//组织id
	    String content;//内容
	    String memo;//备注
	    String condition;//操作建议
	    int praise;//表扬
	    int isrecycle;
	    String recycletime;
	    String u_sys_periodoid;
	    String audittime;
	    String sys_createdby;
	    String createrrealname;
	    String sys_division;
	    String sys_org;
	    /**
	     * typedescz and conditionz are separate from typedesc and condition, and each field is set
	     * and read on its own.
	     */
	    String typedescz;//组织
	    String conditionz;//状态
	    String organizername;//上级部门名称
	    String createrphone;//创建人号码
	    
	    
	    String managerlogo;//创建人头像
	    String aborreason;//终止原因
		/**
		 * The field types refer to the static nested classes with lowercase names declared at the
		 * end of this class, not to outer types.
		 */
		List<picturelist> imglist;
		List<attendePersonallist> attendelist;
	    int sumzan;//总点赞
	    int  sumpling;//总评论

	    int  iszan;// 判断是否已点赞（1已点赞 ， 0未点赞）
	    public  String getU_res_mainoid() {
			return u_res_mainoid;
		}

		public  void setU_res_mainoid(String u_res_mainoid) {
			this.u_res_mainoid = u_res_mainoid;
		}

		public  String getTitle() {
			return title;
		}

		public  void setTitle(String title) {
			this.title = title;
		}

		public  String getTypedesc() {
			return typedesc;
		}

		public  void setTypedesc(String typedesc) {
			this.typedesc = typedesc;
		}

		public  int getIsshare() {
			return isshare;
		}

		public  void setIsshare(int isshare) {
			this.isshare = isshare;
		}

		public  String getSharetime() {
			return sharetime;
		}

		public  void setSharetime(String sharetime) {
			this.sharetime = sharetime;
		}

		public  String getOrganizeroid() {
			return organizeroid;
		}

		public  void setOrganizeroid(String organizeroid) {
			this.organizeroid = organizeroid;
		}

		public  String getContent() {
			return content;
		}

		public  void setContent(String content) {
			this.content = content;
		}

		public  String getMemo() {
			return memo;
		}

		public  void setMemo(String memo) {
			this.memo = memo;
		}

		public  String getCondition() {
			return condition;
		}

		public  void setCondition(String condition) {
			this.condition = condition;
		}

		public  int getPraise() {
			return praise;
		}

		public  void setPraise(int praise) {
			this.praise = praise;
		}

		public  int getIsrecycle() {
			return isrecycle;
		}

		public  void setIsrecycle(int isrecycle) {
			this.isrecycle = isrecycle;
		}

		public  String getRecycletime() {
			return recycletime;
		}

		public  void setRecycletime(String recycletime) {
			this.recycletime = recycletime;
		}

		public  String getU_sys_periodoid() {
			return u_sys_periodoid;
		}

		public  void setU_sys_periodoid(String u_sys_periodoid) {
			this.u_sys_periodoid = u_sys_periodoid;
		}

		public  String getAudittime() {
			return audittime;
		}

		public  void setAudittime(String audittime) {
			this.audittime = audittime;
		}

		public  String getSys_createdby() {
			return sys_createdby;
		}

		public  void setSys_createdby(String sys_createdby) {
			this.sys_createdby = sys_createdby;
		}

		public  String getCreaterrealname() {
			return createrrealname;
		}

		public  void setCreaterrealname(String createrrealname) {
			this.createrrealname = createrrealname;
		}

		public  String getSys_division() {
			return sys_division;
		}

		public  void setSys_division(String sys_division) {
			this.sys_division = sys_division;
		}

		public  String getSys_org() {
			return sys_org;
		}

		public  void setSys_org(String sys_org) {
			this.sys_org = sys_org;
		}


		public  String getTypedescz() {
			return typedescz;
		}

		public  void setTypedescz(String typedescz) {
			this.typedescz = typedescz;
		}

		public  String getConditionz() {
			return conditionz;
		}

		public  void setConditionz(String conditionz) {
			this.conditionz = conditionz;
		}
	    
	public String getOrganizername() {
			return organizername;
		}

		public void setOrganizername(String organizername) {
			this.organizername = organizername;
		}
		
	public  int getSumzan() {
			return sumzan;
		}

		public  void setSumzan(int sumzan) {
			this.sumzan = sumzan;
		}

		public  int getSumpling() {
			return sumpling;
		}

		public  void setSumpling(int sumpling) {
			this.sumpling = sumpling;
		}

		public  int getIszan() {
			return iszan;
		}

		public  void setIszan(int iszan) {
			this.iszan = iszan;
		}
		public String getCreaterphone() {
			return createrphone;
		}

		public void setCreaterphone(String createrphone) {
			this.createrphone = createrphone;
		}
		public String getManagerlogo() {
			return managerlogo;
		}

		public void setManagerlogo(String managerlogo) {
			this.managerlogo = managerlogo;
		}
		public String getAborreason() {
			return aborreason;
		}

		public void setAborreason(String aborreason) {
			this.aborreason = aborreason;
		}
	
		/**
		 * After the first call, imglist is no longer null even if nothing was added, so a later
		 * direct field read sees an empty list rather than null.
		 */
		public List<picturelist> getImglist() {
			if(imglist == null){
				imglist = new ArrayList<>();
			}
			return imglist;
		}

		/**
		 * Keeps the caller's list reference, so later changes to that list appear here. Passing
		 * null makes the next getImglist return a new empty list.
		 */
		public void setImglist(List<picturelist> imglist) {
			this.imglist = imglist;
		}
		
		/**
		 * Same lazy pattern as getImglist: a null attendelist is replaced by a stored empty
		 * ArrayList, so an entry with no attendees still yields a list of size 0.
		 */
		public List<attendePersonallist> getAttendelist() {
			if(attendelist == null){
				attendelist = new ArrayList<>();
			}
			return attendelist;
		}

		public void setAttendelist(List<attendePersonallist> attendelist) {
			this.attendelist = attendelist;
		}
		
	/**
	 * This class is static and Serializable, so its entries exist without an outer instance.
	 * folderpath is declared after its accessors, which Java permits.
	 */
	public static  class picturelist implements Serializable{
		String u_res_photooid;
		public String getU_res_photooid() {
			return u_res_photooid;
		}

		public void setU_res_photooid(String u_res_photooid) {
			this.u_res_photooid = u_res_photooid;
		}

		public String getFolderpath() {
			return folderpath;
		}

		public void setFolderpath(String folderpath) {
			this.folderpath = folderpath;
		}
		String folderpath;
	}
	/**
	 * Holds one attendee entry with four String fields, three of them declared after their
	 * accessors; all four read null until set.
	 */
	public static class attendePersonallist implements Serializable{
		String participationeroid;
		public String getParticipationeroid() {
			return participationeroid;
		}

		public void setParticipationeroid(String participationeroid) {
			this.participationeroid = participationeroid;
		}

		public String getPersonname() {
			return personname;
		}

		public void setPersonname(String personname) {
			this.personname = personname;
		}

		public String getOrgid() {
			return orgid;
		}

		public void setOrgid(String orgid) {
			this.orgid = orgid;
		}

		public String getOrgname() {
			return orgname;
		}

		public void setOrgname(String orgname) {
			this.orgname = orgname;
		}
		String personname;
		String orgid;
		String orgname;
		
	}
}
