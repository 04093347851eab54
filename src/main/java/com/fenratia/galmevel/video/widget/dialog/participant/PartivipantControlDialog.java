/*
 * Builds and shows a dialog of control actions for one conference participant, picking a TV-box
 * layout or a phone/tablet layout at creation time through PlatFormTypeUtil.isBox(). The
 * constructor only stores the state, and onCreate runs init once, which inflates the layout, sizes
 * the window and calls findviewList to build the adapter for the active platform. Later calls to
 * updateParticipantControl replace the stored state and push it into whichever adapter exists. A
 * chosen action goes from the adapter's item listener to the caller's onClickListenerInterface
 * along with the stored MemberInfo.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ControlListAdapter;
import com.fenratia.galmevel.video.adapter.TvControlListAdapter;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class PartivipantControlDialog extends Dialog {
    /**
     * Logger tagged with this class name; each item click and the TV list build write to it at
     * error level.
     */
    SRLog log = new SRLog(PartivipantControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private ControlListAdapter mCotrolAdapter;
    private TvControlListAdapter tvControlListAdapter;
    /**
     * Caller's callback set through setOnClicklistener; it is read when an item or cancel is
     * clicked, so it can be set at any time before then.
     */
    private onClickListenerInterface clickListener;
    private MemberInfo memberInfo;
    /**
     * Labels for the control actions; on the TV path its length picks the grid span count and the
     * panel width.
     */
    private String[] contentList;
    private SrcidMemeber lockMember;
    /**
     * Passed only to the TV adapter; the phone/tablet adapter never receives it.
     */
    private int mSize = 0;
    private boolean isforcemute = false;
    private TextView control_term_name;
    private int masterId = 0;
    private int currentTermId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public PartivipantControlDialog(Context context, int theme, String[] contentList,
                                    MemberInfo memberInfo, SrcidMemeber lockMember, int mSize, boolean isforcemute,
                                    int masterId, int currentTermId) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
        this.contentList = contentList;
        this.memberInfo = memberInfo;
        this.lockMember = lockMember;
        this.mSize = mSize;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
    }

    private void init() {
        View view;
        boolean isBox = PlatFormTypeUtil.isBox();
        // The TV branch inflates a different layout, which must contain the RecyclerView id; the
        // other branch needs the ListView and cancel-button ids that findviewList looks up.
        if (isBox) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_participant_control_layout, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_participant_control_layout, null);
        }
        this.setContentView(view);
        // The view is passed in directly, so the lookups do not depend on setContentView having
        // run, but the content must be set before the window attributes are changed below.
        findviewList(view);
        Window dialogWindow = getWindow();
        // On a box the window wraps its content and is centred; its width comes from findviewList,
        // which resizes the inner layout.
        if (isBox) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        } else {
            // Phone and tablet sizing shares the public method that callers can invoke again after
            // a rotation.
            onConfigurationChanged();
        }
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Does nothing on a box; otherwise it pins the dialog to the bottom of the screen and dims
     * what lies behind it.
     */
    public void onConfigurationChanged() {
        boolean isBox = PlatFormTypeUtil.isBox();
        if (!isBox) {
            // A tablet gets a bottom offset and its own width helper with 60% dim, while a phone
            // gets the mobile width with 30% dim and no y offset.
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = ToolsVideoUtil.getBottomDistance(mContext);
                lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.60f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.30f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

    /**
     * 更新 主持人相关
     * @param controlList
     * @param lockMember
     * @param mSize
     */
    public void updateParticipantControl(MemberInfo info, String[] controlList, SrcidMemeber lockMember,
                                         int mSize, boolean isforcemute, int masterId, int currentTermId) {
        // All fields are overwritten first, so a later init or recreate also uses the new values
        // even when no adapter exists yet.
        this.contentList = controlList;
        this.lockMember = lockMember;
        this.mSize = mSize;
        this.memberInfo = info;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        boolean isBox = PlatFormTypeUtil.isBox();
        // The TV adapter also takes mSize, but the list adapter does not; each adapter is
        // refreshed with notifyDataSetChanged only if init has already created it.
        if (isBox) {
            if (tvControlListAdapter != null) {
                tvControlListAdapter.setParticipantSize(info, controlList, lockMember, mSize,
                        isforcemute, masterId, currentTermId);
                tvControlListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mCotrolAdapter != null) {
                mCotrolAdapter.setParticipantSize(info, controlList, lockMember, isforcemute, masterId, currentTermId);
                mCotrolAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建控制list
     *
     * @param view
     */
    private void findviewList(View view) {
        LinearLayout linerLayout = (LinearLayout) view.findViewById(R.id.controlLayout);
        // Gives the outer layout the bottom-in animation before the lists are built.
        linerLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_buttom_in_to_out));
        this.control_term_name = (TextView) view.findViewById(R.id.control_term_name);

        boolean isBox = PlatFormTypeUtil.isBox();
        if (isBox) {
            log.E("findviewList: " + mSize + " contentList: " + contentList.toString() + "  length:" + contentList.length);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.tv_partivipant_control_list);
            tvControlListAdapter = new TvControlListAdapter(mContext);
            tvControlListAdapter.setParticipantSize(memberInfo, contentList, lockMember, mSize,
                    isforcemute, masterId, currentTermId);

            // With HORIZONTAL orientation the span count is the number of rows: for example, 5
            // labels give 2 rows, and 4 or fewer give 1 row.
            int columnCount = 1;
            if (contentList != null) {
                if (contentList.length > 4) {
                    columnCount = 2;
                }
            }
            ViewGroup.LayoutParams params = linerLayout.getLayoutParams();
            int width = DisplayUtil.getScreenWidthPixels(mContext);
            // The panel width is a share of the screen: with a 1920-pixel-wide screen, 4 or more
            // labels give 960 pixels and 3 or fewer give 640.
            if (contentList.length > 3) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = width / 2;
                linerLayout.setLayoutParams(params);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = width / 3;
                linerLayout.setLayoutParams(params);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount, GridLayoutManager.HORIZONTAL, false);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(tvControlListAdapter);
            // A TV item click forwards the label and the stored MemberInfo, but only when
            // memberInfo is non-null.
            tvControlListAdapter.setItemListener(new TvControlListAdapter.onControlListener() {
                @Override
                public void onClickItem(String contromName) {
                    if (memberInfo != null) {
                        log.E("onClickItem.......contromName:" + contromName + "    getTermid: " + memberInfo.getTermid() + "    getTername:"
                                + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                        clickListener.onClickItem(contromName, memberInfo);
                    }
                }
            });
        } else {
            TextView cancelBt = (TextView) view.findViewById(R.id.control_cancel);
            ListView partivipantList = (ListView) view.findViewById(R.id.partivipant_control_list);
            // The list adapter is created only once; after that, new state arrives through
            // updateParticipantControl.
            if (mCotrolAdapter == null) {
                mCotrolAdapter = new ControlListAdapter(mContext);
                mCotrolAdapter.setParticipantSize(memberInfo, contentList, lockMember, isforcemute, masterId, currentTermId);
                partivipantList.setAdapter(mCotrolAdapter);
                mCotrolAdapter.setItemListener(new ControlListAdapter.onControlListener() {
                    @Override
                    public void onClickItem(String contromName) {
                        // A click is dropped when either the member or the callback is null, so it
                        // does nothing before setOnClicklistener runs.
                        if (memberInfo != null && clickListener != null) {
                            log.E("onClickItem.......contromName:" + contromName + "    getTermid: " + memberInfo.getTermid() + "    getTername:"
                                    + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                            clickListener.onClickItem(contromName, memberInfo);
                        }
                    }
                });
            }


            // Cancel reports the label "cancel" with a null member, and the dialog does not
            // dismiss itself here; the callback has to accept a null MemberInfo and close the
            // dialog.
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem("cancel", null);
                    }
                }
            });
        }

        // The title falls back to the numeric suid when the terminal name is null or empty, and
        // stays unset if there is no member.
        if (memberInfo != null) {
            if (TextUtils.isEmpty(memberInfo.getTername())) {
                this.control_term_name.setText(String.valueOf(memberInfo.getSuid()));
            } else {
                this.control_term_name.setText(StringUtil.toString(memberInfo.getTername()));
            }
        }
    }

    /**
     * Changes the window type only when RomUtils reports a matching ROM on SDK KitKat or lower; in
     * every other case the window keeps its default type.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom()) {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
        }
    }

    /**
     * The callback gets the clicked action label and the member it targets, or "cancel" with null.
     */
    public interface onClickListenerInterface {
        void onClickItem(String contromName, MemberInfo memberInfo);
    }

    public void setOnClicklistener(onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
