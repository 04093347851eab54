/*
 * Registered under a router path, this service sends one live-watch record to the server and
 * reports the result through a RouterCallBack. init stores the context that is later passed back
 * on success, so it should run before getLivingRecord. handerMessage ignores its input.
 */
package org.fenratia.huijian.business.srliving.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.srliving.bean.LivingRecordBean;
import org.fenratia.huijian.business.srliving.util.HttpLivingServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service.ISRLivingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;

@Route(path = "/srbusiness/srliving/service")
public class SRLivingBusinessServiceImpl implements ISRLivingBusinessService {
    SRLog log = new SRLog(SRLivingBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void handerMessage(String topicName,final String msg) {
    }

    @Override
    public void getLivingRecord(String domain, String appId, String token, String meetingId, String liveId, String cilentType,
                                final RouterCallBack callback) {
        log.E("getLivingRecord....appId:"+appId+"  domain:"+domain+"  confId:"+meetingId+" liveId: "+liveId+" clientType: "+cilentType);
        HashMap<String, String> map = new HashMap<String, String>();
        // Null or empty arguments become "", so all six keys are always present in the map.
        HttpLivingServiceImplFactory.getLivingRecordParam(map, domain, appId, token, meetingId, liveId, cilentType);
        try {
            // only used for logging; the request itself is a form post
            String url = domain + "/live/terWatchIt?";
            // count starts at the map size, so only the first key gets no "&". For example, keys a
            // and b give "?a=1&b=2". HashMap iteration order is unspecified, so the logged order
            // can vary.
            int count = map.size();
            for (String key : map.keySet()) {
                // The token is masked only in the logged text; the real token is still sent in the
                // map.
                String value = "token".equals(key) ? "***" : map.get(key);
                log.E("观看直播记录 count:"+count +" key= " + key + " and value= " + value);
                if(count == map.size()) {
                    url += key+"="+value;
                } else {
                    url += "&"+key+"="+value;
                }
                count--;
            }
            log.E("观看直播记录：" + "url:::"+ url);

            // Sends the map as form parameters to the path without "?" and delivers the reply
            // asynchronously through the callback.
            OkHttpUtils.post()
                    .url(domain + "/live/terWatchIt")
                    .params(map)
                    .build()
                    .execute(new GenericsCallback<LivingRecordBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network or parsing failures are reported as code 2 with the
                            // exception message.
                            callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LivingRecordBean response, int id) {
                            log.E("HttpLivingServiceImplFactory.....getLivingRecord=" + (response == null ? null : response.errorCode));
                            if (response == null) {
                                callback.onRouterCallBackError(new RouterError(100, "直播记录失败"));
                            } else {
                                // A null code or the success code counts as success. Otherwise
                                // errorCode, when present, is preferred over code as the error
                                // number: code "500" with errorCode "1003" reports 1003.
                                if (response.code != null && !response.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                    try {
                                        if (response.errorCode == null) {
                                            callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.code), ""));
                                        } else {
                                            callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                        }
                                    }catch (NumberFormatException e){
                                        // A code or errorCode that is not numeric is reported as
                                        // 102.
                                        callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Success reports 200 and true with the context stored by
                                    // init; that context is null if init never ran.
                                    callback.onRouterCallBackResult(mContext, 200, true);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request reach the callback
            // synchronously as 102.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }



}
