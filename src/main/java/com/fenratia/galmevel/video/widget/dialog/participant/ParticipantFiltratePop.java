/*
 * Shows a small dropdown popup with three filter rows (btnAll, btnOnline, btnHandUp) and reports
 * the chosen filter as index 0, 1 or 2 to an optional listener. The content view is inflated and
 * wired in initContentView, and its width and height come from pad or phone dimension resources.
 * The current index is held in the inherited selectState, which setCurrentSelectTxt both writes
 * and uses to colour the row labels. On a click the colours change before the listener is called,
 * so the popup already shows the new choice when the listener runs. showPopupWindow toggles
 * between showing the popup under an anchor and dismissing it.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.widget.dialog.BasePopupWindow;

/**
 * The initial state goes to the BasePopupWindow constructor, and selectState, which is read and
 * written here, is declared in that base class rather than in this one.
 */
public class ParticipantFiltratePop extends BasePopupWindow {
    //all
    private TextView select_all_txt;
    //online
    private TextView select_online_txt;
    //handup
    private TextView select_handup_txt;
    /**
     * Optional receiver of the filter index; while it is null, a click only recolours the rows.
     */
    private ClickListenerInterface clickListener;

    public ParticipantFiltratePop(Activity activity, int state) {
        super(activity, state);
        // Both branches make the popup focusable and close it on outside touches, so pad and phone
        // behave the same here.
        if (CommonUtils.isPad(activity)) {
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
        }
    }

    @Override
    protected View initContentView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.sr_participants_filtrate, null, false);
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view is measured at its
        // natural wrap-content size before it is returned.
        inflate.measure(0, 0);
        // The three label fields must be bound here before anything colours them, because
        // setCurrentSelectTxt dereferences all three.
        findView(inflate);
        return inflate;
    }

    @Override
    protected int initHeight() {
        // Stays 0 if the resource lookup throws, so a failed lookup gives a zero height rather
        // than an exception.
        int heightPix = 0;
        try {
            Context context = activity.getApplicationContext();
            if (CommonUtils.isPad(context)) {
                heightPix = context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_height);
            } else {
                heightPix = context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightPix;
    }

    @Override
    protected int initWidth() {
        // Same fallback as the height: any exception leaves the width at 0.
        int widthPix = 0;
        try {
            Context context = activity.getApplicationContext();
            if (CommonUtils.isPad(context)) {
                widthPix = context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_width);
            } else {
                widthPix = context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_width);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return widthPix;
    }

    private void findView(View view) {
        RelativeLayout btnAllLayout = (RelativeLayout) view.findViewById(R.id.btnAll);
        RelativeLayout btnOnlineLayout = (RelativeLayout) view.findViewById(R.id.btnOnline);
        RelativeLayout btnHandUpLayout = (RelativeLayout) view.findViewById(R.id.btnHandUp);
        select_all_txt = (TextView) view.findViewById(R.id.select_all_txt);
        select_online_txt = (TextView) view.findViewById(R.id.select_online_txt);
        select_handup_txt = (TextView) view.findViewById(R.id.select_handup_txt);

        // Each row gets its own listener instance, but the instances hold no state; the row is
        // told apart by view id in onClick.
        btnAllLayout.setOnClickListener(new FiltrateClickListener());
        btnOnlineLayout.setOnClickListener(new FiltrateClickListener());
        btnHandUpLayout.setOnClickListener(new FiltrateClickListener());
        // Colours the labels to match the state that is already stored, so the popup opens with
        // the current filter highlighted.
        setCurrentSelectTxt(selectState);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Callback fired once for each change of filter, with 0, 1 or 2, after the row colours have
     * been updated.
     */
    public interface ClickListenerInterface {

        void onBtnSelect(int state);

    }

    public void showPopupWindow(View anchor) {
        // Acts as a toggle: a call while the popup is showing dismisses it instead of showing it
        // again.
        if (!this.isShowing()) {
            if (CommonUtils.isPad(activity)) {
                int width = 60;
                // showAsDropDown places the popup's top-left at the anchor's bottom-left plus the
                // offsets; with an anchor 100 px wide, x is -(100 + 60) = -160, so the popup
                // starts 160 px left of the anchor and 8 px above its bottom.
                showAsDropDown(anchor, -(anchor.getWidth() + width), -8);
            } else {
                // Phone case: x is -anchorWidth, so an anchor 100 px wide shifts the popup 100 px
                // left, and y lifts it 16 px.
                showAsDropDown(anchor, -(anchor.getWidth() + 0), -16);
            }
        } else {
            this.dismiss();
        }
    }

    private void setCurrentSelectTxt(int state) {
        try {
            Context context = activity.getApplicationContext();
            // The state is stored before colouring, so selectState holds the new value even if a
            // colour lookup later throws.
            selectState = state;
            switch (state) {
                // The selected row uses sr_search_cancel_txt_color and the other two use
                // sr_text_dark_color.
                case 0:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
                case 1:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
                case 2:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    break;
                // Any value other than 1 or 2, such as -1 or 5, is coloured like 0, with the first
                // row highlighted.
                default:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class FiltrateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.btnAll) {
                    // Tapping the already selected first row closes the popup, while tapping a new
                    // row keeps it open and reports the change.
                    if (selectState != 0) {
                        setCurrentSelectTxt(0);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(0);
                        }
                    } else {
                        dismiss();
                    }
                } else if (v.getId() == R.id.btnOnline) {
                    // Re-tapping the selected Online or HandUp row does nothing, and the popup
                    // stays open.
                    if (selectState != 1) {
                        setCurrentSelectTxt(1);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(1);
                        }
                    }
                } else if (v.getId() == R.id.btnHandUp) {
                    if (selectState != 2) {
                        setCurrentSelectTxt(2);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
