/*
 * Reads static BaseConfiguration fields for device checks. Platform type 5 counts as box, 3A and
 * own box, type 6 only as box, and type 7 as 3C.
 */
package com.fenratia.galmevel.video.util;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

public class TvToolsUtil {

    public static boolean isBox() {
        return (BaseConfiguration.platformType == 5
                || BaseConfiguration.platformType == 6);
    }

    public static boolean is3A() {
        return BaseConfiguration.platformType == 5;
    }

    public static boolean is3C() {
        return BaseConfiguration.platformType == 7;
    }

    /**
     * Needs both BaseConfiguration.isUsbCamera and BaseConfiguration.isUsb to be set.
     */
    public static boolean isUsbCamera() {
        return BaseConfiguration.isUsbCamera && BaseConfiguration.isUsb;
    }

    public static boolean isNativePreview() {return BaseConfiguration.isNativePreview;}

    public static boolean isOwnBox() {
        return BaseConfiguration.platformType == 5;
    }
}
