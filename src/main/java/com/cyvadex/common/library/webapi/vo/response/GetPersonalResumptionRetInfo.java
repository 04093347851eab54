/*
 * Holds the result of a list request in which every row is a shared post with its pictures, its
 * comments and a few counters. The outer type carries only the row list; each row is a flat set of
 * string, int and boolean fields with plain getters and setters, and two nested lists. The three
 * list getters create and store an empty ArrayList the first time they find null. Callers can
 * therefore add to or iterate the returned list without a null check, and what they add stays on
 * the object.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a single row list to the common list-task base type, so paging or status data, if any, come
 * from that base and not from here.
 */
public class GetPersonalResumptionRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Package-private with no initialiser, so code in the same package can read it directly and
     * see null where getDataList() would have returned an empty list.
     */
    List<PersonalResumptionListItem> dataList;

    /**
     * Creates the list on first use and keeps it, so two calls on a fresh object return the same
     * instance: add one item through the first result and the second call sees a list of size one.
     */
    public List<PersonalResumptionListItem> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Stores the given reference as is; passing null is allowed and only resets the field, since
     * the next getDataList() call replaces it with a new empty list.
     */
    public void setDataList(List<PersonalResumptionListItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row of the list, serialisable on its own, made of raw server values with no checks or
     * conversion; strings stay null and ints stay 0 until a setter runs.
     */
    public static class PersonalResumptionListItem implements Serializable {
        String u_res_mainoid;
        String title;
        String typedesc;
        String typedescz;
        String conditionz;
        String sharetime;
        String content;
        String condition;
        /**
         * Reuses the picture element type declared in GetPersonalResumptionDetailRetInfo, so a
         * change to that nested class also changes what this row can hold.
         */
        List<GetPersonalResumptionDetailRetInfo.picturelist> imglist;
        /**
         * Comment entries use the commentlist type declared at the bottom of this file.
         */
        List<commentlist> pllist;
        String sys_createdby;
        String sys_division;
        String sys_org;
        String organizername;
        /**
         * Kept as an int, not a boolean, so any value the setter gets is stored unchanged; unset
         * it reads as 0.
         */
        int iszan;
        String createrrealname;
        String headportraitpath;
        /**
         * Both counters are plain ints that default to 0, so a row whose data never set them
         * cannot be told apart from a row with a real count of zero.
         */
        int sumzan;
        int sumpling;
        /**
         * A display flag with no matching server field in this class; it starts false and changes
         * only through setConetntShow.
         */
        boolean isConetntShow = false;

        /**
         * These date and index fields are strings, so nothing here parses or checks them, and any
         * ordering or grouping by year must be done by the caller.
         */
        String recordindex;
        String theyear;
        String month;
        String day;
        /**
         * Starts false like isConetntShow; only setYearStart changes it.
         */
        boolean isYearStart =false;
        String year;
        String memo;

        public String getU_res_mainoid() {
            return u_res_mainoid;
        }

        public void setU_res_mainoid(String u_res_mainoid) {
            this.u_res_mainoid = u_res_mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public String getSharetime() {
            return sharetime;
        }

        public void setSharetime(String sharetime) {
            this.sharetime = sharetime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getSys_createdby() {
            return sys_createdby;
        }

        public void setSys_createdby(String sys_createdby) {
            this.sys_createdby = sys_createdby;
        }

        public String getSys_division() {
            return sys_division;
        }

        public void setSys_division(String sys_division) {
            this.sys_division = sys_division;
        }

        public String getSys_org() {
            return sys_org;
        }

        public void setSys_org(String sys_org) {
            this.sys_org = sys_org;
        }

        public String getTypedescz() {
            return typedescz;
        }

        public void setTypedescz(String typedescz) {
            this.typedescz = typedescz;
        }

        public String getConditionz() {
            return conditionz;
        }

        public void setConditionz(String conditionz) {
            this.conditionz = conditionz;
        }

        public String getOrganizername() {
            return organizername;
        }

        public void setOrganizername(String organizername) {
            this.organizername = organizername;
        }

        public int getSumzan() {
            return sumzan;
        }

        public void setSumzan(int sumzan) {
            this.sumzan = sumzan;
        }

        public int getSumpling() {
            return sumpling;
        }

        public void setSumpling(int sumpling) {
            this.sumpling = sumpling;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public String getCreaterrealname() {
            return createrrealname;
        }

        public void setCreaterrealname(String createrrealname) {
            this.createrrealname = createrrealname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        /**
         * Same lazy creation as getDataList(): a null field, whether never set or set to null,
         * becomes a new empty list that is stored and returned.
         */
        public List<GetPersonalResumptionDetailRetInfo.picturelist> getImglist() {
            if(imglist==null)
                imglist =new ArrayList<>();
            return imglist;
        }

        public void setImglist(List<GetPersonalResumptionDetailRetInfo.picturelist> imglist) {
            this.imglist = imglist;
        }

        /**
         * Lazily creates and stores the comment list, so callers can add comments to a row without
         * first calling setPllist.
         */
        public List<commentlist> getPllist() {
            if(pllist==null)
                pllist =new ArrayList<>();
            return pllist;
        }

        public void setPllist(List<commentlist> pllist) {
            this.pllist = pllist;
        }

        /**
         * Under bean naming this getter and setConetntShow expose a property called conetntShow,
         * not the field name isConetntShow; tools that match by getter name and tools that match
         * by field name will see different keys.
         */
        public boolean isConetntShow() {
            return isConetntShow;
        }

        public void setConetntShow(boolean conetntShow) {
            isConetntShow = conetntShow;
        }

        public String getRecordindex() {
            return recordindex;
        }

        public void setRecordindex(String recordindex) {
            this.recordindex = recordindex;
        }

        public String getTheyear() {
            return theyear;
        }

        public void setTheyear(String theyear) {
            this.theyear = theyear;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isYearStart() {
            return isYearStart;
        }

        /**
         * As with setConetntShow, the bean property is yearStart while the field is isYearStart.
         */
        public void setYearStart(boolean yearStart) {
            isYearStart = yearStart;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * One comment on a row; all five values are strings, the comment time included, so no date
     * handling happens here.
     */
    public static class commentlist implements    Serializable{
        String u_res_commenteroid;
        String commenteroid;
        String commenttime;
        String personname;
        String commentcontent;

        public String getU_res_commenteroid() {
            return u_res_commenteroid;
        }

        public void setU_res_commenteroid(String u_res_commenteroid) {
            this.u_res_commenteroid = u_res_commenteroid;
        }

        public String getCommenteroid() {
            return commenteroid;
        }

        public void setCommenteroid(String commenteroid) {
            this.commenteroid = commenteroid;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }
    }
}
