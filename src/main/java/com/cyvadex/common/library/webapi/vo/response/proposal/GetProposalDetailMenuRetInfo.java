/*
 * Response object holding a list of DetailMenuInfo entries, each a code, a name and a data string,
 * beside the base CommonAsyncTaskRetInfoVO fields.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDetailMenuRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<DetailMenuInfo> result;

    public List<DetailMenuInfo> getResult() {
        // A null list is replaced by a stored empty one, so callers never see null and additions
        // stay in the response.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<DetailMenuInfo> result) {
        this.result = result;
    }

    /**
     * One entry in the list; code is a primitive int, so an entry whose code was never set reads
     * 0.
     */
    public static class DetailMenuInfo implements Serializable {
        private int code;
        private String name;
        private String data;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
