/*
 * Stand-in for the native video SDK's meeting options entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class MeetingOptions implements java.io.Serializable {
    private String m_startType;
    private String m_confType;

    public void setM_startType(String m_startType) {
        this.m_startType = m_startType;
    }

    public void setM_confType(String m_confType) {
        this.m_confType = m_confType;
    }

}
