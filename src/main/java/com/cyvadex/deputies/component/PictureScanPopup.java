/*
 * Wraps a dialog layout in a full-screen PopupWindow; setPicture fills its image view through
 * Glide and shows a placeholder until the load finishes.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.deputies.R;

/**
 * Shows one picture (a QR code or a photo) enlarged over the screen; a tap anywhere closes it.
 */
public class PictureScanPopup extends PopupWindow implements View.OnClickListener {
	private Context context;
	private View mContentView;
	private ImageView img_picture;

	public PictureScanPopup(Context context) {
		super(context);
		this.context = context;
		mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_picture_scan, null);
		img_picture = (ImageView) mContentView.findViewById(R.id.img_picture);
		// The backdrop and the image share this one handler, so a click on either of them closes
		// the popup.
		mContentView.setOnClickListener(this);
		img_picture.setOnClickListener(this);
		setContentView(mContentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// The popup is focusable so it takes key events such as back; the transparent background
		// drawable lets a PopupWindow react to outside touches.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		update();
		setOutsideTouchable(true);
	}

	/**
	 * Call before showing: loads the picture at this address.
	 */
	public void setPicture(String url) {
		// SOURCE keeps the downloaded original in the disk cache, so showing the same address
		// again need not fetch it.
		Glide.with(context).load(url).placeholder(R.drawable.news_list_default_img)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_picture);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
