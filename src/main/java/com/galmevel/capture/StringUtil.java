/*
 * Reads the shared CameraInterface singleton's camera type and pushes a rotation code into it.
 * getVideoCaptureOrientation calls getOrientation, which turns the Surface rotation from
 * getScreenRotation into an ActivityInfo orientation. That orientation is then stored as a
 * rotation index from 0 to 3 through setRotation.
 */
package com.galmevel.capture;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.galmevel.capture.constant.CameraEntry;
import com.galmevel.capture.render.CameraInterface;

import java.lang.reflect.Method;

public class StringUtil {




    /**
     * 当前采集的摄像头是否既非后置也非前置摄像头
     * @return
     */
    public static boolean isCameraOther() {

        // True only when the type matches neither the back nor the front value, so any other type
        // counts as other.
        if (CameraInterface.getInstance().getCameraType() != CameraEntry.Type.BACK_CAMERA.getValue() && CameraInterface.getInstance().getCameraType() != CameraEntry.Type.FRONT_CAMERA.getValue()) {

            return true;
        }else {

            return false;
        }
    }

    /**
     * 获取视频的方向
     * @param mContext
     */
    public static void getVideoCaptureOrientation(Context mContext){
        // A null context returns without calling setRotation, so the singleton keeps its previous
        // rotation.
        if(null == mContext){
            return ;
        }
        // Mapping: portrait 0, landscape 1, reverse portrait 2, reverse landscape 3. For example,
        // Surface.ROTATION_90 gives LANDSCAPE, which stores 1. Any other orientation falls back to
        // 0.
        int originOrientation =  getOrientation(mContext);
        if(originOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            CameraInterface.getInstance().setRotation(0);
        }else if(originOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT){
            CameraInterface.getInstance().setRotation(2);
        }else if(originOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            CameraInterface.getInstance().setRotation(1);
        }else if(originOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            CameraInterface.getInstance().setRotation(3);
        }else  {
            CameraInterface.getInstance().setRotation(0);
        }

    }

    private static int getOrientation(Context mContext) {
        if (mContext == null) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        int currentOrientation = getScreenRotation(mContext);
        switch (currentOrientation) {
            case Surface.ROTATION_0: {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            case Surface.ROTATION_90: {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            case Surface.ROTATION_180: {
                // Below FROYO the reverse constants are not used, so a 180 rotation reports plain
                // portrait and 270 reports plain landscape.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            case Surface.ROTATION_270: {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            // An unrecognised rotation value is treated as portrait.
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    private static int getScreenRotation(Context mContext) {
        if (mContext == null) {
            return Surface.ROTATION_0;
        }

        Display display = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotate;
        try {
            // getRotation is looked up and invoked by reflection. Any exception gives ROTATION_0,
            // which ends up as portrait and rotation index 0.
            Method getRotationMethod = display.getClass().getDeclaredMethod("getRotation", new Class[0]);
            rotate = ((Integer) getRotationMethod.invoke(display, new Object[0])).intValue();
        } catch (Exception e) {
            rotate = Surface.ROTATION_0;
        }

        return rotate;
    }
}
