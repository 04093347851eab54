/*
 * Carries a list of GetRddbListDBXXRetInfo.RedDBXX rows on top of CommonListAsyncTaskRetInfoVO;
 * the getter replaces a null field with a new empty list, so callers always get a list back.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到/未签到人员列表
 */
public class GetSignNoListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<GetRddbListDBXXRetInfo.RedDBXX> dataTable;

    public List<GetRddbListDBXXRetInfo.RedDBXX> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<GetRddbListDBXXRetInfo.RedDBXX> dataTable) {
        this.dataTable = dataTable;
    }
}
