/*
 * Looks up the bar's views in the activity, so the activity's content must already include
 * common_top_bar, or a null lookup throws when the listener is set. The left image, left text,
 * title, right image and right text all route clicks to onClick, which passes each to one
 * listener. The setters change text, icons, visibility, selection and the right image's count
 * badge.
 */
package com.cyvadex.common.ui.component;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * 标题栏。The bar itself is the layout common_top_bar, which each screen's layout includes; this
 * holder finds its views in the activity and hands the clicks to one listener.
 */
public class TopBarViewHolder implements View.OnClickListener {

    private View topBar;
    private ImageView leftImg;
    private TextView leftTxt;
    private TextView title;
    private ImageView rightImg;
    private TextView rightNum;
    private TextView rightTxt;

    private OnTopButtonClickedListener listener;

    public TopBarViewHolder(Activity activity) {
        topBar = activity.findViewById(R.id.top_bar);
        leftImg = (ImageView) activity.findViewById(R.id.top_bar_left_img);
        leftTxt = (TextView) activity.findViewById(R.id.top_bar_left_txt);
        title = (TextView) activity.findViewById(R.id.top_bar_title);
        rightImg = (ImageView) activity.findViewById(R.id.top_bar_right_img);
        // The badge over the right image gets no click listener. setRightNum and
        // setRightImgVisibility are the only things that show or hide it.
        rightNum = (TextView) activity.findViewById(R.id.top_bar_right_num);
        rightTxt = (TextView) activity.findViewById(R.id.top_bar_right_txt);

        leftImg.setOnClickListener(this);
        leftTxt.setOnClickListener(this);
        title.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
    }

    public void setOnTopButtonClickedListener(OnTopButtonClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is registered are ignored.
        if (listener == null) {
            return;
        }
        // Compares by view identity with the views found in the constructor.
        if (v == leftImg) {
            listener.onLeftImgClicked();
        } else if (v == leftTxt) {
            listener.onLeftTxtClicked();
        } else if (v == title) {
            listener.onTitleClicked();
        } else if (v == rightImg) {
            listener.onRightImgClicked();
        } else if (v == rightTxt) {
            listener.onRightTextClicked();
        }
    }

    public void setTitleContent(String content) {
        title.setText(content);
        // Clearing the compound drawables removes any icon an earlier setter put beside the title,
        // leaving text only.
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setTitleContent(int resId) {
        // Delegates to the String version, so a resource title also clears the title's icons.
        setTitleContent(title.getResources().getString(resId));
    }

    /**
     * Title with an icon on its left.
     */
    public void setTitleContent(int resId, Drawable drawable) {
        title.setText(resId);
        // Replaces all four compound drawables, so a right-side icon from setRightTitleContent
        // goes away.
        title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Title with an icon on its right (e.g. an arrow that opens a list).
     */
    public void setRightTitleContent(String content, Drawable drawable) {
        title.setText(content);
        // Sets only the right drawable and clears the other three, so an earlier left icon is
        // removed.
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setTopBg(int resId) {
        topBar.setBackgroundResource(resId);
    }

    public void changeLeftImgDrawable(int resId) {
        // Changing the image also makes it visible, so a hidden left image comes back.
        leftImg.setImageResource(resId);
        leftImg.setVisibility(View.VISIBLE);
    }

    public void setLeftImgVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        leftImg.setVisibility(visibility);
    }

    public void setLeftTextContent(int resId) {
        // Setting the text also makes the left text visible.
        leftTxt.setText(resId);
        leftTxt.setVisibility(View.VISIBLE);
    }

    public void changeRightImgDrawable(int resId) {
        // Setting the image also shows it; the badge keeps its own visibility.
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
    }

    public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);
        // Hiding the right image also hides the badge. Showing the image again does not bring the
        // badge back; call setRightNum again for that.
        if (visibility != View.VISIBLE) {
            rightNum.setVisibility(View.GONE);
        }
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * The badge on the right image; 0 or less hides it.
     */
    public void setRightNum(int num) {
        // Counts above 99 are capped: 7 shows "7", 120 shows "99+", and 0 or less hides the badge.
        if (num > 0) {
            rightNum.setText(num > 99 ? "99+" : String.valueOf(num));
            rightNum.setVisibility(View.VISIBLE);
        } else {
            rightNum.setVisibility(View.GONE);
        }
    }

    public void setRightSelectedState(boolean selected) {
        // Selection only matters if the image's drawable has a selected state.
        rightImg.setSelected(selected);
    }

    public TextView getRightTextView() {
        return rightTxt;
    }

    public void setRightTextContent(String content) {
        rightTxt.setText(content);
        // Removes any icon from earlier calls and makes the text visible.
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rightTxt.setVisibility(View.VISIBLE);
    }

    public void setRightTextContent(int resId) {
        // Delegates, so a resource string also clears icons and shows the text.
        setRightTextContent(rightTxt.getResources().getString(resId));
    }

    /**
     * Right text with an icon on its left (e.g. a check box for "all").
     */
    public void setRightTextContent(String content, Drawable drawable) {
        rightTxt.setText(content);
        // Sets only the left drawable, clearing any others, and makes the text visible.
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rightTxt.setVisibility(View.VISIBLE);
    }

    public void setRightTextContent(int resId, Drawable drawable) {
        // Resolves the string, then shows it with the icon through the String version.
        setRightTextContent(rightTxt.getResources().getString(resId), drawable);
    }

    public void setRightTextSelected(boolean selected) {
        // Has a visible effect only when the text or its drawable has a selected state.
        rightTxt.setSelected(selected);
    }

    public void setRightTxtVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE, like the other visibility setters.
        rightTxt.setVisibility(visibility);
    }

    /**
     * Has one callback for each of the five clickable views; the badge has none.
     */
    public interface OnTopButtonClickedListener {
        void onLeftImgClicked();

        void onLeftTxtClicked();

        void onTitleClicked();

        void onRightImgClicked();

        void onRightTextClicked();
    }
}
