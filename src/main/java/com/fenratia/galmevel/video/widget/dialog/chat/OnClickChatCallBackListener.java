/*
 * Lets a chat view ask its host to show or hide the soft keyboard.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

public interface OnClickChatCallBackListener {
    void showKeyboard();

    void hideKeyboard();
}
