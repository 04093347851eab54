package com.fenratia.galmevel.video.util;

import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;

public class TvToolsUtil {

    /**
     * Platform types 5 and 6 both count as a box.
     */
    public static boolean isBox() {
        return (ConfigureModelImpl.platformType == 5
                || ConfigureModelImpl.platformType == 6);
    }

    public static boolean is3A() {
        return ConfigureModelImpl.platformType == 5;
    }

    public static boolean is3C() {
        return ConfigureModelImpl.platformType == 7;
    }

    /**
     * Needs both Configure.isUsbCamera and ConfigureModelImpl.isUsb to be set.
     */
    public static boolean isUsbCamera() {
        return Configure.isUsbCamera && ConfigureModelImpl.isUsb;
    }

    public static boolean isNativePreview() {return ConfigureModelImpl.isNativePreview;}

    /**
     * Same test as is3A.
     */
    public static boolean isOwnBox() {
        return ConfigureModelImpl.platformType == 5;
    }
}
