/*
 * Holds the values of one new proposal as private String fields on top of ProposalBaseInfo, each
 * with a getter and setter that pass the value through unchanged. Nothing here is checked,
 * defaulted or converted, so every unset field reads null. Year and creation time are plain text.
 * The accessor names keep the field spellings exactly, including npcProposalOpiinion and
 * npcProposalCalssify, so callers must use those same spellings.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class AddProposalInfo extends ProposalBaseInfo {

    /**
     * 模版id
     */
    private String npcProposalCategory;
    /**
     * Title and name are two separate fields with no link between them, so setting one never fills
     * the other.
     */
    private String npcProposalTitle;
    private String npcProposalName;
    private String secondedId;

    /**
     * Keyword, content and both opinion fields are free text, with no length or format check in
     * this class.
     */
    private String npcProposalKeyword;
    private String npcProposalContent;
    private String npcProposalOpiinion;
    private String npcProposalOpiinionContent;
    private String npcProposalMode;
    /**
     * Year is kept as a String, so it must be passed as text, and no numeric range is enforced
     * here.
     */
    private String npcProposalYear;
    private String npcProposalCommunicate;
    private String npcProposalAnswer;
    /**
     * Set by the caller as text. Nothing in this class fills in the current time.
     */
    private String createTime;
    private String npcProposalCalssify;
    private String npcProposalLinkMan;

    public String getNpcProposalCalssify() {
        return npcProposalCalssify;
    }

    public void setNpcProposalCalssify(String npcProposalCalssify) {
        this.npcProposalCalssify = npcProposalCalssify;
    }

    public String getNpcProposalTitle() {
        return npcProposalTitle;
    }

    public void setNpcProposalTitle(String npcProposalTitle) {
        this.npcProposalTitle = npcProposalTitle;
    }

    public String getNpcProposalName() {
        return npcProposalName;
    }

    public void setNpcProposalName(String npcProposalName) {
        this.npcProposalName = npcProposalName;
    }

    public String getSecondedId() {
        return secondedId;
    }

    public void setSecondedId(String secondedId) {
        this.secondedId = secondedId;
    }

    public String getNpcProposalKeyword() {
        return npcProposalKeyword;
    }

    public void setNpcProposalKeyword(String npcProposalKeyword) {
        this.npcProposalKeyword = npcProposalKeyword;
    }

    public String getNpcProposalCategory() {
        return npcProposalCategory;
    }

    /**
     * Takes the value that the field comment describes as an id, but as a String, so a numeric id
     * must be passed in text form.
     */
    public void setNpcProposalCategory(String npcProposalCategory) {
        this.npcProposalCategory = npcProposalCategory;
    }

    public String getNpcProposalContent() {
        return npcProposalContent;
    }

    public void setNpcProposalContent(String npcProposalContent) {
        this.npcProposalContent = npcProposalContent;
    }

    public String getNpcProposalOpiinion() {
        return npcProposalOpiinion;
    }

    public void setNpcProposalOpiinion(String npcProposalOpiinion) {
        this.npcProposalOpiinion = npcProposalOpiinion;
    }

    public String getNpcProposalOpiinionContent() {
        return npcProposalOpiinionContent;
    }

    public void setNpcProposalOpiinionContent(String npcProposalOpiinionContent) {
        this.npcProposalOpiinionContent = npcProposalOpiinionContent;
    }

    public String getNpcProposalMode() {
        return npcProposalMode;
    }

    public void setNpcProposalMode(String npcProposalMode) {
        this.npcProposalMode = npcProposalMode;
    }

    public String getNpcProposalYear() {
        return npcProposalYear;
    }

    public void setNpcProposalYear(String npcProposalYear) {
        this.npcProposalYear = npcProposalYear;
    }

    public String getNpcProposalCommunicate() {
        return npcProposalCommunicate;
    }

    public void setNpcProposalCommunicate(String npcProposalCommunicate) {
        this.npcProposalCommunicate = npcProposalCommunicate;
    }

    public String getNpcProposalAnswer() {
        return npcProposalAnswer;
    }

    public void setNpcProposalAnswer(String npcProposalAnswer) {
        this.npcProposalAnswer = npcProposalAnswer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNpcProposalLinkMan() {
        return npcProposalLinkMan;
    }

    public void setNpcProposalLinkMan(String npcProposalLinkMan) {
        this.npcProposalLinkMan = npcProposalLinkMan;
    }
}
