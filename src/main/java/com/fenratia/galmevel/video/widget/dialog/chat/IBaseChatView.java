/*
 * Contract for the shared chat helper that a host hands its title, search and participant-list
 * views to, plus hooks to clear its data and register keyboard callbacks.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.video.widget.view.SearchLeftView;

public interface IBaseChatView {

    /**
     * PadChattingListDialog passes itself as obj.
     */
    void setSearchAndChatAdapter(Context context, TextView tvCancel, SearchLeftView etSeach, ListView lvParticipant, Object obj);

    void clearData();

    void setTitleRightBtn(final Context context, TextView rightBtn);

    void setTitleLeftBtn(final Context context, ImageView backImageView, TextView title);

    void setTitleMiddleBtn(final Context context, TextView middleBtn);

    void addClickChatCallBackListener(OnClickChatCallBackListener chatCallBackListener);
}
