/*
 * Stand-in for the native video SDK's login callback interface (no registry serves the SDK).
 */
package org.fenratia.galmevel.sdk;

import org.fenratia.galmevel.entry.UserInfo;

import okhttp3.Call;

public interface AuthLoginListener {
    void onLoginError(GalmeVel.eLoginError eloginError);

    void onLoginSuccess(UserInfo userInfo);

    void onHttpAuthError(int code, String msg);

    void onHttpError(Call call, Exception e, int id);
}
