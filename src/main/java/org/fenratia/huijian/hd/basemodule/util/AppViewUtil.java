package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.fenratia.pub.PubShareConfigure;

/**
 * Static helpers for views and messages. It checks the API level for hardware encoding, shows
 * toasts for general text and for missing microphone or camera permission, fills text from a
 * format resource, and starts or stops a frame animation held as an ImageView background.
 */
public class AppViewUtil {

	/** 是否使用硬件编码 */
	public static boolean isUseHardEncode() {
		// Returns true on Android 5.0 (API 21, LOLLIPOP) and later, and false on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return true;
		} else {
			return false;
		}
	}

	/** 显示提示信息 */
	public static void showToast(Context context, String msg) {
		// A null context or an empty message shows nothing; any other message is shown with the
		// long toast duration.
		if (context == null || StringUtil.isEmptyOrNull(msg))
			return;
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/** 设置TextView 的 text */
	public static void setText(Context context, TextView textView, String name, int res) {
		// res must be a format string with one argument slot, which name fills; for example,
		// "Welcome to %1$s" with name "room 5" gives "Welcome to room 5".
		textView.setText(context.getString(res, name));
	}

	public static void startLoadImage(ImageView itemLoadImageView) {
		if (itemLoadImageView != null) {
			Drawable drawable = itemLoadImageView.getBackground();
			// The background must be an AnimationDrawable or null, because any other drawable type
			// makes this cast throw ClassCastException.
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			if (animationDrawable != null) {
				animationDrawable.start();
			}
		}
	}

	public static void stopLoadImage(ImageView itemLoadImageView) {
		if (itemLoadImageView != null) {
			Drawable drawable = itemLoadImageView.getBackground();
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			if (animationDrawable != null) {
				animationDrawable.stop();
			}
		}
	}

	/**
	 * The short toast asks the user to allow the app, named by PubShareConfigure.appName, to use
	 * the microphone; the camera variant below works the same way.
	 */
	public static void onMicPermission(Context context) {
		Toast.makeText(context, "请在本机中设置中允许" + PubShareConfigure.appName + "访问麦克风", Toast.LENGTH_SHORT).show();
	}

	public static void onCameraPermission(Context context) {
		Toast.makeText(context, "请在本机中设置中允许" + PubShareConfigure.appName + "访问摄像头", Toast.LENGTH_SHORT).show();
	}

}
