/*
 * Response object holding a list of YearInfo entries, each an int code and a name, beside the base
 * CommonAsyncTaskRetInfoVO fields.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalYearRangeRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<YearInfo> result;

    public List<YearInfo> getResult() {
        // Null is replaced by a stored empty list, so callers never see null and added entries
        // stay.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<YearInfo> result) {
        this.result = result;
    }

    /**
     * One code and name pair; code is a primitive int, so an entry without one reads 0.
     */
    public static class YearInfo implements Serializable {
        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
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
