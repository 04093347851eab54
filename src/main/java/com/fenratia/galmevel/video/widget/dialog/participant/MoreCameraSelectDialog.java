/*
 * Builds a dialog that lists the video sources of one meeting member so the user can pick which
 * one to lock on. The constructor pulls the source list and the matching lock entry out of the
 * member. onCreate then inflates either a centred grid on box platforms or a bottom list
 * elsewhere, and both adapters report taps through the ClickListenerInterface set by the owner.
 * updateSelectMemberInfo later swaps in fresh member data and either refreshes the adapter or asks
 * the owner to cancel. Every callback checks the listener for null, so taps do nothing until it is
 * set.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.CameraSelectMoreAdapter;
import com.fenratia.galmevel.video.adapter.TvCameraSelectMoreAdapter;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * 更多摄像机选择对话框
 */

public class MoreCameraSelectDialog extends Dialog {
    SRLog log = new SRLog(MoreCameraSelectDialog.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    /**
     * Holds the application context, not the one passed in; it is used to inflate layouts and by
     * the size helpers.
     */
    private Context mContext;
    private RecyclerView cameraRecyclerView;
    private View view = null;
    private CameraSelectMoreAdapter mAdapter;
    private TvCameraSelectMoreAdapter mTvAdapter;
    /**
     * Sources shown in the list; it stays null when the member has no device with sources, and it
     * is passed as is to whichever adapter is built.
     */
    private List<SRSourceInfo> sourceInfos;
    /**
     * Set only when its terminal id matches the member's, so the adapters never get a lock entry
     * for another member.
     */
    private SrcidMemeber lockMember = null;//锁定源
    private MemberInfo memberInfo = null;


    private RecyclerView tvCameraRecyclerView;


    public MoreCameraSelectDialog(Context context, int themeResId, MemberInfo memberInfo,
                                  SrcidMemeber lockMember) {
        super(context, themeResId);
        this.mContext = context.getApplicationContext();
        this.memberInfo = memberInfo;
        // With a null member, both the lock entry and the source list stay null and the dialog
        // shows an empty list.
        if (this.memberInfo != null) {
            if (lockMember != null) {
                if (lockMember.getTermId() == memberInfo.getTermid()) {
                    this.lockMember = lockMember;
                } else {
                    this.lockMember = null;
                }
            } else {
                this.lockMember = null;
            }
            if (memberInfo.getDevinfos() != null) {
                int size = memberInfo.getDevinfos().size();
                // Each device with a non-null source list overwrites the previous one, so the last
                // such device wins; e.g. devices [A with 2 sources, B with 3] show B's 3 sources.
                for (int i = 0; i < size; i++) {
                    SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(i);
                    if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {
                        sourceInfos = srDeviceInfo.getSrSourceInfos();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Box platforms get a wrapped, centred grid that closes on back or an outside touch. Other
        // platforms get a list with a cancel button, and their window is sized by
        // onConfigurationChanged.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.tv_more_camera_select_dialog, null);
            findviewTVList(view);
            setContentView(view);
            Window window = getWindow();
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.sr_more_camera_select_layout, null);
            findviewList(view);
            setContentView(view);

            onConfigurationChanged();
        }

    }

    private void findviewTVList(View view) {
        tvCameraRecyclerView = (RecyclerView) view.findViewById(R.id.cameraRecyclerView);
        // The adapter starts with the constructor's sources; later changes reach it through
        // updateSelectMemberInfo.
        if (mTvAdapter == null) {
            mTvAdapter = new TvCameraSelectMoreAdapter(mContext, sourceInfos, lockMember);
        }
        int count = sourceInfos != null ? sourceInfos.size() : 0;
        // The span count equals the number of sources (at least one), so all of them fit in one row;
        // for example, 3 sources give 3 columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, Math.max(1, count), GridLayoutManager.VERTICAL, false);
        tvCameraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tvCameraRecyclerView.setLayoutManager(linearLayoutManager);
        tvCameraRecyclerView.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new TvCameraSelectMoreAdapter.onCameraSelectListener() {
            @Override
            public void onClickItem(SRSourceInfo srSourceInfo) {
                if (srSourceInfo == null) {
                    return;
                }
                // On the grid, a tap both reports the source and asks the owner to cancel. If the
                // owner's selection handler has already closed the dialog, the second close finds
                // no dialog and returns.
                if (clickListener != null) {
                    clickListener.onSelectCamera(memberInfo, srSourceInfo);
                    clickListener.onCancel();

                }
            }
        });
    }

    private void findviewList(View view) {
        cameraRecyclerView = (RecyclerView) view.findViewById(R.id.cameraRecyclerView);
        if (mAdapter == null) {
            mAdapter = new CameraSelectMoreAdapter(mContext, sourceInfos, lockMember);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cameraRecyclerView.setLayoutManager(linearLayoutManager);
        cameraRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemListener(new CameraSelectMoreAdapter.onCameraSelectListener() {
            @Override
            public void onClickItem(SRSourceInfo srSourceInfo) {
                if (srSourceInfo == null) {
                    return;
                }
                // Here only the selection is reported; closing is left to the owner or to the
                // cancel text below.
                if (clickListener != null) {
                    clickListener.onSelectCamera(memberInfo, srSourceInfo);
                }
            }
        });


        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }


    /**
     * Returns 0 when no member is set; the owner compares this with the terminal id of incoming
     * members.
     */
    public int getCurrentSelectTermId() {
        if (memberInfo == null) {
            return 0;
        }
        return memberInfo.getTermid();
    }

    /**
     * 更新摄像机对象
     *
     * @param memberInfo
     */
    public void updateSelectMemberInfo(MemberInfo memberInfo) {
        // A null member is ignored and the current list stays.
        if (memberInfo == null) {
            return;
        }
        this.memberInfo = memberInfo;
        if (this.memberInfo.getDevinfos() != null) {
            int size = this.memberInfo.getDevinfos().size();
            for (int i = 0; i < size; i++) {
                SRDeviceInfo srDeviceInfo = this.memberInfo.getDevinfos().get(i);
                if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {

                    // A device with one source or none leaves nothing to choose, so the list is
                    // cleared and the owner is asked to cancel; e.g. devices [2 sources, then 1
                    // source] clear the list and call onCancel. Later devices still overwrite the
                    // result.
                    if (srDeviceInfo.getSrSourceInfos().size() > 1) {
                        sourceInfos = srDeviceInfo.getSrSourceInfos();
                    }else {
                        sourceInfos = null;
                        if (clickListener != null) {
                            clickListener.onCancel();
                        }
                    }
                }
            }
        }else {
            // A member without device data also cancels. An empty device list, by contrast,
            // changes nothing, and the old sources are refreshed below.
            sourceInfos = null;
            if (clickListener != null) {
                clickListener.onCancel();
            }
        }
        // After a cancel there is nothing to refresh.
        if(sourceInfos==null){
            return;
        }
        // The adapters are made in init during onCreate, so this refresh expects the dialog to
        // have been shown; only the adapter for the current platform exists.
        if (PlatFormTypeUtil.isBox()) {
            mTvAdapter.updateSelectSRSourceInfoList(sourceInfos);
            mTvAdapter.notifyDataSetChanged();
        } else {
            mAdapter.updateSelectSRSourceInfoList(sourceInfos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 华为部分机型设置窗口类型
     */
    public void setWindowType() {
        // Applies only on Huawei ROMs at API level 19 or below; elsewhere the window type is left
        // unchanged.
        if (RomUtils.checkIsHuaweiRom()) {
            //判断当前系统版本小于或等于4.4
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
        }
    }

    public void onConfigurationChanged() {
        //tv不修改
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        Window window;
        android.view.WindowManager.LayoutParams lp;
        // Tablets get a bottom window raised by the bottom distance, the pad width, a darker dim
        // and back-key cancel. Phones get the phone width and a lighter dim, and neither back nor
        // an outside touch closes them, which leaves the cancel text as the way out.
        if (CommonUtils.isPad(mContext)) {
            //平板
            window = getWindow();
            lp = window.getAttributes();
            lp.y = ToolsVideoUtil.getBottomDistance(mContext);
            lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置dialog的背景为透明灰色
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(false);
        } else {
            //手机
            window = getWindow();
            lp = window.getAttributes();
            lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks to the owner: onSelectCamera passes the member held at tap time with the chosen
     * source, and onCancel asks the owner to close.
     */
    public interface ClickListenerInterface {
        void onSelectCamera(MemberInfo memberInfo, SRSourceInfo srSourceInfo);

        void onCancel();
    }
}
