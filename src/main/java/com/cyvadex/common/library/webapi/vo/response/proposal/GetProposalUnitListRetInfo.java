/*
 * Response object holding a list of UnitInfo entries, each a code and a name, beside the base
 * CommonAsyncTaskRetInfoVO fields.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalUnitListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<UnitInfo> result;

    public List<UnitInfo> getResult() {
        // A null list becomes a stored empty one, so callers never see null and additions are
        // kept.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<UnitInfo> result) {
        this.result = result;
    }

    /**
     * One code and name pair. Here the code is a String, unlike the int codes in YearInfo and
     * DetailMenuInfo, so an unset code reads null, not 0.
     */
    public static class UnitInfo implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
