/*
 * Popup with a comment field for a news item. show(item) records which item is being commented on,
 * clears the field, focuses it and toggles the soft keyboard. The send button passes the trimmed,
 * non-empty text together with the recorded item to OnCommendNewsListener. show(String) sets only
 * the hint and keeps whatever item was stored before, so the callback then carries the last item
 * given, or null if none was ever given. Neither show method displays the window itself; the
 * caller must still show the popup.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.deputies.R;

public class CommentNewsPopup extends PopupWindow {

	private Context context;
	private LayoutInflater inflater;
	private View mContentView;
	private OnCommendNewsListener mListener;

	private EditText edit_commend;
	private ImageView img_cancel, img_send;
	/**
	 * Set only by show(NewsListItem) and returned unchanged in every onCommend callback.
	 */
	private GetNewsListRetInfo.NewsListItem item;

	@SuppressLint("WrongConstant")
	public CommentNewsPopup(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mContentView = inflater.inflate(R.layout.dialog_add_news_commend, null);
		this.edit_commend = (EditText) mContentView.findViewById(R.id.edit_commend);
		this.img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
		this.img_send = (ImageView) mContentView.findViewById(R.id.img_send);
		this.img_cancel.setOnClickListener(myOnClickListener);
		this.img_send.setOnClickListener(myOnClickListener);

		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation_top_down);
		this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		setOutsideTouchable(false);
	}

	public void show(GetNewsListRetInfo.NewsListItem item) {
		this.item = item;
		// Clears any earlier draft each time the popup is opened.
		this.edit_commend.setText("");
		this.edit_commend.setFocusable(true);
		this.edit_commend.setFocusableInTouchMode(true);
		this.edit_commend.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state, so it opens the keyboard only if the
		// keyboard is currently hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void show(String hint) {
		// Unlike the other overload, this one leaves item unchanged.
		this.edit_commend.setHint(hint);
		this.edit_commend.setText("");
		this.edit_commend.setFocusable(true);
		this.edit_commend.setFocusableInTouchMode(true);
		this.edit_commend.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.img_cancel:
					dismiss();
					break;
				case R.id.img_send:
					// Trimming means text made only of spaces counts as empty and is not sent.
					String content = edit_commend.getText().toString().trim();
					if (!TextUtils.isEmpty(content)) {
						if (mListener != null) {
							// Sending neither clears the field nor closes the popup.
							mListener.onCommend(item,content);
						}
					}
					break;
			}
		}
	};

	public void setOnCommendNewsListener(OnCommendNewsListener mListener) {
		this.mListener = mListener;
	}

	public interface OnCommendNewsListener {
		public void onCommend(GetNewsListRetInfo.NewsListItem item, String content);
	}
}
