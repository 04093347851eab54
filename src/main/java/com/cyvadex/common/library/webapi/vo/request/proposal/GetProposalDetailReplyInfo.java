/*
 * Extends ProposalBaseInfo with an int id and a string dptId; an id that is never set reads 0, as
 * int fields default to zero.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalDetailReplyInfo extends ProposalBaseInfo {
    private int id;
    private String dptId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDptId() {
        return dptId;
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }
}
