/*
 * Shows conference participants in a TV-style RecyclerView list, one row per MemberInfo with its
 * index, name, role label and hand-up, audio, video, share or invite indicators. The owner builds
 * the adapter with the member list, the master flag, the local member and a click listener, then
 * pushes new lists through updateData and a new local member through updateCurrent. Each bind
 * reads the shared list by position, picks which indicator groups to show from online state and
 * special type, and fills audio and video status through updateMuteStatus and setMemberCameraOn. A
 * row click hands its member, the adapter's current master flag and the row's multi-video flag to
 * the listener.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.widget.dialog.participant.OnClickParCallBackListener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;

public class TvParicipantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = TvParicipantListAdapter.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<MemberInfo> memberInfoList;
    private LayoutInflater inflater;
    private OnClickParCallBackListener clickListener;
    private AnimationDrawable animationDrawable;
    private String path = "";
    private MemberInfo currentMemberInfo;
    public TvParicipantListAdapter(Context ctx, List<MemberInfo> memberInfos, boolean isMaster, MemberInfo mi,
                                   OnClickParCallBackListener listener) {
        // Keeps the application context rather than the one passed in; it is used for inflation
        // and every string lookup in the rows.
        mContext = ctx.getApplicationContext();
        memberInfoList = memberInfos;
        isCurrentMaster = isMaster;
        inflater = LayoutInflater.from(mContext);
        this.currentMemberInfo = mi;
        clickListener = listener;
    }

    /**
     * Read by each row's click listener when the click happens, so a later updateData changes what
     * rows already bound report without rebinding them.
     */
    private boolean isCurrentMaster = false;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the item layout's params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_participant_list_item, parent, false);
        return new ParticipantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ParticipantViewHolder.
        log.E("termListrefresh...onBindViewHolder");
        ((ParticipantViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return memberInfoList != null ? memberInfoList.size() : 0;
    }

    /**
     * Only stores the member; rows pick it up for the no-audio-device check at their next bind,
     * since nothing is notified here.
     */
    public void updateCurrent(MemberInfo mi) {
        currentMemberInfo = mi;
    }

    /**
     * Item count left by the last updateData, starting at 0, used to choose between per-row and
     * full refresh.
     */
    int oldCount = 0;
    public void updateData(List<MemberInfo> data, boolean isMaster) {
        log.E("updateParticipantList...updateData..");
        memberInfoList = data;
        this.isCurrentMaster = isMaster;
        // Same size as last time gets one change notice per row, any size change gets a full
        // refresh. Example: oldCount 0 and 5 new items gives notifyDataSetChanged and oldCount 5;
        // a next list of 5 gives five notifyItemChanged calls. An empty list while oldCount is 0
        // runs the loop zero times and sends no notice.
        if(memberInfoList != null && oldCount == memberInfoList.size()) {
            for(int i = 0; i < memberInfoList.size(); i++) {
                MemberInfo mi = memberInfoList.get(i);
                memberInfoList.set(i, mi);
                // The payload goes unused here because only the two-argument onBindViewHolder is
                // overridden, and RecyclerView's default payload overload falls back to it, so
                // each row is fully rebound.
                notifyItemChanged(i, mi);
            }
        } else {
            notifyDataSetChanged();
        }
        // Taken after the notices so the next call compares against this list's size, or 0 when it
        // is null.
        oldCount = getItemCount();
    }

    private boolean isEqualObject(MemberInfo oldMi, MemberInfo newMi) {
        if(oldMi == null || newMi == null)
            return true;
        if(oldMi.isIsmuted() == newMi.isIsmuted() && oldMi.isSpeaking() == newMi.isSpeaking()
                && oldMi.isIscamera_on() == newMi.isIscamera_on() && oldMi.isIshandup() == newMi.isIshandup()
                && StringUtil.toString(oldMi.getTername()).equals(StringUtil.toString(newMi.getTername()))
                && oldMi.isPreside() == newMi.isPreside() && oldMi.isOnline() == newMi.isOnline() ) {
            return true;
        }
        return false;
    }


    /**
     * Shared by all rows and overwritten on every bind, so it only reflects the row bound last;
     * setData copies it per row before building the click listener.
     */
    private boolean isMoreVideo = false;

    /**
     * Looks up every row view once when the holder is created, so binds only set values on them.
     */
    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tv_l_video, tv_l_handup, tv_l_audio, tv_l_share, tv_l_invite;
        ImageView tv_img_video, tv_img_audio, tv_img_share;
        private TextView tv_p_list_index;
        private TextView tv_p_nick_name_txt;
        private TextView tv_p_type_txt;
        private TextView tv_txt_video;
        private TextView tv_txt_share;
        private TextView tv_txt_audio;
        private LinearLayout participant_item_layout;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            participant_item_layout = (LinearLayout) itemView.findViewById(R.id.participant_item_layout);
            tv_p_list_index = (TextView) itemView.findViewById(R.id.tv_p_list_index);
            tv_p_nick_name_txt = (TextView) itemView.findViewById(R.id.tv_p_nick_name_txt);
            tv_p_type_txt = (TextView) itemView.findViewById(R.id.tv_p_type_txt);
            tv_txt_video = (TextView) itemView.findViewById(R.id.tv_txt_video);
            tv_txt_audio = (TextView) itemView.findViewById(R.id.tv_txt_audio);
            tv_txt_share = (TextView) itemView.findViewById(R.id.tv_txt_share);
            tv_l_video = (LinearLayout) itemView.findViewById(R.id.tv_l_video);
            tv_l_handup = (LinearLayout) itemView.findViewById(R.id.tv_l_handup);
            tv_l_audio = (LinearLayout) itemView.findViewById(R.id.tv_l_audio);
            tv_l_share = (LinearLayout) itemView.findViewById(R.id.tv_l_share);
            tv_l_invite = (LinearLayout) itemView.findViewById(R.id.tv_l_invite);
            tv_img_video = (ImageView) itemView.findViewById(R.id.tv_img_video);
            tv_img_audio = (ImageView) itemView.findViewById(R.id.tv_img_audio);
            tv_img_share = (ImageView) itemView.findViewById(R.id.tv_img_share);
        }

        /**
         * Every branch sets each group's visibility both ways because holders are recycled and
         * would otherwise keep the previous member's state. Any exception, such as a position
         * outside the list, is caught and logged, and the row then keeps whatever it showed
         * before.
         */
        public void setData(int position) {
            String tempTypeTxt = "";
            try {
                log.E("tvParicipantListAdapter  termListrefresh..setData." + position);
                final MemberInfo memberInfo = memberInfoList.get(position);
                if(memberInfo != null ) {
                    // Online non-special members show video and audio, online special members show
                    // only share, and offline members show only invite.
                    if (memberInfo.isOnline()) {
                        if (memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                            tv_l_share.setVisibility(View.GONE);
                            tv_l_video.setVisibility(View.VISIBLE);
                            tv_l_audio.setVisibility(View.VISIBLE);
                            tv_l_invite.setVisibility(View.GONE);
                        } else {
                            tv_l_share.setVisibility(View.VISIBLE);
                            tv_l_audio.setVisibility(View.GONE);
                            tv_l_video.setVisibility(View.GONE);
                            tv_l_invite.setVisibility(View.GONE);
                        }
                    } else {
                        tv_l_share.setVisibility(View.GONE);
                        tv_l_audio.setVisibility(View.GONE);
                        tv_l_video.setVisibility(View.GONE);
                        tv_l_invite.setVisibility(View.VISIBLE);
                    }
                    // Rows are numbered from 1, so position 0 displays "1".
                    tv_p_list_index.setText("" + (position + 1));
                    String tername = memberInfo.getTername();
                    // For the local member the label becomes "<presenter>,<me>" when presiding,
                    // otherwise "<me>"; other members get the presenter label or nothing.
                    if (memberInfo.isSelf()) {
                        String typeTxt = "";
                        if (memberInfo.isPreside()) {
                            typeTxt += mContext.getResources().getString(R.string.sr_presidenter);
                        }
                        if (!typeTxt.equals("")) {
                            tempTypeTxt = typeTxt + "," + mContext.getResources().getString(R.string.sr_self_me);
                        } else {
                            tempTypeTxt = mContext.getResources().getString(R.string.sr_self_me);
                        }
                    } else {
                        if (memberInfo.isPreside()) {
                            tempTypeTxt = mContext.getResources().getString(R.string.sr_presidenter);
                        }
                    }

                    // A member without a name is shown by its suid instead.
                    if (TextUtils.isEmpty(tername)) {
                        tername = String.valueOf(memberInfo.getSuid());
                    }
                    if (!TextUtils.isEmpty(tername)) {
                        tv_p_nick_name_txt.setText(tername);
                    }

                    if (!TextUtils.isEmpty(tempTypeTxt)) {
                        tv_p_type_txt.setVisibility(View.VISIBLE);
                        tv_p_type_txt.setText("(" + tempTypeTxt + ")");
                    } else {
                        // INVISIBLE rather than GONE, so the name keeps its place in rows without
                        // a label.
                        tv_p_type_txt.setVisibility(View.INVISIBLE);
                    }

                    // Special-type members never show the hand-up marker, even with the hand-up
                    // flag set.
                    if (memberInfo.isIshandup() && memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                        tv_l_handup.setVisibility(View.VISIBLE);
                    } else {
                        tv_l_handup.setVisibility(View.GONE);
                    }
                    boolean isNoAudio = false;
                    // The no-device state is only shown for other terminals, and only once the
                    // local member is known; the local row and every row bound while
                    // currentMemberInfo is null go straight to the mute display.
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() != memberInfo.getTermid() &&
                            memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                        tv_img_audio.setBackgroundResource(R.drawable.tv_p_un_mike_icon);
                        tv_txt_audio.setText(mContext.getResources().getString(R.string.sr_tv_no_device_audio));
                        isNoAudio = true;
                    }
                    if (!isNoAudio) {
                        updateMuteStatus(memberInfo, tv_img_audio, tv_txt_audio);
                    }
                    // Members with no camera device get the no-camera icon and can never report
                    // multiple videos.
                    if (memberInfo.isCameraDevice()) {
                        isMoreVideo = setMemberCameraOn(memberInfo, tv_img_video, tv_txt_video);
                    } else {
                        isMoreVideo = false;
                        tv_img_video.setImageResource(R.drawable.tv_p_un_video_icon);
                        tv_txt_video.setText(mContext.getResources().getString(R.string.sr_tv_no_camera_device));
                    }
                    // Copies the shared flag so this row's listener keeps the value computed for
                    // this member.
                    final boolean rowMoreVideo = isMoreVideo;
                    participant_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isCurrentMaster is an adapter field read at click time. memberInfo
                            // and the video flag are fixed per row when it is bound.
                            log.E("onClickItem.....tvParicipantListAdapter..setOnClickListener..."
                                    + memberInfo.getTername() + "  isMoreVideo:" + rowMoreVideo);
                            if (clickListener != null) {
                                clickListener.onClickItem(memberInfo, isCurrentMaster, rowMoreVideo);
                            }
                        }
                    });
                }
            }catch (Exception e) {
                e.printStackTrace();
                log.E("tvParicipantListAdapter....error.." + e.toString());
            }

        }
    }

    /**
     * Expects the caller to have just set an AnimationDrawable as the background; any other
     * drawable type makes the cast throw ClassCastException. The field keeps only the last
     * animation started, whichever row it belongs to.
     */
    private void startLoadImage(ImageView imageView) {
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * 更新静音状态
     *
     * @param imageView
     * @param memberInfo
     */
    public void updateMuteStatus(MemberInfo memberInfo, ImageView imageView, TextView textView) {
        if (memberInfo == null) {
            return;
        }
        if(imageView == null || textView == null)
            return;
        // Muted shows the closed mic; unmuted shows either the talking animation while speaking or
        // the open mic, both with the open-audio text.
        if (memberInfo.isIsmuted()) {
            imageView.setBackgroundResource(R.drawable.tv_p_mike_close_icon);
            textView.setText(mContext.getResources().getString(R.string.sr_tv_close_audio));
        } else {
            if (memberInfo.isSpeaking()) {
                // Set as background, not as the image, because startLoadImage reads the background
                // to start the animation.
                imageView.setBackgroundResource(R.drawable.anim_talking);
                startLoadImage(imageView);
            } else {
                imageView.setBackgroundResource(R.drawable.tv_p_mike_open_icon);
            }
            textView.setText(mContext.getResources().getString(R.string.sr_tv_open_audio));
        }
    }

    // Result is true once any device in the list has more than one source
    private boolean setMemberCameraOn(MemberInfo memberInfo, ImageView imageView, TextView textView) {
        if(memberInfo == null)
            return false;
        if(imageView == null || textView == null)
            return false;
        List<SRDeviceInfo> deviceInfos = memberInfo.getDevinfos();
        if (deviceInfos != null && deviceInfos.size() > 0) {
            int deviceSize = deviceInfos.size();
            boolean isMore = false;
            // Without a multi-source device, each single-source device overwrites the icon, so the
            // last one decides. Example: devices with one live source then one idle source end on
            // the closed-video icon and return false; one live source then two sources ends on the
            // more-video icon and returns true. Devices with no sources leave the icon and text as
            // the recycled row had them.
            for (int i = 0; i < deviceSize; i++) {
                SRDeviceInfo srDeviceInfo = deviceInfos.get(i);
                if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                    if (srDeviceInfo.getSrSourceInfos().size() > 1) {
                        imageView.setImageResource(R.drawable.people_more_video_icon);
                        textView.setText(mContext.getResources().getString(R.string.sr_tv_more_video));
                        isMore = true;
                        break;
                    } else {
                        SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                        if (srSourceInfo != null) {
                            if (srSourceInfo.getIsOnLive()) {
                                imageView.setImageResource(R.drawable.tv_p_video_open_icon);
                                textView.setText(mContext.getResources().getString(R.string.sr_tv_open_video));
                            } else {
                                imageView.setImageResource(R.drawable.tv_p_video_close_icon);
                                textView.setText(mContext.getResources().getString(R.string.sr_tv_close_video));
                            }
                        }
                        isMore = false;
                    }
                } else {
                    isMore = false;
                }
            }
            return isMore;
        }
        return false;
    }

    class ViewHolder {
        private RelativeLayout item;
        private ImageView special;
        private ImageView handUp;
        private TextView isMaster;
        private TextView name;
        private Button img;
        private ImageView mic;
        private ImageView video;
    }
}
