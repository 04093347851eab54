/*
 * Adds one content string to the shared async task result; it stays null until the setter runs.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetHelpDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
