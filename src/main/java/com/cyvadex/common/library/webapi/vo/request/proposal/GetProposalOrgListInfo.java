/*
 * Adds int start and limit to the inherited login; both read 0 until set, and no method checks for
 * negative values.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalOrgListInfo extends ProposalBaseInfo {
    private int start;
    private int limit;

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
}
