package com.fenratia.galmevel.video.passsdk.manages;

/**
 * Result of a login through HuiJianLoginEvent.
 */
public interface LoginListener {
    void onLoginState(boolean isLogin, String nickname, String suid, String account);
}
