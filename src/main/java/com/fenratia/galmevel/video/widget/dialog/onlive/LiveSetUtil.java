/*
 * Shows and tears down the live-stream screens for a meeting through one lazily created shared
 * object. stopMeetLive opens a dialog for an ongoing live stream whose buttons copy the play URL,
 * stop the stream through the control presenter, or close it. startMeetLive packs meeting data
 * into a Bundle and launches OnliveMeetSetActivity. padStartMeetLive shows the same settings as a
 * PadOnliveMeetSetDialog instead. Most close paths set the static instance back to null, so the
 * next getInstance() call builds a fresh object with no dialog fields set.
 */
package com.fenratia.galmevel.video.widget.dialog.onlive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.ui.dialog.DialogUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.widget.dialog.OnliveChangeDialog;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.MeetingInfo;

/**
 * 直播设置工具类
 */
public class LiveSetUtil {
    /**
     * Shared object; set to null by the close paths, startMeetLive and isShowPadOnliveDialog, so
     * its lifetime matches one live-settings interaction.
     */
    private static LiveSetUtil instance;
    private PadOnliveMeetSetDialog padOnliveMeetSetDialog;//pad直播设置对话框

    private LiveSetUtil() {
    }

    /**
     * Lazily creates the single object, taking the class lock only while the field is still null
     * and checking again inside the lock.
     */
    public static LiveSetUtil getInstance(){
        if (instance == null){
            synchronized (LiveSetUtil.class){
                if (instance == null) {
                    instance = new LiveSetUtil();
                }
            }
        }
        return instance;
    }
    private OnliveChangeDialog onliveChangeDialog;
    /**
     * Builds the stop-live dialog; the presenters may be null, and each button then writes a log
     * line instead of acting.
     */
    public void stopMeetLive(final Activity mActivity, final IMeetControlPrestener meetControlPrestener,
                             final IMeetVideoPrestener meetVideoPrestener, final ViewGroup root) {
        try {
            // Dismisses any earlier stop-live dialog first so only one is ever held in
            // onliveChangeDialog.
            closeDialog();
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==mContext==null");
                return;
            }
            onliveChangeDialog = new OnliveChangeDialog(mActivity, DialogUtil.getDialStyle());
            onliveChangeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears the field only when the dismissed dialog is the one still stored, so
                    // a late dismiss of an older dialog cannot drop a newer one.
                    if (dialog == onliveChangeDialog) {
                        onliveChangeDialog = null;
                    }
                }
            });
            onliveChangeDialog.show();
            // The listener is attached after show(); the buttons read it only when tapped.
            onliveChangeDialog.setClicklistener(new OnliveChangeDialog.ClickListenerInterface() {
                @Override
                public void onCopyAddr() {
                    if (meetControlPrestener != null) {
                        PubLogUtil.writeToFile("", "LiveSetUtil.......复制直播地址....getLivePalyUrl=" + meetControlPrestener.getLivePalyUrl());
                        SRCommonUtil.onTxtClipboardManager(mActivity, root, mActivity.getResources().getString(R.string
                                .sr_copy_livepaly_address), meetControlPrestener.getLivePalyUrl());
                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener==null");
                    }
                }

                @Override
                public void onStop() {
                    // Needs both presenters, because the channel id and screen list come from the
                    // video presenter while the call goes to the control presenter.
                    if (meetControlPrestener != null && meetVideoPrestener != null) {
                        meetControlPrestener.startOrStopOnlive(null, meetVideoPrestener.getChannelid(),
                                meetVideoPrestener.getSrMediaPScreenInfoList());
                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }
                }

                @Override
                public void onCancel() {
                    closeOnliveChangeDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 系统旋转横竖屏适配 */
    public void onConfigurationChangedToStopLive() {
        if (null != onliveChangeDialog) {
            onliveChangeDialog.onConfigurationChanged();
        }
    }

    private void closeOnliveChangeDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........closeOnliveChangeDialog......");
        closeDialog();
        // Resetting the singleton after Cancel makes the next caller start from an empty object.
        instance = null;
    }

    private void closeDialog() {
        try {
            if (onliveChangeDialog == null) {
                return;
            }
            onliveChangeDialog.dismiss();
            onliveChangeDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The Bundle keys written here must match the ones OnliveMeetSetActivity.onCreate reads back.
     */
    public void startMeetLive(Activity mActivity, final IMeetControlPrestener meetControlPrestener,
                              final IMeetVideoPrestener meetVideoPrestener) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==mContext==null");
                return;
            }
            if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }
            Intent intent = new Intent(mActivity, OnliveMeetSetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("masterName", meetVideoPrestener.getMasterName());
            bundle.putInt("recordState", meetControlPrestener.getMeetingRecord());
            MeetingInfo meetingInfo = meetVideoPrestener.getCurrentMeetInfo();
            // Without meeting info, subject and userName are left out of the Bundle, and the
            // activity's getString calls then yield null.
            if (meetingInfo != null) {
                bundle.putString("subject", meetingInfo.getConfName());
                bundle.putString("userName", meetingInfo.getUserName());
            }
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            // The activity does the rest of the work, so the shared object is dropped right after
            // launch.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//pad直播设置对话框
    public void padStartMeetLive(Activity mActivity, final IMeetControlPrestener meetControlPrestener,
                                 final IMeetVideoPrestener meetVideoPrestener) {
        try {
            // Closes any pad dialog already open before the null checks, so even a call that
            // returns early leaves no old dialog showing.
            closePadDialog();
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==activity==null");
                return;
            }
            if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init=padOnliveMeetSetDialog:"+padOnliveMeetSetDialog+"  activity:"+mActivity);
            padOnliveMeetSetDialog = new PadOnliveMeetSetDialog(mActivity, R.style.sr_custom_dialog,
                    meetVideoPrestener.getCurrentMeetInfo(), meetVideoPrestener.getMasterName(), meetControlPrestener.getMeetingRecord());
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init11111111=padOnliveMeetSetDialog:"+padOnliveMeetSetDialog);
            padOnliveMeetSetDialog.show();
            padOnliveMeetSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Skips cleanup only when a different, newer dialog is stored. A null
                            // field (already cleared by closePadDialog) or a matching dialog both
                            // run it.
                            if (padOnliveMeetSetDialog != null && dialog != padOnliveMeetSetDialog) {
                                return;
                            }
                            // Clears the shared live view and then resets this object, the same
                            // cleanup the activity does in clearData.
                            BaseOnliveViewImpl.getInstance().clear();//清理数据
                            closePadOnliveDialog();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==Exception==" + e.getMessage());
        }
    }
    /**
     * Also drops the singleton when no pad dialog is held, so the check doubles as a reset.
     */
    public boolean isShowPadOnliveDialog() {
        if(padOnliveMeetSetDialog == null)
        {
            instance = null;
            return false;
        }
        return true;
    }
    private void closePadOnliveDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........padOnliveMeetSetDialog......");
        closePadDialog();
        instance = null;
    }

    private void closePadDialog() {
        try {
            if (padOnliveMeetSetDialog == null) {
                return;
            }
            padOnliveMeetSetDialog.dismiss();
            padOnliveMeetSetDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Closes both kinds of dialog; each close method returns early when its field is null, so
     * calling this with nothing open only resets and logs.
     */
    public void closeLiveDialog() {
        closeDialog();
        closePadDialog();
        instance = null;
    PubLogUtil.writeToFile("", "LiveSetUtil............closeLiveDialog....关闭直播相关界面.end.");
    }
}
