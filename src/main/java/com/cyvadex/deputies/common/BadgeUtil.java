package com.cyvadex.deputies.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows an unread count on the launcher icon, by the badge broadcast that launchers listen to.
 */
public class BadgeUtil {

	public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

	/**
	 * Sends the count (0 clears the badge) for the app's launcher activity; iconRes is the icon
	 * the badge belongs to.
	 */
	public static void setBadgeCount(Context context, int count, int iconRes) {
		if (count < 0) {
			count = 0;
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ComponentName launcher = launch == null ? null : launch.getComponent();
		Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
		intent.putExtra("badge_icon", iconRes);
		context.sendBroadcast(intent);
	}
}
