/*
 * Builds the rows of a per-member control menu from an array of action keys, turning each key into
 * a label, text colour and row background, and reporting the key back when a row is tapped. The
 * caller first hands over the member, the key array and the meeting state through
 * setParticipantSize, then attaches a listener with setItemListener; getView reads all of that
 * state on every bind. Labels for the mute, speak, hand-up, lock and camera rows are chosen from
 * the member's flags together with the host id, the current user's id and the forced-mute switch.
 * The same key can therefore show different text for different members.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class ControlListAdapter extends BaseAdapter {
    SRLog log = new SRLog(ControlListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private String[] controlList;
    private Context mContext;
    /**
     * Receives the raw key of the tapped row; while it is null, taps do nothing.
     */
    private onControlListener listener;
    /**
     * Member holding the video lock; null or a term id of 0 means no lock, and the lock row then
     * offers to set one.
     */
    private SrcidMemeber lockMember;
    private MemberInfo memberInfo;
    /**
     * When on, a muted member's mute row turns into an apply-to-speak or agree-to-speak action,
     * depending on the hand-up flag.
     */
    private boolean isforcemute = false;
    /**
     * Host and current-user term ids, compared with memberInfo.getTermid() to decide whether the
     * rows are for the host, the current user or another member.
     */
    private int masterId = 0;
    private int currentTermId = 0;
    public interface onControlListener {
        void onClickItem(String item);
    }

    public ControlListAdapter(Context context) {
        // Only the application context is kept; every string, colour and inflation in getView goes
        // through it.
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Before setParticipantSize is called the array is null and the list shows no rows.
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public Object getItem(int i) {
        return controlList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh view is inflated once and its two child views are cached in a ViewHolder stored
        // as the tag, so later binds of a recycled view only read the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.sr_control_item, null);
            holder = new ViewHolder();
            holder.controlName = (TextView) view.findViewById(R.id.control_txt);
            holder.item = (LinearLayout) view.findViewById(R.id.control_item_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The last row gets the bottom-edge background and all others the middle one; with three
        // keys, position 2 gets the bottom selector and positions 0 and 1 the middle one. Both
        // branches set it because a recycled view may have been the last row before.
        if (i == getCount()-1) {
            holder.item.setBackgroundResource(R.drawable.dialog_bottom_selector);
        } else {
            holder.item.setBackgroundResource(R.drawable.dialog_middle_selector);
        }

        // Final so the click listener below can capture it; a tap reports this key, such as
        // "kick_out", not the shown label.
        final String controlName = controlList[i];
        // Each case sets the label and colour for one key; only "cancel" is drawn in red.
        switch (controlName) {
        case "kick_out":
            holder.controlName.setText(mContext.getResources().getString(
                    R.string.sr_kick_out));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                    R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;

        case "invite":
            holder.controlName.setText(mContext.getResources().getString(
                R.string.sr_invite));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;

        case "sms_invite":
            holder.controlName.setText(mContext.getResources().getString(
                    R.string.sr_sms_invite));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                    R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;

        case "email_invite":
            holder.controlName.setText(mContext.getResources().getString(
                    R.string.sr_email_invite));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                    R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;

        case "cancel":
            holder.controlName.setText(mContext.getResources().getString(
                    R.string.sr_cancel));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                    R.color.sr_red_color));
            holder.item.setEnabled(true);
            break;
        case "update_name":
            holder.controlName.setText(mContext.getResources().getString(
                    R.string.sr_update_name));
            holder.controlName.setTextColor(mContext.getResources().getColor(
                    R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;
            case "set_prestener": //设为主讲

                holder.controlName.setText(mContext.getResources().getString(
                        R.string.sr_set_prester));

                holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_streaminfo_black_txt));
                holder.item.setEnabled(true);
                break;
            case "set_locak_video"://锁定视频和取消视频的处理
                holder.controlName.setText(mContext.getResources().getString(
                        R.string.sr_setup_lock_video));

                holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_streaminfo_black_txt));
                // Switches to the cancel-lock label when the locked member is this member, for
                // example lock term id 3 and member term id 3; a lock term id of 0 counts as no
                // lock.
                if( lockMember != null
                        && lockMember.getTermId() != 0
                        && memberInfo.getTermid() == lockMember.getTermId()){
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_cancel_lock_video));
                    holder.controlName.setTextColor(mContext.getResources().getColor(
                            R.color.sr_streaminfo_black_txt));
                }
                break;
            case "mute_control":
                // Three branches by whose rows these are: the host's, the current user's or
                // another member's. Example: masterId 5 and member term id 5 while muted shows the
                // cancel-mute label, whatever the forced-mute flag is.
                if(masterId == memberInfo.getTermid()) { //主持人
                    if(memberInfo.isIsmuted()) {
                        holder.controlName.setText(mContext.getResources().getString(
                                R.string.sr_cancelMute));
                    }else{
                        holder.controlName.setText(mContext.getResources().getString(
                                R.string.sr_mute));
                    }

                }else if(currentTermId == memberInfo.getTermid()){//当前人
                    // For the current user while muted: with forced mute on, the row offers to
                    // apply to speak, or to cancel that application once the hand is up; with
                    // forced mute off it offers to unmute.
                    if(memberInfo.isIsmuted()) {
                        if(isforcemute) {//申请发言
                            if(memberInfo.isIshandup()){
                                holder.controlName.setText(mContext.getResources().getString(
                                        R.string.sr_cancel_apply_speak));
                            }else{
                                holder.controlName.setText(mContext.getResources().getString(
                                        R.string.sr_apply_speak));
                            }
                        }else {//取消静音
                            holder.controlName.setText(mContext.getResources().getString(
                                    R.string.sr_cancelMute));
                        }
                    }else{//禁言
                        holder.controlName.setText(mContext.getResources().getString(
                                R.string.sr_mute));
                    }

                }else{
                    // For another member who is muted, the agree-to-speak label appears only when
                    // forced mute is on and the hand is up; otherwise the row offers to unmute.
                    if(memberInfo.isIsmuted()) {
                        //综合ismuted和ishandup来判断
                        if(isforcemute && memberInfo.isIshandup()){
                            holder.controlName.setText(mContext.getResources().getString(
                                    R.string.sr_agree_apply_speak));
                        }else {
                            //当前人处于禁言状态
                            holder.controlName.setText(mContext.getResources().getString(
                                    R.string.sr_cancelMute));
                        }
                    }
                    else{
                        //当前人处于非禁言状态
                        holder.controlName.setText(mContext.getResources().getString(
                                R.string.sr_mute));
                    }

                }
                holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_streaminfo_black_txt));
                holder.item.setEnabled(true);
                break;
            // The refuse text is set only when the member is muted, forced mute is on and a hand
            // is up. In any other state the row's text is cleared.
            case "apply_speak":
            // Clearing matters because views are recycled: without it, the row would keep the
            // label of whatever key it showed before.
            holder.controlName.setText("");
            //如果是申请发言
            if(memberInfo.isIsmuted() && isforcemute){
                //为申请发言的人
                if(memberInfo.isIshandup()) {
                    //有申请
                    holder.controlName.setText(mContext.getResources().getString(
                        R.string.sr_refuse_apply_speak));
                }
            }
            holder.controlName.setTextColor(mContext.getResources().getColor(
                R.color.sr_streaminfo_black_txt));
            holder.item.setEnabled(true);
            break;
            case "meet_control_hand_up":
                // The label follows the member's hand-up flag: with the hand down it offers to
                // raise it, with the hand up it offers to lower it.
                if(!memberInfo.isIshandup()) {
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_hand_up));
                }else {
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_hand_down));
                }

                holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_streaminfo_black_txt));
                holder.item.setEnabled(true);
                break;
            case "video_control"://开启或关闭摄像头
                // With the camera on the row offers to close the video; with it off, to open it.
                if(memberInfo.isIscamera_on()) {
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_closeVideo));
                }else{
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_openVideo));
                }
                holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_streaminfo_black_txt));
                holder.item.setEnabled(true);
                break;
        }
        // A new listener is set on every bind, replacing the one from the view's previous position
        // so that a tap reports the current key.
        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(controlName);
                }

            }
        });

        return view;
    }

    /**
     * Can be set before or after the data, since onClick reads the field only when a row is
     * tapped.
     */
    public void setItemListener(onControlListener itemListener) {
        listener = itemListener;
    }

    class ViewHolder {
        private TextView controlName;
        private LinearLayout item;
    }

    /**
     * Replaces all the state that getView reads, without notifying the list, so the caller calls
     * notifyDataSetChanged for the new rows to show. memberInfo is read by the mute, speak,
     * hand-up, lock and camera rows, so it must be non-null whenever the array holds any of those
     * keys.
     */
    public void setParticipantSize(MemberInfo member,String[] array,SrcidMemeber termid,boolean isforcemute,int masterid
    ,int currentid) {
        controlList = array;
        memberInfo = member;
        lockMember = termid;
        this.isforcemute = isforcemute;
        this.masterId = masterid;
        this.currentTermId = currentid;

    }
}
