/*
 * Binds a list of MemberInfo to participant rows. getView reuses a cached holder and hands every
 * child view to setViewData. For online members, setViewData sets status text by terminal type,
 * plus the mic, camera, special-device and lock icons; offline members are faded, and their icons
 * are hidden. It then builds the bracketed role tag, the name and the one-letter avatar, and wires
 * a row click to the callback. The member bound at position 0 is remembered for
 * getFirstMemberInfo. updateMemberList swaps the list, master flag, current member and lock
 * member, and these are read again at the next bind.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.widget.dialog.participant.OnClickParCallBackListener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * @description 参会人列表适配
 */
public class ParicipantListAdapter extends BaseAdapter {
    /**
     * Tag for both the log and the file log written from getView.
     */
    private final String TAG = ParicipantListAdapter.class.getName();
    private LayoutInflater inflater;
    SRLog log=new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<MemberInfo> memberInfoList;
    private boolean isCurrentMaster = false;// 当前用户是否是主控者
    /**
     * Compared by termid with each bound member to decide whether the mic icon follows mute state
     * alone.
     */
    private MemberInfo currentMemberInfo;
    private OnClickParCallBackListener clickListener;
    /**
     * Null until position 0 has been bound at least once; afterwards it holds the member from the
     * latest bind of that row.
     */
    private MemberInfo firstMemberInfo;
    /**
     * 会控锁定成员
     */
    private SrcidMemeber lockMember;
    private String path = "";

    public ParicipantListAdapter(Context context, List<MemberInfo> memberInfoList, boolean isCurrentMaster, MemberInfo currentMemberInfo, SrcidMemeber lockMember, OnClickParCallBackListener listener) {
        // Application context, so no Activity is held; strings, drawables and the inflater all
        // come from it.
        mContext = context.getApplicationContext();
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isCurrentMaster;
        inflater = LayoutInflater.from(mContext);
        this.currentMemberInfo = currentMemberInfo;
        this.lockMember = lockMember;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return memberInfoList == null ? 0 : memberInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so a null list or a bad position throws.
        return memberInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.sr_participant_list_item, null);
            mHolder = new ViewHolder();
            mHolder.item = (RelativeLayout) view.findViewById(R.id.participant_item);
            mHolder.img = (Button) view.findViewById(R.id.participant_item_img);
            mHolder.video = (ImageView) view.findViewById(R.id.participant_item_video);
            mHolder.name = (TextView) view.findViewById(R.id.participant_item__name);
            mHolder.isMaster = (TextView) view.findViewById(R.id.participant_item_master);
            mHolder.mic = (ImageView) view.findViewById(R.id.participant_item_mic);
            mHolder.special = (ImageView) view.findViewById(R.id.participant_item_special);
            mHolder.device_sign = (ImageView) view.findViewById(R.id.device_sign);
            mHolder.lock = (ImageView) view.findViewById(R.id.participant_item_lock);
            mHolder.state = (TextView) view.findViewById(R.id.participant_item_state);
            // The filter is attached once when the row is created; reused rows keep it.
            InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
            mHolder.name.setFilters(filters);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // Any exception while binding is caught and printed, so the list keeps drawing, and that
        // row keeps what it showed before.
        try {
            final MemberInfo memberInfo = memberInfoList.get(position);
            // Recorded on each bind of row 0, so after updateMemberList it changes only once row 0
            // is drawn again.
            if (position == 0) {
                setFirstMemberInfo(memberInfo);
            }
            setViewData(memberInfo, currentMemberInfo, mHolder.item, mHolder.img, mHolder.video, mHolder.name, mHolder.isMaster, mHolder.mic, mHolder.special, mHolder.device_sign, mHolder.lock, mHolder.state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == null){
            PubLogUtil.writeToFile(TAG,"ParicipantListAdapter...getView......convertView is null!!!");
        }
        return view;
    }

    class ViewHolder {
        private RelativeLayout item;
        private Button img;
        private ImageView video;
        private TextView name;
        private TextView isMaster;
        private ImageView mic;
        private ImageView special;
        private ImageView device_sign;//设备端标记
        private ImageView lock;
        private TextView state;
    }

    public MemberInfo getFirstMemberInfo() {
        return firstMemberInfo;
    }

    private void setFirstMemberInfo(MemberInfo firstMemberInfo) {
        this.firstMemberInfo = firstMemberInfo;
    }

