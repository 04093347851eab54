/*
 * Carries five plain strings: an active edition name, title, context text and path, plus a lapse
 * edition name, on top of the inherited reply fields. There are no lists or defaults here, so any
 * field not set stays null and callers must check before use.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 版本信息
 */
public class GetVersionInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    private String activeeditionname;
    private String activetitle;
    private String activecontext;
    private String activepath;
    private String lapseeditionname;

    public String getActiveeditionname() {
        return activeeditionname;
    }

    public void setActiveeditionname(String activeeditionname) {
        this.activeeditionname = activeeditionname;
    }

    public String getActivetitle() {
        return activetitle;
    }

    public void setActivetitle(String activetitle) {
        this.activetitle = activetitle;
    }

    public String getActivecontext() {
        return activecontext;
    }

    public void setActivecontext(String activecontext) {
        this.activecontext = activecontext;
    }

    public String getActivepath() {
        return activepath;
    }

    public void setActivepath(String activepath) {
        this.activepath = activepath;
    }

    /**
     * Returns null when the reply carried no value for it.
     */
    public String getLapseeditionname() {
        return lapseeditionname;
    }

    public void setLapseeditionname(String lapseeditionname) {
        this.lapseeditionname = lapseeditionname;
    }
}
