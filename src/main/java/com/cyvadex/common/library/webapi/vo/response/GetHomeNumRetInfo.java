/*
 * Carries four int counters on the shared async task result. Each reads 0 until set, so a 0 cannot
 * show whether a value was received or left unset.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 首页统计数
 */
public class GetHomeNumRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * Plain ints with no link between them; nothing here checks ranges or derives one from
     * another.
     */
    private int huodongsum;
    private int denglupaiming;
    private int lvzhiallsum;
    private int lvzhipaiming;

    public int getHuodongsum() {
        return huodongsum;
    }

    public void setHuodongsum(int huodongsum) {
        this.huodongsum = huodongsum;
    }

    public int getDenglupaiming() {
        return denglupaiming;
    }

    public void setDenglupaiming(int denglupaiming) {
        this.denglupaiming = denglupaiming;
    }

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    public int getLvzhipaiming() {
        return lvzhipaiming;
    }

    public void setLvzhipaiming(int lvzhipaiming) {
        this.lvzhipaiming = lvzhipaiming;
    }
}
