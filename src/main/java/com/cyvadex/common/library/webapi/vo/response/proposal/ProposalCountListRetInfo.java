/*
 * Wraps a list of ProposalCountInfo records, each pairing an int NpcDeputiesId and an
 * NpcDeputiesName with a TotalString value.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.List;

public class ProposalCountListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalCountInfo> result;

    /**
     * No lazy default here: unlike most list replies in this package, this getter returns null
     * until setResult runs. Callers must check for null before iterating.
     */
    public List<ProposalCountInfo> getResult() {
        return result;
    }

    public void setResult(List<ProposalCountInfo> result) {
        this.result = result;
    }

    public static class ProposalCountInfo implements Serializable {
        /**
         * The total is kept as a String, so it is neither summed nor parsed in this class. Callers
         * that need a number must convert it and handle text that does not parse.
         */
        private String TotalString;
        private int NpcDeputiesId;
        private String NpcDeputiesName;

        public int getNpcDeputiesId() {
            return NpcDeputiesId;
        }

        public void setNpcDeputiesId(int npcDeputiesId) {
            NpcDeputiesId = npcDeputiesId;
        }

        public String getNpcDeputiesName() {
            return NpcDeputiesName;
        }

        public void setNpcDeputiesName(String npcDeputiesName) {
            NpcDeputiesName = npcDeputiesName;
        }

        public String getTotalString() {
            return TotalString;
        }

        public void setTotalString(String totalString) {
            TotalString = totalString;
        }
    }
}
