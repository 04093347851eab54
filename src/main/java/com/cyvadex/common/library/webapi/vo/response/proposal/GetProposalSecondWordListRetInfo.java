/*
 * Wraps a list of SecondWordInfo rows, each holding a keyword name, an int TotalCount and a text
 * Per value. getResult lazily stores an empty list when none was set, so it never returns null.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalSecondWordListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<SecondWordInfo> result;

    public List<SecondWordInfo> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<SecondWordInfo> result) {
        this.result = result;
    }

    public static class SecondWordInfo implements Serializable {

        private String NPC_KEYWORD_NAME;
        private int TotalCount;
        /**
         * Per is kept as text beside the int TotalCount. Nothing here computes it from TotalCount
         * or checks its format, so the two can disagree if set separately.
         */
        private String Per;

        public String getNPC_KEYWORD_NAME() {
            return NPC_KEYWORD_NAME;
        }

        public void setNPC_KEYWORD_NAME(String npcKeywordName) {
            NPC_KEYWORD_NAME = npcKeywordName;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public String getPer() {
            return Per;
        }

        public void setPer(String per) {
            Per = per;
        }
    }
}
