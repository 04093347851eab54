/*
 * Relays login results from the GalmeVelSDK auth server to one LoginListener. getInstance builds
 * the singleton with double-checked locking, and the constructor registers it as an
 * AuthLoginListener, so the first getInstance call is what subscribes it. Each error callback, and
 * a success with a null UserInfo, reports a logged-out state with empty strings. A real success
 * reports the user's nickname, suid and token.
 */
package com.fenratia.galmevel.video.passsdk.manages;

import java.util.Observable;

import okhttp3.Call;

import org.fenratia.galmevel.entry.UserInfo;
import org.fenratia.galmevel.sdk.AuthLoginListener;
import org.fenratia.galmevel.sdk.GalmeVel;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class HuiJianLoginEvent extends Observable implements AuthLoginListener {
    private static volatile HuiJianLoginEvent instance;
    private static GalmeVelSDK galmevelSdk;
    private LoginListener loginListener;

    private HuiJianLoginEvent() {
        if (galmevelSdk == null) {
            galmevelSdk = GalmeVelSDK.getInstance();
        }
        galmevelSdk.getAuthServer().addAuthLoginListener(this);
    }

    public static HuiJianLoginEvent getInstance() {
        if (instance == null) {
            synchronized (HuiJianLoginEvent.class) {
                if (instance == null) {
                    instance = new HuiJianLoginEvent();
                }
            }
        }
        return instance;
    }

    public void addLoginListener(LoginListener listener) {
        // Only one listener is held; a second call replaces the first.
        this.loginListener = listener;
    }

    public void removeLoginListener(LoginListener listener) {
        // Clears the slot whatever listener is passed.
        loginListener = null;
    }

    public void onLoginState(boolean isLogin, String nickname, String suid, String account) {
        if (loginListener != null) {
            loginListener.onLoginState(isLogin, nickname, suid, account);
        }
    }

    @Override
    public void onLoginError(GalmeVel.eLoginError eloginError) {
        onLoginState(false, "", "", "");
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            // The token is passed in the account position of onLoginState.
            onLoginState(true, userInfo.getNickname(), userInfo.getSuid(), userInfo.getToken());
        } else {
            onLoginState(false, "", "", "");
        }
    }

    @Override
    public void onHttpAuthError(int errortype, String errorcode) {
        onLoginState(false, "", "", "");
    }

    @Override
    public void onHttpError(Call call, Exception error, int errortype) {
        onLoginState(false, "", "", "");
    }
}
