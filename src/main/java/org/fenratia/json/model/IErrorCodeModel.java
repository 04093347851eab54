/*
 * Contract for the shared error-code cache: the parser utilities read the list, store a freshly
 * loaded one, and clear it on teardown.
 */
package org.fenratia.json.model;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;

public interface IErrorCodeModel {

    /**
     * 获取错误码
     * @return
     */
	List<ErrCodeInfo> getErrorCodeData();

    /**
     * 设置错误码
     * @param allErrorCodeList
     */
    void setErrorCodeData(List<ErrCodeInfo> allErrorCodeList);

    /**
     * 清除错误码
     */
    void clearModelData();

}
