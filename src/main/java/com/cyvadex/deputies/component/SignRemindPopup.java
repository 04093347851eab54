/*
 * Shows two tappable text options in a popup and passes each tap to one registered listener. The
 * constructor inflates the layout and routes both views' clicks to onClick, which picks the
 * callback by view id. The listener may be set after construction, and taps made before then are
 * ignored. A tap on either option leaves the popup open, so closing it is up to the caller.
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

public class SignRemindPopup extends PopupWindow implements
		View.OnClickListener {
	private Context context;

	private LayoutInflater inflater;
	private View mContentView;

	private TextView txt_sms;
	private TextView txt_informed;
	
	@SuppressLint("WrongConstant")
	public SignRemindPopup(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.dialog_sign_remind, null);

		txt_sms = (TextView) mContentView.findViewById(R.id.txt_sms);
		txt_informed = (TextView) mContentView.findViewById(R.id.txt_informed);

		txt_sms.setOnClickListener(this);
		txt_informed.setOnClickListener(this);
		
		setContentView(mContentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// The next call overwrites this mode, so only the adjust-resize mode is kept.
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
        case R.id.txt_sms:
        	// The null checks let the popup be shown before a listener is registered; such taps
        	// are dropped.
        	if (mListener != null) {
				mListener.onSmsClick();
			}
			break;
        case R.id.txt_informed:
        	if (mListener != null) {
				mListener.onInformedClick();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stays null until setOnSignRemindListener is called; a later call replaces it.
	 */
	private OnSignRemindListener mListener;

	public void setOnSignRemindListener(OnSignRemindListener listener) {
		mListener = listener;
	}

	/**
	 * One callback for each option; neither causes the popup to dismiss.
	 */
	public interface OnSignRemindListener {
		public void onSmsClick();
		public void onInformedClick();
	}
}
