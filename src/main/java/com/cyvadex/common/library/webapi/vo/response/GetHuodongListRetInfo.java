/*
 * Carries list items, each a flat Serializable holder of one record's summary fields, behind a
 * list getter that never returns null. Items are plain data: getters return the stored value and
 * setters overwrite it, with no checks or conversions. Several field types differ from those of
 * the single-record detail type in this package, so code moving values between the two must
 * convert them.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHuodongListRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * Package-private like the item fields, so direct field access in this package skips the lazy
     * creation in getDataList.
     */
    List<HuodongListItem> dataList;

    public List<HuodongListItem> getDataList() {
        // Creates and stores an empty ArrayList on the first call when unset, so
        // getDataList().add(item) builds up this object's own list.
        if (dataList == null)
            dataList = new ArrayList<>();

        return dataList;
    }

    public void setDataList(List<HuodongListItem> dataList) {
        this.dataList = dataList;
    }

    public static class HuodongListItem implements Serializable {

        String title;
        String typedesc;
        String addr;

        /**
         * The start, end and apply-end times are plain Strings, and no ordering between them is
         * enforced.
         */
        String starttime;
        String endtime;
        String applyendtime;
        String condition;
        String content;
        String xianshizt;
        String orgdept;
        /**
         * Here isbaoming, isqiandao and isyingyao are all Strings, while the detail type holds
         * isbaoming and isyingyao as ints. So an int 1 read from the detail type must become text
         * such as "1" before setIsbaoming accepts it here.
         */
        String isbaoming;
        String isqiandao;
        String isyingyao;

        String u_activity_mainoid;
        /**
         * The only flag in this item kept as an int; when unset it reads as 0.
         */
        int isparticipation;
        String u_sys_periodoid;
        String sys_createdby;
        /**
         * These two are ints here but Strings in the detail type, so copying them across needs
         * Integer.parseInt. That call throws NumberFormatException on null or non-numeric text.
         */
        int attendeesum;
        int attendefsum;
        int participationsum;
        /**
         * The int counts from here down default to 0 when absent, so a zero count and a missing
         * count cannot be told apart.
         */
        int hd_foldersum;
        int bg_foldersum;

        public String getU_activity_mainoid() {
            return u_activity_mainoid;
        }

        public void setU_activity_mainoid(String u_activity_mainoid) {
            this.u_activity_mainoid = u_activity_mainoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getApplyendtime() {
            return applyendtime;
        }

        public void setApplyendtime(String applyendtime) {
            this.applyendtime = applyendtime;
        }

        public String getOrgdept() {
            return orgdept;
        }

        public void setOrgdept(String orgdept) {
            this.orgdept = orgdept;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public int getIsparticipation() {
            return isparticipation;
        }

        public void setIsparticipation(int isparticipation) {
            this.isparticipation = isparticipation;
        }

        public int getParticipationsum() {
            return participationsum;
        }

        public void setParticipationsum(int participationsum) {
            this.participationsum = participationsum;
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

        public String getU_sys_periodoid() {
            return u_sys_periodoid;
        }

        public void setU_sys_periodoid(String u_sys_periodoid) {
            this.u_sys_periodoid = u_sys_periodoid;
        }

        public int getAttendeesum() {
            return attendeesum;
        }

        public void setAttendeesum(int attendeesum) {
            this.attendeesum = attendeesum;
        }

        public int getHd_foldersum() {
            return hd_foldersum;
        }

        public void setHd_foldersum(int hd_foldersum) {
            this.hd_foldersum = hd_foldersum;
        }

        public int getBg_foldersum() {
            return bg_foldersum;
        }

        public void setBg_foldersum(int bg_foldersum) {
            this.bg_foldersum = bg_foldersum;
        }

        public int getAttendefsum() {
            return attendefsum;
        }

        public void setAttendefsum(int attendefsum) {
            this.attendefsum = attendefsum;
        }


        public String getSys_createdby() {
            return sys_createdby;
        }

        public void setSys_createdby(String sys_createdby) {
            this.sys_createdby = sys_createdby;
        }


        public String getXianshizt() {
            return xianshizt;
        }

        public void setXianshizt(String xianshizt) {
            this.xianshizt = xianshizt;
        }

        public String getIsbaoming() {
            return isbaoming;
        }

        public void setIsbaoming(String isbaoming) {
            this.isbaoming = isbaoming;
        }

        public String getIsqiandao() {
            return isqiandao;
        }

        public void setIsqiandao(String isqiandao) {
            this.isqiandao = isqiandao;
        }

        public String getIsyingyao() {
            return isyingyao;
        }

        public void setIsyingyao(String isyingyao) {
            this.isyingyao = isyingyao;
        }
    }


}