    /**
     * Public and driven by the passed views rather than a holder; only item is null-checked, while
     * the other views are used directly.
     */
    public void setViewData(final MemberInfo memberInfo, MemberInfo currentMemberInfo, RelativeLayout
            item, Button img, ImageView video, TextView name, TextView isMaster, ImageView mic, ImageView
                                    special, ImageView device_sign, ImageView lock, TextView state) {
        // A null member returns early, leaving every view as it was.
        if (memberInfo == null) {
            return;
        }
        String role = "";
        boolean isMoreVideo = false;
        if (memberInfo.isOnline()) {
            if (item != null) {
                item.setAlpha(1);
            }
            // Each listed terminal type gets its own online string; 0 and any unlisted value, e.g.
            // 2 or 6, get the generic online text.
            if (memberInfo.getTermType() == 0){
                state.setText(mContext.getResources().getString(R.string.sr_online));
            }else if (memberInfo.getTermType() == 5){
                state.setText(mContext.getResources().getString(R.string.sr_monitor_record_online));
            }else if (memberInfo.getTermType() == 3){
                state.setText(mContext.getResources().getString(R.string.sr_standard_terminal_online));
            }else if (memberInfo.getTermType() == 4){
                state.setText(mContext.getResources().getString(R.string.sr_ruishi_terminal_online));
            }else if (memberInfo.getTermType() == 1){
                state.setText(mContext.getResources().getString(R.string.sr_pc_online));
            }else if (memberInfo.getTermType() == 7){
                state.setText(mContext.getResources().getString(R.string.sr_mobile_online));
            }else{
                state.setText(mContext.getResources().getString(R.string.sr_online));
            }
            // Special devices swap the mic and camera icons for the special marker; all other
            // devices show mic and camera and hide it.
            if (memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                mic.setVisibility(View.VISIBLE);
                video.setVisibility(View.VISIBLE);
                special.setVisibility(View.GONE);
            } else {
                // 特殊设备不显示麦克风和摄像头
                mic.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                special.setVisibility(View.VISIBLE);
            }

            // For the own row, or when no current member is known, the mic follows mute and
            // speaking state. For other members, a reported absent audio device shows either the
            // raised-hand icon or the device-not-found icon, and every other state falls back to
            // mute state.
            if (currentMemberInfo == null || (currentMemberInfo.getTermid() == memberInfo.getTermid())) {
                updateMuteStatus(memberInfo, mic);
            } else {
                if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                    if (memberInfo.isIshandup()) {
                        mic.setBackgroundResource(R.drawable.people_hand_icon);
                    } else {
                        mic.setBackgroundResource(R.drawable.people_mike_unfind_icon);
                    }
                } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                    updateMuteStatus(memberInfo, mic);
                } else {
                    updateMuteStatus(memberInfo, mic);
                }
            }

            // The multi-video flag is computed only for members with a camera device; otherwise it
            // stays false, and the not-found icon is shown.
            if (memberInfo.isCameraDevice()) {
                isMoreVideo = setMemberCameraOn(memberInfo, video);
            } else {
                video.setImageResource(R.drawable.people_video_unfind_icon);
            }

