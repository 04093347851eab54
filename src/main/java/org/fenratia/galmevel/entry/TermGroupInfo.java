/*
 * Describes one user's conference site: a numeric user id, a terminal name, the user's domain, the
 * site's GroupMeetingRoomInfo and an int product type. TermExitGroupInfo holds one of these to
 * identify the terminal that leaves. The accessors store and return values as given, with no
 * validation.
 */
package org.fenratia.galmevel.entry;

/**
 * 会场信息
 *
 */
public class TermGroupInfo {
    private int m_usersuid;//用户id
    private String m_tername;//紧凑型会场的端号
    private String m_userDomain;//用户本端的域名
    private GroupMeetingRoomInfo m_userGroup;//用户本端的会场
    /**
     * This int and m_usersuid read as 0 until set, while the String and room fields read as null.
     */
    private int m_producttype;//用户所使用的产品

    public int getM_usersuid() {
        return m_usersuid;
    }

    public void setM_usersuid(int m_usersuid) {
        this.m_usersuid = m_usersuid;
    }

    public String getM_tername() {
        return m_tername;
    }

    public void setM_tername(String m_tername) {
        this.m_tername = m_tername;
    }

    public String getM_userDomain() {
        return m_userDomain;
    }

    public void setM_userDomain(String m_userDomain) {
        this.m_userDomain = m_userDomain;
    }

    public GroupMeetingRoomInfo getM_userGroup() {
        return m_userGroup;
    }

    public void setM_userGroup(GroupMeetingRoomInfo m_userGroup) {
        this.m_userGroup = m_userGroup;
    }

    public int getM_producttype() {
        return m_producttype;
    }

    public void setM_producttype(int m_producttype) {
        this.m_producttype = m_producttype;
    }
}
