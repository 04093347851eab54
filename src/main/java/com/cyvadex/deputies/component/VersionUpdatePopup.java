/*
 * Shows a titled message with confirm and cancel images in a popup whose size is taken from the
 * display, and reports which image was tapped. setValue fills in the title and the HTML-formatted
 * content and decides whether cancel is offered, so call it before showing the popup. onClick
 * notifies the optional listener first and then dismisses the popup, whichever image was tapped.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.deputies.R;

public class VersionUpdatePopup extends PopupWindow implements
		View.OnClickListener {
	private Context context;

	private View mContentView;

	private RelativeLayout linear_version;
	private TextView txt_title;
	private TextView txt_content;
	private ImageView img_cancel;
	private ImageView img_ok;

	public VersionUpdatePopup(Context context) {
		super(context);
		this.context = context;

		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_version_update, null);
		linear_version = (RelativeLayout) mContentView
				.findViewById(R.id.linear_version);
		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
		img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
		img_ok = (ImageView) mContentView.findViewById(R.id.img_ok);
		img_ok.setOnClickListener(this);
		img_cancel.setOnClickListener(this);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// With a 1080 by 1920 display this gives 1080 * 4 / 5 = 864 wide and 1920 * 2 / 3 = 3840 /
		// 3 = 1280 high, in whole pixels.
		int width = wm.getDefaultDisplay().getWidth() * 4 / 5;
		int height = wm.getDefaultDisplay().getHeight() * 2 / 3;
		// The popup itself wraps its content, so this fixed size on the inner view sets the
		// dialog's size.
		linear_version.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		setContentView(mContentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		ColorDrawable background = new ColorDrawable(0x00000000);
		setBackgroundDrawable(background);
		update();
		setOutsideTouchable(true);
	}

	/**
	 * The content is parsed as HTML, so tags in it render as formatting. When isCompel is true the
	 * cancel image is hidden and confirm is the only button; false shows it again, so one instance
	 * can serve both cases.
	 */
	public void setValue(String title,String content,boolean isCompel) {
		txt_title.setText(title);
		txt_content.setText(Html.fromHtml(content));
		if (isCompel){
			img_cancel.setVisibility(View.GONE);
		}else{
			img_cancel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.img_cancel:
			// The listener runs before dismiss, so the popup is still showing during the callback;
			// with no listener the tap only closes it.
			if (mListener != null) {
				mListener.onCancel();
			}
			dismiss();
			break;
		case R.id.img_ok:
			if (mListener != null) {
				mListener.onOk();
			}
			dismiss();
			break;
		}
	}

	/**
	 * Null until setOnVersionUpdateListener is called.
	 */
	private OnVersionUpdateListener mListener;

	public void setOnVersionUpdateListener(OnVersionUpdateListener listener) {
		mListener = listener;
	}

	/**
	 * Each callback is followed by an automatic dismiss.
	 */
	public interface OnVersionUpdateListener {
		public void onCancel();

		public void onOk();
	}
}
