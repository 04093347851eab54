/*
 * Carries a conference user list on top of the common async-task result type, through a plain
 * getter and setter pair.
 */
package com.cyvadex.common.library.webapi.vo.response.conference;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.conference.ConferencePersonalInfo;

import java.util.List;

public class GetConferenceUserListRetInfo extends CommonAsyncTaskRetInfoVO {
    List<ConferencePersonalInfo> data;

    /**
     * Returns the field as stored and creates no default, so it is null until setData is called
     * with a list.
     */
    public List<ConferencePersonalInfo> getData() {
        return data;
    }

    public void setData(List<ConferencePersonalInfo> data) {
        this.data = data;
    }
}