            // A lock member whose termId is 0 counts as no lock, so every row hides the icon.
            if (lockMember != null && lockMember.getTermId() != 0) {
                if (memberInfo.getTermid() == lockMember.getTermId()) {
                    lock.setVisibility(View.VISIBLE);
                } else {
                    lock.setVisibility(View.GONE);
                }
            } else {
                lock.setVisibility(View.GONE);
            }
        } else {
            // Offline rows are drawn at 30% opacity, show the not-online text, and hide mic,
            // camera, special marker, device sign and lock.
            if (item != null) {
                item.setAlpha(0.3f);
            }
            state.setText(mContext.getResources().getString(R.string.sr_not_online));

            mic.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            special.setVisibility(View.GONE);
            device_sign.setVisibility(View.GONE);//设备端标记
            lock.setVisibility(View.GONE);
        }
        // Role text is built from two facts: a self presider gets "presider,me", self alone gets
        // "me", another presider gets "presider", and anyone else gets an empty role, which hides
        // the tag below.
        if (memberInfo.isSelf()) {
            if (memberInfo.isPreside()) {
                role += mContext.getResources().getString(R.string.sr_presidenter);
            }
            if (!role.equals("")) {
                role += "," + mContext.getResources().getString(R.string.sr_self_me);
            } else {
                role = mContext.getResources().getString(R.string.sr_self_me);
            }
        } else {
            if (memberInfo.isPreside()) {
                role += mContext.getResources().getString(R.string.sr_presidenter);
            }
        }

        // getTername() is trimmed without a null check; an exception here ends this bind and is
        // caught in getView. An empty name falls back to the suid as text, e.g. suid 1024 shows
        // "1024" with avatar "1".
        String menber_name = memberInfo.getTername().trim();
        if (TextUtils.isEmpty(menber_name)) {
            menber_name = String.valueOf(memberInfo.getSuid());
        }
        if (!TextUtils.isEmpty(menber_name)) {
            name.setText(menber_name);
            // The avatar button shows the first character of the shown name over the head
            // background.
            if (!TextUtils.isEmpty(menber_name) && menber_name.length() > 0) {
                img.setText(menber_name.substring(0, 1));
                // 设置头像背景
                img.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sr_head_head_bg));
            }
        }
        if (!StringUtil.isEmptyOrNull(role)) {
            isMaster.setVisibility(View.VISIBLE);
            // The role is wrapped in brackets, e.g. "[me]".
            isMaster.setText("[" + role + "]");
        } else {
            isMaster.setVisibility(View.GONE);
        }

        if (item != null) {
            // The member and multi-video flag are captured per bind. isCurrentMaster is a field
            // read at click time, so a click reports the value from the latest updateMemberList.
            final boolean finalIsMoreVideo = isMoreVideo;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        clickListener.onClickItem(memberInfo, isCurrentMaster, finalIsMoreVideo);
                    }
                }
            });
        }
    }


    /**
     * Does nothing when either argument is null. A muted member shows the raised hand or the muted
     * mic. An unmuted member shows the talking animation, started through
     * CommonUtils.startLoadImage, while speaking, and the plain mic otherwise.
     */
    public void updateMuteStatus(MemberInfo memberInfo, ImageView mic) {
        if (memberInfo != null && mic != null) {
            if (memberInfo.isIsmuted()) {
                if (memberInfo.isIshandup()) {
                    mic.setBackgroundResource(R.drawable.people_hand_icon);
                } else {
                    mic.setBackgroundResource(R.drawable.people_mike1_icon);
                }
            } else {
                if (memberInfo.isSpeaking()) {
                    mic.setBackgroundResource(R.drawable.anim_talking);
                    CommonUtils.startLoadImage(mic);
                } else {
                    mic.setBackgroundResource(R.drawable.people_mike_icon);
                }
            }
        }
    }

    /**
     * 根据设备的视频源设置摄像头图标，返回是否有设备有多路视频
     */
    private boolean setMemberCameraOn(MemberInfo memberInfo, ImageView video) {
        // The first device with more than one source sets the multi-video icon and true, and
        // later devices are not visited. Otherwise the last single-source device sets the icon.
        boolean isMoreVideo = false;
        if (memberInfo != null && video != null) {
            List<SRDeviceInfo> srDeviceInfos = memberInfo.getDevinfos();
            // With a null or empty device list, no image is set here, and false is returned.
            if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
                for (int i = 0, length = srDeviceInfos.size(); i < length; i++) {
                    SRDeviceInfo srDeviceInfo = srDeviceInfos.get(i);
                    // A device with a null or empty source list resets the flag to false but does
                    // not stop the loop. For example, source counts [1, 2] set the single-source
                    // icon and then return true with the multi-video icon, while [2, 1] stops at
                    // the first device.
                    if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                        if (srDeviceInfo.getSrSourceInfos().size() > 1) {
                            isMoreVideo = true;
                            video.setImageResource(R.drawable.people_more_video_icon);
                            break;
                        } else {
                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                            if (srSourceInfo != null) {
                                if (srSourceInfo.getIsOnLive()) {
                                    video.setImageResource(R.drawable.people_video_icon);
                                } else {
                                    video.setImageResource(R.drawable.people_video1_icon);
                                }
                            }
                            isMoreVideo = false;
                        }
                    } else {
                        isMoreVideo = false;
                    }
                }
            }
        }
        return isMoreVideo;
    }

    /**
     * Stores the new references only; rows reflect them when the list next binds them.
     */
    public void updateMemberList(List<MemberInfo> memberInfoList, boolean isCurrentMaster, MemberInfo currentMemberInfo, SrcidMemeber lockMember) {
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isCurrentMaster;
        this.currentMemberInfo = currentMemberInfo;
        this.lockMember = lockMember;
    }
}
