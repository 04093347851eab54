/*
 * Adds one int to the inherited reply fields; as a primitive it reads 0 until set, never null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * intValue 剩余未读数
 */
public class SetAlertLogReadRetInfo extends CommonAsyncTaskRetInfoVO {
    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
