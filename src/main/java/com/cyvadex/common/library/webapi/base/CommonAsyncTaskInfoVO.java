package com.cyvadex.common.library.webapi.base;

import java.io.Serializable;

/**
 * 接口请求参数基类
 */
public class CommonAsyncTaskInfoVO implements Serializable {
}
