/*
 * Adds up and deletes the files under three places: the internal cache folder, the external cache
 * folder when storage is mounted, and the application's image folder when it names one. Both
 * public methods walk the same three places, so a folder added to one method should be added to
 * the other.
 */
package com.cyvadex.deputies.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvadex.rongcloud.chat.base.EAApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's caches: the internal and external cache folders and the image
 * folder of the application.
 */
public class DataCleanManager {

	/**
	 * The total size of the caches, formatted like "1.25MB".
	 */
	public static String getTotalCacheSize(Context context, EAApplication app) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		// The external cache is only looked at while storage is mounted; getFolderSize also counts
		// a null folder as size 0.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		if (!TextUtils.isEmpty(app.getImgDir())) {
			size += getFolderSize(new File(app.getImgDir()));
		}
		return getFormatSize(size);
	}

	/**
	 * Deletes everything inside the cache folders and the image folder (the folders stay).
	 */
	public static void clearAllCache(Context context, EAApplication app) {
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDir(context.getExternalCacheDir());
		}
		if (!TextUtils.isEmpty(app.getImgDir())) {
			deleteDir(new File(app.getImgDir()));
		}
	}

	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		// Children are deleted first because a folder that still has content cannot be deleted;
		// the top folder itself is never removed.
		for (File child : children) {
			if (child.isDirectory()) {
				deleteDir(child);
			}
			child.delete();
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * Each unit is tried in turn and shown with two decimals, rounded half up: 1310720 bytes is
	 * 1280 KB, then 1.25 MB, which gives 1.25MB. Anything below 1024 bytes gives 0K.
	 */
	private static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
