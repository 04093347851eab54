/*
 * Announces conference member and device changes to observers of a single lazily created
 * java.util.Observable. These include the first member list, joins and leaves, camera add, remove
 * and switch, lock, mute state, hand-up counts, waiting approval and the host join result. Each
 * public method calls setChanged, then notifyObservers with a fresh NotifyCmd whose NotifyType
 * names the change. Its data holds the related List, MemberInfo, TermBean, SrcidMemeber, String,
 * boxed number or boolean, or an empty string. Delivery is synchronous on the caller's thread, so
 * observers finish before the method returns.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;
import java.util.Observable;

/**
 * <p>Description:与会人员事件</p>
 */
public class TermEvent extends Observable {
    static String TAG = "com.fenratia.galmevel.video.event.TermEvent";
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();

    /**
     * 事件通知类型
     */
    public enum NotifyType {
        /** 通知显示与会人员列表为第一次获取到与会人员 */
        TERM_LIST_FIRST_SUCCESS,
        /** 通知刷新与会人员列表为有新与会人员加入*/
        NEW_TERM_JOIN_REFRESH,
        /** 通知刷新与会人员列表为有与会人员离开*/
        TERM_LEAVE_REFRESH,
        /** 通知有新与会人员加入 */
        TERM_JOIN_TIPS,
        /** 通知有与会人员离开 */
        TERM_LEAVE_TIPS,
        /** 打开摄像头(终端) */
        OPEN_CAMERA,
        /** 关闭摄像头(终端) */
        CLOSE_CAMERA,
        /** 刷新与会人员 */
        ON_TERM_LIST_REFRESH,
        /** 强制静音 */
        ON_FORCE_MUTE_TIPS,
        /**
         * Host's successful join, posted by OnRspJoinConfSuccessPrester with an empty-string
         * payload.
         */
        JOIN_MEETING_SUCCESS_PRESTER,

        /** 通知更新举手个数 */
        UPDATE_HANDUP_COUNTS,

        /** 等待审批 */
        MEETING_WAITING,

        /** 签出独占的会议id */
        UPDATE_EXCLUSIVE_CONFID,
        /** 摄像头设备选择框 */
        UPDATE_CAMERA_SRCID,
        /** 添加摄像头 */
        UPDATE_ADD_CAMERA_SRCID,
        /** 删除摄像头 */
        UPDATE_REMOVE_CAMERA_SRCID,
        /** 锁定视频成员 */
        UPDATE_LOCK_MEMBER,
        /**本地转发视频位置*/
        CHANGE_VIDEOINFO,
        /**取消静音*/
        TERM_UNMUTE,
        /**静音*/
        TERM_MUTE,
        /** 全体静音 或 取消 */
        TERM_ALL_OR_MUTE,



    }

    /**
     * 通知命令内部类
     */
    public class NotifyCmd {
        /** 通知类型 */
        public NotifyType type;
        /** 通知数据 */
        public Object data;


        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    /**
     * 单例实例
     */
    private volatile static TermEvent instance;

    /**
     * 获取实例
     */
    public static TermEvent getInstance() {
        // The volatile field plus the second null check inside the class lock ensure only one
        // instance is built, even when threads race on first use.
        if (instance == null) {
            synchronized (TermEvent.class) {
                if (instance == null) {
                    instance = new TermEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造器
     */
    private TermEvent() {
        super();
    }

    /**
     * OnRspJoinConfSuccess:主持人加入到会议中. <br/>
     */
    public void OnRspJoinConfSuccessPrester() {
        setChanged();
        // Observable needs setChanged before notifyObservers, and notifyObservers clears the flag,
        // so every method here pairs the two calls again.
        notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS_PRESTER, ""));
    }

    /**
     * OnRspTermList:第一次获取与会人员列表通知.
     * <br/>
     *
     * @param list 与会人员
     */
    public void onTermList(List<MemberInfo> list) {
        setChanged();
        // The list reference itself is placed in data, so observers and the caller hold the same
        // List, and a null list is passed through unchecked.
        notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_FIRST_SUCCESS, list));
    }

