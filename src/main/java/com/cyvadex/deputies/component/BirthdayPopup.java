/*
 * Shows a birth-date picker on three cyclic wheels and reports the chosen date through
 * OnBirthdayListener. The constructor builds the label arrays from today's calendar date: years
 * count back from the current year, months run 01–12 and days run 01–31. setData moves the wheels
 * to match a "year-month-day" string. The OK handler turns wheel positions back into array
 * indexes, limits the day to the real length of the chosen month, and passes the three values on
 * without their unit suffixes.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.view.wheel.ArrayWheelAdapter;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.deputies.R;

import java.util.Calendar;

public class BirthdayPopup extends PopupWindow{

	private Context context;
	private LayoutInflater inflater;

	private WheelView wheel_year,wheel_month,wheel_day;
	private TextView txt_title,txt_cancel,txt_ok;
	private OnBirthdayListener mListener;

	private int curYear,curMonth,curDay;
	/**
	 * Index i holds curYear - i, so index 0 is the current year and index 3 is three years
	 * earlier; setData and the OK handler both depend on this mapping.
	 */
	private String[] years = new String[100];
	private String[] months = new String[12];
	private String[] days = new String[31];

	public BirthdayPopup(Context context){
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		View mContentView = inflater.inflate(R.layout.dialog_have_check_time, null);
		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
		txt_ok = (TextView) mContentView.findViewById(R.id.txt_ok);
		wheel_year = (WheelView) mContentView.findViewById(R.id.wheel_data);
		wheel_month = (WheelView) mContentView.findViewById(R.id.wheel_hour);
		wheel_day = (WheelView) mContentView.findViewById(R.id.wheel_minute);
		txt_title.setText(R.string.mine_personal_birthday);
		txt_cancel.setOnClickListener(onClickListener);
		txt_ok.setOnClickListener(onClickListener);
		//初始化数据
		Calendar c = Calendar.getInstance();
		//获取当前年月日
		curYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so it can be used directly as an index into months.
		curMonth = c.get(Calendar.MONTH);
		// Calendar.DATE is one-based, so subtracting 1 gives the index into days; for example, the
		// 15th becomes index 14.
		curDay = c.get(Calendar.DATE) - 1;
		for(int i = 0 ;i < 100;i++){
			years[i] = (curYear - i ) + "年";
		}
		for(int i = 0;i < 12;i++){
			// Pads single digits to two places: i = 0 gives "01月" and i = 11 gives "12月".
			months[i] = i < 9 ? "0" + (i+1) + "月" : (i+1) + "月";
		}
		for(int i = 0;i < 31;i++){
			// Every month shows 31 days here; the OK handler later limits the chosen day to the
			// month's real length.
			days[i] = i < 9 ? "0"+(i+1)+"日" : (i+1) + "日";
		}

		int textSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_40);
		int labelSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_46);
		int textColor = context.getResources().getColor(R.color.text_color_b);
		int labelColor = context.getResources().getColor(R.color.text_color_a);
		int[] lineColor = {0xffffffff,0x00ffffff,0x00ffffff};
		int textAlign = 256;

		wheel_year.setVisibleItems(5);
		wheel_year.setCyclic(true);
		wheel_year.setAdapter(new ArrayWheelAdapter<String>(years));
		// Starts the year wheel on index 0, which is the current year.
		wheel_year.setCurrentItem(0);// 初始化时显示的数据
		wheel_year.setLineColor(lineColor);
		wheel_year.setTextAlign(textAlign);
		wheel_year.setTextColor(textColor, labelColor, textSize);
		wheel_year.setTextSize(textSize, labelSize);
		
		wheel_month.setVisibleItems(5);
		wheel_month.setCyclic(true);
		wheel_month.setAdapter(new ArrayWheelAdapter<String>(months));
		wheel_month.setCurrentItem(curMonth);	// 初始化时显示的数据
		wheel_month.setLineColor(lineColor);
		wheel_month.setTextAlign(textAlign);
		wheel_month.setTextColor(textColor, labelColor, textSize);
		wheel_month.setTextSize(textSize, labelSize);
		
		wheel_day.setVisibleItems(5);
		wheel_day.setCyclic(true);
		wheel_day.setAdapter(new ArrayWheelAdapter<String>(days));
		wheel_day.setCurrentItem(curDay);
		wheel_day.setLineColor(lineColor);
		wheel_day.setTextAlign(textAlign);
		wheel_day.setTextColor(textColor, labelColor, textSize);
		wheel_day.setTextSize(textSize, labelSize);
		
		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		setOutsideTouchable(true);
	}

	public void setData(String date){
		// Expects numeric parts separated by "-". A string with fewer parts moves only the wheels
		// it covers, and a part that is not a number makes parseInt throw NumberFormatException.
		String[] dateArry = date.split("-");
		if (dateArry.length > 0){
			int year = Integer.parseInt(dateArry[0]);
			// Changes the year into an index by counting back from the current year, matching how
			// years was filled.
			wheel_year.setCurrentItem(curYear - year);
		}
		if (dateArry.length > 1){
			int month = Integer.parseInt(dateArry[1]);
			// The month in the string is one-based, but the wheel index is zero-based.
			wheel_month.setCurrentItem(month - 1);
		}
		if (dateArry.length > 2){
			int day = Integer.parseInt(dateArry[2]);
			wheel_day.setCurrentItem(day - 1);
		}
	}

	public void setOnBirthdayListener(OnBirthdayListener mListener) {
		this.mListener = mListener;
	}

/**
 * Hands over the strings with leading zeros kept, such as "03" for March.
 */
public interface OnBirthdayListener{
	public void onSelected(String year, String month, String day);
}

	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.txt_cancel:
					// Cancel closes the popup without calling the listener.
					dismiss();
					break;
				case R.id.txt_ok:
					// Removing the suffix turns "03月"-style labels into bare numbers while keeping
					// the zero padding.
					String year = years[wheel_year.getCurrentItem()].replace("年","");
					String month = months[wheel_month.getCurrentItem()].replace("月","");
					int dayIndex = wheel_day.getCurrentItem();
					Calendar cal = Calendar.getInstance();
					// clear() removes today's time and other fields, so only the year, the
					// zero-based month and day 1 decide the month length below.
					cal.clear();
					cal.set(Integer.parseInt(year), wheel_month.getCurrentItem(), 1);
					int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
					// For example, picking day 31 (index 30) in a 30-day month gives index 29, and
					// the wheel is moved so it shows the day actually sent.
					if (dayIndex >= maxDay){
						dayIndex = maxDay - 1;
						wheel_day.setCurrentItem(dayIndex);
					}
					String day = days[dayIndex].replace("日","");
					// OK does not dismiss the popup, so the listener must close it if needed.
					if (mListener != null){
						mListener.onSelected(year, month, day);
					}
					break;
			}
		}
	};
}
