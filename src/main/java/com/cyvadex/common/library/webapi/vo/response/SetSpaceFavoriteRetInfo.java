/*
 * Adds a single int to the inherited reply fields; because it is primitive, it reads 0 until a
 * setter runs.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class SetSpaceFavoriteRetInfo extends CommonAsyncTaskRetInfoVO {
    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
