/*
 * Opens the chat in one of two ways. On phones it starts ChattingListActivity. On pads it shows a
 * PadChattingListDialog kept in padChatDialog, and any earlier dialog is closed through
 * closePadChatDialog first. closePadChatDialog also resets BaseChatViewImpl through clearData. The
 * dismiss listener clears the field only when the dismissed dialog is still the one held, so a
 * late dismiss of an older dialog cannot drop a newer one.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenratia.galmevel.video.R;

/**
 * Opens the meeting chat: the full-screen ChattingListActivity on phones, the
 * PadChattingListDialog on pads.
 */
public class ChatSetUtil {
    private static ChatSetUtil instance;
    private PadChattingListDialog padChatDialog;

    private ChatSetUtil() {
    }

    public static synchronized ChatSetUtil getInstance() {
        if (instance == null) {
            instance = new ChatSetUtil();
        }
        return instance;
    }

    public void mobileOpenChat(Activity activity) {
        // A null or finishing activity opens nothing.
        if (activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, ChattingListActivity.class));
    }

    public void padOpenChat(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        closePadChatDialog();
        padChatDialog = new PadChattingListDialog(activity, R.style.sr_custom_dialog);
        padChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (padChatDialog == dialog) {
                    padChatDialog = null;
                }
            }
        });
        padChatDialog.show();
    }

    public void closePadChatDialog() {
        if (padChatDialog != null) {
            // The field is cleared before dismiss, so the dismiss listener finds a different value
            // and leaves it alone, and a second call finds null.
            PadChattingListDialog dialog = padChatDialog;
            padChatDialog = null;
            dialog.dismiss();
            // The shared chat view is reset only when the dialog is closed through this method.
            BaseChatViewImpl.getInstance().clearData();
        }
    }

    public boolean isShowPadChatDialog() {
        // Returns true only when a dialog is held and is showing.
        return padChatDialog != null && padChatDialog.isShowing();
    }
}
