/*
 * A centred dialog that asks whether to mute everyone with the mute forced or not forced. The
 * choice is kept in isForce, which starts as true. On a TV box, two text and image pairs act as
 * radio buttons. Other devices use a checkbox, where checked means not forced. The force button
 * passes the current isForce to onForceMute, and the cancel button calls onCancel.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.galmevel.video.R;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import com.fenratia.galmevel.video.util.TvToolsUtil;

public class ForceMuteMeetingDialog extends Dialog {
	private Context mContext;
	private ClickListenerInterface clickListener;
	/**
	 * The checkbox listener fires only on a change, so on non-box devices this stays true until
	 * the box is toggled.
	 */
	private boolean isForce = true;
	private View view = null;

	public ForceMuteMeetingDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context.getApplicationContext();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// TV boxes get their own layout, which contains the radio-style text and image views used
		// below.
		if (TvToolsUtil.isBox()) {
			view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_force_mute_layout, null);
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.sr_force_mute_layout, null);
		}
		setContentView(view);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnForceMute = (Button) view.findViewById(R.id.btn_force);
		btnCancel.setOnClickListener(new clickListener());
		btnForceMute.setOnClickListener(new clickListener());
		int width = DisplayUtil.getScreenWidthPixels(mContext);
		int height = DisplayUtil.getScreenHeightPixels(mContext);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// Examples of the resulting size: a box at 1920x1080 gets 640x360. A landscape 1920x1080
		// screen gets 640x540. A portrait 1080x1920 screen gets 980x590, which is 1080-100 by
		// 1920/3-50.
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

		if (TvToolsUtil.isBox()) {
			TextView tv_force_mute_txt = (TextView) view.findViewById(R.id.tv_force_mute_txt);
			final ImageView tv_force_mute_img = (ImageView) view.findViewById(R.id.tv_force_mute_img);
			TextView tv_unforce_mute_txt = (TextView) view.findViewById(R.id.tv_unforce_mute_txt);
			final ImageView tv_unforce_mute_img = (ImageView) view.findViewById(R.id.tv_unforce_mute_img);
			// Paints the initial selection, which is forced because isForce starts as true.
			setFocus(tv_force_mute_img, tv_unforce_mute_img);
			// The focus listeners only log. The selection changes only on a click.
			tv_force_mute_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if (hasFocus) {
						Log.e("", "ForceMuteMeetingDialog...onfoucus...tv_force_mute_txt");

					}
				}
			});
			tv_force_mute_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("", "ForceMuteMeetingDialog...onclick...tv_force_mute_txt");
					// A click sets the choice and repaints both images so that exactly one appears
					// selected.
					isForce = true;
					setFocus(tv_force_mute_img, tv_unforce_mute_img);
				}
			});

			tv_unforce_mute_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if (hasFocus) {
						Log.e("", "ForceMuteMeetingDialog...onfoucus...tv_unforce_mute_txt");

					}
				}
			});
			tv_unforce_mute_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("", "ForceMuteMeetingDialog...onclick...tv_unforce_mute_txt");
					isForce = false;
					setFocus(tv_force_mute_img, tv_unforce_mute_img);
				}
			});


		} else {
			CheckBox btnCheckForce = (CheckBox) view.findViewById(R.id.btnCheckForce);
			btnCheckForce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The checkbox is inverted: checked means the mute is not forced.
					if (isChecked) {
						isForce = false;
					} else {
						isForce = true;
					}
				}
			});
		}
	}

	/**
	 * Gives the selected drawable to the image that matches isForce and the unselected drawable to
	 * the other one. Only backgrounds change, not view focus.
	 */
	private void setFocus(ImageView tv_force_mute_img, ImageView tv_unforce_mute_img) {
		if (isForce) {
			tv_force_mute_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_selected));
			tv_unforce_mute_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
		} else {
			tv_force_mute_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
			tv_unforce_mute_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_selected));
		}
	}


	public void setClicklistener(ClickListenerInterface clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Dispatches by view id. Clicks are dropped when no listener has been set.
	 */
	private class clickListener implements View.OnClickListener {
		public void onClick(View view) {
			int i = view.getId();
			if (i == R.id.btn_force) {
				if (clickListener != null) {
					clickListener.onForceMute(isForce);
				}
			} else if (i == R.id.btn_cancel) {
				if (clickListener != null) {
					clickListener.onCancel();
				}
			}
		}
	}

	public interface ClickListenerInterface {
		void onForceMute(boolean isForce);

		void onCancel();
	}
}
