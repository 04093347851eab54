/*
 * Holds one group meeting room record: the conference number as a long, the room id as an int, and
 * the conference domain, type and name. Its setters store values as given, with no checks.
 */
package org.fenratia.galmevel.entry;

/**
 * 类说明： 群组会议室信息
 */

public class GroupMeetingRoomInfo {
    private long m_confid;
    private int m_gmrid;
    private String m_conf_domain;
    /**
     * Stays 0 until a setter runs, and per the trailing note 0 is the ordinary record type, so an
     * unset instance reads as ordinary.
     */
    private int m_gmrtype;//0是普通会记录，2是增值业务。。。
    private String m_gmrname;
    public String getM_conf_domain() {
        return m_conf_domain;
    }

    public void setM_conf_domain(String m_conf_domain) {
        this.m_conf_domain = m_conf_domain;
    }
    public long getM_confid() {
        return m_confid;
    }

    public void setM_confid(long m_confid) {
        this.m_confid = m_confid;
    }

    public int getM_gmrid() {
        return m_gmrid;
    }

    public void setM_gmrid(int m_gmrid) {
        this.m_gmrid = m_gmrid;
    }

    public int getM_gmrtype() {
        return m_gmrtype;
    }

    public void setM_gmrtype(int m_gmrtype) {
        this.m_gmrtype = m_gmrtype;
    }

    public String getM_gmrname() {
        return m_gmrname;
    }

    public void setM_gmrname(String m_gmrname) {
        this.m_gmrname = m_gmrname;
    }
}
