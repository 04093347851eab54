/*
 * Fills in the title area (linear_top) of a news detail screen found in an activity or a parent
 * view. initView loads the three text templates from resources once. The count and unit setters
 * then replace every "%%" in a template with the given value. If the area is not found, the views
 * and templates stay null, so the setters need it to exist.
 */
package com.cyvadex.deputies.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.deputies.R;

/**
 * 新闻详情页面——标题布局
 *  
 */
public class NewsDetailTitleHolderView {
	
	/**
	 * Templates loaded from string resources; each is expected to contain "%%" where the value
	 * goes.
	 */
	private String userStr,unitStr,confirmStr;
	private Activity mContent;
	private TextView txt_title,txt_time,txt_user,txt_unit;
	private View titleBar;

	/*
	 * 构造函数
	 */
	public NewsDetailTitleHolderView(Activity mContent){
		this.mContent = mContent;
		titleBar = mContent.findViewById(R.id.linear_top);
		if(titleBar!=null){
			initView();
		}
	}
	
	/*
	 * 构造函数
	 */
	public NewsDetailTitleHolderView(Activity mContent,View parent){
		this.mContent = mContent;
		titleBar = parent.findViewById(R.id.linear_top);
		if(titleBar!=null){
			initView();
		}
	}
	 
	/*
	 * 初始化頁面
	 */
	private void initView(){
		txt_title = (TextView)titleBar.findViewById(R.id.txt_title);
		txt_user = (TextView)titleBar.findViewById(R.id.txt_user);
		txt_time = (TextView)titleBar.findViewById(R.id.txt_time);
		txt_unit = (TextView)titleBar.findViewById(R.id.txt_unit);
		
		userStr = mContent.getResources().getString(R.string.graceful_list_user);
		unitStr = mContent.getResources().getString(R.string.graceful_list_unit);
		confirmStr = mContent.getResources().getString(R.string.graceful_list_comfirm);
	}
	
	/*
	 * 设置标题
	 */
	public void setTitle(String title){
		txt_title.setText(title);
	}
	
	/*
	 * 设置浏览量
	 */
	public void setScan(int scanNum){
		// String.replace swaps every "%%", so a template with one placeholder and 120 shows "120"
		// in its place.
		String str = userStr.replace("%%", scanNum+"");
		txt_user.setText(str);
	}
	
	/*
	 * 设置阅读量
	 */
	public void setComfirm(int comfirmNum){
		// This writes into the same txt_user view as setScan, so whichever of the two is called
		// last is the one shown.
		String str = confirmStr.replace("%%", comfirmNum+"");
		txt_user.setText(str);
	}
	
	/*
	 * 设置时间
	 */
	public void setTime(String timeStr){
		txt_time.setText(timeStr);
	}
	
	/*
	 * 设置单位
	 */
	public void setUnit(String unitStr){
		// A null unit becomes an empty string, so the template appears with its placeholder
		// removed.
		String str = this.unitStr.replace("%%", unitStr == null ? "" : unitStr);
		txt_unit.setText(str);
	}
}
