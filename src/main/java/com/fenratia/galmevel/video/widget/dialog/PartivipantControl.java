/*
 * Full-screen popup listing actions for one participant, with the participant's name shown as a
 * header. The adapter gets the action names along with lock, forced-mute, master and
 * current-terminal values; the constructor passes false and 0 for the last three until
 * updateParticipantControl supplies real ones. A tapped action name is passed to the listener
 * together with the member given to the constructor. The "set_locak_video" action is dropped when
 * that member is null or its camera is off.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ControlListAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.StringUtil;

public class PartivipantControl extends PopupWindow {
    SRLog log = new SRLog(PartivipantControl.class.getName(), Configure.LOG_LEVE);

    private Context mContext;
    private onClickListenerInterface clickListener;
    private String[] contentList;
    private MemberInfo memberInfo;
    private ControlListAdapter mCotrolAdapter;
    private TextView control_term_name;
    /**
     * Set by the constructor and by updateParticipantControl; passed to the adapter together with
     * the member and the action list.
     */
    private int lockId = 0;
    private int mSize = 0;
    /**
     * isforcemute, masterId and currentTermId stay false and 0 until the first update.
     */
    private boolean isforcemute = false;
    private int masterId = 0;
    private int currentTermId = 0;

    public PartivipantControl(Context mContext, String[] contentList, MemberInfo memberInfo, int lockId, int mSize) {
        this.mContext = mContext;
        this.contentList = contentList;
        this.memberInfo = memberInfo;
        this.lockId = lockId;
        this.mSize = mSize;
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_participant_control_layout, null);

        findviewList(view);
        this.setContentView(view);// 设置View
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);// 设置弹出窗体可获得焦点
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * The memberInfo argument goes only to the adapter; the field used by the header,
     * getMemberInfo and the click callback keeps the constructor's member.
     */
    public void updateParticipantControl(MemberInfo memberInfo, String[] userIds,int lockId, int size,
                                         boolean isforcemute,int masterId,int currentTermId) {
        // A null array makes the whole update a no-op, so none of the other values are stored
        // either.
        if (userIds == null) return;
        this.contentList = userIds;
        this.lockId = lockId;
        this.mSize = size;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        if (mCotrolAdapter != null) {
            mCotrolAdapter.setParticipantSize(memberInfo,userIds,lockId,isforcemute,masterId,currentTermId);
            mCotrolAdapter.notifyDataSetChanged();
        }
    }
    private void findviewList(View view) {
        LinearLayout controlLayout = view.findViewById(R.id.controlLayout);
        // The slide animation is attached to the content layout so it plays when the popup is
        // first drawn.
        controlLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_buttom_in_to_out));
        ListView listView = view.findViewById(R.id.partivipant_control_list);
        control_term_name = view.findViewById(R.id.control_term_name);
        // The adapter is created only once per popup.
        if (mCotrolAdapter == null) {
            mCotrolAdapter = new ControlListAdapter(mContext);
        }
        mCotrolAdapter.setParticipantSize(memberInfo, contentList,lockId,isforcemute,masterId,currentTermId);
        listView.setAdapter(mCotrolAdapter);
        mCotrolAdapter.notifyDataSetChanged();
        // The header keeps its layout text when the member is null.
        if (memberInfo != null) {
            control_term_name.setText(StringUtil.toString(memberInfo.getTername()));
        }
        mCotrolAdapter.setItemListener(new ControlListAdapter.onControlListener() {

            @Override
            public void onClickItem(String contromName) {
                if (memberInfo != null) {
                    log.E("contromName..." + contromName + " memberInfo: " + memberInfo.getTername());
                }
                // The video lock action needs a member whose camera is on; otherwise the tap is
                // ignored and no callback is sent.
                if (contromName.equals("set_locak_video")) {
                    boolean isVideo = memberInfo != null && memberInfo.isIscamera_on();
                    if (!isVideo) {
                        return;
                    }
                }

                // Requires a listener set through setOnClicklistener before any item is tapped.
                clickListener.onClickItem(contromName, memberInfo);
            }
        });
    }

    /**
     * Toggle: shows the popup at the bottom of the parent's window, or dismisses it if it is
     * already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置按钮监听
     */
    public void setOnClicklistener(onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface onClickListenerInterface {
        public void onClickItem(String contentName, MemberInfo memberInfo);

    }


}
