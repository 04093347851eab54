/*
 * Acts as its own Gson target type. deal passes the instance to GsonUtil.parseObject as a
 * CommonResponse type whose arguments come from the runtime subclass, then returns the data cast
 * to T.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class GsonResponsePasare<T> implements ParameterizedType {

    private final SRLog log = new SRLog(GsonResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);

    @SuppressWarnings("unchecked")
    public T deal(String response) {
        return (T) ((CommonResponse) GsonUtil.parseObject(response, this)).getData();
    }

    /**
     * Works only on a subclass that fixes T. For new GsonResponsePasare<RScreens>(){}, the generic
     * superclass is GsonResponsePasare<RScreens>, which gives [RScreens]. A plain instance has
     * Object as its superclass, which is a Class, so it throws.
     */
    @Override
    public Type[] getActualTypeArguments() {
        Class<?> subclass = this.getClass();
        log.E( "CONNECT_WEBSOCKET..getActualTypeArguments: " + subclass);
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("missing type parameter");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return CommonResponse.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
