/*
 * Process-wide singleton that posts a form request for the REST version and passes the outcome to
 * a GetVersionCallBack. A successful reply stores the returned version through
 * SRUtil.setRestfulVersion. Most error paths store the default "v2" instead, while a connection
 * failure leaves the stored value unchanged. getInstance must run before getVersion, because it
 * sets the static context used for storing.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.builder.PostFormBuilder;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;
import com.fenratia.galmevel.video.bean.RestfulVersionBean;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

import java.util.HashMap;

import okhttp3.Call;

/**
 * @Description:检查版本
 */
public class VersionResful {
    SRLog log;
    private static VersionResful versionResful;
    /**
     * Fallback version stored by onErrors whenever the check fails other than by a connection
     * error.
     */
    public static final String defaultServer = "v2";
    private static Context mContext;

    public interface GetVersionCallBack {
        public void onSuccess(String version);

        public void onError(int errorId, int source, String e);

        public void onConnectError();

    }

    public static synchronized VersionResful getInstance(Context context) {
        // Each call replaces the shared context, even when the instance already exists.
        mContext = context;
        if (versionResful == null) {
            versionResful = new VersionResful();
        }
        return versionResful;
    }

    private VersionResful() {
        log = new SRLog(VersionResful.class.getName(), BaseAppConfigure.LOG_LEVE);
    }

    /**
     * v is appended directly to doMainUrl with no separator added.
     */
    public void getVersion(final String doMainUrl, final String secretKey, final String token, final String companyID, final String v, final GetVersionCallBack versionCallBack) {
        try {
            Log.e("", "getVersion......doMain: " + doMainUrl);
            // The secret key is checked before the domain; either missing value ends the call
            // through onErrors with source 107.
            if (secretKey == null || secretKey.equals("")) {
                onErrors(15798273, 107, versionCallBack);
                return;
            }
            if (doMainUrl == null || doMainUrl.equals("")) {
                onErrors(15798274, 107, versionCallBack);
                return;
            }
            String url = doMainUrl + v;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("secretKey", secretKey);
            // The request carries either companyID or token, never both; a non-empty company ID
            // takes precedence.
            if (!TextUtils.isEmpty(companyID)) {
                params.put("companyID", companyID);
                log.E("setVersion....URL: " + url + "?companyID=" + companyID);
            } else {
                params.put("token", token);
                log.E("setVersion....URL: " + url);
            }

            // Sent asynchronously with a 3000 ms connect timeout; one of the two overrides below
            // reports the outcome.
            OkHttpUtils.post().url(url).params(params).build().connTimeOut(3000L).execute(new GenericsCallback<RestfulVersionBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    String message = e.getMessage();
                    boolean isNotConnect = true;
                    // A message containing "404" means the server was reached and is reported as
                    // an error that stores the default. Any other failure, including a null
                    // message, goes to onConnectError.
                    if (message != null && message.indexOf("404") > -1) {
                        isNotConnect = false;
                    }
                    log.E("onError...setVersion.错误...111.." + message + "  isNotConnect: " + isNotConnect);
                    if (isNotConnect) {
                        VersionResful.this.onConnectError(versionCallBack);
                    } else {
                        VersionResful.this.onErrors(15798277, 107, versionCallBack);
                    }
                }

                @Override
                public void onResponse(RestfulVersionBean jsonBean, int id) {
                    log.E("org.fenratia.VersionResful...onResponse...jsonBean:" + jsonBean);
                    try {
                        String version = "";
                        if (jsonBean != null) {
                            String code = jsonBean.code;
                            if (!StringUtil.isEmpty(code)) {
                                // On code "200", onSuccess runs even when no version came back,
                                // and the version is stored only if it is non-empty.
                                if (code.equals("200")) {
                                    if (jsonBean.data != null) {
                                        version = jsonBean.data.version;
                                        if (!StringUtil.isEmpty(version)) {
                                            SRUtil.setRestfulVersion(mContext, version);
                                        }
                                    }
                                    if (versionCallBack != null) {
                                        versionCallBack.onSuccess(version);
                                    }
                                } else {
                                    if (versionCallBack != null) {
                                        // Any other code reports errorCode if present, otherwise
                                        // the code itself, with source 100, and leaves the stored
                                        // version unchanged. A null bean or an empty code produces
                                        // no callback at all.
                                        if (jsonBean.errorCode == null) {
                                            versionCallBack.onError(Integer.parseInt(code), 100, "");
                                        } else versionCallBack.onError(Integer.parseInt(jsonBean.errorCode), 100, "");
                                    }
                                }
                            }
                        }
                        log.E("org.fenratia.SrHuijianRestfulVersion...onSuccess.....: jsonBean:" + jsonBean);
                    } catch (NumberFormatException e) {
                        // A non-numeric code or errorCode lands here and is reported with source
                        // 10000, storing the default.
                        VersionResful.this.onErrors(16090391, 10000, versionCallBack);
                        e.printStackTrace();
                    }
                }

            })
            ;
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built or queued, before any
            // callback has run.
            log.E("onError...setVersion..错误...." + e.getMessage());
            onErrors(16090392, 10000, versionCallBack);
            e.printStackTrace();
        }
    }


    private void onErrors(final int errorId, final int source, final GetVersionCallBack versionCallBack) {
        // Resets the stored version to the default before notifying, so callers see "v2" after a
        // failed check.
        SRUtil.setRestfulVersion(mContext, defaultServer);
        if (versionCallBack != null) {
            versionCallBack.onError(errorId, source, "");
        }
    }

    private void onConnectError(GetVersionCallBack versionCallBack) {
        // Connection failures leave the stored version as it was.
        if (versionCallBack != null) {
            versionCallBack.onConnectError();
        }
    }


}
