/*
 * Pairs an int with a list of GetPersonalResumptionRetInfo.commentlist rows, reusing that nested
 * type. The int defaults to 0, and the list getter returns a new empty list when none was set, so
 * neither is ever null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * intValue 评论数，dataTable 评论列表
 */
public class SetSpaceCommentRetInfo extends CommonAsyncTaskRetInfoVO {
    private int intValue;
    private List<GetPersonalResumptionRetInfo.commentlist> dataTable;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public List<GetPersonalResumptionRetInfo.commentlist> getDataTable() {
        if (dataTable == null) {
            dataTable = new ArrayList<>();
        }
        return dataTable;
    }

    public void setDataTable(List<GetPersonalResumptionRetInfo.commentlist> dataTable) {
        this.dataTable = dataTable;
    }
}
