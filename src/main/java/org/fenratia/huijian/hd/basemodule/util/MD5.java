/*
 * Single static hashing helper: each of the 16 digest bytes becomes two hex characters, giving 32
 * in all.
 */
package org.fenratia.huijian.hd.basemodule.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null.
     */
    public static String getMD5Str(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as
                // "ff"; a byte of 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
