/*
 * Shows a full-width three-wheel picker for date, hour and minute, and reports each choice twice:
 * as display text and as a service string of the form "date HH:mm:00". The constructor fills
 * parallel display and service arrays, so one wheel index selects the matching entry from both.
 * The flag picks the date range and the starting day. In the past-only mode, confirm rejects times
 * later than now with a toast. Cancel dismisses the popup, but confirm does not.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.view.wheel.ArrayWheelAdapter;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.deputies.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 取消时间选择
 *  
 */
public class HaveCheckTimePopup extends PopupWindow {
	
	/**
	 * One formatter is shared by every instance and builds the display date prefix to which the
	 * weekday text is appended.
	 */
	public static final DateFormat dateformat  = new SimpleDateFormat("yyyy年MM月dd日", Locale.CANADA);
	
	private Context context;
	private TextView txt_ok,txt_cancel;
	private LayoutInflater inflater;
	/**
	 * datas and serviceDates are filled index by index for the same day, and hours and
	 * serviceHours likewise. The confirm handler relies on that pairing.
	 */
	private String[] datas,hours = new String[24],serviceHours = new String[24],serviceDates;	/* 日期 小时  */
	private String[] minutes = new String[12],serviceMinutes = new String[12];
	
	private WheelView wheel_data,wheel_hour,wheel_minute;	/* 日期 小时 分钟 */
	
	private OnCheckTimeListener mListener;
	
	/**
	 * The flag is read again at confirm time, so changing it after construction changes the
	 * validation but not the date list.
	 */
	public boolean isFlag = true;
	
