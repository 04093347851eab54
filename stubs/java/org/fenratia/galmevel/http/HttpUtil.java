/*
 * Stand-in for the native video SDK's REST helper (no registry serves the SDK): joins a JSON array
 * of strings from a server reply into one string.
 */
package org.fenratia.galmevel.http;

import java.util.List;

public class HttpUtil {
    public static String getArrayStr(List<String> values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (v == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(v);
        }
        return sb.toString();
    }
}
