/*
 * Collects query settings for a list request on top of the login inherited from ProposalBaseInfo.
 * start and limit are ints that read 0 when unset, while every other setting is a nullable string
 * passed through untouched, so an unset string and an empty string stay distinct. No method checks
 * ranges or relations between fields.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

/**
 * 建议列表查询条件
 */
public class GetProposalListInfo extends ProposalBaseInfo {
    /**
     * Both are ints, so a request built without setStart or setLimit sends 0 for each; set them
     * explicitly whenever 0 is not meant.
     */
    private int start;
    private int limit;
    private String query;
    private String sort;
    /**
     * A String rather than a boolean, so the flag is carried in whatever text form the caller
     * supplies.
     */
    private String isMy;
    private String companyId;
    private String ztc;
    private String answerType;
    private String myd;
    private String cblx;
    private String npcIsVip;
    private String blnd;
    /**
     * Kept as strings with no parsing, so a value that is not a number is stored as given.
     */
    private String minGn;
    private String maxGn;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsMy() {
        return isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getZtc() {
        return ztc;
    }

    public void setZtc(String ztc) {
        this.ztc = ztc;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getMyd() {
        return myd;
    }

    public void setMyd(String myd) {
        this.myd = myd;
    }

    public String getCblx() {
        return cblx;
    }

    public void setCblx(String cblx) {
        this.cblx = cblx;
    }

    public String getNpcIsVip() {
        return npcIsVip;
    }

    public void setNpcIsVip(String npcIsVip) {
        this.npcIsVip = npcIsVip;
    }

    public String getBlnd() {
        return blnd;
    }

    public void setBlnd(String blnd) {
        this.blnd = blnd;
    }

    public String getMinGn() {
        return minGn;
    }

    public void setMinGn(String minGn) {
        this.minGn = minGn;
    }

    public String getMaxGn() {
        return maxGn;
    }

    public void setMaxGn(String maxGn) {
        this.maxGn = maxGn;
    }
}
