/*
 * A centred dialog that collects a conference id and an optional password. It joins them into one
 * string, id#password@ or id@ when there is no password, and passes it to InviteMcu. The window is
 * sized from the screen like the other dialogs here, with a transparent background. The owner may
 * call setWindowType to change the window type on some older systems.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import com.fenratia.galmevel.video.util.StringUtil;
import com.fenratia.galmevel.video.util.TvToolsUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

public class InviteMcuDialog extends Dialog {
	SRLog log = new SRLog(SecondSureDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
	private Context mContext;
	private ClickListenerInterface clickListener;
	private View view;
	private EditText confId_tv, confPwd_tv;

	public InviteMcuDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context.getApplicationContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.sr_mcu_invite_layout, null);
		setContentView(view);
		confId_tv = (EditText) view.findViewById(R.id.confId_tv);
		confPwd_tv = (EditText) view.findViewById(R.id.confPwd_tv);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnSure = (Button) view.findViewById(R.id.btn_sure);
		// Both buttons are made focusable so they can be reached without touch.
		btnSure.setFocusable(true);
		btnCancel.setFocusable(true);
		btnCancel.setOnClickListener(new clickListener());
		btnSure.setOnClickListener(new clickListener());


		int width = DisplayUtil.getScreenWidthPixels(mContext);
		int height = DisplayUtil.getScreenHeightPixels(mContext);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// Examples: a box or a landscape 1920x1080 screen gives 640x360 or 640x540. A portrait
		// 1080x1920 screen gives 980x590.
		if (TvToolsUtil.isBox()) {
			params.width = width / 3;
			params.height = height / 3;
		} else {
			if (width > height) {
				params.width = width / 3;
				params.height = height / 2;
			} else {
				params.width = width - 100;
				params.height = height / 3 - 50;
			}
		}

		params.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(params);

		// A colour of 0 is fully transparent, so only the layout's own background is visible.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

	}

	/**
	 * This must be called by the owner. It changes the window type only when the RomUtils check
	 * passes and the SDK level is at most KITKAT, and does nothing otherwise.
	 */
	public void setWindowType() {
		if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
			log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
		}
	}

	public void setClicklistener(ClickListenerInterface clickListener) {
		this.clickListener = clickListener;
	}

	private class clickListener implements View.OnClickListener {
		public void onClick(View view) {
			int i = view.getId();
			if (i == R.id.btn_sure) {
				// The fields are read only when a listener exists.
				if (clickListener != null) {
					String confId = confId_tv.getText().toString();
					String confPwd = confPwd_tv.getText().toString();

					// Normalizes an empty id to "", so the id part of the result is never missing.
					if (StringUtil.isEmpty(confId)) {
						confId = "";
					}
					// Examples: id 8123 with password 42 gives "8123#42@", and with no password
					// gives "8123@". Both fields empty give just "@".
					String mcuInfo = confId;
					if (!StringUtil.isEmpty(confPwd)) {
						mcuInfo += "#" + confPwd;
					}
					mcuInfo += "@";

					clickListener.InviteMcu(mcuInfo);
				}
			} else if (i == R.id.btn_cancel) {
				if (clickListener != null) {
					clickListener.onCancel();
				}
			}
		}
	}

	public interface ClickListenerInterface {
		void InviteMcu(String mcuInfo);

		void onCancel();
	}
}
