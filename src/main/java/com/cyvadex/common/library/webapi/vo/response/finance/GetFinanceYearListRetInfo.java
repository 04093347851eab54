/*
 * Response object whose only field of its own is a list of strings, kept beside whatever its base
 * CommonAsyncTaskRetInfoVO carries.
 */
package com.cyvadex.common.library.webapi.vo.response.finance;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

public class GetFinanceYearListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<String> dataList;

    public List<String> getDataList() {
        // Null becomes a stored empty list, so callers never see null and items they add are kept.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
