/*
 * Adds one string, tit, to ProposalBaseInfo through a plain getter and setter.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetIsNameExistInfo extends ProposalBaseInfo {

    private String tit;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

}
