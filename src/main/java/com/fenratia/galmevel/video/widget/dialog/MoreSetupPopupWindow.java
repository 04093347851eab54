/*
 * Builds the meeting-control popup of extra actions in two forms: a grid backed by
 * MoreSetListAdapter on phones and pads, and a fixed set of buttons on box devices. The base class
 * holds the meeting state, and the overridden hooks pick layout and size from it. Each action
 * reports to the host's ClickListenerInterface and is followed by onCancel, which the dismiss
 * listener also sends. Recording goes through a confirmation dialog owned by this popup, and
 * updateSetUpAdapter pushes new state into whichever form is active.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.MoreSetListAdapter;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class MoreSetupPopupWindow extends BasePopupWindow {

    /**
     * Root of the inflated layout, kept so updateSetUpAdapter can rebind the box buttons.
     */
    private View view = null;
    private TextView txt_cancel;
    private GridView partivipant_control_list;
    /**
     * Created only for the phone and pad grid; stays null on box devices.
     */
    private MoreSetListAdapter mAdapter;
    private ClickListenerInterface clickListener;
    private Button btnCamera, btnLock, btnRecord, btnStream;
    /**
     * Last drawable set as a box button's top icon.
     */
    private Drawable drawable_2;
    /**
     * The open recording confirmation, or null when none is open; openRecordDialog keeps at most
     * one.
     */
    private SecondSureDialog secondSureDialog;

    public MoreSetupPopupWindow(Activity activity, String[] moreSetList, boolean isLock, int isRecord,
                                int isOnlive, boolean isPreside, boolean isViewCamera, boolean isAllowLabel) {
        super(activity, moreSetList, isLock, isRecord, isOnlive, isPreside, isViewCamera, isAllowLabel);
        // Every branch makes the popup focusable, so key events go to it, and outside-touchable;
        // only non-box devices get the bottom dialog animation.
        if (PlatFormTypeUtil.isBox()) {
            this.setFocusable(true);
            this.setOutsideTouchable(true);
        } else {
            if (CommonUtils.isPad(activity)) {
                this.setFocusable(true);
                this.setOutsideTouchable(true);
            } else {
                this.setFocusable(true);
                this.setOutsideTouchable(true);
            }
            setAnimationStyle(R.style.ActionBottomDialogAnimation);
        }
        // Any dismissal sends onCancel to the host.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("MoreSetupPopupWindow....Dismiss....");
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    @Override
    protected View initContentView() {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(activity).inflate(R.layout.tv_sr_more_setup_dialog, null, false);
            findTview(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.sr_more_setup_dialog, null, false);
            findview(view);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the view gets its natural size before it is
        // shown.
        view.measure(0, 0);
        return view;
    }

    @Override
    protected int initHeight() {
        if (PlatFormTypeUtil.isBox()) {
            // Box height is a quarter of the screen height plus 100 pixels, so 1080 gives 370.
            return DisplayUtil.getScreenHeightPixels(activity) / 4 + 100;
        } else {
            if(CommonUtils.isPad(activity)){
                // -2 is the value of WRAP_CONTENT, so pads and phones get the same height.
                return -2;
            }
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int initWidth() {
        if (PlatFormTypeUtil.isBox()) {
            final int widthScreen = DisplayUtil.getScreenWidthPixels(activity);
            // Non-presiders have the lock and record buttons hidden, so the box popup is 200
            // pixels narrower: a 1920 screen gives 960 or 760.
            if (isPreside) {
                return widthScreen / 2;
            } else {
                return widthScreen / 2 - 200;
            }
        } else {
            if (CommonUtils.isPad(activity)) {
                return ToolsVideoUtil.getPadSecondDialogWidth(activity);
            } else {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            }
        }


    }

    private void findview(View view) {
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        partivipant_control_list = (GridView) view.findViewById(R.id.partivipant_control_list);
        // The adapter receives the state at build time; later changes reach it through
        // updateSetUpAdapter.
        mAdapter = new MoreSetListAdapter(activity, moreSetList, isLock, isRecord, isOnlive, isAllowLabel);
        partivipant_control_list.setAdapter(mAdapter);
        mAdapter.setItemListener(new MoreSetListAdapter.onControlListener() {
            @Override
            public void onClickItem(String type) {
                log.E("setOnClickListener.....mAdapter....." + type);
                // type is the adapter's item key and unknown keys do nothing. Every action except
                // record checks for a listener first and sends onCancel after it.
                switch (type) {
                    case "statistics":
                        if (clickListener != null) {
                            clickListener.openStreamInfos();
                            clickListener.onCancel();
                        }
                        break;
                    case "live":
                        if (clickListener != null) {
                            // isOnlive 1 means live is running, so the click stops it; any other
                            // value starts it.
                            if (isOnlive == 1) {
                                clickListener.stopMeetLive();
                            } else {
                                clickListener.startMeetLive();
                            }
                            clickListener.onCancel();
                        }


                        break;
                    case "lockmeet":
                        if (clickListener != null) {
                            // Passes the wanted lock state, the opposite of the current one.
                            clickListener.onLockOrUnlockConf(!isLock);
                            clickListener.onCancel();
                        }

                        break;
                    case "chat":
                        if (clickListener != null) {
                            clickListener.onChat();
                            clickListener.onCancel();
                        }

                        break;
                    case "record":
                        // Record needs no listener check here; openRecordDialog sends onCancel
                        // itself.
                        openRecordDialog();
                        break;
                    case "invite":// 邀请入会
                        if (clickListener != null) {
                            clickListener.onInvite();
                            clickListener.onCancel();
                        }
                        break;
                    case "allowlabel": //打标签
                        if (clickListener != null) {
                            clickListener.onAllowLabel();
                            clickListener.onCancel();
                        }
                        break;

                }
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    private void findTview(View view) {
        btnCamera = (Button) view.findViewById(R.id.btnCamera);
        btnLock = (Button) view.findViewById(R.id.btnLock);
        btnRecord = (Button) view.findViewById(R.id.btnRecord);
        btnStream = (Button) view.findViewById(R.id.btnStream);
        if (isPreside) {
            btnLock.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.VISIBLE);
        } else {
            btnLock.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
        }
        if (isViewCamera) {
            btnCamera.setVisibility(View.VISIBLE);
        } else {
            btnCamera.setVisibility(View.GONE);
        }
        // This check runs after the presider check above and alone decides the record button: it
        // is shown only when BaseConfiguration.isRecord is set and the user presides.
        if (BaseConfiguration.isRecord && isPreside) {
            btnRecord.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setVisibility(View.GONE);
        }
        if (BaseConfiguration.isStreamInfo) {
            btnStream.setVisibility(View.VISIBLE);
        } else {
            btnStream.setVisibility(View.GONE);
        }
        // Text and icon show what the click will do, so a locked meeting shows the unlock action.
        if (isLock) {
            btnLock.setText(activity.getResources().getString(R.string.sr_cancel_lock_meeting));
            setChangeImageView(btnLock, R.drawable.tv_unlock_selector);
        } else {
            btnLock.setText(activity.getResources().getString(R.string.sr_lock_meeting));
            setChangeImageView(btnLock, R.drawable.tv_lock_selector);
        }
        // isRecord 1 means recording is on, so the button offers stop.
        if (isRecord == 1) {
            btnRecord.setText(activity.getResources().getString(R.string.sr_stop_record_meeting));
            setChangeImageView(btnRecord, R.drawable.tv_stop_record_selector);
        } else {
            btnRecord.setText(activity.getResources().getString(R.string.sr_record_meeting));
            setChangeImageView(btnRecord, R.drawable.tv_start_record_selector);
        }
        // Each run of findTview sets these listeners again, and the new ones replace the old.
        btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLockOrUnlockConf(!isLock);
                    clickListener.onCancel();
                }
            }
        });
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordDialog();
            }
        });
        btnStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.openStreamInfos();
                    clickListener.onCancel();
                }
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.toChangeCamera();
                    clickListener.onCancel();
                }
            }
        });


    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    //显示弹窗，已显示时则关闭
    public void showPopupWindow(View view) {
        // A second call while the popup is showing dismisses it, which in turn sends onCancel.
        if (!this.isShowing()) {
            if (PlatFormTypeUtil.isBox()) {
                showAtLocation(view, Gravity.CENTER, 0, 0);
            } else {
                showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }
        } else {
            dismiss();
        }
    }

    public void updateChatIcon(boolean isShowIcon) {
        if (!PlatFormTypeUtil.isBox()) {
            // mAdapter exists only once the phone layout is built; the catch covers a call made
            // before that.
            try {
                mAdapter.setMessageIcon(isShowIcon);
                mAdapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //会议控制弹窗监听事件
    public interface ClickListenerInterface {

        void openStreamInfos();

        void startMeetLive();

        void stopMeetLive();

        void onChat();

        /**
         * Sent after each action and on every dismissal, so a host can receive it more than once
         * for a single action.
         */
        void onCancel();

        void toChangeCamera();

        /**
         * Receives the target lock state, not the current one.
         */
        void onLockOrUnlockConf(boolean isLock);

        void onInvite();

        void onAllowLabel();
    }

    private void openRecordDialog() {
        // The prompt follows isRecord at the time of the click: 1 asks to stop, anything else asks
        // to start.
        String doubleDialogContent = "";
        log.E("点击录制.....");
        if (isRecord == 1) {
            doubleDialogContent = activity.getResources().getString(R.string.sr_stop_recording);
        } else {
            doubleDialogContent = activity.getResources().getString(R.string.sr_start_recording);
        }
        // Closes any earlier confirmation first so only one is open.
        closeRecordDialog();
        // Built with the activity rather than an application context and with an empty button
        // text.
        secondSureDialog = new SecondSureDialog(activity, R.style.sr_custom_dialog, doubleDialogContent, "");
        secondSureDialog.setWindowType();
        secondSureDialog.show();
        log.E("点击录制.....show");
        // Every outcome closes the confirmation; onSure first calls
        // ControlEvent.startOrStopRecordingMeet.
        secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
            @Override
            public void onSure() {
                ControlEvent.getInstance().startOrStopRecordingMeet();
                closeRecordDialog();
            }

            @Override
            public void onCancel() {
                closeRecordDialog();
            }

            @Override
            public void onDismiss() {
                closeRecordDialog();
            }

        });
        // The host gets onCancel right away while the confirmation stays open, because the
        // confirmation is held by this object and not by the popup's view.
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    private void setChangeImageView(Button view, int icon) {
        if (view == null || activity == null) {
            return;
        }
        drawable_2 = activity.getResources().getDrawable(icon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first; the icon sits above the text.
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
        view.setCompoundDrawables(null, drawable_2, null, null);
    }

    /**
     * isViewCamera and isAllowLabel keep the values given to the constructor.
     */
    public void updateSetUpAdapter(String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isPreside) {
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.moreSetList = moreSetList;
        this.isPreside = isPreside;
        // A user who stops presiding loses any open recording confirmation.
        if (!isPreside) {
            closeRecordDialog();
        }
        if (mAdapter != null) {
            mAdapter.updateAdapter(moreSetList, isLock, isRecord, isOnlive);
            mAdapter.notifyDataSetChanged();
        }
        // Box buttons have no adapter, so findTview reapplies visibility, texts, icons and
        // listeners from the new state.
        if (PlatFormTypeUtil.isBox() && view != null) {
            findTview(view);
        }
    }

    /**
     * Does nothing when no dialog is open; nulling the field lets openRecordDialog and
     * onConfigurationChanged see that none is showing.
     */
    private void closeRecordDialog() {
        try {
            if (secondSureDialog == null) {
                return;
            }
            secondSureDialog.dismiss();
            secondSureDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged() {
        // Only the confirmation is resized here; the popup's own size is not recomputed.
        if (secondSureDialog != null) {
            secondSureDialog.onConfigurationChanged();
        }
    }

}
