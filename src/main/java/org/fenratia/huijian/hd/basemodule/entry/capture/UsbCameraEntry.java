/*
 * Process-wide static settings for USB camera capture: a default size of 640x360 at 15 fps,
 * preview options, and constants for a failed open, a successful open or a new attach. The fields
 * are static and mutable, so every reader sees the last value written.
 */
package org.fenratia.huijian.hd.basemodule.entry.capture;

/**
 * USB 摄像头的采集参数（VideoPlugManage 写入）和打开结果。
 */
public class UsbCameraEntry {

    public static class CaptureSize {
        public static int width = 640;
        public static int height = 360;
    }

    public static class CaptureParam {
        /** 预览回调类型，-1 为未设置 */
        public static int previewCallbackType = -1;
        public static int mFps = 15;
        public static boolean isNativePreview = false;
        public static int cameraFormat = 0;
    }

    /**
     * USB 摄像头打开的结果
     */
    public static class UsbCameraStatus {
        public static final int CAMERA_OPEN_FAILER = 0;
        public static final int CAMERA_OPEN_SUC = 1;
        public static final int CAMERA_OPEN_NEW_ATTCH = 2;
    }
}
