/*
 * A full-screen chat dialog anchored to the bottom of the screen. It shows the message history for
 * one recipient, or for everyone when toTermId is -1. Typed text goes to the registered
 * ClickListenerInterface as a ChatModel. The constructor copies the recipient's term id, name,
 * online flag and suid. updateChatMemberInfo later refreshes these from a new participant list and
 * recolours the send button. setChatMessageList swaps the adapter data. The views exist only after
 * onCreate, so calling either update method before the dialog is shown throws a
 * NullPointerException, which the method catches.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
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
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ChatMessageAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.sendMessage;
import com.fenratia.galmevel.video.util.InputFilterForSpaceUtil;
import com.fenratia.galmevel.video.util.SoftKeyboardStateHelper;
import com.fenratia.galmevel.video.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.galmevel.entry.SendMessageTerm;

public class ChattingMessageDialog extends Dialog {
	SRLog log = new SRLog(ChattingMessageDialog.class.getName(), Configure.LOG_LEVE);
	private Context mContext;
	private ClickListenerInterface clickListener;
	private LinearLayout edit_message_layout;
	private ImageView btnBack;
	private ListView message_list;
	private EditText btn_edit_message;
	private Button btn_message_send;
	private TextView tvContent, tvBtn;
	private ChatMessageAdapter messageAdapter;
	private MemberInfo memberInfo;
	private List<MemberInfo> participantList = null;
	/**
	 * Reused on every send: it is cleared and then refilled with either the online group members
	 * or the single recipient.
	 */
	private List<SendMessageTerm> receiverTermIdList = new ArrayList<SendMessageTerm>();
	private SendMessageTerm sendMessageTerm = null;
	private List<ChatModel> getChatMessageList = null;
	/**
	 * A toTermId of -1 selects group sending. The zero defaults remain when the constructor gets
	 * no toMemberInfo, so isOnline stays false and every send only shows the offline toast.
	 */
	private int toTermId = 0;
	private String toTermName = "";
	private boolean isOnline = false;
	private int toSuid = 0;
	private int fromSuid = 0;
	/**
	 * A 256-character cap, applied twice: by the input filter while typing, and again by a length
	 * check when sending.
	 */
	private int mMaxLength = 256;
	private ChatModel chatModel;
	private sendMessage sendMessage;

	/**
	 * Uses the application context for inflating, resources and toasts. fromMemberInfo supplies
	 * only the sender suid, which goes into every outgoing sendMessage.
	 */
	public ChattingMessageDialog(Context context, int theme, List<MemberInfo> participantList, MemberInfo toMemberInfo, MemberInfo fromMemberInfo, List<ChatModel> chatMessageList) {
		super(context, theme);
		this.mContext = context.getApplicationContext();
		this.participantList = participantList;
		if (toMemberInfo != null) {
			this.toTermId = toMemberInfo.getTermid();
			this.toTermName = toMemberInfo.getTername();
			this.isOnline = toMemberInfo.isOnline();
			this.toSuid = toMemberInfo.getSuid();
		}

		if (fromMemberInfo != null) {
			this.fromSuid = fromMemberInfo.getSuid();
		}

		this.getChatMessageList = chatMessageList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_message_layout, null);
		view.setLayerType(View.LAYER_TYPE_NONE, null);
		findview(view);

		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// The window fills the screen and is anchored to the bottom.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setAttributes(params);

		// When the keyboard opens, the list is moved to its end so the newest messages stay
		// visible above the keyboard.
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(edit_message_layout);
		softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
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

	private void findview(View view) {
		edit_message_layout = (LinearLayout) view.findViewById(R.id.edit_message_layout);
		// The back button, title text and right-hand button are looked up inside the msg_title
		// header. The right-hand button is hidden because this dialog does not use it.
		btnBack = (ImageView) view.findViewById(R.id.msg_title).findViewById(R.id.btnBack);
		tvContent = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvContent);
		tvBtn = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvBtn);
		tvBtn.setVisibility(View.GONE);

		// A single clickListener class serves both the back button and the send button and tells
		// them apart by view id.
		btnBack.setOnClickListener(new clickListener());

		tvContent.setText(toTermName);
		message_list = (ListView) view.findViewById(R.id.message_list);
		btn_edit_message = (EditText) view.findViewById(R.id.btn_edit_message);
		btn_message_send = (Button) view.findViewById(R.id.btn_message_send);
		messageAdapter = new ChatMessageAdapter(mContext, getChatMessageList);
		message_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		message_list.setAdapter(messageAdapter);
		// Passing size(), one past the last index, brings the end of the history into view on
		// open.
		if (getChatMessageList != null) {
			message_list.setSelection(getChatMessageList.size());
		}
		btn_message_send.setOnClickListener(new clickListener());

		// The send button's background reflects the recipient's online state at creation time.
		updateBtnSendState();

		// The input filter uses the same 256 cap and the same over-length message that the send
		// path shows.
		btn_edit_message.setFilters(new InputFilter[] { new InputFilterForSpaceUtil(mContext, mMaxLength, " ", mContext.getResources().getString(R.string.sr_chat_message_beyond)) });


	}

	public void setClicklistener(ClickListenerInterface clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Stores the list, hands it to the adapter and scrolls to its end. A null list, or a call
	 * before onCreate, ends in a caught exception partway through.
	 */
	public void setChatMessageList(List<ChatModel> chatMessageList) {
		try {
			this.getChatMessageList = chatMessageList;
			messageAdapter.setChatMessageList(chatMessageList);
			messageAdapter.notifyDataSetChanged();
			message_list.setSelection(chatMessageList.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前聊天对象的suid
	 */
	public int getCurrentToSuid() {
		return toSuid;
	}

	/**
	 * Finds the first non-null member whose suid equals toSuid and copies that member's term id,
	 * name and online flag. If toSuid is 0, or nothing matches, the old values stay, but the title
	 * and button are still redrawn. A null list throws before the UI refresh, and the exception is
	 * caught.
	 */
	public void updateChatMemberInfo(List<MemberInfo> participantList) {
		try {
			this.participantList = participantList;
			int size = this.participantList.size();
			for (int j = 0; j < size; j++) {
				MemberInfo memberInfo = this.participantList.get(j);
				if (memberInfo != null) {
					if (toSuid != 0 && memberInfo.getSuid() == toSuid) {
						this.toTermId = memberInfo.getTermid();
						this.toTermName = memberInfo.getTername();
						this.isOnline = memberInfo.isOnline();
						this.toSuid = memberInfo.getSuid();
						break;
					}
				}
			}

			tvContent.setText(toTermName);
			updateBtnSendState();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the background changes. Clicks still arrive while the recipient is offline, and onClick
	 * rejects them with a toast.
	 */
	private void updateBtnSendState() {
		if (isOnline) {
			btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sr_send_msg_selector));
		} else {
			btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.im_send_disabled));
		}
	}

	private class clickListener implements View.OnClickListener {
		public void onClick(View view) {
			if (view.getId() == R.id.btnBack) {
				if (clickListener != null) {
					clickListener.onCancel();
				}
			} else if (view.getId() == R.id.btn_message_send) {
				try {
					// Sending is rejected with a toast naming the recipient when isOnline is
					// false. Empty text and text over 256 characters are also rejected before any
					// receiver is built.
					if (isOnline) {
						String message = btn_edit_message.getText().toString();
						if (StringUtil.isEmpty(message)) {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_send_message_null), Toast.LENGTH_SHORT).show();
							return;
						}

						log.E("ChattingMessageDialog...chatMessage....message=" + message + "    length=" + message.length() + "  getBytes:" + message.getBytes().length);

						// length() counts UTF-16 chars, not bytes, so the cap is measured in
						// characters.
						if (message.length() > mMaxLength) {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_chat_message_beyond), Toast.LENGTH_SHORT).show();
							return;
						}

						if (receiverTermIdList != null) {
							receiverTermIdList.clear();
						}
						// Group send picks up only members with a positive term id who are online.
						// Example: members with termid 5 online, termid 0 online and termid 7
						// offline give a receiver list of just [5].
						if (toTermId == -1) {//群发
							if (participantList != null) {
								int size = participantList.size();
								for (int j = 0; j < size; j++) {
									memberInfo = participantList.get(j);
									if (memberInfo != null) {
										int termId = memberInfo.getTermid();
										boolean online = memberInfo.isOnline();
										if (termId > 0 && online) {
											log.E("ChattingMessageDialog...chatMessage....发送22..群组");
											sendMessageTerm = new SendMessageTerm();
											sendMessageTerm.setTermId(memberInfo.getTermid());
											receiverTermIdList.add(sendMessageTerm);
										}
									}
								}
							}
							// The second argument marks the kind of send: 1 for group and 0 for a
							// single recipient. The payload is serialized with StringUtil.toJson
							// below.
							sendMessage = new sendMessage(message, 1, toSuid, fromSuid);
						} else {//点发
							sendMessageTerm = new SendMessageTerm();
							sendMessageTerm.setTermId(toTermId);
							receiverTermIdList.add(sendMessageTerm);
							sendMessage = new sendMessage(message, 0, toSuid, fromSuid);
						}

						// With no listener nothing is handed off, but the input field is still
						// cleared.
						if (clickListener != null) {
							chatModel = new ChatModel();
							chatModel.setToTermIdList(receiverTermIdList);
							chatModel.setContent(StringUtil.toJson(sendMessage));
							clickListener.sendMessage(chatModel);
						}
						btn_edit_message.setText("");

					} else {
						Toast.makeText(mContext, toTermName + mContext.getResources().getString(R.string.sr_term_leave_conf), Toast.LENGTH_SHORT).show();
					}

				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		log.E("ChattingMessageDialog............dismiss...");
	}

	/**
	 * Implemented by the owner of the dialog: sendMessage receives the finished ChatModel, and
	 * onCancel is triggered by the back button.
	 */
	public interface ClickListenerInterface {

		void sendMessage(ChatModel model);

		void onCancel();

	}
}
