package org.fenratia.huijian.hd.basemodule.util;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

/**
 * Which device the module runs on, from BaseConfiguration.platformType (set through
 * VideoPlugManage): 5 and 6 are boxes (6 the RK3288 one), 7 is the 3C device; phones and pads use
 * the other values.
 */
public class PlatFormTypeUtil {

    public static int getPlatformType() {
        return BaseConfiguration.platformType;
    }

    public static boolean isBox() {
        return BaseConfiguration.platformType == 5 || BaseConfiguration.platformType == 6;
    }

    public static boolean is3288() {
        return BaseConfiguration.platformType == 6;
    }

    public static boolean is3c() {
        return BaseConfiguration.platformType == 7;
    }

    /**
     * Needs both the USB camera switch and the USB capture set.
     */
    public static boolean isUsbCamera() {
        return BaseConfiguration.isUsbCamera && BaseConfiguration.isUsb;
    }

    public static boolean isNativePreview() {
        return BaseConfiguration.isNativePreview;
    }
}
