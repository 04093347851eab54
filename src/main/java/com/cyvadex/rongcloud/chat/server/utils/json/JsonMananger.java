package com.cyvadex.rongcloud.chat.server.utils.json;

import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Turns request beans into JSON bodies and server replies into response beans. Keys the bean
 * does not have are skipped, and keys match property names in any case (NPC_KEYWORD_NAME, TotalCount).
 */
public class JsonMananger {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

    public static String beanToJson(Object bean) {
        try {
            return MAPPER.writeValueAsString(bean);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        try {
            return MAPPER.readValue(json, cls);
        } catch (Exception e) {
            throw new HttpException("cannot parse the reply as " + cls.getSimpleName(), e);
        }
    }
}
