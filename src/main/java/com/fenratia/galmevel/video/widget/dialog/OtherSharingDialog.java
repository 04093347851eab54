/*
 * Shows a modal message dialog with a sure button and a cancel button. The message passed to the
 * constructor fills the text view when the dialog is first created. Back presses and outside taps
 * are disabled, so the two buttons, reported through setClicklistener, are the only way out.
 * Window size is taken from ToolsVideoUtil and centered, with a stronger dim on pads than on
 * phones.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class OtherSharingDialog extends Dialog  {


	private Context mContext;
	private ClickListenerInterface clickListener;
	/**
	 * This text is passed as-is to setText, so a null message shows an empty text view.
	 */
	private String msg;

	public OtherSharingDialog(Context context, int theme,String msg) {
		super(context, theme);
		this.mContext = context.getApplicationContext();
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		/** 获取LayoutInflater对象 */
		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.sr_simple_double_dialog, null);
		setContentView(rootView);
		TextView tvMsg = (TextView) rootView.findViewById(R.id.show_txt);
		Button btnCancel = (Button) rootView
				.findViewById(R.id.btn_cancel);
		Button btnSure = (Button) rootView
				.findViewById(R.id.btn_sure);
		btnCancel.setOnClickListener(new clickListener());
		btnSure.setOnClickListener(new clickListener());
		tvMsg.setText(msg);
		onConfigurationChanged();
	}

	// 设置窗口显示
	public void onConfigurationChanged() {
		// These calls run before the platform check, so the dialog is non-cancelable on box
		// platforms too, where no window attributes are touched.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		if (!PlatFormTypeUtil.isBox()) {
			if (CommonUtils.isPad(mContext)) {
				Window window = getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				// The helper receives the current window params and returns the params to apply.
				// Only gravity and dim are set here, on top of the size the helper chose.
				WindowManager.LayoutParams attributes = ToolsVideoUtil.getPadAlertDialogWH(mContext,wlp);
				attributes.gravity = Gravity.CENTER;
				attributes.dimAmount = 0.6f;
				window.setAttributes(attributes);
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				setCancelable(false);
				setCanceledOnTouchOutside(false);
			} else {
				Window window = getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				WindowManager.LayoutParams attributes = ToolsVideoUtil.getMobileAlertDialogWH(mContext,wlp);
				attributes.gravity = Gravity.CENTER;
				attributes.dimAmount = 0.3f;
				window.setAttributes(attributes);
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				setCancelable(false);
				setCanceledOnTouchOutside(false);
			}
		}
	}

	public void setClicklistener(ClickListenerInterface clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * *********************************处理点击事件*******************************
	 */
	private class clickListener implements View.OnClickListener {
		public void onClick(View v) {
			int i1 = v.getId();
			// Sure fires only onSure and cancel fires only onCancel. Neither one dismisses the
			// dialog, and with no listener set a click does nothing.
			if (i1 == R.id.btn_sure) {
				if (clickListener != null) {

					clickListener.onSure();
				}
			} else if (i1 == R.id.btn_cancel) {
				if (clickListener != null) {
					clickListener.onCancel();
				}
			}
		}
	}

	public interface ClickListenerInterface {
		void onCancel();
		void onSure();
	}
}
