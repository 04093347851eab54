/*
 * Reads and writes meeting-join data in the private preferences file named by SRIMDATA, through
 * one lazily created shared instance. Each method returns early, with null or nothing, on a null
 * Context. Otherwise the first Context seen opens the preferences, and that handle is cached in sp
 * for all later calls, whatever Context they pass. Three string keys are kept: the last entered
 * confid and suid, which are written together, and the meeting history list, which is stored as
 * one serialized string. getMeetHistory parses that string back into MeetingInfo objects and can
 * filter them by owner; writes use commit, so they finish before the method returns.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.galmevel.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.MeetingInfo;

import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant.SRMeetHistoryBusinessConfigure.SPData.MEETHISTORYLIST;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant.SRMeetHistoryBusinessConfigure.SPData.SRIMDATA;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant.SRMeetHistoryBusinessConfigure.SPData.TEMP_CONFID;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant.SRMeetHistoryBusinessConfigure.SPData.TEMP_SUID;

public class HistorySpUtil {
    private SharedPreferences sp = null;
    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    public static volatile HistorySpUtil  instance = null;

    public static HistorySpUtil getInstance() {
        if (instance == null) {
            synchronized (HistorySpUtil.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new HistorySpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 保持 加入会议的时候 输入的confid和suid
     */
    public void setJoinInputConfid(Context context, String confid, String suid) {
        if (context == null) return;
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TEMP_CONFID, confid);
        editor.putString(TEMP_SUID, suid);
        // commit writes synchronously, so a following getTempConfid sees both new values.
        editor.commit(); //提交当前数据
    }
    /**
     * 获取加入会议时候输入的confid和suid
     */
    public Map getTempConfid(Context context){
        if (context == null)
            return null;
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_PRIVATE);
        }
        String confid = sp.getString(TEMP_CONFID,"");
        String suid = sp.getString(TEMP_SUID,"");
        String meetHistory =  sp.getString(MEETHISTORYLIST, "");
        // The map holds all three keys, each an empty string when unset; the history entry is the
        // raw serialized string, not a parsed list.
        Map map = new HashMap();
        map.put(TEMP_CONFID,confid);
        map.put(TEMP_SUID,suid);
        map.put(MEETHISTORYLIST,meetHistory);
        return map;
    }
    /**
     * 获取会议历史会议信息
     *
     * @return List<MeetingInfo>
     */
    public List<MeetingInfo> getMeetHistory(Context context, String suid) {
        if (context == null) return null;
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_PRIVATE);
        }
        String meetHistoryListJson = sp.getString(MEETHISTORYLIST, "");
        // No stored history gives null rather than an empty list, as does a string that parses to
        // null or to an empty list below.
        if (StringUtil.isEmptyOrNull(meetHistoryListJson))
            return null;
        List<MeetingInfo> meetingInfoList = CommonUtils.String2SceneList(meetHistoryListJson);
        if (meetingInfoList != null && meetingInfoList.size() > 0) {
            // An empty or null suid skips filtering and returns every parsed entry; for example,
            // three stored meetings for two users all come back.
            if (StringUtil.isEmptyOrNull(suid)) {
                return meetingInfoList;
            }
            int size = meetingInfoList.size();
            List<MeetingInfo> infoList = new ArrayList<MeetingInfo>();
            for (int i = 0; i < size; i++) {
                MeetingInfo meetingInfo = meetingInfoList.get(i);
                if (meetingInfo != null) {
                    // Keeps only entries whose paasUid equals suid; if none match, an empty list
                    // is returned, not null.
                    if (meetingInfo.getPaasUid().equals(suid)) {
                        infoList.add(meetingInfo);
                    }
                }
            }
            return infoList;
        }
        return null;
    }
    /**
     * 会议历史会议信息
     */
    public void setMeetHistory(Context context, String strMeetingInfo) {
        if (context == null) return;
        if (sp == null)
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Replaces the whole stored list, so callers must pass the complete list serialized in the
        // form String2SceneList reads back.
        editor.putString(MEETHISTORYLIST, strMeetingInfo);
        editor.commit(); // 提交当前数据
    }

}
