package com.cyvadex.common.library.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegularValidUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位手机号（1开头，第二位3-9）
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
