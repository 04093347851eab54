/*
 * Shows a popup with one text message, sized to four fifths of the display width, that closes
 * itself when its cancel image is tapped. The constructor inflates the layout, sends the cancel
 * image's clicks to this popup's own handler and sets up the window. Callers then supply the
 * message through setReject before showing the popup.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.deputies.R;

public class ResumptionRejectPopup extends PopupWindow implements
		View.OnClickListener {
	private Context context;

	private View mContentView;

	private LinearLayout linear_content;
	private TextView txt_content;
	private ImageView img_cancel;

	public ResumptionRejectPopup(Context context) {
		super(context);
		this.context = context;

		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_resumption_reject, null);
		linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
		txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
		img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
		img_cancel.setOnClickListener(this);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Integer arithmetic multiplies before it divides, so a display 1080 pixels wide gives
		// 1080 * 4 = 4320, then 4320 / 5 = 864 pixels.
		int width = wm.getDefaultDisplay().getWidth() * 4/5;
		// The popup window wraps its content, so this fixed width on the inner layout is what
		// decides how wide the popup appears.
		linear_content.setLayoutParams(new LinearLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT));
		setContentView(mContentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// The colour is fully transparent, so only the inflated layout's own drawing shows.
		ColorDrawable background = new ColorDrawable(0x00000000);
		setBackgroundDrawable(background);
		update();
		setOutsideTouchable(true);
	}
	
	public void setReject(String text){
		txt_content.setText(text);
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		// Clicks from any other view fall through and change nothing.
		case R.id.img_cancel:
			dismiss();
			break;
		}
	}
}
