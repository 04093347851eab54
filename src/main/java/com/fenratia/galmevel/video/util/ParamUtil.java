/*
 * Static helpers for the video screens. One sizes a small remote-video frame from the device type,
 * a pad check and the orientation, then records the resulting width in the shared configure model.
 * Another frees the bitmap behind an ImageView. getScreenOrientation turns the display rotation,
 * via getOrientation, into an orientation constant. It pushes that constant to the SDK event
 * singleton and a matching index to the camera singleton, so every call has side effects beyond
 * its return value.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class ParamUtil {
	private static final SRLog log = new SRLog(ParamUtil.class.getName(),BaseAppConfigure.LOG_LEVE);

	/**
	 * A null params returns before the configure model is touched. Device type 1 uses 120x214, and
	 * pads use 60x107 doubled in either orientation. Phones use 60x107 times 1.5, swapped for
	 * portrait. For example, a landscape phone with wDensity 2 gets height (int)(60*2*1.5)=180 and
	 * width (int)(107*2*1.5)=321.
	 */
	public static void setParamWH(Context context,FrameLayout.LayoutParams paramsRemoteLP,boolean isLanscape ,float wDensity){
		 if(paramsRemoteLP == null){
			 return;
		 }
		if (BaseConfiguration.deviceType == 1) {
			if (isLanscape) {
				paramsRemoteLP.height = (int) (120 * wDensity);
				paramsRemoteLP.width = (int) (214 * wDensity);
			} else {
				paramsRemoteLP.width = (int) (120 * wDensity);
				paramsRemoteLP.height = (int) (214 * wDensity);
			}
		} else {
			if (CommonUtils.isPad(context)) {
				paramsRemoteLP.height = (int) (60 * wDensity*2f);
				paramsRemoteLP.width = (int) (107 * wDensity*2f);
			} else {
				if (isLanscape) {
					paramsRemoteLP.height = (int) (60 * wDensity*1.5);
					paramsRemoteLP.width = (int) (107 * wDensity *1.5);
				} else {
					paramsRemoteLP.width = (int) (60 * wDensity * 1.5);
					paramsRemoteLP.height = (int) (107 * wDensity *1.5);
				}
			}
		}
		// This must run after the branches above, since it reads the width they just set.
		ConfigureModelImpl.getInstance().setShareSmallWidth(paramsRemoteLP.width);
	}

    public static void recycleImageView(View v) {
        if(v==null){
            return;
        }
        if (v instanceof ImageView) {
            ImageView imageview = (ImageView) v;
            Drawable drawable = imageview.getDrawable();
            // Only bitmap-backed drawables are freed; any other drawable is left as is.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bm = bd.getBitmap();
                if ((bm != null) && (!bm.isRecycled())) {
                    log.E("ParamUtil...回收ImageView占用的图像内存");
                    // The view drops its reference before the bitmap is recycled, so it is not
                    // left drawing a recycled bitmap.
                    imageview.setImageBitmap(null);
                    bm.recycle();
                }
            }
        }
    }

	/**
	 * Returns true only for landscape or reverse landscape. The camera index counts quarter turns:
	 * portrait 0, landscape 1, reverse portrait 2, reverse landscape 3.
	 */
	public static boolean getScreenOrientation(Context context) {
		int mRotation = getOrientation(context);
		HuiJianSDKEvent.getInstance().onUpdateCameraRotation(mRotation);
		log.E("ParamUtil....onConfigurationChanged...getScreenOrientation...mRotation:" + mRotation);
		boolean result = false;
		if (mRotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			CameraInterface.getInstance().setRotation(0);
			result = false;
		} else if (mRotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			CameraInterface.getInstance().setRotation(2);
			result = false;
		} else if (mRotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			CameraInterface.getInstance().setRotation(1);
			result = true;
		} else if (mRotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			CameraInterface.getInstance().setRotation(3);
			result = true;
		} else {
			// Any other orientation value falls back to index 0 and returns false.
			CameraInterface.getInstance().setRotation(0);
		}
		return result;
	}
	/**
	 * Older API levels fold the two reverse rotations into plain portrait or landscape. A rotation
	 * matching no case defaults to portrait.
	 */
	public static int getOrientation(Context context) {
		int rotation = SystemUtils.getScreenRotation(context);
		switch (rotation) {
			case Surface.ROTATION_0:
				return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			case Surface.ROTATION_90:
				return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			case Surface.ROTATION_180:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				} else {
					return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
			case Surface.ROTATION_270:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				} else {
					return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				}
		}
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
