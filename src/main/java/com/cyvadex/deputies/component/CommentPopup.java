/*
 * Popup with a comment field that is submitted from the keyboard's Send action instead of a
 * button. Text that is not empty and has at most 250 characters goes to OnCommendListener, and
 * longer text shows a toast. show() focuses the field and toggles the keyboard, but it does not
 * clear earlier text or display the window.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.deputies.R;

public class CommentPopup extends PopupWindow{
	
	private Context context;
	private LayoutInflater inflater;
	private View mContentView;
	private OnCommendListener mListener;
	
	private EditText edit_commend;
	private GetPersonalResumptionRetInfo.commentlist commentItem;

	@SuppressLint("WrongConstant")
	public CommentPopup(final Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mContentView = inflater.inflate(R.layout.dialog_add_commend, null);
		this.edit_commend = (EditText) mContentView.findViewById(R.id.edit_commend);
		edit_commend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Send action is handled; every other editor action does nothing here.
				if(actionId == EditorInfo.IME_ACTION_SEND){
					// The text is not trimmed, so spaces count toward the content and its length.
					String content = edit_commend.getText().toString();
					if(!TextUtils.isEmpty(content)){
						// For example, 251 characters show the toast and nothing is sent, while
						// 250 characters are sent.
						if(content.length()>250){
							CommonUtils.showToast(context,context.getResources().getString(R.string.shared_space_comment_hint2),Toast.LENGTH_SHORT);
						}else{
							if(mListener != null){
								mListener.onCommend(content);
							}
						}
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs afterwards.
				return false;
			}
		});
		
		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		setOutsideTouchable(false);
	}
	
	public void show(){
		this.edit_commend.setFocusable(true);
		this.edit_commend.setFocusableInTouchMode(true);
		this.edit_commend.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggling the keyboard opens it only if it is currently hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void setOnCommendListener(OnCommendListener listener){
		this.mListener = listener;
	}
	
	public interface OnCommendListener {
		public void onCommend(String content);
	}
}
