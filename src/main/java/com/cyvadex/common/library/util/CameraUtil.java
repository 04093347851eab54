package com.cyvadex.common.library.util;

import android.hardware.Camera;

/**
 * 相机工具类
 */
public class CameraUtil {

    /**
     * 相机是否可用：能打开（未被禁用或占用）返回true
     */
    public static boolean checkCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