    /**
     * 刷新与会人员列表
     */
    public void termListRefresh() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_TERM_LIST_REFRESH, ""));
    }

    /**
     * 终端离去
     *
     * @param index 终端离去所在数组的index值
     */
    public void onTermLeaveRefresh(int index) {
        setChanged();
        // index is autoboxed, so observers cast data to Integer.
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_REFRESH, index));
    }

    /**
     * 新终端加入,刷新列表
     */
    public void onNewTermRefresh(MemberInfo info) {
        setChanged();
        // NEW_TERM_JOIN_REFRESH here and TERM_JOIN_TIPS in onNewTermTips both carry a MemberInfo.
        // The type lets an observer separate a list refresh from a join notice for the same
        // member.
        notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN_REFRESH, info));
    }

    /**
     * 新终端加入
     *
     * @param info
     */
    public void onNewTermTips(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_JOIN_TIPS, info));
    }

    /**
     * 终端离去
     *
     * @param info
     */
    public void onLeaveTermTips(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_TIPS, info));
    }

    /**
     * 打开摄像头(终端)
     *
     * @param info
     */
    public void openCamera(TermBean info) {
        setChanged();
        // OPEN_CAMERA and CLOSE_CAMERA carry a TermBean rather than the MemberInfo used by the
        // other member events, so observers must cast according to type.
        notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, info));
    }

    /**
     * 关闭摄像头(终端)
     *
     * @param info
     */
    public void closeCamera(TermBean info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, info));
    }

    /**
     * 更新举手个数
     */
    public void updateHandUpCount() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_HANDUP_COUNTS, ""));
    }

    public void OnRspJoinConfWaitingPrester() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_WAITING, ""));
    }

    /**
     * 签出独占的会议id
     *
     * @param confId
     */
    public void updateExclusiveConfId(String confId) {
        setChanged();
        // confId is forwarded as given, with no null or empty check.
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_EXCLUSIVE_CONFID, confId));
    }

    /**
     * 更新摄像头
     *
     * @param info
     */
    public void updateCameraSrcid(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CAMERA_SRCID, info));
    }

    /**
     * 添加摄像头
     *
     * @param info
     */
    public void updateAddCameraSrcid(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_CAMERA_SRCID, info));
    }

    /**
     * 移除摄像头
     *
     * @param info
     */
    public void updateRemoveCameraSrcid(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_REMOVE_CAMERA_SRCID, info));
    }

    /**
     * 锁定视频用户
     */
    public void setLockVideo(SrcidMemeber memeber) {
        setChanged();
        // The lock event is the only one here with a SrcidMemeber payload.
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_MEMBER, memeber));
    }

    /**
     * 改变本地视频源
     * @param info
     */
    public void changeVideoDevice(MemberInfo info){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEOINFO, info));
    }
    /**
     *静音/取消静音
     * */
    public void unOrMute(boolean isUnmute,int postion){
        // Both branches send postion boxed to Integer; isUnmute only chooses between the TERM_MUTE
        // and TERM_UNMUTE types.
        if (isUnmute){
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_MUTE,  postion));
        }else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_UNMUTE, postion));
        }
    }


    /**
     *
     * 全员or取消全员
     */
    public void termListAllOrMute(boolean isAllMute) {
        setChanged();
        // isAllMute is sent as a Boolean under one type, so observers read data to tell mute-all
        // from its cancellation.
        notifyObservers(getNotifyCmd(NotifyType.TERM_ALL_OR_MUTE, isAllMute));
    }


    /**
     * 获取通知命令
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (this.notifyCmd == null) {
            this.notifyCmd = new NotifyCmd();
        }
        // A new NotifyCmd is built for each event, so a later event cannot overwrite one still being
        // delivered.
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }
}
