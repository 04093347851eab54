/*
 * Declares the meeting history storage calls: saving a typed conference ID under a key, reading
 * temporary conference IDs as a map, and reading or writing history from a JSON string.
 */
package org.fenratia.huijian.business.srmeethistory.dao;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.fenratia.galmevel.entry.MeetingInfo;

public interface ISRMeetHistoryDao {
    void setJoinInputConfid(Context context, String fromkey, String confid);
    Map getTempConfid(Context context);
    List<MeetingInfo> getMeetHistory(Context context, String jsonStr);
    void setMeetHistory(Context context, String jsonStr);
}
