/*
 * Shows four tappable text options in a popup and passes each tap to one registered listener, with
 * one callback per option. The constructor inflates the layout and routes all four views' clicks
 * to this popup's onClick, which picks the callback by view id. The listener can be set at any
 * time after construction, and taps made before then are dropped. Tapping an option never
 * dismisses the popup, so the listener or the caller has to close it.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.deputies.R;

public class SignAllRemindPopup extends PopupWindow implements
		View.OnClickListener {
	private Context context;

	private LayoutInflater inflater;
	private View mContentView;

	private TextView txt_tele;
	private TextView txt_sms;
	private TextView txt_informed;
	private TextView txt_rong;
	
	@SuppressLint("WrongConstant")
	public SignAllRemindPopup(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.dialog_sign_all_remind, null);

		txt_tele = (TextView) mContentView.findViewById(R.id.txt_tele);
		txt_sms = (TextView) mContentView.findViewById(R.id.txt_sms);
		txt_informed = (TextView) mContentView.findViewById(R.id.txt_informed);
		txt_rong = (TextView) mContentView.findViewById(R.id.txt_rong);

		txt_tele.setOnClickListener(this);
		txt_sms.setOnClickListener(this);
		txt_informed.setOnClickListener(this);
		txt_rong.setOnClickListener(this);
		
		setContentView(mContentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// The second setSoftInputMode call replaces this value rather than adding to it, so only
		// the adjust-resize mode stays in effect.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		ColorDrawable background = new ColorDrawable(0x00000000);
		setBackgroundDrawable(background);
		update();
		setOutsideTouchable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_tele:
			// Every branch checks for a missing listener, so taps before
			// setOnSignAllRemindListener is called do nothing.
			if (mListener != null) {
				mListener.onTeleClick();
			}
			break;
        case R.id.txt_sms:
        	if (mListener != null) {
				mListener.onSmsClick();
			}
			break;
        case R.id.txt_informed:
        	if (mListener != null) {
				mListener.onInformedClick();
			}
			break;
        case R.id.txt_rong:
        	if (mListener != null) {
				mListener.onRongClick();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Null until a listener is registered; registering again replaces the earlier listener.
	 */
	private OnSignAllRemindListener mListener;

	public void setOnSignAllRemindListener(OnSignAllRemindListener listener) {
		mListener = listener;
	}

	/**
	 * Has one callback for each option view; the popup stays open after any of them runs.
	 */
	public interface OnSignAllRemindListener {
		public void onTeleClick();
		public void onSmsClick();
		public void onInformedClick();
		public void onRongClick();
	}
}
