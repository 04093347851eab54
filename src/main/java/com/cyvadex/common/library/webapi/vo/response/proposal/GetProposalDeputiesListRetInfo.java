/*
 * Holds a list of per-deputy entries on top of the common async-task result type, each with an id,
 * a name and a count. The list getter creates and stores an empty list when none is set.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDeputiesListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalDeputiesInfo> result;

    /**
     * Returns the kept list itself, creating it when null, so items added through it remain in
     * this object.
     */
    public List<ProposalDeputiesInfo> getResult() {
        if(result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalDeputiesInfo> result) {
        this.result = result;
    }

    /**
     * Id and CountNumber are primitive ints that default to 0, so an unset count cannot be told
     * apart from a real zero.
     */
    public static class ProposalDeputiesInfo implements Serializable{
        private int Id;
        private String NpcDeputiesName;
        private int CountNumber;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getNpcDeputiesName() {
            return NpcDeputiesName;
        }

        public void setNpcDeputiesName(String npcDeputiesName) {
            NpcDeputiesName = npcDeputiesName;
        }

        public int getCountNumber() {
            return CountNumber;
        }

        public void setCountNumber(int countNumber) {
            CountNumber = countNumber;
        }
    }
}
