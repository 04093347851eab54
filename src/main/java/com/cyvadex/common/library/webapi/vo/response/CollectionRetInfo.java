/*
 * Adds one int, intValue, to the shared async task result; it reads 0 if the response never sets
 * it.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 收藏/点赞返回：intValue 当前数量
 */
public class CollectionRetInfo extends CommonAsyncTaskRetInfoVO {
    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
