/*
 * One shared instance, created by getInstance and dropped by clearData, runs the chat list screen
 * on phones and pads. setSearchAndChatAdapter must run first: it creates the presenter, registers
 * this object as a ChatEvent observer and binds the adapter to showList; until then, and again
 * after clearData, refreshList and the posted update work do nothing. refreshList rebuilds
 * showList from the presenter's participants each time the search text or search state changes.
 * openChatMessage keeps at most one ChattingMessageDialog open. update moves each ChatEvent
 * notification onto the main thread, where it refreshes the list and the open dialog.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ChatListAdapter;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * Chat list shared by ChattingListActivity (phones) and PadChattingListDialog (pads): the chat
 * partners of the meeting ("所有参会人" first), filtered by the search text. Tapping one opens a
 * ChattingMessageDialog with that partner's messages; sent messages go to ChatEvent, and the list
 * and the open dialog are refreshed on ChatEvent's updates.
 */
public class BaseChatViewImpl implements IBaseChatView, Observer {
    private SRLog log = new SRLog(BaseChatViewImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Shared instance; getInstance creates it lazily and clearData sets it back to null, so the
     * next screen gets a new object with no old state.
     */
    private static BaseChatViewImpl instance;
    /**
     * Bound to the main looper, so the work that update posts runs on the UI thread, whatever
     * thread sends the notification.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private IMeetVideoPrestener meetVideoPrestener;
    private SearchLeftView searchView;
    private ChatListAdapter chatListAdapter;
    /**
     * The adapter is built over this one list object, and refreshList clears and refills it in
     * place, so the adapter's list never has to be replaced.
     */
    private final List<MemberInfo> showList = new ArrayList<>();
    /**
     * Only one listener is held, and each call to addClickChatCallBackListener replaces it; every
     * use checks it for null.
     */
    private OnClickChatCallBackListener callBackListener;
    /**
     * The open message dialog, or null when none is open; openChatMessage closes any earlier one
     * before it sets this field.
     */
    private ChattingMessageDialog messageDialog;

    /**
     * A static synchronized method locks BaseChatViewImpl.class, the same monitor clearData uses
     * when it resets instance.
     */
    public static synchronized BaseChatViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseChatViewImpl();
        }
        return instance;
    }

    @Override
    public void addClickChatCallBackListener(OnClickChatCallBackListener chatCallBackListener) {
        this.callBackListener = chatCallBackListener;
    }

    @Override
    public void setTitleLeftBtn(Context context, ImageView backImageView, TextView title) {
        backImageView.setVisibility(View.VISIBLE);
        title.setText(context.getResources().getString(R.string.sr_chat_meeting));
    }

    @Override
    public void setTitleMiddleBtn(Context context, TextView middleBtn) {
        // INVISIBLE keeps the middle slot's space in the title row, while the right button set to
        // GONE takes no space.
        middleBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitleRightBtn(Context context, TextView rightBtn) {
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    public void setSearchAndChatAdapter(Context context, TextView tvCancel, SearchLeftView etSeach, ListView lvParticipant, Object obj) {
        mContext = context;
        searchView = etSeach;
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        // Marks the chat view as present; clearData sets this back to false.
        meetVideoPrestener.setChatViewExist(true);
        meetVideoPrestener.setChatRedIcon(false);
        // From here ChatEvent notifications reach update until clearData removes the observer.
        ChatEvent.getInstance().addObserver(this);
        // tvCancel may be null; when present it is hidden.
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
        }
        chatListAdapter = new ChatListAdapter(context, showList);
        chatListAdapter.setItemListener(new ChatListAdapter.onChatParticipantListener() {
            @Override
            public void onClickItem(MemberInfo memberInfo) {
                openChatMessage(memberInfo);
            }
        });
        lvParticipant.setAdapter(chatListAdapter);
        // With no search view, refreshList uses an empty search text, so every participant is
        // shown.
        if (etSeach != null) {
            etSeach.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {
                @Override
                public void onTextChange(Editable s) {
                    // Cancelling the search first empties the text and then calls onSearch(false),
                    // so a cancel rebuilds the list twice: once through this callback and once
                    // through onSearch.
                    refreshList();
                }

                @Override
                public void onSearch(boolean isOpenSearchView) {
                    refreshList();
                }

                @Override
                public void hideKeyboard() {
                    // Keyboard requests from the search box go to the registered callback, which
                    // on the phone screen is ChattingListActivity.
                    if (callBackListener != null) callBackListener.hideKeyboard();
                }

                @Override
                public void showKeyboard() {
                    if (callBackListener != null) callBackListener.showKeyboard();
                }
            });
        }
        refreshList();
    }

    /**
     * The chat partners, only those whose name holds the search text while searching.
     */
    private void refreshList() {
        // Returns without doing anything before setup and after clearData, because both fields are
        // null then.
        if (meetVideoPrestener == null || chatListAdapter == null) return;
        List<MemberInfo> all = meetVideoPrestener.getChatParticipantsList();
        // The text is trimmed, so text that is only spaces counts as empty and every participant
        // is shown. contains is case-sensitive: with search "Li", "Lisa" and "Ali" stay, but
        // "lina" and "Bob" are dropped.
        String search = searchView == null ? "" : searchView.getEtSearch().getText().toString().trim();
        showList.clear();
        if (all != null) {
            for (MemberInfo info : all) {
                // Null entries are always skipped. Members with a null name are kept only when
                // there is no search text.
                if (info == null) continue;
                if (TextUtils.isEmpty(search) || (info.getTername() != null && info.getTername().contains(search))) {
                    showList.add(info);
                }
            }
        }
        // The same showList object goes back to the adapter, and notifyDataSetChanged then redraws
        // the rows.
        chatListAdapter.setCurrentParticipantList(showList);
        chatListAdapter.notifyDataSetChanged();
    }

    private void openChatMessage(MemberInfo toMember) {
        if (mContext == null || meetVideoPrestener == null) return;
        // Closes the earlier dialog first, so there is never more than one message dialog.
        closeMessageDialog();
        List<ChatModel> messages = meetVideoPrestener.getChatMessageList(toMember.getSuid(), true);
        // The dialog gets its own ArrayList copy, so later changes to the presenter's list do not
        // reach it until update calls setChatMessageList.
        messageDialog = new ChattingMessageDialog(mContext, R.style.sr_custom_dialog,
                meetVideoPrestener.getChatParticipantsList(), toMember, meetVideoPrestener.getCurrentmMemberInfo(),
                messages == null ? null : new ArrayList<>(messages));
        messageDialog.setClicklistener(new ChattingMessageDialog.ClickListenerInterface() {
            @Override
            public void onCancel() {
                closeMessageDialog();
                // The list is rebuilt from the presenter once the dialog has closed.
                refreshList();
            }

            @Override
            public void sendMessage(ChatModel chatModel) {
                log.E("BaseChatViewImpl....sendMessage....");
                // Sending does not add the message to the dialog directly; the dialog's messages
                // change only when update receives UPDATE_CHAT_MESSAGE for its partner.
                ChatEvent.getInstance().sendConfMessage(chatModel);
            }
        });
        messageDialog.show();
    }

    private void closeMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    @Override
    public void update(Observable observable, final Object data) {
        // Only NotifyCmd objects are handled; any other data is ignored.
        if (!(data instanceof ChatEvent.NotifyCmd)) return;
        // Type and payload are read here on the notifying thread and captured as finals for the
        // posted runnable.
        final ChatEvent.NotifyType type = ((ChatEvent.NotifyCmd) data).type;
        final Object value = ((ChatEvent.NotifyCmd) data).data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // clearData may run between the post and the run; then the presenter is null and
                // the queued work is skipped.
                if (meetVideoPrestener == null) return;
                if (type == ChatEvent.NotifyType.UPDATE_CHAT_PARTICIPANT_LIST) {
                    refreshList();
                    if (messageDialog != null) {
                        messageDialog.updateChatMemberInfo(meetVideoPrestener.getChatParticipantsList());
                    }
                } else if (type == ChatEvent.NotifyType.UPDATE_CHAT_MESSAGE) {
                    // The dialog reloads only when the payload is an Integer equal to its
                    // partner's suid. For example, with suid 12 open, a payload of 12 reloads the
                    // dialog and the list, while a payload of 7 refreshes only the list.
                    if (messageDialog != null && value instanceof Integer
                            && messageDialog.getCurrentToSuid() == (Integer) value) {
                        List<ChatModel> messages = meetVideoPrestener.getChatMessageList((Integer) value, true);
                        messageDialog.setChatMessageList(messages == null ? null : new ArrayList<>(messages));
                    }
                    refreshList();
                }
            }
        });
    }

    @Override
    public void clearData() {
        // The observer is removed first so no new work is posted; work that is already queued is
        // stopped by the null check in run.
        ChatEvent.getInstance().deleteObserver(this);
        closeMessageDialog();
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setChatViewExist(false);
        }
        // After these fields are cleared, the static instance no longer holds the context, the
        // views or the callback.
        meetVideoPrestener = null;
        chatListAdapter = null;
        searchView = null;
        callBackListener = null;
        mContext = null;
        // Same monitor as the static synchronized getInstance.
        synchronized (BaseChatViewImpl.class) {
            instance = null;
        }
    }
}
