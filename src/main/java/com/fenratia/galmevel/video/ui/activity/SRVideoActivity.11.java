package com.fenratia.galmevel.video.ui.activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.third.ThirdApi;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import java.io.Serializable;
import java.util.Observer;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.MeetingInfo;

/**
 * Meeting video screen that also receives permission and orientation callbacks. Most methods catch
 * NullPointerException and only print it, so a call made while a presenter or view is null is
 * dropped partway through.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {



    ISharePicPrestener sharePicPrestener;
    IMeetControlPrestener meetControlPrestener;
    IMeetVideoPrestener meetVideoPrestener;

    private Handler mHandler;

    private SRLog log;
    private MeetingInfo currentMeetInfo;


    private boolean isOpenAlbum;//打开相册

    VideoControlScene mControlVideoScene;


    private ImageButton btnApplySpeak;
    private int currentSenceMode;


    @Override
    public void resetAudioDevice(boolean isReset) {
        try {
            log.E("RequestPermissionsUtil...重置音频...isMicState:"+meetVideoPrestener.isMeetMicState()+"    isReset:"+isReset);
            meetControlPrestener.resetAudioDevice();
            // The mic is reopened only when the meeting mic state is off and this is not a reset
            // call. The mic state must be on, the meeting must not be audio-only, and the user
            // must not be force-muted.
            if (!meetVideoPrestener.isMeetMicState() && !isReset) {
                log.E("RequestPermissionsUtil...重置音频...getMicState:"+meetControlPrestener.getMicState()+" isAudioMeet:"+meetVideoPrestener.isAudioMeet()+"  isForceMute:"+meetControlPrestener.isForceMute());
                if (meetControlPrestener.getMicState() && !meetVideoPrestener.isAudioMeet()
                        && !meetControlPrestener.isForceMute()) {
                    meetControlPrestener.localMicAudio(this, 0);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    @Override
    public void isOpenAlbum(boolean isRead) {
        try {
            // This permission result is acted on only while the isOpenAlbum flag is set. Otherwise
            // it is ignored, even when read access was granted.
            if (isOpenAlbum) {
                log.E("RequestPermissionsUtil...相册是否要打开...isRead:"+isRead);
                if (isRead) {
                    sharePicPrestener.achieveAllPicList(this);
                } else {
                    ToastCommomShow(getResources().getString(R.string.sr_open_album_fail));
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }






    //把log写入文件中
    private void writeToFile(String mString) {
        // The handler must handle what 111. It is not null-checked here, so a null handler throws
        // to the caller.
        Message m = mHandler.obtainMessage();
        m.what = 111;
        m.obj = mString;
        mHandler.sendMessage(m);
    }

    private void showToastMsgToTop(String mMessage) {
        Message m = mHandler.obtainMessage();
        m.obj = mMessage;
        // The handler must handle what 147.
        m.what = 147;
        mHandler.sendMessage(m);
    }


    /**
     * 打开或关闭本地摄像头
     *
     * @param isOpen true 打开 ，false 关闭
     */
    private void openOrCloseLocalCamera(boolean isOpen) {
        try {
            // The camera is switched only when the meeting state is 1. In any other state the
            // request is ignored without a log.
            if (meetVideoPrestener.getMeetingState() == 1) {
                log.E("SRVideoActivity....openOrCloseLocalCamera........." + "isOpenOrClose： " + isOpen + " getCurrentTermId： " + meetVideoPrestener.getCurrentTermId()+" meetControlPrestener: "+meetControlPrestener);
                meetControlPrestener.openOrCloseLocalCamera(isOpen, meetVideoPrestener.getCurrentTermId(), CameraVideoUtil.getInstance().getCameraPrestener().getLocalCameraList());
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }




    private void ThirdInviteActivity() {
        try {
            // Inviting depends on the conference company ID. When it is refused, a centered toast
            // is shown instead.
            if (SRBusinessUtils.isProxyInivte(getApplicationContext(), meetVideoPrestener.getConfCompanyID())) {
                String STR = getResources().getString(R.string.com_fenratia_huijian_meeting_invitnt);
                if (!StringUtil.isEmptyOrNull(STR)) {
                    // The same string resource is both the target class name within this package
                    // and the intent action. If it is empty or null, nothing is launched and
                    // nothing is shown.
                    ComponentName cmpName = new ComponentName(getPackageName(), STR);
                    Intent mIntent = new Intent(STR);
                    mIntent.setComponent(cmpName);
                    Bundle mBundle = new Bundle();
                    // 会议主题名称
                    currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                    String mSubject = currentMeetInfo.getConfName();
                    // Falls back to the user name followed by the sr_other_meeting suffix.
                    if (StringUtil.isEmptyOrNull(mSubject)) {
                        mSubject = currentMeetInfo.getUserName() + getResources().getString(R.string.sr_other_meeting);
                    }
                    mBundle.putString("extra_subject", mSubject);
                    // 会议ID
                    String meetingId = meetVideoPrestener.getProxyConfId();
                    // 会议密码
                    String meetingPwd = meetVideoPrestener.getConfPwd();
                    // 会议ID
                    mBundle.putString("extra_meeting_id", meetingId);
                    // 会议密码
                    mBundle.putString("extra_meeting_psw", meetingPwd);
                    // 会议成员列表
                    mBundle.putSerializable("extra_participant_list",
                            (Serializable) ThirdApi.getIntance(SRVideoActivity.this).getJoinParticipantList(meetVideoPrestener.getMemberInfoList()));
                    mBundle.putString("extra_confid", currentMeetInfo.getM_confId());
                    mBundle.putInt("extra_termid", meetVideoPrestener.getCurrentTermId());
                    mBundle.putString("extra_username", meetVideoPrestener.getCurrentNickName());
                    mBundle.putString("extra_invite_url",
                            SRBusinessUtils.getInviteURL(getApplicationContext()));
                    mBundle.putString("extra_proxy_invite_url",
                            SRBusinessUtils.getProxyInviteURL(getApplicationContext()));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            } else {
                ToastCommom.getInstance().ToastShowCenter(SRVideoActivity.this, (ViewGroup) findViewById(R.id.success_tips_layout), getResources().getString(R.string.sr_not_invite), 5);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void updateParticipantHandUpCount() {
        try {
            log.E("SRVideoActivity....updateParticipantHandUpCount...."+"getMasterId:"+meetVideoPrestener.getMasterId()+"   getCurrentTermId:"+meetVideoPrestener.getCurrentTermId()+"   currentSenceMode:"+currentSenceMode);
            // The apply-to-speak control is shown only to the master terminal, outside scene mode
            // 3, and only while the pending count is above zero.
            if (currentSenceMode != 3&&meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId()) {
                int count = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
                if (count > 0) {
                    if (PlatFormTypeUtil.isBox()) {
                        mControlVideoScene.setVisableApplySpeak(true);
                    } else {
                        btnApplySpeak.setVisibility(View.VISIBLE);

                    }
                } else {
                    // On a box with no control scene, hiding falls through to btnApplySpeak. The
                    // show path above has no such null check.
                    if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                        mControlVideoScene.setVisableApplySpeak(false);
                    } else {
                        btnApplySpeak.setVisibility(View.GONE);

                    }
                }
            } else {
                if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                } else {
                    btnApplySpeak.setVisibility(View.GONE);
                }

            }
            log.E("updateParticipantHandUpCount....updateImgMuteStatus...."+"getMicState:"+meetControlPrestener.getMicState()+"   isForceMute:"+meetControlPrestener.isForceMute());
            // The mute icon is refreshed on every path. A null scene throws here and is swallowed
            // by the catch.
            mControlVideoScene.updateImgMuteStatus();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }




}
