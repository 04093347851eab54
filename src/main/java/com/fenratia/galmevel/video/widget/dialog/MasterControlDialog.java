/*
 * Bottom-anchored dialog that lists control option strings and passes the tapped string to a
 * listener. The view and adapter are built in onCreate, so an array given through
 * updateParticipantControl before the dialog is first shown is only stored and then used when the
 * adapter is created. The dialog cannot be cancelled by back or outside touch, so the caller has
 * to dismiss it.
 */
package com.fenratia.galmevel.video.widget.dialog;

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

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.MasterControlAdapter;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class MasterControlDialog extends Dialog implements AdapterView.OnItemClickListener {

    SRLog log = new SRLog(MasterControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Context mContext;
    private String[] contentList;
    private onClickListenerInterface clickListener;
    private MasterControlAdapter mAdapter;

    public MasterControlDialog(Context context, int theme,String[] contentList) {
        super(context, theme);
        // The application context is used to inflate the layout and to build the adapter.
        mContext = context.getApplicationContext();
        this.contentList = contentList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_more_setup_dialog, null);
        findviewList(view);
        this.setContentView(view);//设置布局
        // The window is screen width minus 30 pixels, sits at the bottom, and y = 20 lifts it 20
        // pixels above the bottom edge; on a 1080-pixel-wide screen it is 1050 wide.
        int width = DisplayUtil.getScreenWidthPixels(mContext);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        p.width = width - 30;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.y = 20;
        dialogWindow.setAttributes(p);
        // Back and outside touches do not close the dialog; dismissal is left to the caller.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Keeps the field and the adapter on the same array, which onItemClick relies on when indexing
     * by position.
     */
    public void updateParticipantControl(String[] contentList) {
            this.contentList = contentList;
        if (mAdapter != null) {
            mAdapter.updateControlList(contentList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void findviewList(View view) {
        ListView listView = view.findViewById(R.id.partivipant_control_list);
        listView.setOnItemClickListener(this);
        // The adapter is created once, from whatever contentList holds at onCreate time.
        if (mAdapter == null) {
            mAdapter = new MasterControlAdapter(mContext);
            mAdapter.updateControlList(contentList);
            listView.setAdapter(mAdapter);
        }

    }


    public void setOnClicklistener(MasterControlDialog.onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface onClickListenerInterface {
        public void onClickItem(String contentName);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickListener != null) {
            // The row position indexes contentList, the same array last given to the adapter.
            clickListener.onClickItem(contentList[position]);
        }
    }
}
