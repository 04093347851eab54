/*
 * Parses a pushed message into a PushResponse whose content type comes from the subclass's type
 * argument, logs it, and returns the content cast to T. The instance itself is the
 * ParameterizedType handed to GsonUtil.parseObject, with PushResponse as the raw type and a null
 * owner.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class PushResponsePasare<T> implements ParameterizedType {

    private final SRLog log = new SRLog(PushResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);

    @SuppressWarnings("unchecked")
    public T deal(String response) {
        // Every call logs the full response text and this instance through log.E before parsing.
        log.E("CONNECT_WEBSOCKET..deal: " + response + " : " + this);
        PushResponse push = (PushResponse) GsonUtil.parseObject(response, this);
        // If getContent() returns null, the class type is logged as null and null is
        // returned.
        log.E("Data is:" + push.getContent() + " class Type is:" + (push.getContent() == null ? null : push.getContent().getClass().toString()));
        return (T) push.getContent();
    }

    /**
     * Requires a subclass that fixes T, such as an anonymous one. A direct instance sees Object as
     * its superclass, which is a Class, so the method throws before any parsing.
     */
    @Override
    public Type[] getActualTypeArguments() {
        Class<?> subclass = this.getClass();
        log.E("CONNECT_WEBSOCKET..getActualTypeArguments: " + subclass);
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("missing type parameter");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return PushResponse.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
