/*
 * Callback that delivers a loaded Bitmap together with the ImageView it is meant for.
 */
package com.cyvadex.deputies.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    void resultImgCall(ImageView iv, Bitmap bitmap);
}
