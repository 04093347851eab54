/*
 * Receives JPush broadcasts and turns custom messages into app notifications or in-app updates.
 * onReceive opens the information list when the user taps a system notification, and passes custom
 * messages to processCustomMessage. That method parses the JSON payload into PushRetInfo, stores
 * and shows an unread badge count for information types, and then takes one of two paths. It
 * either posts a notification whose target depends on alerttype and on whether MainActivity is
 * alive, or, when the app is in front, forwards the message through ListenerManager.
 * isApplicationBroughtToBackground decides between the two.
 */
package com.cyvadex.deputies.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.util.ActivityContainer;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.Logger;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.home.InformationListActivity;
import com.cyvadex.deputies.activity.live.MeetingLiveListActivity;
import com.cyvadex.deputies.activity.login.WelcomeActivity;
import com.cyvadex.deputies.activity.news.NewsDetailActivity;
import com.cyvadex.deputies.activity.news.NewsListActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;

import cn.jpush.android.api.JPushInterface;

import java.util.List;
import java.util.Random;

public class PushMessgaeReceiver extends BroadcastReceiver {

	/**
	 * Supplies notification ids, so each posted notification gets its own id rather than replacing
	 * the previous one.
	 */
	Random random = new Random();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Notifications that JPush displays itself need no handling here, so this branch is empty.
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent i = new Intent(context, InformationListActivity.class);
			// The alert text is passed along as PUSH_MESSAGE; a missing bundle gives a null extra
			// instead of an exception.
			i.putExtra("PUSH_MESSAGE", bundle == null ? null : bundle.getString(JPushInterface.EXTRA_ALERT));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

	private void processCustomMessage(final Context context, Bundle bundle) {
		if (bundle == null) {
			Logger.w("无效的推送消息。bundle=null");
			return;
		}
		try {
			String title = context.getResources().getString(R.string.app_name);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			// Single quotes are turned into double quotes before parsing, so a payload such as
			// {'alerttype':'3'} becomes valid JSON.
			message = message.replace("'", "\"");
			Log.d("DeputiesAction", "title=" + title + ";message=" + message);
			final PushRetInfo push = JsonUtil.readObjectFromJson(message, PushRetInfo.class);
			PreferenceUtil preferenceUtil = new PreferenceUtil(context);
			String alerttype = push.getAlerttype();// 推送类型
			// Types 1, 2 and 7 carry an unread count, which is saved under InformationPush and
			// shown on the launcher badge. A non-numeric count throws, and the catch below then
			// drops the whole message, including its notification.
			if (alerttype.equals("1") || alerttype.equals("2")||alerttype.equals("7")) {
				if(!TextUtils.isEmpty(push.getAlertcount())) {
					int unreadCount = Integer.parseInt(push.getAlertcount());// 信息推送未阅读数量
					preferenceUtil.saveIntegerInfo("InformationPush", unreadCount);
					BadgeUtil.setBadgeCount(context, unreadCount, R.mipmap.ic_launcher);
				}
			}
			// A notification is built only when another app's task is on top; otherwise the parsed
			// message goes to the running UI instead.
			if (isApplicationBroughtToBackground(context)) {
				Intent intent = null;
				long idNumber = System.currentTimeMillis();
				if (alerttype.equals("3")) {  //新闻推送
					// Every branch first checks whether MainActivity is still held in the activity
					// container. If it is not, the app starts from WelcomeActivity with the whole
					// push object attached as the push extra.
					if (!ActivityContainer.getInstance().selectActivity(MainActivity.class)) {
						intent = new Intent(context, WelcomeActivity.class);
						intent.putExtra("push",push);
					}else{
						// For news, an item is built from only the table name and record id, and
						// these two fields are all the detail screen receives.
						GetNewsListRetInfo.NewsListItem item = new GetNewsListRetInfo.NewsListItem();
						item.setNewstablename(push.getAlerttabname());
						item.setNewsmainoid(push.getAlertinfoid());
						intent = new Intent(context, NewsDetailActivity.class);
						intent.putExtra("news", item);
					}
				} else if (alerttype.equals("4")) {  //视频直播推送
					if (!ActivityContainer.getInstance().selectActivity(MainActivity.class)) {
						intent = new Intent(context, WelcomeActivity.class);
						intent.putExtra("push",push);
					}else{
						intent = new Intent(context, MeetingLiveListActivity.class);
					}
				} else if (alerttype.equals("1") || alerttype.equals("2")||alerttype.equals("7")) { //信息推送
					if (!ActivityContainer.getInstance().selectActivity(MainActivity.class)) {
						intent = new Intent(context, WelcomeActivity.class);
						intent.putExtra("push",push);
					}else{
						intent = new Intent(context, InformationListActivity.class);
					}
				}else if (alerttype.equals("8")) {
					if (!ActivityContainer.getInstance().selectActivity(MainActivity.class)) {
						intent = new Intent(context, WelcomeActivity.class);
						intent.putExtra("push",push);
					}else{
						intent = new Intent(context, NewsListActivity.class);
						// Type 8 opens the news list on the cv_inform table with PUSH_MESSAGE set
						// to 2.
						intent.putExtra("PUSH_MESSAGE",2).putExtra("table","cv_inform");
					}
				} else {
					if (!ActivityContainer.getInstance().selectActivity(MainActivity.class)) {
						intent = new Intent(context, WelcomeActivity.class);
						intent.putExtra("push",push);
					}else{
						intent = new Intent(context, MainActivity.class);
					}
				}
				// Instant-messaging types 5 and 6 get no notification from this receiver.
				if (alerttype.equals("5") || alerttype.equals("6")) {  //即时通讯消息推送

				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The current time in milliseconds, cast to int (its low 32 bits), is the
					// request code. Distinct codes keep each PendingIntent separate, so
					// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
					// notification.
					PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) idNumber, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
					Notification n = new Notification.Builder(context)
							.setWhen(idNumber)
							.setContentTitle(title)
							.setContentText(push.getAlerttitle())
							.setContentIntent(pendingIntent)
							.setSmallIcon(R.mipmap.ic_launcher)
							.setLargeIcon(icon)
							.getNotification();

					// The count is raised on this notification, default vibration and lights are
					// added to the existing defaults, and FLAG_AUTO_CANCEL dismisses the
					// notification when tapped.
					n.number += 1;
					n.defaults |= Notification.DEFAULT_VIBRATE;
					n.defaults |= Notification.DEFAULT_LIGHTS;
					n.flags |= Notification.FLAG_AUTO_CANCEL;

					NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.notify(random.nextInt(), n);

				}
			}else{
				ListenerManager.getInstance().sendUIBroadCast(push);
			}
		} catch (Exception oe) {
			oe.printStackTrace();
		}
	}

	/**
	 * 判断应用是不是在后台。
	 * @param context
	 * @return
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the topmost task is fetched. The app counts as in the background when that task's
		// top activity belongs to another package, and an empty task list counts as foreground.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 当前应用程序是否运行在后台
	 *
	 * @param context
	 * @return
	 */
	public static boolean isBackground(Context context) {
		// Returns true only when this app's own process is found with IMPORTANCE_BACKGROUND; a
		// foreground or visible process, or no matching process, gives false.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
}
