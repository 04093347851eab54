/*
 * Adds one int field, deputies, to ProposalBaseInfo, with a plain getter and setter. Left unset,
 * it holds 0.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalSecondersInfo extends ProposalBaseInfo {

    //0本人，npcProposalCaregory       是ID

    private int deputies;

    public int getDeputies() {
        return deputies;
    }

    public void setDeputies(int deputies) {
        this.deputies = deputies;
    }
}
