/*
 * Stand-in for the native video SDK's "does the meeting have a password" callback (no registry
 * serves the SDK).
 */
package org.fenratia.galmevel.http.callback;

public interface OnHasPwdCallBack {
    void onSuccess(boolean hasPwd);

    void onFailed(int code, String msg);
}
