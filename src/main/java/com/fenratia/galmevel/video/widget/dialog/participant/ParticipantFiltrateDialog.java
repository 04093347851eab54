/*
 * Shows a small filter menu with three choices (all, online and hand raised), held as selectState
 * 0, 1 and 2. The constructor copies the position of the anchor layout it is given, and onCreate
 * inflates the menu, colours the current choice and places the window. On pads the placement also
 * uses the pad size from setPadParma, which must be called before show because onCreate runs
 * during show. A click on a new choice recolours the items and reports its index to the registered
 * listener, and that listener decides whether the dialog closes.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 界面功能:参会人筛选dialog
 */
public class ParticipantFiltrateDialog  extends Dialog {
    /**
     * Logger created per dialog at the app-wide log level.
     */
    SRLog log = new SRLog(ParticipantFiltrateDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    private ClickListenerInterface clickListener;
    private TextView select_all_txt,select_online_txt,select_handup_txt;
    /**
     * Kept in step with the highlighted item by setCurrentSelectTxt.
     */
    private int selectState=0;//0-全部；1-在线；2-举手
    /**
     * Both stay 0 unless setPadParma is called; with both at 0, the pad x becomes screenWidth / 2
     * - width - 20.
     */
    private int padWidth,padHeight=0;

    /**
     * Captured from the anchor at construction; only bottomPosition enters the window placement,
     * and the rest are only logged.
     */
    private int topPosition,bottomPosition,leftPosition,rightPosition,mWidth,mHeight;
    private Context mContext;
    public ParticipantFiltrateDialog(Context context,int themeResId, LinearLayout rightLayout, int selectState) {
        super(context, themeResId);
        // The application context is kept for inflation and resource lookups instead of the
        // context passed in.
        this.mContext = context.getApplicationContext();
        this.selectState = selectState;
        if(rightLayout!=null){
            // These come from the anchor's current layout; an anchor that has not been laid out
            // yet reports 0 for all of them.
            topPosition = rightLayout.getTop();
            bottomPosition = rightLayout.getBottom();
            leftPosition = rightLayout.getLeft();
            rightPosition = rightLayout.getRight();
            mWidth = rightLayout.getWidth();
            mHeight = rightLayout.getHeight();
            log.E("ParticipantFiltrateDialog...topPosition:"+topPosition+"    bottomPosition:"+bottomPosition
                    +"    leftPosition:"+leftPosition+"    rightPosition:"+rightPosition+"    mWidth:"+mWidth+"    mHeight:"+mHeight);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.sr_participants_filtrate, null);
        setContentView(view);

        findView(view);
        // Places the window right after the content is set, using the same path that runs on
        // rotation.
        onConfigurationChanged();
    }

    private void findView(View view) {
        RelativeLayout btnAll = (RelativeLayout) view.findViewById(R.id.btnAll);//全部
        RelativeLayout btnOnline = (RelativeLayout) view.findViewById(R.id.btnOnline);//在线
        RelativeLayout btnHandUp = (RelativeLayout) view.findViewById(R.id.btnHandUp);//举手

        select_all_txt = (TextView) view.findViewById(R.id.select_all_txt);
        select_online_txt = (TextView) view.findViewById(R.id.select_online_txt);
        select_handup_txt = (TextView) view.findViewById(R.id.select_handup_txt);

        btnAll.setOnClickListener(new clickListener());
        btnOnline.setOnClickListener(new clickListener());
        btnHandUp.setOnClickListener(new clickListener());

        // Highlights the choice passed to the constructor.
        setCurrentSelectTxt(selectState);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // Tapping "all" while it is already chosen dismisses the menu, whereas tapping the
                // online or hand-up item while it is already chosen does nothing.
                if (v.getId() == R.id.btnAll) {//全部
                    if (selectState != 0) {
                        // The item is recoloured before the listener is notified, so selectState
                        // already holds the new value when the listener runs.
                        setCurrentSelectTxt(0);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(0);
                        }
                    } else {
                        dismiss();
                    }
                } else if (v.getId() == R.id.btnOnline) {//在线
                    if (selectState != 1) {
                        setCurrentSelectTxt(1);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(1);
                        }
                    }
                } else if (v.getId() == R.id.btnHandUp) {//举手
                    if (selectState != 2) {
                        setCurrentSelectTxt(2);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(2);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public void setClicklistener(ParticipantFiltrateDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }
    public interface ClickListenerInterface {
        void onBtnSelect(int btnState);
    }

    public void onConfigurationChanged() {
        // Box platforms skip sizing, placement and dimming, leaving the window as the theme sets
        // it.
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);

        if (CommonUtils.isPad(mContext)) {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_width);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_height);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Takes the right edge of a pad area centred on screen and moves left by the menu
            // width plus 20 px; for example, screenWidth 2000, padWidth 1200 and width 300 give
            // 400 + 1200 - 300 - 20 = 1280.
            lp.x = (screenWidth - padWidth) / 2 + padWidth - width-20;
            // Top of the centred pad area plus the anchor bottom, less 8; for example,
            // screenHeight 1200, padHeight 1000 and bottomPosition 100 give 100 + 100 - 8 = 192.
            lp.y = (screenHeight - padHeight) / 2 + bottomPosition-8;
            lp.width = width;
            lp.height = height;

            // With LEFT|TOP gravity, lp.x and lp.y are offsets from the screen's top-left corner.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.dimAmount = 0.6f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_width);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_height);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // On phones the menu sits 35 px from the right edge (for example 1080 - 300 - 35 =
            // 745) and 17 px above the anchor bottom.
            lp.x = screenWidth - width - 35;
            lp.y = bottomPosition-17;
            lp.width = width;
            lp.height = height;

            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            // Lighter dimming than the 0.6 used on pads.
            lp.dimAmount = 0.3f;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Must be called before show to affect the first placement; values set later take effect at
     * the next onConfigurationChanged.
     */
    public void setPadParma(int padWidth,int padHeight){
        this.padWidth = padWidth;
        this.padHeight = padHeight;
    }

    /**
     * Stores the state, then colours the chosen item with the accent colour and the other two with
     * the dark colour.
     */
    private void setCurrentSelectTxt(int state){
        selectState = state;
        switch (selectState){
            case 0://全部
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
            case 1://在线
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
            case 2://举手
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                break;
            // Any value outside 0 to 2 highlights "all", while selectState keeps the value it was
            // given.
            default:
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
        }
    }
}
