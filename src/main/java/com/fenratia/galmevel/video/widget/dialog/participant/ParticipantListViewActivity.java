/*
 * Shows the meeting participant list as a full-screen page. On create it builds both presenters
 * and reads the participant list, current member, force-mute flag, lock id and apply count. It
 * hands these to a shared view implementation that binds the inflated title bar and list. Later
 * refreshes arrive as EventBus message events on the main thread, and button clicks go to the
 * control presenter or to dialog utility singletons. clearData unregisters from the bus and nulls
 * the presenters and view. Both finish and onDestroy call it, so handlers after it must tolerate
 * nulls.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenratia.galmevel.base.NetBean;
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
import com.fenratia.galmevel.video.ui.activity.BaseActivity;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;

public class ParticipantListViewActivity extends BaseActivity implements View.OnClickListener, OnClickParCallBackListener {
    private String TAG = ParticipantListViewActivity.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private IMeetVideoPrestener meetVideoPrestener;
    private IMeetControlPrestener meetControlPrestener;
    private IBaseParticipantView participantViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PubLogUtil.writeToFile("", "ParticipantListViewActivity......onCreate()......");
        // Registering here is what lets Event receive refresh, leave and camera messages;
        // clearData is the matching unregister.
        EventBus.getDefault().register(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.sr_participant_list, null);
        setContentView(view);
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();
        // The apply count depends on the force-mute state, so the control presenter must exist
        // before this call.
        int currnetApplyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
        List<MemberInfo> list = meetVideoPrestener.getAllParticipantList();
        MemberInfo currentmMemberInfo = meetVideoPrestener.getCurrentmMemberInfo();
        boolean forceMute = meetControlPrestener.isForceMute();
        SrcidMemeber lockId = meetVideoPrestener.getLockId();
        // If getInstance returns null, nothing is bound to the layout and the only trace is the
        // log line below.
        participantViewImpl = BaseParticipantViewImpl.getInstance();
        if (participantViewImpl != null) {
            participantViewImpl.init(this, list, currentmMemberInfo, forceMute, lockId, currnetApplyCount, ParticipantListViewActivity.this);
            // Registers this activity so taps on list items reach onClickItem and keyboard
            // requests reach hideKeyboard and showKeyboard.
            participantViewImpl.addClickParCallBackListener(ParticipantListViewActivity.this);
            // Both lookups take the root inflated above, so the view implementation binds to this
            // activity's layout.
            participantViewImpl.findTitleview(view);
            participantViewImpl.findviewList(view);
        } else {
            PubLogUtil.writeToFile("", "ParticipantListViewActivity......onCreate()......participantViewImpl  is null");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
        // clearData runs after super.finish and again from onDestroy; on the second pass
        // participantViewImpl is already null, so its clearData is skipped.
        clearData();
        PubLogUtil.writeToFile("", "ParticipantListViewActivity.................finish...." + isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        PubLogUtil.writeToFile("", "ParticipantListViewActivity.................onStop....");
    }

    @Override
    public void onBackPressed() {
        // Default back handling calls finish, which is the override above, and finish is then
        // called again here, so clearData can run more than once per close.
        super.onBackPressed();
        finish();
        PubLogUtil.writeToFile("", "ParticipantListViewActivity.................onBackPressed....");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        PubLogUtil.writeToFile("", "ParticipantListViewActivity.................onDestroy....");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration is broadcast first, then each dialog utility re-lays out its
        // dialog; the filtrate dialog is handled only on non-box platforms.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", newConfig);
        ParticipantControlDialogUtil.getInstance().onConfigurationChanged();
        if (!PlatFormTypeUtil.isBox()) {
            ParticipantFiltrateDialogUtil.getInstance().onConfigurationChanged();
        }
        MasterMoreControlDialogUtil.getInstance().onConfigurationChanged();
        ForceMuteDialogUtil.getInstance().onConfigurationChanged();
    }

    private void clearData() {
        // Unregistering first stops new events from reaching the activity while its fields are
        // being nulled.
        EventBus.getDefault().unregister(this);
        if (participantViewImpl != null) {
            participantViewImpl.clearData();
        }
        // After this, updateParticipantList or updateParControlDialog would hit null presenters;
        // their catch blocks log and swallow the exception.
        participantViewImpl = null;
        meetControlPrestener = null;
        meetVideoPrestener = null;
    }

    /**
     * Runs on the main thread because every branch touches views or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        try {
            // Events that arrive after finish are dropped because clearData has already nulled the
            // presenters and view.
            if (isFinishing()) {
                log.E("ParticipantListViewActivity........已经finish了...........");
                return;
            }
            if (event == null) {
                return;
            }
            String handle = event.getHandle();
            String eventCode = event.getEndpoint();
            event.getMessage();
            event.isMessageBoolean();
            Object serializable = event.getObject();
            // A null handle or endpoint makes the string switch throw NullPointerException, which
            // the outer catch swallows.
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (eventCode) {
                        case "refresh_par_list":
                            // The payload is passed through; only an Integer payload, taken as a
                            // terminal id, also refreshes the open control dialog.
                            updateParticipantList(serializable);
                            break;

                        case "term_leave":
                            if (serializable != null) {
                                // The payload is cast to Integer, so any other type throws
                                // ClassCastException, which is caught below.
                                ParticipantControlDialogUtil.getInstance().updateChildDialog((Integer) serializable);
                            }
                            break;
                        case "update_more_camera":
                            if (serializable != null) {
                                // Here the payload must be a MemberInfo; it updates the camera
                                // source shown in the multi-camera dialog.
                                MoreCameraSelectDialogUtil.getInstance().updateCameraSrcid((MemberInfo) serializable);
                            }
                            break;
                        case "leave_meeting":
                            // Leaving the meeting closes this page, which also runs clearData
                            // through finish.
                            finish();
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list, lock id, current member and apply count are re-read from the presenters on every
     * call rather than taken from the event.
     */
    public void updateParticipantList(Object o) {
        try {
            log.E("ParticipantListView...........更新参会人界面...........");
            int currnetApplyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
            SrcidMemeber lockId = meetVideoPrestener.getLockId();
            // When no lock id exists, null is passed so the view draws no lock.
            if (lockId != null) {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), lockId, meetVideoPrestener.getCurrentmMemberInfo(), currnetApplyCount);
            } else {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), null, meetVideoPrestener.getCurrentmMemberInfo(), currnetApplyCount);
            }
            // For example, a refresh carrying 5 updates the control dialog for terminal 5, while a
            // null or non-Integer payload only redraws the list.
            if (o != null && o instanceof Integer) {
                updateParControlDialog((Integer) o);
            }
        } catch (Exception e) {
            // Any exception lands here, most often because clearData has already nulled the
            // presenters.
            log.E("ParticipantListView...........meetVideoPrestener、meetControlPrestener为null...........");
            e.printStackTrace();
        }

    }


    private void updateParControlDialog(int termId) {
        try {
            // Whether the current user presides is recomputed on each refresh, so the control
            // dialog shows controls for the current role.
            boolean currentPreside = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
            ParticipantControlDialogUtil.getInstance().updateParControlDialog(meetVideoPrestener, meetControlPrestener, termId, currentPreside);
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListViewActivity...Exception...." + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onBluetooth(int state) {

    }

    @Override
    protected void onHeadsetStatus(boolean pluged) {

    }

    @Override
    protected void onNetworkConnected(NetBean netWorkBean) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onSensorEventChange(boolean event) {

    }

    @Override
    protected boolean isSupportActionBar() {
        // Returns false so no action bar is used; the title bar comes from the layout through
        // findTitleview.
        return false;
    }


    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.all_mute) {
                if (meetControlPrestener != null) {
                    // Passing true mutes everyone without forcing it.
                    meetControlPrestener.allMuteOrUnAllMute(true);
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListViewActivity....全部静音...meetControlPrestener..is  null.");
                }

            } else if (v.getId() == R.id.un_all_mute) {
                if (participantViewImpl != null) {
                    // The list view is updated to the unmuted state before the request goes out,
                    // even when the presenter turns out to be null below.
                    participantViewImpl.updateParticipantListView(false);
                }
                if (meetControlPrestener == null) {
                    PubLogUtil.writeToFile("", "ParticipantListViewActivity....unAllMute...meetControlPrestener..is  null.");
                    return;
                }
                // If force mute is on, the local flag is cleared and a force-unmute is sent;
                // otherwise a plain unmute-all is sent.
                if (meetControlPrestener.isForceMute()) {
                    meetControlPrestener.setForceMute(false);
                    meetControlPrestener.allMuteOrUnForceMute(false);
                } else {
                    meetControlPrestener.allMuteOrUnAllMute(false);
                }
            } else if (v.getId() == R.id.btn_force_id) {
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("", "ParticipantListViewActivity..取消强制静音..participantViewImpl..is  null.");
                    return;
                }
                // The force-mute state is read from the view, so the dialog opens in the state the
                // list currently shows.
                boolean forceMute = participantViewImpl.isForceMute();
                ForceMuteDialogUtil.getInstance().showForceMuteDialog(this, meetControlPrestener, forceMute);
            } else if (v.getId() == R.id.backLayout || v.getId() == R.id.tv_back_btn) {
                if (participantViewImpl != null) {
                    participantViewImpl.clearSearchFocus();
                }
                finish();
            } else if (v.getId() == R.id.rightLayout) {
                boolean isChange;
                // isChange ends true only on a pad with the soft keyboard showing, and it is only
                // logged; on a phone it is always false.
                if (!CommonUtils.isPad(this)) {
                    isChange = false;
                } else {
                    boolean show = SystemUtils.isSoftShowing(this);
                    isChange = false;
                    if (show) {
                        isChange = true;
                    }
                }
                log.E("ParticipantListViewActivity..筛选...isChange:" + isChange);
                if (participantViewImpl != null) {
                    participantViewImpl.showParticipantFiltrateDialog(this);
                }
            } else if (v.getId() == R.id.invite_btn) {
                // Invitation is handed to the ControlEvent singleton.
                ControlEvent.getInstance().ThirdInvite();
            } else if (v.getId() == R.id.cancelApply_btn) {
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListViewActivity...putAllHandDown....meetControlPrestener..is  null.");
                }
            } else if (v.getId() == R.id.more_btn) {
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("", "ParticipantListViewActivity..更多....participantViewImpl..is  null.");
                    return;
                }
                String[] inviteBtnState = participantViewImpl.getInviteBtnState();
                // A null or empty state array shows a "no more" toast instead of the control
                // dialog.
                if (inviteBtnState != null && inviteBtnState.length > 0) {
                    MasterMoreControlDialogUtil.getInstance().showControlDialog(this, inviteBtnState, meetControlPrestener);
                } else {
                    ToastCommom.getInstance().showCenterText(this, getResources().getString(R.string.sr_no_more));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickItem(MemberInfo info, boolean currentUserTamplateMute, boolean currentUserPreside) {
        try {
            // The dialog gets both presenters plus the member's mute and preside flags as reported
            // by the list view.
            ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(this, meetVideoPrestener, meetControlPrestener, info, currentUserTamplateMute, currentUserPreside);

        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListViewActivity...onClickItem..." + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(this);
    }

}
