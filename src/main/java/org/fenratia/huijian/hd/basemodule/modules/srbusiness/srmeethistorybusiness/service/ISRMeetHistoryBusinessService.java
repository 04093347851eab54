/*
 * Declares what a meeting-history provider offers: saving a MeetingInfo, saving an entered
 * conference id, reading back the stored MeetingInfo list, recording a joined meeting for a given
 * suid, deleting entries by conference id, and a delete that takes no parameter.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.galmevel.entry.MeetingInfo;

public interface ISRMeetHistoryBusinessService extends BaseProviderService {

    /**
     * 会议用户信息持久化
     * @param info
     */
    public void  setMeetHistory(MeetingInfo info);
    /**
     * 保存加入会议的输入的邀请码
     * @param  confid
     */
    public void  setJoinInputConfid(String confid);
    /**
     * 会议用户信息获取
     * @return List<MeetingInfo>
     */
    public List<MeetingInfo> getMeetHistory();

    /**
     * 保存加入会议的历史记录
     * @param  meetingInfo
     * @param  suid
     */
    public void  saveJoinMeetHistory(MeetingInfo meetingInfo,String suid);

    /**
     * 根据confid删除用户输入的邀请码
     * @param  confid
     */
    public void  deleteMeetHistoryByConfId(String confid);

    /**
     * 根据用户ID删除进入会议的历史记录
     */
    public void  deleteMeetHistoryByUid();
}
