/*
 * Declares the meeting DAO contract: one call that takes a context, a meeting's details and a web
 * flag.
 */
package org.fenratia.huijian.business.srmeeting.dao;

import android.content.Context;

import org.fenratia.galmevel.entry.MeetDetailInfo;

public interface ISRMeetingDao {
    /**
     * 快速加入会议
     * @param context
     * @param quickJoinMeeting
     */
    void setQuickJoinMeeting(Context context, MeetDetailInfo quickJoinMeeting, boolean isWeb);
}
