/*
 * Holds a url string and a list of LiveSocketRetInfo.PersonalInfo entries on top of
 * CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.common.library.webapi.vo.request.live;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

public class GetUserListRetInfo extends CommonAsyncTaskRetInfoVO {

    private String url;

    private List<LiveSocketRetInfo.PersonalInfo> datalist;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Never returns null. A missing list is replaced by a new empty ArrayList that is stored in
     * the field, so items added through the returned list are kept.
     */
    public List<LiveSocketRetInfo.PersonalInfo> getDatalist() {
        if (datalist == null)
            datalist = new ArrayList<LiveSocketRetInfo.PersonalInfo>();
        return datalist;
    }

    public void setDatalist(List<LiveSocketRetInfo.PersonalInfo> datalist) {
        this.datalist = datalist;
    }
}
