/*
 * Callback contract driven by HuiJianSDKEvent: leave and join events carry a TermInfo, meeting
 * state carries a code and reason, and camera rotation pairs the camera type with the phone
 * rotation.
 */
package com.fenratia.galmevel.video.passsdk.manages;

import org.fenratia.galmevel.entry.SRError;

public interface MeetingListener {
    /**
     * 离开会议的回调
     */
    void onTermLeaveCallBack(String confid, TermInfo termInfo, SRError sRError);

    /**
     * 有新人进入会议的回调
     */
    void onNewTermJoinCallBack(String confid, TermInfo termInfo);

    /**
     * 会议状态
     */
    void onMeetingState(String confid, int resultcode, String reason);

    /**
     * 摄像头旋转角度
     *
     * @param cameraType
     * @param phoneRotation
     */
    void onCameraRotation(int cameraType, int phoneRotation);
}
