/*
 * Decides from Build.MANUFACTURER alone, by a case-insensitive substring match. A null
 * manufacturer gives false for both checks.
 */
package com.fenratia.galmevel.video.util.rom;

import android.os.Build;

/**
 * Which vendor system the device runs.
 */
public class RomUtils {
    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    public static boolean checkIsMiuiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }
}
