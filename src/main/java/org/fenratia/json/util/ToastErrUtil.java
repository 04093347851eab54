/*
 * Turns error codes or error strings into user-facing text. It uses a lazily created singleton and
 * looks each one up through GetJsonParserUtil.getErrorMessage. Every method prefers the entry's
 * message, then its reason, and otherwise falls back to the caller's input. Two methods return the
 * text, and the third logs it and shows it as a short Toast.
 */
package org.fenratia.json.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.fenratia.json.bean.ErrCodeInfo;

public class ToastErrUtil {

    private String TAG = ToastErrUtil.class.getName();
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile ToastErrUtil instance;

    private ToastErrUtil() {
    }

    public static ToastErrUtil getInstance() {
        if (instance == null) {
            synchronized (ToastErrUtil.class) {
                if (instance == null) {
                    instance = new ToastErrUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to the input str when the context is null, no entry is found, or both message and
     * reason are empty. That way the caller always gets something to show.
     */
    public String onError(Context context, String str) {
        if (context == null) return str;
        ErrCodeInfo errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, str);
        if (errCodeInfo != null) {
            if (!TextUtils.isEmpty(errCodeInfo.getMessage())) {
                return errCodeInfo.getMessage();
            } else if (!TextUtils.isEmpty(errCodeInfo.getReason())) {
                return errCodeInfo.getReason();
            } else {
                return str;
            }
        } else {
            return str;
        }
    }


    /**
     * The fallback is the code as decimal text, so an unknown 131593 yields "131593".
     */
    public String onErrorMsg(Context context, int errCode, int type) {
        if (context == null) return "" + errCode;
        ErrCodeInfo errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, errCode, type);
        if (errCodeInfo != null) {
            if (!TextUtils.isEmpty(errCodeInfo.getMessage())) {
                return errCodeInfo.getMessage();
            } else if (!TextUtils.isEmpty(errCodeInfo.getReason())) {
                return errCodeInfo.getReason();
            } else {
                return "" + errCode;
            }
        } else {
            return "" + errCode;
        }
    }

    /**
     * The fallback is the caller's str, then the decimal code; for errCode 5, an empty str and no
     * entry, the toast reads "5". A null context shows nothing.
     */
    public void onError(Context context, int errCode, String str, int type) {
        if (context == null) return;
        ErrCodeInfo errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, errCode, type);
        String msg = "";
        if (errCodeInfo != null) {
            if (!TextUtils.isEmpty(errCodeInfo.getMessage())) {
                msg = errCodeInfo.getMessage();
            } else if (!TextUtils.isEmpty(errCodeInfo.getReason())) {
                msg = errCodeInfo.getReason();
            } else if (!TextUtils.isEmpty(str)) {
                msg = str;
            } else {
                msg = "" + errCode;
            }
        } else if (!TextUtils.isEmpty(str)) {
            msg = str;
        } else {
            msg = "" + errCode;
        }
        Log.e(TAG, "ToastErrUtil....444....msg:" + msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
