/*
 * Extends the inherited login with an int year and a string code; year reads 0 when unset, and
 * code stays null.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

public class GetProposalSecondWordInfo extends ProposalBaseInfo {
    private int year;
    private String code;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