	/*
	 * constructor
	 */
	@SuppressWarnings("deprecation")
	public HaveCheckTimePopup(Context context, boolean flag) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_have_check_time, null);
		
		txt_cancel = (TextView)view.findViewById(R.id.txt_cancel);
		txt_ok = (TextView)view.findViewById(R.id.txt_ok);
		
		wheel_data = (WheelView)view.findViewById(R.id.wheel_data);
		wheel_hour = (WheelView)view.findViewById(R.id.wheel_hour);
		wheel_minute = (WheelView)view.findViewById(R.id.wheel_minute);
		
		txt_cancel.setOnClickListener(onClickListener);
		txt_ok.setOnClickListener(onClickListener);
		
		isFlag = flag;
		if(flag){
			// There are 730*5+365 = 4015 entries. Index i is today plus (i - 730) days, so index 0
			// is 730 days ago, index 730 is today and index 4014 is 3284 days ahead.
			datas = new String[730 * 5 + 365];
			serviceDates = new String[730 * 5 + 365];
			for (int i = 0; i < 730 * 5 + 365; i++) {
				Date date = DateUtil.addDay(new Date(), i - 730);
				String week = DateUtil.getWeek(date);
				datas[i] = dateformat.format(date)+week;
				serviceDates[i] = DateUtil.getFormatTime2(date);
			}
		}else{
			// The past-only mode has 3650 entries running backward: index 0 is today and index i
			// is i days before today.
			datas = new String[3650];
			serviceDates = new String[3650];
			for (int i = 0; i < 3650; i++) {
				int dayOffset = i;
				if(i!=0){
					dayOffset = -i;
				}
				Date date = DateUtil.addDay(new Date(), dayOffset);
				String week = DateUtil.getWeek(date);
				datas[i] = dateformat.format(date)+week;
				serviceDates[i] = DateUtil.getFormatTime2(date);
			}
		}
		 
		// Hour entries are built from 0 to 23, so index i holds hour i, e.g. index 0 is "00".
		for(int i=0;i<24;i++){
			String hour = "";
			if(i<10){
				hour = "0"+i;
			}else{
				hour = ""+i;
			}
			hours[i] = hour+"点";
			serviceHours[i] = hour;
		}
		
		// Minutes step by 5 across 12 entries, so index i is i*5, e.g. index 3 is "15" and index
		// 11 is "55".
		for(int i=0;i<12;i++){
			int hour = i*5;
			String minute = "";
			if(hour<10){
				minute = "0"+hour;
			}else{
				minute = ""+hour;
			}
			minutes[i] = minute+"分";
			serviceMinutes[i] = minute;
		}
		 
		Calendar calendar = Calendar.getInstance();
		// The hour wheel opens on the current hour, while the minute wheel opens on "00".
		int currHour = calendar.get(Calendar.HOUR_OF_DAY);
		
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_40);
		int textSize_s = context.getResources().getDimensionPixelSize(R.dimen.textsize_46);
		int bgColor = context.getResources().getColor(R.color.text_color_b);
		PreferenceUtil mPreference = new PreferenceUtil(context); 
		int[] colors = new int[]{0xffffffff,0x00FFFFFF,0x00FFFFFF};
			 
		int linecolor = context.getResources().getColor(R.color.text_color_a);
		wheel_hour.setVisibleItems(5);
		wheel_hour.setCyclic(true);
		wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hours));
		wheel_hour.setCurrentItem(currHour);
		wheel_hour.setLineColor(colors);
		wheel_hour.setTextAlign(256);
		wheel_hour.setTextColor(bgColor, linecolor, textSize);
		wheel_hour.setTextSize(textSize,textSize_s);
		
		wheel_minute.setVisibleItems(5);
		wheel_minute.setCyclic(false);
		wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minutes));
		wheel_minute.setCurrentItem(0);
		wheel_minute.setLineColor(colors);
		wheel_minute.setTextAlign(256);
		wheel_minute.setTextColor(bgColor, linecolor, textSize);
		wheel_minute.setTextSize(textSize,textSize_s);

		wheel_data.setVisibleItems(5);
		wheel_data.setCyclic(false);
		wheel_data.setAdapter(new ArrayWheelAdapter<String>(datas));
		// In both modes the date wheel starts on today: index 730 in the two-way range and index 0
		// in the past-only range.
		if(isFlag){
			wheel_data.setCurrentItem(730);
		}else{
			wheel_data.setCurrentItem(0);
		}
		wheel_data.setLineColor(colors);
		wheel_data.setTextAlign(256);
		wheel_data.setTextColor(bgColor, linecolor, textSize);
		wheel_data.setTextSize(textSize, textSize_s);
		
		/* 设置弹出窗体的View */
        this.setContentView(view);
        /* 设置弹出窗体的宽 */
        this.setWidth(LayoutParams.FILL_PARENT);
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
	 
	/*
	 * 取消、确定按钮的点击事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_cancel:
				dismiss();
				break;
			case R.id.txt_ok:
				int indexData = wheel_data.getCurrentItem();
				int indexHour = wheel_hour.getCurrentItem();
				int indexMinute = wheel_minute.getCurrentItem();
				// The display text joins the three labels, e.g. date text plus "09点" plus "15分".
				String value = datas[indexData] + hours[indexHour] + minutes[indexMinute];
				// For the same picks the service string is the service date followed by "
				// 09:15:00".
				String serviceValue = serviceDates[indexData] + " " + serviceHours[indexHour] + ":" + serviceMinutes[indexMinute] + ":00";
				String timeStr = DateUtil.getFormatTime(new Date());	/* 当前时间  */
				// This applies only when isFlag is false. A result of -1 from compare_date(now,
				// chosen) is taken as a future pick, and the handler returns before any callback.
				if(!isFlag && DateUtil.compare_date(timeStr, serviceValue) == -1){	/* 不允许选择晚于当前的时间 */
					CommonUtils.showToast(context,"选择时间必须小于当前时间", Toast.LENGTH_SHORT);
					return;
				}	 
				if(mListener!=null){
					mListener.onSelected(value,serviceValue);
				}
				// Confirm leaves the popup showing; only the cancel branch calls dismiss.
				break;
			default:
				break;
			}
		}
	};
	
	/*
	 * 设置回调监听
	 */
	public void setOnCheckTimeListener(OnCheckTimeListener listener){
		this.mListener = listener;
	}
	/*
	 * 选中时间的回调
	 */
	public interface OnCheckTimeListener{ 
		public void onSelected(String value,String serviceValue); 
	}
}
