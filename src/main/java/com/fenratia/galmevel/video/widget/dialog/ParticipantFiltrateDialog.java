/*
 * Small popup with three filter options (all = 0, online = 1, hand up = 2), placed next to anchor
 * coordinates supplied by the caller. The initial state decides which check mark is visible, and
 * values other than 0 to 2 fall back to "all". Tapping an option shows its mark, hides the other
 * two, and reports the state to the listener only if that option was not already selected. The
 * dialog does not close itself after a choice, but back and outside touches cancel it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratia.galmevel.video.R;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class ParticipantFiltrateDialog extends Dialog {

    private Context mContext;
    private ClickListenerInterface clickListener;
    /**
     * Used as the window's x offset with LEFT|TOP gravity, so it is measured from the screen's
     * left edge.
     */
    private int rightPosition = 0;
    /**
     * Used as the window's y offset, measured from the top of the screen.
     */
    private int bottomPosition = 0;
    private ImageView select_all;
    private ImageView select_online;
    private ImageView select_handup;
    /**
     * Initial selection, read only when the view is built; clicks change the marks but not this
     * field.
     */
    private int selectState = 0;

    public ParticipantFiltrateDialog(Context context, int theme, int rightPosition, int bottomPosition, int selectState) {
        super(context, theme);
        mContext = context.getApplicationContext();
        this.rightPosition = rightPosition;
        this.bottomPosition = bottomPosition;
        this.selectState = selectState;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_participants_filtrate, null);
        this.setContentView(view);//设置布局
        // findView runs after setContentView and reads selectState to set the first check mark.
        findView(view);
        int width = DisplayUtil.getScreenWidthPixels(mContext);
        int height = DisplayUtil.getScreenHeightPixels(mContext);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        // Landscape is chosen when width > height; e.g. on 1920x1080 with rightPosition 1800 the
        // popup is 480 wide at x = 1800 − 480 + 10 = 1330 and 1080 / 3 + 50 = 410 tall, so its
        // right edge sits 10 pixels past the anchor.
        if (width > height) {
            p.x = rightPosition - (width / 4) + 10;
            p.y = bottomPosition;
            p.width = width / 4;
            p.height = height / 3 + 50;

        } else {
            // Portrait case, e.g. 1080x1920: width 540 − 80 = 460, x = rightPosition − 450, height
            // 1920 / 4 = 480.
            int widths = width / 2 - 80;
            p.x = rightPosition - widths + 10;
            p.y = bottomPosition;
            p.width = widths;
            p.height = height / 4;
        }
        dialogWindow.setAttributes(p);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    private void findView(View view) {
        RelativeLayout select_btnAll = view.findViewById(R.id.btnAll);
        RelativeLayout select_btnOnline = view.findViewById(R.id.btnOnline);
        RelativeLayout select_btnHandUp = view.findViewById(R.id.btnHandUp);
        select_all = view.findViewById(R.id.select_all);
        select_online = view.findViewById(R.id.select_online);
        select_handup = view.findViewById(R.id.select_handup);

        // Each row gets its own listener instance, and the shared handler tells them apart by view
        // id.
        select_btnAll.setOnClickListener(new clickListener());
        select_btnOnline.setOnClickListener(new clickListener());
        select_btnHandUp.setOnClickListener(new clickListener());

        // Exactly one mark is visible after this; any state other than 1 or 2 shows "all".
        switch (selectState) {
            case 0:
                setVisibility(select_all,View.VISIBLE);
                setVisibility(select_online,View.INVISIBLE);
                setVisibility(select_handup,View.INVISIBLE);
                break;
            case 1:
                setVisibility(select_online,View.VISIBLE);
                setVisibility(select_all,View.INVISIBLE);
                setVisibility(select_handup,View.INVISIBLE);
                break;
            case 2:
                setVisibility(select_handup,View.VISIBLE);
                setVisibility(select_online,View.INVISIBLE);
                setVisibility(select_all,View.INVISIBLE);
                break;
            default:
                setVisibility(select_all,View.VISIBLE);
                setVisibility(select_online,View.INVISIBLE);
                setVisibility(select_handup,View.INVISIBLE);
                break;
        }

    }

    /**
     * 设置按钮监听
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        public void onBtnSelect(int state);

    }


    private class clickListener implements View.OnClickListener {

        public void onClick(View v) {

            // Any exception thrown while handling a click is caught and printed, so it never
            // leaves the click handler.
            try {
                // The callback fires only when this option's mark was hidden, so tapping the
                // current option again sends nothing; the other marks are hidden either way.
                if (v.getId() == R.id.btnAll) {
                    if (select_all.getVisibility() != View.VISIBLE) {
                        select_all.setVisibility(View.VISIBLE);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(0);
                        }
                    }
                    setVisibility(select_online,View.INVISIBLE);
                    setVisibility(select_handup,View.INVISIBLE);

                } else if (v.getId() == R.id.btnOnline) {
                    if (select_online.getVisibility() != View.VISIBLE) {
                        select_online.setVisibility(View.VISIBLE);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(1);
                        }
                    }
                    setVisibility(select_all,View.INVISIBLE);
                    setVisibility(select_handup,View.INVISIBLE);
                } else if (v.getId() == R.id.btnHandUp) {
                    if (select_handup.getVisibility() != View.VISIBLE) {
                        select_handup.setVisibility(View.VISIBLE);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(2);
                        }
                    }
                    setVisibility(select_all,View.INVISIBLE);
                    setVisibility(select_online,View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Ignores a null view and skips the call when the visibility already matches.
     */
    private void setVisibility(ImageView view, int visibility) {
        if (view == null) return;
        if (view.getVisibility() != visibility) view.setVisibility(visibility);
    }

}
