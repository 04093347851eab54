/*
 * Holds the values of one proposal evaluation on top of ProposalBaseInfo: four int fields and one
 * string, each with a plain getter and setter.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class AddProposalEvaluationInfo extends ProposalBaseInfo {

    private int id;
    private int npcPsId;
    /**
     * The two rating fields are plain ints with no range check here. An unset rating reads 0,
     * which cannot be told apart from an explicit 0.
     */
    private int npcReplyRateResult;
    private int npcReplyRateAttitude;
    private String npcReplyEvalContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNpcPsId() {
        return npcPsId;
    }

    public void setNpcPsId(int npcPsId) {
        this.npcPsId = npcPsId;
    }

    public int getNpcReplyRateResult() {
        return npcReplyRateResult;
    }

    public void setNpcReplyRateResult(int npcReplyRateResult) {
        this.npcReplyRateResult = npcReplyRateResult;
    }

    public int getNpcReplyRateAttitude() {
        return npcReplyRateAttitude;
    }

    public void setNpcReplyRateAttitude(int npcReplyRateAttitude) {
        this.npcReplyRateAttitude = npcReplyRateAttitude;
    }

    public String getNpcReplyEvalContent() {
        return npcReplyEvalContent;
    }

    public void setNpcReplyEvalContent(String npcReplyEvalContent) {
        this.npcReplyEvalContent = npcReplyEvalContent;
    }
}
