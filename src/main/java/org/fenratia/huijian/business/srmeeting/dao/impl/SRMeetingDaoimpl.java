/*
 * Holds one lazily created implementation of the meeting DAO interface; callers reach it only
 * through getInstance, because the constructor is private.
 */
package org.fenratia.huijian.business.srmeeting.dao.impl;

import android.content.Context;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.srmeeting.dao.ISRMeetingDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.galmevel.entry.MeetDetailInfo;

public class SRMeetingDaoimpl implements ISRMeetingDao {

    /**
     * Logger tagged with this class name at the app-wide log level.
     */
    SRLog log = new SRLog(SRMeetingDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Marked volatile so that, under the double-checked locking in getInstance, a thread that
     * reads a non-null instance also sees it fully constructed.
     */
    private static volatile SRMeetingDaoimpl instance = null;
    private UrlConfInfo urlCofInfo;


    private SRMeetingDaoimpl() {
    }

    /**
     * @description:单例
     * @return
     */
    public static SRMeetingDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRMeetingDaoimpl.class) {
                if (instance == null) {
                    instance = new SRMeetingDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setQuickJoinMeeting(Context context, MeetDetailInfo quickJoinMeeting, boolean isWeb) {

    }
}
