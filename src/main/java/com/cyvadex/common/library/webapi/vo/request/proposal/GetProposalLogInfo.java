/*
 * Adds one int, npcOpeationId, to ProposalBaseInfo. It reads 0 until setNpcOpeationId is called.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalLogInfo extends ProposalBaseInfo {


    private int npcOpeationId;

    public int getNpcOpeationId() {
        return npcOpeationId;
    }

    public void setNpcOpeationId(int npcOpeationId) {
        this.npcOpeationId = npcOpeationId;
    }
}
