/*
 * Wraps one statically configured Jackson ObjectMapper that converts objects to and from JSON. The
 * mapper writes dates as yyyy-MM-dd HH:mm:ss, leaves null fields out of its output and ignores
 * unknown fields on input. Both methods return null instead of throwing when a conversion fails.
 */
package com.cyvadex.common.library.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

/**
 * Json解析
 *
 */
public class JsonUtil {

    private final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static ObjectMapper objectMapper = null;
    public final static String NETWORK_TIME = "net_time";
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";

    static {
        objectMapper = new ObjectMapper();
        objectMapper.setDateFormat(format);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        //反序列化时，如果json字符串中包含对象中没有的字段，不抛出异常而是忽略该字段
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * 将对象转换成json数据
     *
     * @param object 转换的源对象
     * @return null为转换异常
     */
    public static String writeObjectToJson(Object object) {
        String str = null;
        try {
            // A String is returned as is rather than encoded, so "abc" stays abc instead of
            // becoming a quoted JSON string; null is not a String and goes to the mapper.
            if (object instanceof String) {
                str = object.toString();
            } else {
                str = objectMapper.writeValueAsString(object);
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * json对象转成实体化对象
     *
     * @param <T>       实体化对象类型
     * @param json      需转换的json对象
     * @param valueType 转换成实体的类型
     * @return null为转换异常
     */
    public static <T> T readObjectFromJson(String json, Class<T> valueType) {
        T t = null;
        try {
            // A parse failure prints a stack trace and yields null, so callers cannot tell it
            // apart from JSON that itself reads as null.
            t = objectMapper.readValue(json, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

}
