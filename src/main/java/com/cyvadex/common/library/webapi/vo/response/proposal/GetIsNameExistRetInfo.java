/*
 * Response object for a name check that holds an int flag and an error string beside the base
 * CommonAsyncTaskRetInfoVO fields.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * flag 0不存在，1已存在
 */
public class GetIsNameExistRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * As a primitive this starts at 0 when never set, which reads the same as the "not existing"
     * value.
     */
    private int flag;
    private String error;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
