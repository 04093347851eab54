/*
 * Builds one banner page for a cycling view pager: inflates the banner layout, loads its image
 * from a bundled asset or the network, sets the caption, and returns the view.
 */
package com.cyvadex.common.ui.view.viewpagercycle.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.util.PictureUtil;

/**
 * 工具类 用来获取一个ImageView对象
 */
public class ViewFactory {

	/**
	 * 获取ImageView视图的同时 加载显示url
	 */
	public static View getImageView(Context context, String url, String txt) {
		// With a null parent, the layout root's size params are not applied until the caller
		// attaches the view.
		View view = LayoutInflater.from(context).inflate(R.layout.view_banner, null);
	    ImageView imageView = (ImageView) view.findViewById(R.id.img_adv);
        TextView textView = (TextView) view.findViewById(R.id.txt_adv);
        // Any url lacking "http" is read as an asset path, and a null url throws here.
        if(!url.contains("http")){
            imageView.setImageBitmap(PictureUtil.getImageFromAssetsFile(context,url));
        }else{
            Glide.with(context).load(url).asBitmap().centerCrop().placeholder(R.drawable.viewpager_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
        textView.setText(txt);
		return view;
	}
}
