/*
 * Adds an int year to the inherited user login; unset, year reads 0.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalFirstWordInfo extends ProposalBaseInfo {
    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
