/*
 * Implements the meeting history DAO as a lazily created singleton. Each method forwards its
 * arguments unchanged to the HistorySpUtil singleton and returns its result, adding no logic of
 * its own, so the storage and any JSON handling all happen in HistorySpUtil.
 */
package org.fenratia.huijian.business.srmeethistory.dao.impl;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.fenratia.huijian.business.srmeethistory.dao.ISRMeetHistoryDao;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.util.HistorySpUtil;
import org.fenratia.galmevel.entry.MeetingInfo;

/**
 * 会议历史dao接口的实现类
 */
public class SRMeetHistoryDaoimpl implements ISRMeetHistoryDao {
    /**
     * 单例实例
     */
    private static volatile SRMeetHistoryDaoimpl instance = null;

    private SRMeetHistoryDaoimpl() {

    }

    /**
     * 单例模式
     *
     * @return 会议历史dao接口的实现类
     */
    public static SRMeetHistoryDaoimpl getInstance() {
        // Uses the same double-checked locking as the login DAO: the volatile field and the second
        // null test inside the lock keep concurrent first calls from creating two instances.
        if (instance == null) {
            synchronized (SRMeetHistoryDaoimpl.class) {
                if (instance == null) {
                    instance = new SRMeetHistoryDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setJoinInputConfid(Context context, String fromkey, String confid) {
        HistorySpUtil.getInstance().setJoinInputConfid(context, fromkey, confid);
    }

    @Override
    public Map getTempConfid(Context context) {
        // Returns the raw Map from HistorySpUtil as it is, and this signature fixes no key or
        // value types.
        return HistorySpUtil.getInstance().getTempConfid(context);
    }

    @Override
    public List<MeetingInfo> getMeetHistory(Context context, String jsonStr) {
        return HistorySpUtil.getInstance().getMeetHistory(context, jsonStr);
    }

    @Override
    public void setMeetHistory(Context context, String jsonStr) {
        HistorySpUtil.getInstance().setMeetHistory(context, jsonStr);
    }
}
