/*
 * Shows a chat conversation and lets the user send text either to one participant or to every
 * online participant at once. The host passes the history and the two members to the constructor.
 * onCreate inflates the layout, sizes the window and wires the send button and text watcher.
 * Pressing send builds a ChatModel from the receiver terminal ids and a Gson-serialized
 * sendMessage and hands it to the ClickListenerInterface registered through setClicklistener. The
 * host then pushes the refreshed history through setChatMessageList and member changes through
 * updateChatMemberInfo, and both refresh what the dialog shows.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ChatMessageAdapter;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.sendMessage;
import com.fenratia.galmevel.video.util.InputFilterForSpaceUtil;
import com.fenratia.galmevel.video.util.SoftKeyboardStateHelper;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.SendMessageTerm;

public class ChattingMessageDialog extends Dialog {

    SRLog log = new SRLog(ChattingMessageDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    private List<MemberInfo> participantList = null;
    /**
     * Terminal ids the next message is addressed to; it is cleared and refilled on every send
     * press.
     */
    private List<SendMessageTerm> receiverTermIdList = new ArrayList<SendMessageTerm>();
    /**
     * Scratch fields reused by the send handler on each press.
     */
    private SendMessageTerm sendMessageTerm = null;
    private sendMessage sendMessage;
    private ChatModel chatModel;

    private ListView message_list;
    private EditText btn_edit_message;
    private Button btn_message_send;
    /**
     * History shown by the list; the same reference is handed to the adapter, and it may be null,
     * so size reads are guarded.
     */
    private List<ChatModel> getChatMessageList = null;
    private ChatMessageAdapter messageAdapter;
    private MemberInfo memberInfo;

    private Context mContext;

    /**
     * -1 selects the broadcast branch in the send handler, and any other value is sent to as a
     * single terminal; it stays 0 when no recipient was given.
     */
    private int toTermId = 0;
    private String toTermName = "";
    /**
     * Gates both the send button state and the send handler itself; false until a recipient member
     * reports online.
     */
    private boolean isOnline = false;

    /**
     * Key used by updateChatMemberInfo to find the recipient again in a new member list; 0
     * disables that lookup.
     */
    private int toSuid = 0;
    private int fromSuid = 0;

    private ImageView btnBack;
    private TextView tvContent;
    private TextView tvBtn;
    private LinearLayout edit_message_layout;
    /**
     * Enforced twice, by the input filter while typing and by a length check on send.
     */
    private int mMaxLength = 256;


    /**
     * Only the application context is kept, and it is used for inflation and resources; a null
     * toMemberInfo leaves toTermId 0 and isOnline false, so sending stays disabled.
     */
    public ChattingMessageDialog(Context context, int theme, List<MemberInfo> participantList,
                                 MemberInfo toMemberInfo, MemberInfo fromMemberInfo, List<ChatModel> getChatMessageList) {
        super(context, theme);
        mContext = context.getApplicationContext();
        this.participantList = participantList;
        if (toMemberInfo != null) {
            this.toTermId = toMemberInfo.getTermid();
            this.toTermName = toMemberInfo.getTername();
            this.isOnline = toMemberInfo.isOnline();
            this.toSuid = toMemberInfo.getSuid();
        }
        if (fromMemberInfo != null) {
            fromSuid = fromMemberInfo.getSuid();
        }
        this.getChatMessageList = getChatMessageList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * applyCompat runs before setContentView, so the fullscreen flag is on the window when content
     * is attached; findview must run before the keyboard helper because it assigns
     * edit_message_layout.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_message_layout, null);
        applyCompat();
        setContentView(view);
        findview(view);

        // On a pad the window gets a fixed centered size and can't be closed by back or an outside
        // touch; otherwise it fills the screen from the bottom and both close it.
        if (CommonUtils.isPad(mContext)) {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams  lp = dialogWindow.getAttributes();
            lp.width = ToolsVideoUtil.getPadDialogWidth(mContext); // 宽度
            lp.height = ToolsVideoUtil.getPadDialogHeight(mContext); // 高度
            lp.dimAmount = 0.6f;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams  lp = dialogWindow.getAttributes();
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);

            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        // When the keyboard opens, the list jumps to its end: passing the size, one past the last
        // index, scrolls to the newest message.
        new SoftKeyboardStateHelper(edit_message_layout).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (message_list != null && getChatMessageList != null) {
                    message_list.setSelection(getChatMessageList.size());
                }
            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        });
    }

    /**
     * Looks up the title views inside msg_title, applies pad-only backgrounds, binds the history
     * adapter and sets up input limits and send-state tracking.
     */
    private void findview(View view) {
        edit_message_layout = (LinearLayout) view.findViewById(R.id.edit_message_layout);

        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        btnBack = (ImageView) view.findViewById(R.id.msg_title).findViewById(R.id.btnBack);
        tvContent = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvContent);
        tvBtn = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvBtn);
        TextView tvTxt = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvTxt);

        if (CommonUtils.isPad(mContext)) { //整个信令的背景
            RelativeLayout msg_layout = (RelativeLayout) view.findViewById(R.id.msg_layout);
            msg_layout.setBackgroundResource(R.drawable.sr_server_bg);

            RelativeLayout msg_title = (RelativeLayout) view.findViewById(R.id.msg_title);
            msg_title.setBackgroundColor(mContext.getResources().getColor(R.color.sr_transparents));

            LinearLayout bottom_layout = (LinearLayout) view.findViewById(R.id.bottom_layout);
            bottom_layout.setBackgroundResource(R.drawable.chat_bottom_bg);

            view.findViewById(R.id.line).setVisibility(View.VISIBLE);

        }
        tvBtn.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);

        // A new instance of the inner listener class; inside it, the name clickListener resolves
        // to the outer field, not the class.
        titleLayout.setOnClickListener(new clickListener());

        // The title shows the recipient name captured in the constructor; updateChatMemberInfo can
        // change it later.
        tvTxt.setText(toTermName);

        tvContent.setVisibility(View.INVISIBLE);

        message_list = (ListView) view.findViewById(R.id.message_list);
        btn_edit_message = (EditText) view.findViewById(R.id.btn_edit_message);
        btn_message_send = (Button) view.findViewById(R.id.btn_message_send);

        messageAdapter = new ChatMessageAdapter(mContext, getChatMessageList);
        message_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        message_list.setAdapter(messageAdapter);

        // Opens scrolled to the newest message when history was supplied.
        if (getChatMessageList != null) {
            message_list.setSelection(getChatMessageList.size());
        }

        btn_message_send.setOnClickListener(new clickListener());


        // Sets the initial disabled look, since the input starts empty.
        updateBtnSendState();


        // The filter gets the same 256 limit and the over-limit message that the send check shows.
        btn_edit_message.setFilters(new InputFilter[] {new InputFilterForSpaceUtil(mContext, mMaxLength, mContext.getResources().getString(R.string.sr_chat_message_beyond))});

        // Both callbacks refresh the button, so it follows every edit, including the clear after a
        // send.
        btn_edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateBtnSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnSendState();
            }
        });
    }

    /**
     * True when the input has at least one character; whitespace counts, since TextUtils.isEmpty
     * only checks length.
     */
    private boolean isEnable() {
        if (btn_edit_message != null && btn_edit_message.getText() != null && !TextUtils.isEmpty(btn_edit_message.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Without a listener, a send press still validates and clears the input but delivers nothing.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Handles both the title back area and the send button, telling them apart by view id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backLayout) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (v.getId() == R.id.btn_message_send) {
                try {
                    // Checked again here even though updateBtnSendState disables the button while
                    // offline.
                    if (!isOnline) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_term_leave_conf));
                        return;
                    }

                    if (btn_edit_message == null) {
                        return;
                    }
                    String message = btn_edit_message.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_send_message_null));
                        return;
                    }

                    log.E("ChattingMessageDialog...chatMessage....message=" + message + "    length=" + message.length() + "  getBytes:" + message.getBytes().length);
                    // Counts UTF-16 chars, not bytes: 257 chars are rejected, while 256 chars are
                    // accepted whatever their byte length.
                    if (message.length() > mMaxLength) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_chat_message_beyond));
                        return;
                    }

                    // The else branch rebuilds the list if it was ever nulled.
                    if (receiverTermIdList != null) {
                        receiverTermIdList.clear();
                    } else {
                        receiverTermIdList = new ArrayList<SendMessageTerm>();
                    }

                    // Broadcast: only online members with a positive terminal id are added. For
                    // example, members with ids 5 online, 0 online and 7 offline yield just [5].
                    if (toTermId == -1) {
                        if (participantList != null) {
                            int participantListSize = participantList.size();
                            for (int i = 0; i < participantListSize; i++) {
                                memberInfo = participantList.get(i);
                                if (memberInfo != null && memberInfo.getTermid() > 0 && memberInfo.isOnline()) {
                                    log.E("ChattingMessageDialog...chatMessage....发送22..群组");
                                    sendMessageTerm = new SendMessageTerm();
                                    sendMessageTerm.setTermId(memberInfo.getTermid());
                                    receiverTermIdList.add(sendMessageTerm);
                                }
                            }
                        }
                        // The second argument is 1 in this broadcast branch and 0 in the
                        // single-recipient branch; both suids are passed in either case.
                        sendMessage = new sendMessage(message, 1, toSuid, fromSuid);
                    } else {
                        sendMessageTerm = new SendMessageTerm();
                        sendMessageTerm.setTermId(toTermId);
                        receiverTermIdList.add(sendMessageTerm);
                        sendMessage = new sendMessage(message, 0, toSuid, fromSuid);
                    }

                    if (clickListener != null) {
                        chatModel = new ChatModel();
                        chatModel.setToTermIdList(receiverTermIdList);
                        // The content is the JSON string of sendMessage, while the recipients
                        // travel separately in the terminal id list.
                        chatModel.setContent(GsonUtil.gsonString(sendMessage));
                        clickListener.sendMessage(chatModel);
                    }

                    // Clearing fires the text watcher, which disables the button again.
                    if (btn_edit_message != null) {
                        btn_edit_message.setText("");
                    }

                } catch (NullPointerException e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......NullPointerException........", e);
                    e.printStackTrace();
                } catch (Exception e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......Exception........", e);
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * Replaces the list in both the dialog and the adapter, redraws, then scrolls to the end; any
     * exception, such as one from a call before the views exist, is caught and printed.
     */
    public void setChatMessageList(List<ChatModel> getChatMessageList) {
        try {
            log.E("ChattingMessageDialog.....更新聊天记录....." + GsonUtil.gsonString(getChatMessageList));
            this.getChatMessageList = getChatMessageList;
            messageAdapter.setChatMessageList(getChatMessageList);
            messageAdapter.notifyDataSetChanged();
            message_list.setSelection(getChatMessageList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matching is by equality in updateChatMemberInfo, so this value never changes after
     * construction.
     */
    public int getCurrentToSuid() {
        return toSuid;
    }

    /**
     * Takes the first non-null member whose suid equals toSuid and copies its terminal id, name
     * and online flag. With toSuid 0 nothing is matched, but the labels and button are still
     * refreshed. For example, if the recipient now reports offline, isOnline turns false and the
     * button greys out.
     */
    public void updateChatMemberInfo(List<MemberInfo> participantList) {
        try {
            this.participantList = participantList;
            MemberInfo memberInfo = null;
            int participantListSize = this.participantList.size();
            for (int i = 0; i < participantListSize; i++) {
                memberInfo = this.participantList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (toSuid != 0) {
                    if (memberInfo.getSuid() == toSuid) { //这儿比较suid
                        this.toTermId = memberInfo.getTermid();
                        this.toTermName = memberInfo.getTername();
                        this.isOnline = memberInfo.isOnline();
                        this.toSuid = memberInfo.getSuid();
                        break;
                    }
                }
            }
            // tvContent is hidden, but it is kept in step with the visible title tvTxt.
            tvContent.setText(this.toTermName);
            ((TextView) findViewById(R.id.msg_title).findViewById(R.id.tvTxt)).setText(this.toTermName);
            updateBtnSendState();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Enabled only when the recipient is online and the input is non-empty; the background
     * drawable is swapped to match.
     */
    private void updateBtnSendState() {
        if (isOnline) {
            if (isEnable()) {
                btn_message_send.setEnabled(true);
                btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sr_send_msg_selector));
            } else {
                btn_message_send.setEnabled(false);
                btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
            }
        } else {
            btn_message_send.setEnabled(false);
            btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
        }
    }

    /**
     * onCancel comes from the title back area, and sendMessage receives the ChatModel built on a
     * send press.
     */
    public interface ClickListenerInterface {
        public void onCancel();

        public void sendMessage(ChatModel chatModel);
    }

    /**
     * Detaches the adapter and drops the list view after dismissing; the keyboard listener
     * null-checks message_list, so it stops scrolling afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (message_list != null) {
            message_list.setAdapter(null);
        }
        message_list = null;
        log.E("ChattingMessageDialog............dismiss...");
    }


    /**
     * Sets fullscreen only on non-box devices that are pads running KitKat or newer; otherwise the
     * window flags are left as they are.
     */
    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox()) {
        if (CommonUtils.isPad(mContext)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            } else {
                Window win = getWindow();
                win.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }}
    }
}
