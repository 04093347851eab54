package com.cyvadex.deputies.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid helper: the square cell size for a grid of the given number of columns, and the
 * paths of the pictures on the device.
 */
public class PhotoUtil {
	private Context mContext;
	public int width;
	public int height;

	public PhotoUtil(Context context, int columns) {
		this.mContext = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth() / columns;
		height = width;
	}

	/**
	 * Paths of every picture in the media store, newest first.
	 */
	public List<String> listAlldir() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
}
