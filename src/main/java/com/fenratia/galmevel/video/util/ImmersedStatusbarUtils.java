/*
 * Makes the status bar translucent and pushes a given view below it by padding its top with the
 * status bar height; call it after setContentView.
 */
package com.fenratia.galmevel.video.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class ImmersedStatusbarUtils {
	
	/**
	 * 初始化activity的沉浸式状态栏
	 * @activity 当前的 activity
	 * @view 需要按状态栏高度下移的 view
	 * */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void initAfterSetContentView(Activity activity, View view){
		if(activity == null){
			return;
		}
		// The translucent flag is only set from KitKat on, but the padding below is applied on any
		// level when a view is given.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		
		if(view == null){
			return;
		}
		int statusBarHeight = SystemUtils.getStatusBarHeight(activity);
		// Replaces all four paddings, so left, right and bottom become 0.
		view.setPadding(0, statusBarHeight, 0, 0);
	}
	
}
