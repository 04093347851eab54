/*
 * Shows the meeting's participant list as a dialog: the constructor reads the participant list,
 * the current member, the lock, the apply count and the force-mute flag from the two presenters
 * and hands them to the shared BaseParticipantViewImpl, which builds the title and list inside the
 * inflated layout. Box devices get the TV layout, full-width at the bottom and cancelable; other
 * devices get a full-screen dimmed window with a centred panel of pad dialog size that the back
 * key and outside taps cannot close. While the dialog is open it is subscribed to EventBus, and
 * MessageEvent endpoints refresh the list or update the child dialogs. Button clicks are routed to
 * the control presenter or to helper dialog singletons. On dismiss it unsubscribes, clears and
 * nulls the view impl and both presenters, and then tells the close listener.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;

public class ParticipantListView extends Dialog implements View.OnClickListener, OnClickParCallBackListener {
    SRLog log = new SRLog(ParticipantListView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Activity activity;
    /**
     * Receives close() from the dismiss listener; it may stay null.
     */
    private ParticipantListView.onClickListenerInterface clickListener;
    /**
     * padWidth and padHeight are recomputed on each non-box onConfigurationChanged, passed to the
     * view impl, and used as the size of mPhoneView.
     */
    private int padWidth = 0;
    private int padHeight = 0;
    private IMeetControlPrestener meetControlPrestener;
    private IMeetVideoPrestener meetVideoPrestener;

    /**
     * Shared instance obtained through getInstance; it is set to null by unregister, so each use
     * is guarded with a null check.
     */
    private IBaseParticipantView participantViewImpl;
    /**
     * Assigned only when the non-box layout is inflated, and read only in the non-box branch of
     * onConfigurationChanged.
     */
    private RelativeLayout mPhoneView;

    public ParticipantListView(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();
        // Subscribes as soon as the dialog is built; the only unsubscribe is in the dismiss
        // listener, so the dialog stays subscribed until it is dismissed.
        EventBus.getDefault().register(this);
        // The apply count depends on the current force-mute flag, so it is read from the control
        // presenter first.
        int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
        List<MemberInfo> list = meetVideoPrestener.getAllParticipantList();
        MemberInfo memberInfo = meetVideoPrestener.getCurrentmMemberInfo();
        boolean isMute = meetControlPrestener.isForceMute();
        SrcidMemeber srcidMemeber = meetVideoPrestener.getLockId();
        participantViewImpl = BaseParticipantViewImpl.getInstance();
        if (participantViewImpl != null) {
            // The view impl receives this dialog as its OnClickParCallBackListener, which routes
            // row taps and keyboard requests back here.
            participantViewImpl.init(activity, list, memberInfo, isMute, srcidMemeber, applyCount, ParticipantListView.this);
        }
        View contentView = null;
        if(PlatFormTypeUtil.isBox()){
            contentView = LayoutInflater.from(activity).inflate(R.layout.tv_sr_participant_list, null);
            if (participantViewImpl != null) {
                participantViewImpl.initBackground(contentView);
            }
        }else{
            contentView = LayoutInflater.from(activity).inflate(R.layout.sr_participant_list, null);
            mPhoneView = (RelativeLayout) contentView.findViewById(R.id.sr_participant_layout);
        }
        // LAYER_TYPE_NONE draws the content without an off-screen layer.
        contentView.setLayerType(View.LAYER_TYPE_NONE,null);
        if (participantViewImpl != null) {
            // Registers this dialog for row-click callbacks, then lets the impl find its title and
            // list views inside the content view.
            participantViewImpl.addClickParCallBackListener(ParticipantListView.this);
            //标题
            participantViewImpl.findTitleview(contentView);
            //列表
            participantViewImpl.findviewList(contentView);
        }
        //是否隐藏状态栏
        applyCompat();
        setContentView(contentView);
        // Called once here to size the window for the first show; it is public so the host can
        // call it again when the configuration changes.
        onConfigurationChanged();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                log.E("ParticipantListView.............onDismiss....");
                // Unsubscribes and releases state before the owner hears close(), so no event
                // reaches a dialog that is being closed.
                unregister();
                if (clickListener != null) {
                    clickListener.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * After this runs, the presenters and the view impl are null; later clicks then take the
     * logged null branches in onClick instead of acting.
     */
    private void unregister() {
        log.E("ParticipantListView.............onDismiss....unregister");
        //取消订阅
        EventBus.getDefault().unregister(this);
        if (participantViewImpl != null) {
            participantViewImpl.clearData();
        }
        participantViewImpl = null;
        meetControlPrestener = null;
        meetVideoPrestener = null;
    }

    /**
     * Only a pad on API 19 (KITKAT) or later gets FLAG_FULLSCREEN; box devices, phones and older
     * pads keep the window flags they already have.
     */
    private void applyCompat() {
        //盒子不用处理
        if(PlatFormTypeUtil.isBox()){
            return ;
        }
        if (CommonUtils.isPad(activity)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Box: a window that matches its parent, sits at the bottom and can be cancelled. Other
     * devices: a window the size of the real display, centred and dimmed, with the list panel
     * sized padWidth by padHeight and centred in it. The helper dialogs that are already open are
     * then told to re-layout, and the filter dialog is told only on non-box devices.
     */
    public void onConfigurationChanged() {
        if(PlatFormTypeUtil.isBox()){
            Window window = ParticipantListView.this.getWindow();
            Dialog dialog = ParticipantListView.this;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }else{
            padWidth = ToolsVideoUtil.getPadDialogWidth(activity);
            padHeight = ToolsVideoUtil.getPadDialogHeight(activity);
            Window window = ParticipantListView.this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null) {
                // getRealSize includes the system bar areas. If the WindowManager is null, size
                // stays (0, 0) and the window gets zero width and height.
                wm.getDefaultDisplay().getRealSize(size);
            }
            params.width = size.x;
            params.height = size.y;
            params.gravity = Gravity.CENTER;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            // With FLAG_DIM_BEHIND added below, 0.6 darkens whatever is behind the dialog to 60
            // percent dim.
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(padWidth, padHeight);
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mPhoneView.setLayoutParams(rlParams);
            // The back key and outside taps cannot close it here; in this class it closes through
            // the back views or a leave_meeting event.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            if (participantViewImpl != null) {
                participantViewImpl.setPadSize(padWidth,padHeight);
            }
        }
        log.E("ParticipantListView....onConfigurationChanged......activity:"+ activity);
        ParticipantControlDialogUtil.getInstance().onConfigurationChanged();
        if(!PlatFormTypeUtil.isBox()){
            ParticipantFiltrateDialogUtil.getInstance().onConfigurationChanged();
        }

        MasterMoreControlDialogUtil.getInstance().onConfigurationChanged();
        ForceMuteDialogUtil.getInstance().onConfigurationChanged();
    }

    /**
     * Runs on the main thread. Only the handle "sr:huijian:event:message" is processed. Its
     * endpoint is first mapped to a code from 0 to 3 and then acted on, and an unknown endpoint
     * leaves the code at -2 so nothing happens. A null handle or endpoint makes the string switch
     * throw, and the catch below swallows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        try {
            String srwsHandle = event.getHandle();
            String srwsEndpoint = event.getEndpoint();
            String message = event.getMessage();
            boolean messageBoolean = event.isMessageBoolean();
            Object object = event.getObject();
            switch (srwsHandle) {
                case "sr:huijian:event:message":
                    log.E("ParticipantListView....MESSAGE_NAME_SPACE.界面消息处理."
                            + "srwsEndpoint: " + srwsEndpoint + " messageBoolean: " + messageBoolean + " message: " + message +
                            "  object:" + GsonUtil.gsonString(object));
                    // For example, endpoint "term_leave" with object Integer 7 maps to 1, and
                    // updateChildDialog(7) runs; an object of another type throws
                    // ClassCastException, which is caught.
                    int event_int = -2;
                    switch (srwsEndpoint) {
                        case "refresh_par_list":
                            //最新列表
                            event_int = 0;
                            break;
                        case "term_leave":
                            //参会人离开
                            event_int = 1;
                            break;
                        case "update_more_camera":
                            //更新多摄像头
                            event_int = 2;
                            break;
                        case "leave_meeting":
                            //主动离开
                            event_int = 3;
                            break;
                    }
                    switch (event_int) {
                        case 0:
                            log.E("ParticipantListView..........更新参会人的界面..........");
                            updateParticipantList(object);
                            break;
                        case 1:
                            if (object != null) {
                                log.E("ParticipantListView....参会人离开......activity:" + activity);
                                ParticipantControlDialogUtil.getInstance().updateChildDialog((Integer) object);
                            }
                            break;
                        case 2:
                            // The cast requires a MemberInfo object for update_more_camera; a null
                            // object is skipped.
                            if (object != null) {
                                log.E("ParticipantListView....更新多摄像头......activity:" + activity);
                                MoreCameraSelectDialogUtil.getInstance().updateCameraSrcid((MemberInfo) object);
                            }
                            break;
                        case 3:
                            dismiss();
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the full list, the lock, the current member and the apply count again from the
     * presenters and passes them to the view impl, with the lock passed as it is, or null. An
     * Integer object is taken as a client id whose control dialog also needs refreshing.
     */
    public void updateParticipantList(Object object) {
        try {
            int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
            log.E("ParticipantListView...........更新参会人界面..........." + "applyCount:" + applyCount);
            SrcidMemeber srcidMemeber = meetVideoPrestener.getLockId();
            if (srcidMemeber != null) {
                if (participantViewImpl != null) {
                    participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), srcidMemeber, meetVideoPrestener.getCurrentmMemberInfo(), applyCount);
                }
            } else {
                if (participantViewImpl != null) {
                    participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), null, meetVideoPrestener.getCurrentmMemberInfo(), applyCount);
                }
            }
            if (object != null && object instanceof Integer) {
                updateParControlDialog((Integer) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the per-participant control dialog only while it is showing, passing whether the
     * current member presides as computed by SRCommonUtil.
     */
    private void updateParControlDialog(int clientId) {
        try {
            if (ParticipantControlDialogUtil.getInstance().isShowParticipantControlDialog()) {
                boolean isPreside = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
                log.E("ParticipantListView..........activity:" + activity);
                ParticipantControlDialogUtil.getInstance().updateParControlDialog(meetVideoPrestener, meetControlPrestener, clientId, isPreside);
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListView...Exception...." + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on view id. Each presenter action is guarded by a null check, because unregister
     * nulls the presenters on dismiss; a null presenter only writes a log line.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.all_mute) {
                if (meetControlPrestener != null) {
                    meetControlPrestener.allMuteOrUnAllMute(true);
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView....全部静音...meetControlPrestener..is  null.");
                }
            } else if (id == R.id.un_all_mute) {
                if (participantViewImpl != null) {
                    // The list view is updated with false before the presenter is called.
                    participantViewImpl.updateParticipantListView(false);
                }
                if (meetControlPrestener != null) {
                    // When force mute is on, the local flag is cleared first and the un-force-mute
                    // request is sent; otherwise a plain unmute-all is sent.
                    if (meetControlPrestener.isForceMute()) {
                        meetControlPrestener.setForceMute(false);
                        meetControlPrestener.allMuteOrUnForceMute(false);
                    } else {
                        meetControlPrestener.allMuteOrUnAllMute(false);
                    }
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView....取消全部静音...meetControlPrestener..is  null.");

                }
            } else if (id == R.id.btn_force_id) {
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("", "ParticipantListView....取消强制静音...participantViewImpl..is  null.");
                    return;
                }
                // The force-mute dialog opens with the state the list view currently shows.
                boolean participantState = participantViewImpl.isForceMute();
                ForceMuteDialogUtil.getInstance().showForceMuteDialog(activity, meetControlPrestener, participantState);
            } else if (id == R.id.backLayout || id == R.id.tv_back_btn) {
                if (participantViewImpl != null) {
                    // Search focus and the keyboard are cleared before dismiss, because the
                    // dismiss listener clears and nulls participantViewImpl.
                    participantViewImpl.clearSearchFocus();
                }
                SystemUtils.hideKeyboard(activity, ParticipantListView.this);
                dismiss();
            } else if (id == R.id.rightLayout) {
                //筛选
                log.E("BaseParticipantViewImpl.......筛选................");
                SystemUtils.hideKeyboard(activity, ParticipantListView.this);
                if (participantViewImpl != null) {
                    participantViewImpl.showParticipantFiltrateDialog(activity);
                }
            } else if (id == R.id.invite_btn) {
                //邀请
                ControlEvent.getInstance().ThirdInvite();
            } else if (id == R.id.cancelApply_btn) {
                //全部放下手
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView...putAllHandDown....meetControlPrestener..is  null.");
                }
            } else if (id == R.id.more_btn) {
                //更多
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("", "ParticipantListView....更多...participantViewImpl..is  null.");
                    return;
                }
                // A null or empty array means there are no extra actions: a "no more" toast is
                // shown and no dialog opens.
                String[] arrayMore = participantViewImpl.getInviteBtnState();
                if (arrayMore == null || arrayMore.length <= 0) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_no_more));
                    return;
                }
                MasterMoreControlDialogUtil.getInstance().showControlDialog(activity, arrayMore, meetControlPrestener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClicklistener(ParticipantListView.onClickListenerInterface clicklistener) {
        this.clickListener = clicklistener;
    }

    public interface onClickListenerInterface {

        void close();

    }

    /**
     * Callback from the view impl when a participant row is tapped; it opens that member's control
     * dialog with the row's video-off and audio-off flags.
     */
    @Override
    public void onClickItem(MemberInfo memberInfo, boolean videoOff, boolean audioOff) {
        try {
            ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(activity, meetVideoPrestener,
                    meetControlPrestener, memberInfo, videoOff, audioOff);
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListView...onClickItem..." + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(activity, ParticipantListView.this);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(activity);
    }
}
