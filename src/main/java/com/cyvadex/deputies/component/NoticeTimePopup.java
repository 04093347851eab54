/*
 * Shows a two-wheel hour and minute picker that reports the choice as "HH:mm:00". The constructor
 * fills 24 hour labels and 60 minute labels as two-digit strings, with each index equal to its
 * value. Both wheels are cyclic and start at "00", and setCurrValue can preselect a time. Confirm
 * reads the two wheel indices and passes the joined string to the listener; only cancel dismisses.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.view.wheel.ArrayWheelAdapter;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.deputies.R;

/**
 * 时间选择器
 *  
 */
public class NoticeTimePopup extends PopupWindow {
	
	private Context context;
	private TextView txt_ok, txt_cancel;
	private LayoutInflater inflater;
	private String[] hours = new String[24]; /* 小时 */
	private String[] minutes = new String[60]; /* 分钟 */

	private WheelView wheel_hour, wheel_minute; /* 小时 分钟 */

	private OnNoticeTimeListener mListener;

	private LinearLayout linear_content;

	private int curHour;
	private int curMinute;

	/*
	 * constructor
	 */
	@SuppressWarnings("deprecation")
	public NoticeTimePopup(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_notice_open_time, null);

		linear_content = (LinearLayout) view.findViewById(R.id.linear_content);

		wheel_hour = (WheelView) view.findViewById(R.id.wheel_hour);
		wheel_minute = (WheelView) view.findViewById(R.id.wheel_minute);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_ok = (TextView) view.findViewById(R.id.txt_ok);
		txt_cancel.setOnClickListener(myOnClickListener);
		txt_ok.setOnClickListener(myOnClickListener);
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The content container gets four fifths of the display width, e.g. 864 px on a 1080 px
		// display, and its height wraps the content.
		int layoutWidth = wm.getDefaultDisplay().getWidth() * 4 / 5;
		linear_content.setLayoutParams(new LinearLayout.LayoutParams(
				layoutWidth, LayoutParams.WRAP_CONTENT));

		int itemTextSizeA = context.getResources().getDimensionPixelSize(
				R.dimen.textsize_40);
		int itemTextSizeB = context.getResources().getDimensionPixelSize(
				R.dimen.textsize_46);
		int chooseTextColor = context.getResources().getColor(
				R.color.text_color_b);

		PreferenceUtil mPreference = new PreferenceUtil(context);
		int[] colors = new int[] { 0xffffffff, 0x00FFFFFF, 0x00FFFFFF };
		int unChooseTextColor = context.getResources().getColor(
				R.color.text_color_a);
		// Hours run from 00 to 23, and each index equals its hour.
		for (int i = 0; i < 24; i++) {
			String item = i < 10 ? "0" + i : "" + i;
			hours[i] = item;
		}

		// Minutes step by one across 60 entries, so index 7 is "07" and index 59 is "59".
		for (int i = 0; i < 60; i++) {
			String item = i < 10 ? "0" + i : "" + i;
			minutes[i] = item;
		}
		
		// Each wheel shows three rows at a time.
		wheel_hour.setVisibleItems(3);
		wheel_hour.setCyclic(true);
		wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hours));
		wheel_hour.setCurrentItem(0);
		wheel_hour.setLineColor(colors);
		wheel_hour.setTextAlign(256);
		wheel_hour.setTextColor(chooseTextColor, unChooseTextColor, itemTextSizeA);
		wheel_hour.setTextSize(itemTextSizeA, itemTextSizeB);
		wheel_hour.setLineColor(context.getResources().getColor(R.color.bg_theme));

		wheel_minute.setVisibleItems(3);
		// With cyclic minutes, scrolling past "59" wraps back to "00".
		wheel_minute.setCyclic(true);
		wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minutes));
		wheel_minute.setCurrentItem(0);
		wheel_minute.setLineColor(colors);
		wheel_minute.setTextAlign(256);
		wheel_minute.setTextColor(chooseTextColor, unChooseTextColor, itemTextSizeA);
		wheel_minute.setTextSize(itemTextSizeA, itemTextSizeB);
		wheel_minute.setLineColor(context.getResources().getColor(R.color.bg_theme));

		/* 设置弹出窗体的View */
		this.setContentView(view);
		/* 设置弹出窗体的宽 */
		this.setWidth(LayoutParams.WRAP_CONTENT);
		/* 设置弹出窗体的高 */
		this.setHeight(LayoutParams.WRAP_CONTENT);
		/* 设置弹出窗体可点击 */
		this.setFocusable(false);
		/* 设置弹出窗体动画效果 */
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/* 透明背景 */
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		this.update();
        this.setOutsideTouchable(true);
	}

	/**
	 * This expects "HH:mm:ss"; any other number of colon-separated parts is ignored. Non-numeric
	 * hour or minute parts throw NumberFormatException. For example, "09:30:00" selects hour index
	 * 9 and minute index 30.
	 */
	public void setCurrValue(String timeStr){
		String _time[] = timeStr.split(":");
		if(_time.length == 3){
			int hour = Integer.parseInt(_time[0]);
			int minute = Integer.parseInt(_time[1]);
			// Because each index equals its value, the parsed numbers are used directly as wheel
			// positions.
			wheel_hour.setCurrentItem(hour);
			wheel_minute.setCurrentItem(minute);
		}
	}
	
	/*
	 * 取消、确定按钮的点击事件
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_cancel:
				dismiss();
				break;
			case R.id.txt_ok:
				// The wheel positions index straight into the label arrays, e.g. hour 9 and minute
				// 5 give "09:05:00".
				String hour = hours[wheel_hour.getCurrentItem()];
				String minute = minutes[wheel_minute.getCurrentItem()];
				if (mListener != null) {
					String str = hour + ":" + minute + ":00";
					mListener.onSelected(str);
				}
				// Confirm does not dismiss the popup; only the cancel branch does.
				break;
			default:
				break;
			}
		}
	}; 

	/*
	 * 设置回调监听
	 */
	public void setOnNoticeTimeListener(OnNoticeTimeListener listener) {
		this.mListener = listener;
	}

	/*
	 * 选中时间的回调
	 */
	public interface OnNoticeTimeListener {
		public void onSelected(String miniuteStr);
	}
}
