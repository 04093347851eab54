/*
 * Stand-in for the vendor capture library's camera constants (the library is served by no
 * registry): camera ids and the capture state flags the library keeps.
 */
package com.galmevel.capture.constant;

public class CameraEntry {

    /** Camera ids as android.hardware.Camera numbers them; Camera_02 is a third (external) camera. */
    public enum Type {
        BACK_CAMERA(0),
        FRONT_CAMERA(1),
        Camera_02(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether captured frames currently go to the encoder (isCode) and to a local preview (isRender). */
    public static class CaptrueRenderCode {
        public static boolean isCode;
        public static boolean isRender;
    }
}
