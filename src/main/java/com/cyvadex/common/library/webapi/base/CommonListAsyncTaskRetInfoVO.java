package com.cyvadex.common.library.webapi.base;

/**
 * 分页列表接口返回基类：dataPageIndex 已返回的页码
 */
public class CommonListAsyncTaskRetInfoVO extends CommonAsyncTaskRetInfoVO {
    private int dataPageIndex;

    public int getDataPageIndex() {
        return dataPageIndex;
    }

    public void setDataPageIndex(int dataPageIndex) {
        this.dataPageIndex = dataPageIndex;
    }
}
