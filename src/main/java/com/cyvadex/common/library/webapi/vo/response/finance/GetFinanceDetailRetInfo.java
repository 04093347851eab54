/*
 * Carries three strings on top of the inherited reply fields: a file path, an allow-comment value
 * and a comment count. The last two are text, not a boolean and an int, so readers compare or
 * parse them and get null when unset.
 */
package com.cyvadex.common.library.webapi.vo.response.finance;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetFinanceDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private String filepath;
    private String isallowcomment;
    private String commentnum;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getIsallowcomment() {
        return isallowcomment;
    }

    public void setIsallowcomment(String isallowcomment) {
        this.isallowcomment = isallowcomment;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }
}
