/*
 * Fills a map supplied by the caller with the six form fields of the live-watch record request.
 * setValue turns null or empty input into "", so every field is written whenever the map is
 * non-null.
 */
package org.fenratia.huijian.business.srliving.util;

import android.text.TextUtils;

import java.util.HashMap;

public class HttpLivingServiceImplFactory {

    public static void getLivingRecordParam(HashMap<String, String> params,String domain,String appId,String token,String confId,String liveId,String clientType) {
        setKeyValue(params,"domain",setValue(domain));
        setKeyValue(params,"appId",setValue(appId));
        setKeyValue(params,"token",setValue(token));
        setKeyValue(params,"confId",setValue(confId));
        setKeyValue(params,"liveId",setValue(liveId));
        setKeyValue(params,"clientType",setValue(clientType));
    }

    private static void setKeyValue(HashMap<String, String> params,String key,String value) {
        // With values already normalised by setValue, only a null map causes a field to be
        // skipped.
        if(params != null && key!= null && value != null) {
            params.put(key,value);
        }
    }

    private static String setValue(String value) {
        if(TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

}
