/*
 * Plain holder of a bitmap, a label and a click handler.
 */
package com.cyvadex.deputies.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
