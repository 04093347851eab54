package org.fenratia.huijian.hd.basemodule.callback;

import android.content.Context;

public interface RouterCallBack {
    /**
     * 返回路由请求结果
     *
     * @param context
     * @param resultCode
     * @param values
     */
    void onRouterCallBackResult(Context context, int resultCode, Object... values);

    /**
     * Reports a failed route request as a RouterError.
     */
    void onRouterCallBackError(RouterError error);
}
