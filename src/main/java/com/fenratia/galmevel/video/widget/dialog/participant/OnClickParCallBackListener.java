/*
 * Callback for a tap on a participant item, carrying the member and two flags, plus requests to
 * hide or show the keyboard.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import com.fenratia.galmevel.video.model.entry.MemberInfo;

public interface OnClickParCallBackListener {
    public void onClickItem(MemberInfo memberInfo, boolean ischecked, boolean postion);

    public void hideKeyboard();

    public void showKeyboard();
}
