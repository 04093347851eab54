/*
 * Popup with a yes/no choice and a number field whose values are reported through
 * OnCampaignFlagListener when saved. The flag field is shared by the toggles, setValue and save.
 * setFlagState keeps the two toggles' selected state and the number field's enabled state in step
 * with flag, and clears the number when the choice is "no".
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.deputies.R;

public class CampaignFlagPopup extends PopupWindow implements View.OnClickListener{

	private Context context;
	private View mContentView;
	private OnCampaignFlagListener mListener;

	private LinearLayout linear_content;
	private TextView txt_yes,txt_no;
	private Button btn_save;
	private EditText edit_num;
	private ImageView img_cancel;
	private boolean flag = false;

	public CampaignFlagPopup(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.dialog_add_campaign_flag, null);
		linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
		txt_yes = (TextView) mContentView.findViewById(R.id.txt_yes);
		txt_no = (TextView) mContentView.findViewById(R.id.txt_no);
		btn_save = (Button) mContentView.findViewById(R.id.btn_save);
		edit_num = (EditText) mContentView.findViewById(R.id.edit_num);
		img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);

		txt_yes.setOnClickListener(this);
		txt_no.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		img_cancel.setOnClickListener(this);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
		// Makes the content four fifths of the screen width, for example 864 px on a 1080 px
		// screen; the popup itself wraps this width.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(SCREEN_WIDTH * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		linear_content.setLayoutParams(linearParams);

		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Applies the starting false state: "no" is selected and the number field is empty and
		// disabled.
		setFlagState(flag);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		setOutsideTouchable(true);
	}

	private void setFlagState(boolean flag){
		this.flag = flag;
		txt_yes.setSelected(flag);
		txt_no.setSelected(!flag);
		// Choosing "no" throws away any number already typed.
		if (!flag){
			edit_num.setText("");
		}
		edit_num.setEnabled(flag);
	}

	public void setValue(boolean flag,String num){
		setFlagState(flag);
		// The text is set after setFlagState, so a given num stays visible even when flag is
		// false, although the field stays disabled.
		edit_num.setText(num);
	}
	private void save(){
		String num = edit_num.getText().toString();
		if (mListener != null){
			// Passes the raw text, which may be empty, and does not close the popup.
			mListener.onSave(flag,num);
		}
	}

	public void setOnCampaignFlagListener(OnCampaignFlagListener mListener) {
		this.mListener = mListener;
	}

	public interface OnCampaignFlagListener{
		public void onSave(boolean flag,String num);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.txt_yes:
				flag = true;
				setFlagState(flag);
				break;
			case R.id.txt_no:
				flag = false;
				setFlagState(flag);
				break;
			case R.id.img_cancel:
				dismiss();
				break;
			case R.id.btn_save:
				save();
				break;
		}
	}
}
