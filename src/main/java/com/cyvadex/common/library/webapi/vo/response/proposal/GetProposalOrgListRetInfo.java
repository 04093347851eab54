/*
 * Response object whose list reuses the element type GetProposalParamsRetInfo.ProposalParams
 * instead of declaring its own, so changing that class changes this payload too.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.util.ArrayList;
import java.util.List;

public class GetProposalOrgListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<GetProposalParamsRetInfo.ProposalParams> result;

    public List<GetProposalParamsRetInfo.ProposalParams> getResult() {
        // Null turns into a stored empty list, so callers never see null and their additions stay.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<GetProposalParamsRetInfo.ProposalParams> result) {
        this.result = result;
    }
}
