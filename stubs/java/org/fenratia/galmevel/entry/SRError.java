/*
 * Stand-in for the native video SDK's error entry (no registry serves the SDK): the error number,
 * a short reason and a detailed reason.
 */
package org.fenratia.galmevel.entry;

public class SRError {
    private int cur_error;
    private String brief_reason;
    private String detail_reason;

    public SRError(int cur_error, String brief_reason, String detail_reason) {
        this.cur_error = cur_error;
        this.brief_reason = brief_reason;
        this.detail_reason = detail_reason;
    }

    public int getCur_error() {
        return cur_error;
    }

    public String getBrief_reason() {
        return brief_reason;
    }

    public String getDetail_reason() {
        return detail_reason;
    }
}
