/*
 * Adds one int id to the inherited login field; an unset id reads 0.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalMenuInfo extends ProposalBaseInfo {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
