/*
 * Bottom-anchored dialog that lists control action names for a participant. Tapping a row reports
 * that name, and tapping cancel reports "cancel", both through one listener. The name array is
 * shared by the adapter and by onItemClick, which indexes it by row position, so
 * updateParticipantControl replaces both together. The window is sized for pad or phone on
 * creation and again on each onConfigurationChanged, while box platforms keep the theme's size.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.MasterControlAdapter;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class MasterMoreControlDialog extends Dialog implements AdapterView.OnItemClickListener {
    SRLog log = new SRLog(MasterMoreControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private String[] contentList;
    private MasterControlAdapter mAdapter;
    private onClickListenerInterface clickListener;

    public MasterMoreControlDialog(Context context, int theme, String[] contentList) {
        super(context, theme);
        // The application context is kept for inflating and for the size helpers.
        this.mContext = context.getApplicationContext();
        this.contentList = contentList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_par_more_layout, null);
        // Views are wired before setContentView, and onConfigurationChanged then sizes the window.
        findviewList(view);
        setContentView(view);
        onConfigurationChanged();
    }

    /**
     * Before onCreate the adapter is null, so only the array is stored and findviewList later
     * hands it to the adapter; after that, both are updated and the list redraws.
     */
    public void updateParticipantControl(String[] contentList) {
        this.contentList = contentList;
        if (mAdapter != null) {
            mAdapter.updateControlList(contentList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void findviewList(View view) {
        TextView tvcancel = (TextView) view.findViewById(R.id.txt_cancel);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        // The adapter is built only on the first inflation and then reused, which keeps its rows
        // in step with contentList.
        if (mAdapter == null) {
            mAdapter = new MasterControlAdapter(mContext);
            mAdapter.updateControlList(contentList);
            listView.setAdapter(mAdapter);
        }
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The listener gets the string "cancel" through the same callback as the rows
                    // and tells it apart by value; the dialog itself is not dismissed here.
                    clickListener.onClickItem("cancel");
                }
            }
        });
    }

    /**
     * 单击事件监听器
     */
    public void setOnClicklistener(onClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (clickListener != null) {
            // Row position i indexes contentList directly, e.g. tapping the third row sends
            // contentList[2].
            clickListener.onClickItem(contentList[i]);
        }
    }

    /**
     * 点击事件监听接口
     */
    public interface onClickListenerInterface {
        void onClickItem(String controlname);
    }

    /**
     * 旋转屏幕后执行相应的操作
     */
    public void onConfigurationChanged() {
        // Pad: raised from the bottom edge by getBottomDistance, width from
        // getPadSecondDialogWidth, dim 0.6. Phone: width from getMobileDialogWidth at the bottom
        // edge, dim 0.3. Both wrap their height and close on the back key or an outside touch.
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWinddow = this.getWindow();
                WindowManager.LayoutParams params = dialogWinddow.getAttributes();
                params.y = ToolsVideoUtil.getBottomDistance(mContext);
                params.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.6f;
                dialogWinddow.setAttributes(params);
                dialogWinddow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWinddow = this.getWindow();
                WindowManager.LayoutParams params = dialogWinddow.getAttributes();
                params.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.3f;
                dialogWinddow.setAttributes(params);
                dialogWinddow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

}
