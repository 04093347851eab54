/*
 * Holds the detail of one record as a flat set of String and int fields plus two nested holders,
 * with a getter and setter for each field. Nothing is computed or validated. Some numbers and
 * flags are kept as Strings and others as ints, so callers must use the type declared on each
 * field rather than assume one. Unset String fields read as null and unset int fields read as 0.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetHuodongInfoRetInfo extends CommonAsyncTaskRetInfoVO {

    String title;
    String typedesc;
    /**
     * Sits beside typedesc as a separate String; neither value is derived from the other.
     */
    String typedesczw;
    String addr;

    /**
     * The three time fields are Strings with no parsing or range check, so start before end is not
     * enforced here.
     */
    String starttime;
    String endtime;
    String applyendtime;
    String condition;
    String content;
    String xianshizt;
    String orgdept;
    String qrcode;
    /**
     * This field, attendefsum and the three allsum fields below are Strings here. The list item
     * type in this package holds attendeesum and attendefsum as ints, so code copying between the
     * two must convert.
     */
    String attendeesum;
    String attendefsum;
    String allsumattendee;
    String allsumattended;
    String allsumattendout;
    String managerlogo;
    /**
     * A String flag, unlike isyingyao and isbaoming below, which are ints; comparing it with a
     * number needs parsing first.
     */
    String isqiandao;
    String orgdeptoid;
    String version;

    String u_activity_mainoid;
    /**
     * These three int flags default to 0 when absent, so an unset value and a supplied 0 look the
     * same.
     */
    int isyingyao;
    int isbaoming;
    int isparticipation;
    /**
     * Identifier Strings such as this one and u_activity_mainoid are stored as given, and no
     * format is checked.
     */
    String u_sys_periodoid;
    String sys_createdby;

    /**
     * Counts held as ints; like the flags above, 0 is also what an unset field reads as.
     */
    int participationsum;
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

    public String getTypedesczw() {
        return typedesczw;
    }

    public void setTypedesczw(String typedesczw) {
        this.typedesczw = typedesczw;
    }

    public int getIsyingyao() {
        return isyingyao;
    }

    public void setIsyingyao(int isyingyao) {
        this.isyingyao = isyingyao;
    }

    public int getIsbaoming() {
        return isbaoming;
    }

    public void setIsbaoming(int isbaoming) {
        this.isbaoming = isbaoming;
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


    /**
     * The two folder counts are separate ints, each set on its own; neither is a total of the
     * other.
     */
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

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getAttendeesum() {
        return attendeesum;
    }

    public void setAttendeesum(String attendeesum) {
        this.attendeesum = attendeesum;
    }

    public String getAttendefsum() {
        return attendefsum;
    }

    public void setAttendefsum(String attendefsum) {
        this.attendefsum = attendefsum;
    }

    public String getAllsumattendee() {
        return allsumattendee;
    }

    public void setAllsumattendee(String allsumattendee) {
        this.allsumattendee = allsumattendee;
    }

    public String getAllsumattended() {
        return allsumattended;
    }

    public void setAllsumattended(String allsumattended) {
        this.allsumattended = allsumattended;
    }

    public String getAllsumattendout() {
        return allsumattendout;
    }

    public void setAllsumattendout(String allsumattendout) {
        this.allsumattendout = allsumattendout;
    }

    public String getManagerlogo() {
        return managerlogo;
    }

    public void setManagerlogo(String managerlogo) {
        this.managerlogo = managerlogo;
    }

    public String getIsqiandao() {
        return isqiandao;

    }

    public void setIsqiandao(String isqiandao) {
        this.isqiandao = isqiandao;
    }


    public String getOrgdeptoid() {
        return orgdeptoid;
    }

    public void setOrgdeptoid(String orgdeptoid) {
        this.orgdeptoid = orgdeptoid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Non-static inner class: creating one needs an existing GetHuodongInfoRetInfo, as in info.new
     * OrgInfo(). Each instance keeps a hidden reference to that outer object, and Java
     * serialization of an instance also writes that outer object.
     */
    public class OrgInfo implements Serializable {
        String orgid;
        String orgname;
        /**
         * Kept as a String, so any arithmetic on it requires parsing.
         */
        String renshu;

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

        public String getRenshu() {
            return renshu;
        }

        public void setRenshu(String renshu) {
            this.renshu = renshu;
        }
    }

    /**
     * Also non-static, so it has the same need for an enclosing instance. Its orgid and orgname
     * fields have the same names and types as those in OrgInfo.
     */
    public class PersonnelInfo implements Serializable {
        String personname;
        String orgid;
        String orgname;
        String attendeeeroid;

        public String getAttendeeeroid() {
            return attendeeeroid;
        }

        public void setAttendeeeroid(String attendeeeroid) {
            this.attendeeeroid = attendeeeroid;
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
    }

}
