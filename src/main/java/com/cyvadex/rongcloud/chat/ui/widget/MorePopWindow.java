/*
 * A drop-down menu inflated from a layout with two entries. Each entry starts its activity and
 * then closes the menu. showPopupWindow toggles the menu under the given anchor view.
 */
package com.cyvadex.rongcloud.chat.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.ui.activity.NewFriendListActivity;
import com.cyvadex.rongcloud.chat.ui.activity.SearchFriendActivity;

/**
 * 更多菜单 (under the "+" of the chat tabs): add a friend, or see friend requests.
 */
public class MorePopWindow extends PopupWindow {

    public MorePopWindow(final Activity context) {
        // The final true makes the window focusable, so it takes touches and the Back key while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.rong_popup_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set, which older Android versions need before an
        // outside touch or Back will dismiss a popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.rong_more_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts before the menu closes, and the menu closes even when the
                // activity opens on top of it.
                context.startActivity(new Intent(context, SearchFriendActivity.class));
                dismiss();
            }
        });
        getContentView().findViewById(R.id.rong_more_new_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewFriendListActivity.class));
                dismiss();
            }
        });
    }

    /**
     * A second call while the menu is shown closes it. Otherwise the menu opens below the anchor
     * with no offset.
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(parent, 0, 0);
        }
    }
}
