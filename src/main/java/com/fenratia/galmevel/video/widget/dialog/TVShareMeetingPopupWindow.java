/*
 * Shows a meeting id in a popup sized to half the screen's width and height and centred over a
 * parent view. The constructor inflates the layout, writes the id into its text view and sizes the
 * window from display metrics read once. showPopupWindow works as a toggle: it shows the popup
 * when hidden and dismisses it when shown.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * TV的分享的popupwind
 */
public class TVShareMeetingPopupWindow extends PopupWindow {
    private static final SRLog log = new SRLog(TVShareMeetingPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private int w;
    private int h;
    private String confid = "";

    public TVShareMeetingPopupWindow(Context context, String confid) {
        // The field keeps the application context, not the passed one, while the layout is still
        // inflated from the passed context.
        this.mContext = context.getApplicationContext();
        this.confid = confid;
        View view = LayoutInflater.from(context).inflate(R.layout.tv_sr_share_meeting_dialog, null);
        findview(view);
        DisplayMetrics dm = CommonUtils.getDM(mContext);
        w = dm.widthPixels;
        h = dm.heightPixels;
        setContentView(view);
        // Half the display in each direction, e.g. a 1920x1080 screen gives a 960x540 popup; w and
        // h are read only here, so the size is not recomputed later.
        setWidth(w/2);
        setHeight(h/2);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the popup; being fully
        // transparent it adds no visible fill.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    private void findview(View view) {
        TextView tv_share_confid = (TextView) view.findViewById(R.id.tv_share_confid);
        tv_share_confid.setText(confid);
    }


    public void showPopupWindow(View parent) {
        // A call while the popup is showing dismisses it instead of showing it again; every show
        // branch centres it with zero offsets.
        if (!isShowing()) {
            if (CommonUtils.isFlyme()){
                if (w < h){
                    CommonUtils.getSmartBarHeight(mContext);
                    showAtLocation(parent, Gravity.CENTER, 0,0);
                }else {
                    showAtLocation(parent, Gravity.CENTER, 0,0);
                }
            }else {
                showAtLocation(parent, Gravity.CENTER, 0,0);
            }
        } else {
            dismiss();
        }
    }
}
