/*
 * Stand-in for the native video SDK's string helper (no registry serves the SDK).
 */
package org.fenratia.galmevel.util;

public class SRStringUtil {
    /**
     * The stand-in speaks the V3 REST protocol (camel-case keys, company id sent).
     */
    public static boolean isV3Service() {
        return true;
    }

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * 0 when the text is not a number.
     */
    public static int StringToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
