package org.fenratia.huijian.hd.basemodule.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Helpers for the JSON messages of the module: reading fields and the endpoint of a message.
 */
public class ToolsUtil {

    private static JsonObject parse(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isJson(String text) {
        return text != null && parse(text) != null;
    }

    /**
     * The text of the field, "" when the JSON has no such field.
     */
    public static String getJsonValue(String json, String key) {
        JsonObject obj = json == null ? null : parse(json);
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) return "";
        JsonElement value = obj.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The number in the field, 0 when it is missing or not a number.
     */
    public static int getJsonIntValue(String json, String key) {
        try {
            return Integer.parseInt(getJsonValue(json, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The endpoint of a message: header.endpoint, or a top-level "endpoint".
     */
    public static String getEndPoint(String message) {
        JsonObject obj = parse(message);
        if (obj == null) return "";
        if (obj.has("header") && obj.get("header").isJsonObject()) {
            return getJsonValue(obj.getAsJsonObject("header").toString(), "endpoint");
        }
        return getJsonValue(message, "endpoint");
    }

    /**
     * The endpoint without its name space prefix.
     */
    public static String getNoNameSpaceEndPoint(String nameSpace, String endpoint) {
        if (endpoint == null) return "";
        int index = nameSpace == null ? -1 : endpoint.indexOf(nameSpace);
        return index < 0 ? endpoint : endpoint.substring(index + nameSpace.length());
    }

    /**
     * The text escaped to sit inside a JSON string literal.
     */
    public static String stringToJsonStr(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
