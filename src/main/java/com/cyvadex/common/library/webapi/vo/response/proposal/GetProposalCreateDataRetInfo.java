/*
 * Wraps one proposal creation record inside the common async-task result type. The getter returns
 * the stored record with no default, so it is null until setResult is called.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetProposalCreateDataRetInfo extends CommonAsyncTaskRetInfoVO {
    private ProposalCreateInfo result;

    public ProposalCreateInfo getResult() {
        return result;
    }

    public void setResult(ProposalCreateInfo result) {
        this.result = result;
    }

    /**
     * Fields use capitalised names and setters take lower-camel parameters. Because the two names
     * differ in case, each setter can assign without this. and still write the field rather than
     * the parameter.
     */
    public static class ProposalCreateInfo implements Serializable{
        private String CreateTime;
        private String NpcFallDueName;
        /**
         * A primitive int, so it reads 0 when never set, while the String fields read null.
         */
        private int NpcDeputiesId;
        /**
         * The code and its display-name counterpart below are separate Strings, each set on its
         * own; nothing here derives one from the other.
         */
        private String NpcProposalCalssify;
        private String NpcProposalCalssifyName;
        private String NpcProposalName;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getNpcFallDueName() {
            return NpcFallDueName;
        }

        public void setNpcFallDueName(String npcFallDueName) {
            NpcFallDueName = npcFallDueName;
        }

        public int getNpcDeputiesId() {
            return NpcDeputiesId;
        }

        public void setNpcDeputiesId(int npcDeputiesId) {
            NpcDeputiesId = npcDeputiesId;
        }

        public String getNpcProposalCalssify() {
            return NpcProposalCalssify;
        }

        public void setNpcProposalCalssify(String npcProposalCalssify) {
            NpcProposalCalssify = npcProposalCalssify;
        }

        public String getNpcProposalCalssifyName() {
            return NpcProposalCalssifyName;
        }

        public void setNpcProposalCalssifyName(String npcProposalCalssifyName) {
            NpcProposalCalssifyName = npcProposalCalssifyName;
        }

        public String getNpcProposalName() {
            return NpcProposalName;
        }

        public void setNpcProposalName(String npcProposalName) {
            NpcProposalName = npcProposalName;
        }
    }
}
