/*
 * Holds three int totals with plain getters and setters and no list. Each total is set on its own,
 * so lvzhiallsum is not computed from the other two, and all three read 0 when unset.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetLvZhiTongjiHeaderRetInfo extends CommonAsyncTaskRetInfoVO {

    int lvzhisum;
    int huodongsum;
    int lvzhiallsum;

    public int getLvzhisum() {
        return lvzhisum;
    }

    public void setLvzhisum(int lvzhisum) {
        this.lvzhisum = lvzhisum;
    }

    public int getHuodongsum() {
        return huodongsum;
    }

    public void setHuodongsum(int huodongsum) {
        this.huodongsum = huodongsum;
    }

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }
}
