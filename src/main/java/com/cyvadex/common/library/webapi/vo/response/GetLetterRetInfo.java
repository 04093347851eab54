/*
 * Holds one letter's lettercontext and edittimec strings on the shared async task result, the same
 * two fields each LetterInfo row in GetLetterListRetInfo carries, without the letteroid.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetLetterRetInfo extends CommonAsyncTaskRetInfoVO {
    private String lettercontext;
    private String edittimec;

    public String getLettercontext() {
        return lettercontext;
    }

    public void setLettercontext(String lettercontext) {
        this.lettercontext = lettercontext;
    }

    public String getEdittimec() {
        return edittimec;
    }

    public void setEdittimec(String edittimec) {
        this.edittimec = edittimec;
    }
}
