/*
 * Callback receiving a downloaded bitmap with its target ImageView and source URL.
 */
package com.cyvadex.rongcloud.chat.ui.widget.linkpreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface DowloadImageCallback {
    void onLoaded(ImageView target, Bitmap src, String url);
}
