/*
 * Callback pair for a tap and a long press, each receiving the view involved.
 */
package com.cyvadex.deputies.listener;

import android.view.View;

public interface TextBlankClickListener {
	public void onBlankClick(View v);
	public void onLongClick(View v);
}
