/*
 * Wraps a list of ProposalOrgTypeDetailInfo rows, each made of five String fields reached through
 * plain getters and setters. getResult lazily creates and stores an empty list when none was set,
 * so the reply can be iterated without a null check. No field is parsed or validated.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalOrgTypeDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalOrgTypeDetailInfo> result;

    /**
     * Once created, the same list object is returned on every call. Because that list is shared,
     * changes a caller makes through it are seen by every later caller of getResult.
     */
    public List<ProposalOrgTypeDetailInfo> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalOrgTypeDetailInfo> result) {
        this.result = result;
    }

    /**
     * Holds only Strings, so every field stays null until its setter runs. There is no 0 default
     * as with the int fields in sibling records.
     */
    public static class ProposalOrgTypeDetailInfo implements Serializable {

        private String NpcPsTypeName;
        private String NpcDeputiesName;
        private String NpcPsStateName;
        private String NpcNdabLiaisonTel;
        private String NpcNdabLiaisonName;

        public String getNpcPsTypeName() {
            return NpcPsTypeName;
        }

        public void setNpcPsTypeName(String npcPsTypeName) {
            NpcPsTypeName = npcPsTypeName;
        }

        public String getNpcDeputiesName() {
            return NpcDeputiesName;
        }

        public void setNpcDeputiesName(String npcDeputiesName) {
            NpcDeputiesName = npcDeputiesName;
        }

        public String getNpcPsStateName() {
            return NpcPsStateName;
        }

        public void setNpcPsStateName(String npcPsStateName) {
            NpcPsStateName = npcPsStateName;
        }

        public String getNpcNdabLiaisonTel() {
            return NpcNdabLiaisonTel;
        }

        public void setNpcNdabLiaisonTel(String npcNdabLiaisonTel) {
            NpcNdabLiaisonTel = npcNdabLiaisonTel;
        }

        public String getNpcNdabLiaisonName() {
            return NpcNdabLiaisonName;
        }

        public void setNpcNdabLiaisonName(String npcNdabLiaisonName) {
            NpcNdabLiaisonName = npcNdabLiaisonName;
        }
    }
}
