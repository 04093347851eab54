/*
 * Shows one conference member's control options as a list of rows on a TV screen. Each row gets
 * its label and icon from its option key and from the member's mute, hand-raise, camera and lock
 * state. Clicking a row's icon passes that key to the registered listener. setParticipantSize must
 * fill the shared fields before rows bind, because the inner view holder reads them only at bind
 * time and the adapter never refreshes itself.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class TvControlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Logger tagged with this class's name, at the app-wide configured log level.
     */
    SRLog log = new SRLog(TvControlListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);

    private LayoutInflater inflater;
    private String[] controlList;
    private String path = "";
    private int mSize = 0;
    private Context mContext;
    /**
     * When true, the mute row of a muted member turns into a speaking-request action instead of a
     * plain unmute.
     */
    private boolean isforcemute = false;
    /**
     * Compared with the member's termid to choose the host branch of the mute row.
     */
    private int masterId = 0;
    /**
     * Compared with the member's termid to tell whether this row set belongs to the local
     * terminal.
     */
    private int currentTermId = 0;

    private SrcidMemeber lockMember;
    private MemberInfo memberInfo;

    private onControlListener listener;

    public TvControlListAdapter(Context context) {
        // Keeps the application context, so the adapter holds no reference to the context passed
        // in.
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_control_item, parent, false);
        return new ParticipantControlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ParticipantControlViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing binds until setParticipantSize supplies options.
        return controlList == null ? 0 : controlList.length;
    }

    /**
     * Replaces all state that setData reads, but does not notify the adapter; the caller must
     * trigger a refresh. memberInfo must be non-null whenever the list holds a key whose case
     * reads it, which is all keys except set_prestener, kick_out and the invite keys.
     */
    public void setParticipantSize(MemberInfo memberInfo, String[] controlList, SrcidMemeber lockMember, int size, boolean isforcemute, int masterId, int currentTermId) {
        this.controlList = controlList;
        this.memberInfo = memberInfo;
        this.lockMember = lockMember;
        mSize = size;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
    }

    public void setItemListener(onControlListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one option row; it reads the adapter's fields directly, so its output always reflects
     * the last setParticipantSize call.
     */
    public class ParticipantControlViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item;
        private ImageView control_img;
        private TextView controlName;
        private CharSequence defaultName;
        private Drawable defaultImg;

        public ParticipantControlViewHolder(View view) {
            super(view);
            log.E("TvControlListAdapter..ParticipantControlViewHolder.");
            controlName = view.findViewById(R.id.control_txt);
            item = view.findViewById(R.id.control_item_layout);
            control_img = view.findViewById(R.id.control_img);
            // Captures the layout's own text and background before any binding, so the apply_speak
            // row can restore them on a recycled view.
            defaultName = controlName.getText();
            defaultImg = control_img.getBackground();
        }

        public void setData(int pos) {
            // pos must lie within controlList. A key that matches no case leaves the recycled view
            // showing whatever it showed last, but still gets a click handler.
            final String optionName = controlList[pos];
            //静音
            switch (optionName) {
                case "mute_control":
                    // Host branch: a muted host is only offered unmute, and an unmuted host is
                    // offered mute; force mute is ignored here.
                    if (masterId == memberInfo.getTermid()) {
                        if (memberInfo.isIsmuted()) {
                            controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                        } else {
                            controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                        }
                    } else if (currentTermId == memberInfo.getTermid()) {
                        if (memberInfo.isIsmuted()) {
                            if (isforcemute) {
                                if (memberInfo.isIshandup()) {
                                    controlName.setText(mContext.getResources().getString(R.string.sr_tv_cancel_apply_speak));
                                } else {
                                    controlName.setText(mContext.getResources().getString(R.string.sr_tv_apply_speak));
                                }
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_cancel_apply_hand_selector));
                            } else {
                                controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                            }
                        } else {
                            controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                        }
                    } else {
                        // Branch for any other member: under force mute with a raised hand the
                        // action becomes approving the request. For example, isforcemute true,
                        // muted true, ishandup true gives sr_agree_apply_speak; the same member
                        // with ishandup false gives sr_cancelMute.
                        if (memberInfo.isIsmuted()) {
                            if (isforcemute&&memberInfo.isIshandup()) {
                                controlName.setText(mContext.getResources().getString(R.string.sr_agree_apply_speak));
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_agree_apply_hand_selector));
                            } else {
                                controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                            }
                        } else {
                            controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                        }
                    }

                    break;
                case "apply_speak":
                    // Resets first because view holders are reused. Only a muted member under
                    // force mute with a raised hand switches this row to the refuse action.
                    controlName.setText(defaultName);
                    control_img.setBackgroundDrawable(defaultImg);
                    if (memberInfo.isIsmuted()&&isforcemute) {
                        if (memberInfo.isIshandup()) {
                            controlName.setText(mContext.getResources().getString(R.string.sr_refuse_apply_speak));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_refuse_apply_hand_selector));
                        }
                    }
                    break;
                case "video_control":
                    // The label offers the opposite of the current camera state, while the icon
                    // shows the current state.
                    if (memberInfo.isIscamera_on()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_closeVideo));
                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_video_open_selector));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_openVideo));
                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_video_close_selector));
                    }
                    break;
                case "meet_control_hand_up":
                    // The label toggles between raising and lowering the hand; the icon stays the
                    // same in both states.
                    if (!memberInfo.isIshandup()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_hand_up));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_hand_down));
                    }
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_hand_selector));
                    break;
                case "set_prestener":
                    controlName.setText(mContext.getResources().getString(R.string.sr_set_prester));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_host_selector));
                    break;
                case "set_locak_video":
                    // A lockMember whose termId is 0 counts as no lock. If the lock points at this
                    // member, the row offers to cancel it.
                    if (lockMember != null && lockMember.getTermId() != 0 && memberInfo.getTermid() == lockMember.getTermId()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_cancel_lock_video));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_set_lock_video));
                    }
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_focus_selector));
                    break;
                case "kick_out":
                    controlName.setText(mContext.getResources().getString(R.string.sr_kick_out));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_out_selector));
                    break;
                case "sms_invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_sms_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));
                    break;
                case "email_invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_email_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));

                    break;
                case "invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));

                    break;
            }
            // Each bind replaces the previous listener on this view. The final optionName is
            // captured, so a click reports this row's key. Only the icon is clickable, not the
            // whole item layout.
            control_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    log.E("setOnClickListener....TvControlListAdapter: " + optionName);
                    // Clicks before setItemListener is called are logged and dropped.
                    if (listener != null) listener.onClickItem(optionName);
                }
            });
        }

    }

    /**
     * Receives the raw option key, such as mute_control, not the shown label, so the receiver must
     * decide the action from member state itself.
     */
    public interface onControlListener {
        void onClickItem(String name);
    }
}
