/*
 * Holds a list of per-year proposal counts on top of the common async-task result type; each entry
 * pairs a year with its count as ints.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalCountByYearRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<CountByYearInfo> result;

    /**
     * Creates and keeps an empty list when none was set, so callers can iterate or add without a
     * null check.
     */
    public List<CountByYearInfo> getResult() {
        if(result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<CountByYearInfo> result) {
        this.result = result;
    }

    /**
     * Both values are primitive ints, so an entry whose setters were never called reads as year 0
     * with count 0.
     */
    public static class CountByYearInfo implements Serializable{
        private int PROPOSAL_YEAR;
        private int PROPOSAL_COUNT;

        public int getPROPOSAL_YEAR() {
            return PROPOSAL_YEAR;
        }

        public void setPROPOSAL_YEAR(int PROPOSAL_YEAR) {
            this.PROPOSAL_YEAR = PROPOSAL_YEAR;
        }

        public int getPROPOSAL_COUNT() {
            return PROPOSAL_COUNT;
        }

        public void setPROPOSAL_COUNT(int PROPOSAL_COUNT) {
            this.PROPOSAL_COUNT = PROPOSAL_COUNT;
        }
    }
}
