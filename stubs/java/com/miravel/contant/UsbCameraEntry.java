/*
 * Stand-in for the vendor USB-camera library's capture settings (served by no registry): the size
 * and preview parameters a USB camera is opened with.
 */
package com.miravel.contant;

public class UsbCameraEntry {
    public static class CaptureSize {
        public static int width = 1280;
        public static int height = 720;
    }

    public static class CaptureParam {
        public static boolean isNativePreview;
        public static int previewCallbackType;
        public static int cameraFormat;
    }
}
