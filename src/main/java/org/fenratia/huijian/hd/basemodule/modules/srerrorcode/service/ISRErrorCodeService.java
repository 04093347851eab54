/*
 * Declares lookups that turn an error into text for a Context, either from a raw message string or
 * from an error type plus code. getErrorCode returns an untyped Object for that same type and code
 * pair.
 */
package org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * 错误码信息服务
 */
public interface ISRErrorCodeService extends BaseProviderService {

    String getErrorCodeMsg(Context context , boolean isVideoExt , String message);

    Object getErrorCode(Context context , boolean isVideoExt, int errorType, int errorCode);

    String getErrorCodeMsg(Context context , boolean isVideoExt, int errorType, int errorCode);

}
