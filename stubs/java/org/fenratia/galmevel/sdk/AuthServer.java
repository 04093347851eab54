/*
 * Stand-in for the native video SDK's login service (no registry serves the SDK). Login posts the
 * account to the REST server set with GalmeVelSDK.setPassUrl ("/user/login") and reports the
 * answer to the listeners: the user on success, the server's code on a refusal, the exception on a
 * transport failure.
 */
package org.fenratia.galmevel.sdk;

import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.galmevel.entry.AuthInfo;
import org.fenratia.galmevel.entry.UserInfo;
import org.fenratia.galmevel.http.bean.LoginBean;

import okhttp3.Call;

public class AuthServer {
    private static final String SUCCESS_CODE = "200";
    private final GalmeVelSDK sdk;
    private final List<AuthLoginListener> listeners = new ArrayList<>();

    AuthServer(GalmeVelSDK sdk) {
        this.sdk = sdk;
    }

    public synchronized void addAuthLoginListener(AuthLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private synchronized List<AuthLoginListener> listeners() {
        return new ArrayList<>(listeners);
    }

    public void Login(AuthInfo authInfo) {
        if (!sdk.isInitialized()) {
            for (AuthLoginListener l : listeners()) {
                l.onLoginError(GalmeVel.eLoginError.eLoginNotInitialized);
            }
            return;
        }
        if (authInfo == null || isEmpty(authInfo.getAccount()) || isEmpty(sdk.getPassUrl())) {
            for (AuthLoginListener l : listeners()) {
                l.onLoginError(GalmeVel.eLoginError.eLoginParamError);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", value(authInfo.getAppid() != null ? authInfo.getAppid() : sdk.getAppId()));
        params.put("secretKey", value(sdk.getSecretKey()));
        params.put("type", value(authInfo.getType()));
        params.put("account", value(authInfo.getAccount()));
        params.put("pwd", value(authInfo.getPwd()));
        OkHttpUtils.post().url(sdk.getPassUrl() + "/user/login").params(params).build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        for (AuthLoginListener l : listeners()) {
                            l.onHttpError(call, e, id);
                        }
                    }

                    @Override
                    public void onResponse(LoginBean bean, int id) {
                        if (bean == null || (bean.code != null && !SUCCESS_CODE.equals(bean.code)) || bean.data == null) {
                            int code = 100;
                            try {
                                code = Integer.parseInt(bean != null && bean.errorCode != null ? bean.errorCode
                                        : bean != null && bean.code != null ? bean.code : "100");
                            } catch (NumberFormatException ignored) {
                                // keeps the generic failure code
                            }
                            for (AuthLoginListener l : listeners()) {
                                l.onHttpAuthError(code, bean != null ? bean.errorCode : null);
                            }
                            return;
                        }
                        UserInfo user = new UserInfo();
                        user.setSuid(bean.data.suid);
                        user.setNickname(bean.data.nickname);
                        user.setToken(bean.data.token);
                        user.setAccount(bean.data.account);
                        user.setCompanyID(bean.data.companyID);
                        sdk.setPaasToken(bean.data.token);
                        sdk.setPaasNickname(bean.data.nickname);
                        for (AuthLoginListener l : listeners()) {
                            l.onLoginSuccess(user);
                        }
                    }
                });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
