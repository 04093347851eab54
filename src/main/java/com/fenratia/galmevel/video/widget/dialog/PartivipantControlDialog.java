/*
 * Shows a dialog of control entries for one member, given as strings in contentList, and forwards
 * the chosen entry together with that member to a listener. On box devices (TvToolsUtil.isBox) it
 * uses a centered RecyclerView grid; otherwise it uses a full-screen ListView anchored at the
 * bottom. The constructor stores member data that onCreate reads to build the adapter and title,
 * and updateParticipantControl later replaces that data. setOnClicklistener has to be called
 * before any entry is clicked, because the click handlers call the listener without a null check.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ControlListAdapter;
import com.fenratia.galmevel.video.adapter.TvControlListAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.StringUtil;
import com.fenratia.galmevel.video.util.TvToolsUtil;

public class PartivipantControlDialog extends Dialog {

    SRLog log=new SRLog(PartivipantControlDialog.class.getName(), Configure.LOG_LEVE);
    private Context mContext;
    private String[] contentList;
    private MemberInfo memberInfo;
    private onClickListenerInterface clickListener;
    /**
     * Compared with the member's termid when a click arrives, to decide whether a
     * "set_locak_video" click is forwarded.
     */
    private int lockId = 0;
    /**
     * Passed only to the TV adapter; the list adapter's setParticipantSize takes no size.
     */
    private  int mSize=0;
    private View view = null;
    private TextView control_term_name;

    private ControlListAdapter mCotrolAdapter;
    private TvControlListAdapter tvControlListAdapter;

    private boolean isforcemute = false;
    private int masterId = 0;
    private int currentTermId = 0;

    public PartivipantControlDialog(Context context,int themeResId,String[] contentList, MemberInfo memberInfo,int lockId, int mSize,boolean isforcemute,int masterId,int currentTermId) {
        super(context,themeResId);
        // The application context, not the dialog's, is used for inflation, the animation and both
        // adapters.
        mContext=context.getApplicationContext();
        this.contentList=contentList;
        this.memberInfo = memberInfo;
        this.lockId = lockId;
        this.mSize=mSize;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The box layout holds a RecyclerView with id tv_partivipant_control_list, the other
        // layout a ListView with id partivipant_control_list; findviewList looks up the one that
        // matches the same isBox check.
        if (TvToolsUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_participant_control_layout, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_participant_control_layout, null);
        }
        findviewList(view);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On boxes the window wraps its content and is centered; elsewhere it fills the screen and
        // sits at the bottom.
        if (TvToolsUtil.isBox()) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width =  WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
        }
        window.setAttributes(params);
        // Only on boxes can the back key or an outside touch close the dialog; elsewhere it is
        // closed only from code.
        if (TvToolsUtil.isBox()) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public MemberInfo getMemberInfo(){
        return memberInfo;
    }

    /**
     * Stores all the new values first, so click handlers that read these fields act on the new
     * member and lockId even where no adapter is refreshed.
     */
    public void updateParticipantControl(MemberInfo memberInfo, String[] contentList, int lockId, int mSize,boolean isforcemute,int masterId,int currentTermId){
        this.contentList = contentList;
        this.lockId = lockId;
        this.mSize = mSize;
        this.memberInfo = memberInfo;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        // control_term_name stays null until onCreate has run findviewList, so calling this before
        // the dialog is created only stores the values.
        if (control_term_name != null && memberInfo != null) {
            // With an empty terminal name, the member's suid is shown instead, for example "1024".
            if (StringUtil.isEmpty(memberInfo.getTername())) {
                control_term_name.setText(String.valueOf(memberInfo.getSuid()));
            } else {
                control_term_name.setText(StringUtil.toString(memberInfo.getTername()));
            }
        }
        // the TV adapter is not refreshed here
        if (!TvToolsUtil.isBox()) {
            if (mCotrolAdapter != null) {
                // The list adapter gets the new values and is redrawn; mSize is not passed to it.
                mCotrolAdapter.setParticipantSize(memberInfo,contentList,lockId,isforcemute,masterId,currentTermId);
                mCotrolAdapter.notifyDataSetChanged();
            }
        }
    }

    private void findviewList(View view){
        LinearLayout controlLayout = (LinearLayout) view.findViewById(R.id.controlLayout);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_buttom_in_to_out);
        // The control layout gets the slide animation each time the views are built.
        controlLayout.setAnimation(animation);
        control_term_name = (TextView) view.findViewById(R.id.control_term_name);
        if (TvToolsUtil.isBox()) {
            log.E("findviewList: "+mSize+" contentList: "+ contentList.toString()+" "+ " length:"+contentList.length);
            RecyclerView listView = (RecyclerView) view.findViewById(R.id.tv_partivipant_control_list);
            tvControlListAdapter=new TvControlListAdapter(mContext);
            tvControlListAdapter.setParticipantSize(memberInfo,contentList,lockId,mSize,isforcemute,masterId,currentTermId);
            // With a HORIZONTAL GridLayoutManager the span count is the number of rows. For
            // example, 5 entries give 2 rows that scroll sideways, while 4 or fewer entries, or a
            // null list, give a single row.
            int spanCount = 1;
            if(contentList!=null&&contentList.length > 4){
                spanCount = 2;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount,GridLayoutManager.HORIZONTAL,false);
            listView.setItemAnimator(new DefaultItemAnimator());
            listView.setLayoutManager(gridLayoutManager);
            listView.setAdapter(tvControlListAdapter);
             tvControlListAdapter.setItemListener(new TvControlListAdapter.onControlListener() {
                @Override
                public void onClickItem(String contromName) {
                    // The click is ignored when the dialog holds no member.
                    if(memberInfo!=null) {
                        int setLockId = memberInfo.getTermid();
                        log.E("tvControlListAdapter...setOnClickListener.contromName..." + contromName +
                                " memberInfo: " + memberInfo.getTername() + " lockId:" + lockId + "  setLockId:" + setLockId);
                        // If this member is not the one whose termid equals lockId and its camera
                        // is off, "set_locak_video" is dropped. For example, with lockId 0, termid
                        // 12 and the camera off, the click is ignored; with the camera on it is
                        // forwarded. When termid equals lockId, every entry is forwarded.
                        if (lockId != setLockId) {
                            if (contromName.equals("set_locak_video") && (!memberInfo.isIscamera_on())) {
                                return;
                            }
                        }
                        clickListener.onClickItem(contromName,memberInfo);
                    }

                }
            });
        } else {
            ListView listView = (ListView) view.findViewById(R.id.partivipant_control_list);
            // The adapter is built only once. After that its data changes only through
            // updateParticipantControl.
            if(mCotrolAdapter==null){
                mCotrolAdapter=new ControlListAdapter(mContext);
                mCotrolAdapter.setParticipantSize(memberInfo,contentList,lockId,isforcemute,masterId,currentTermId);
                listView.setAdapter(mCotrolAdapter);
                mCotrolAdapter.setItemListener(new ControlListAdapter.onControlListener() {
                    @Override
                    public void onClickItem(String contromName) {
                        if (memberInfo != null) {
                            int setLockId = memberInfo.getTermid();
                            log.E("contromName..." + contromName + " memberInfo: " + memberInfo.getTername()
                                    + " lockId:" + lockId + "  setLockId:" + setLockId+" isIsmuted:"+memberInfo.isIsmuted());
                            // This is the same rule as the box handler: the lock-video entry is
                            // dropped for a member that is not the lockId terminal and has its
                            // camera off.
                            if (lockId != setLockId) {
                                if (contromName.equals("set_locak_video") && (!memberInfo.isIscamera_on())) {
                                    return;
                                }
                            }

                            clickListener.onClickItem(contromName, memberInfo);
                        }
                    }
                });
            }
        }
        // The title at creation uses the same suid fallback as updateParticipantControl.
        if (memberInfo != null){
            if (StringUtil.isEmpty(memberInfo.getTername())){
                control_term_name.setText(String.valueOf(memberInfo.getSuid()));
            }else {
                control_term_name.setText(StringUtil.toString(memberInfo.getTername()));
            }
        }
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    public void setOnClicklistener(onClickListenerInterface listener){
        this.clickListener=listener;
    }

    /**
     * Receives the entry string as the adapter reports it and the member the dialog held at the
     * time of the click.
     */
    public interface onClickListenerInterface{
        void onClickItem(String contromName,MemberInfo memberInfo);
    }

}
