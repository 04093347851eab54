/*
 * Carries a proposal listing: result holds the rows as ProposalInfo records, with two int
 * counters, totalPage and totalCount, beside it. getResult never returns null; it creates and
 * keeps an empty list on first read, so callers can iterate or append straight away. ProposalInfo
 * is a flat record of an int Id and ten String fields, each reached through a plain getter and
 * setter.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalInfo> result;
    /**
     * Both counters are ints, so they read 0 when never set. A 0 therefore means either an empty
     * result or a value that was not supplied.
     */
    private int totalPage;
    private int totalCount;

    public List<ProposalInfo> getResult() {
        // The new list is stored in the field, not just returned, so items a caller adds survive.
        // For example, with result null, getResult().add(x) followed by getResult().size() gives
        // 1.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Passing null is accepted; the next getResult call then swaps in a new empty list.
     */
    public void setResult(List<ProposalInfo> result) {
        this.result = result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ProposalInfo implements Serializable {
        private int Id;
        private String NpcProposalTitle;//标题
        private String NpcProposalProcessState;
        private String CreateTime;//创建时间
        private String NpcProposalName;
        /**
         * NpcPgaMode and NpcPgaModeName arrive as a separate code and name; nothing here derives
         * one from the other or checks that they match.
         */
        private String NpcPgaMode;//状态编码
        private String NpcPgaModeName;//状态名称
        private String SponsorName;//发起人
        private String OrgName;//发起单位
        private String NpcPsStandardFirstNames;//提案人
        private String NpcProposalGn;//提案观点

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getNpcProposalTitle() {
            return NpcProposalTitle;
        }

        public void setNpcProposalTitle(String npcProposalTitle) {
            NpcProposalTitle = npcProposalTitle;
        }

        public String getNpcProposalProcessState() {
            return NpcProposalProcessState;
        }

        public void setNpcProposalProcessState(String npcProposalProcessState) {
            NpcProposalProcessState = npcProposalProcessState;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getNpcProposalName() {
            return NpcProposalName;
        }

        public void setNpcProposalName(String npcProposalName) {
            NpcProposalName = npcProposalName;
        }

        public String getNpcPgaMode() {
            return NpcPgaMode;
        }

        public void setNpcPgaMode(String npcPgaMode) {
            NpcPgaMode = npcPgaMode;
        }

        public String getNpcPgaModeName() {
            return NpcPgaModeName;
        }

        public void setNpcPgaModeName(String npcPgaModeName) {
            NpcPgaModeName = npcPgaModeName;
        }

        public String getSponsorName() {
            return SponsorName;
        }

        public void setSponsorName(String sponsorName) {
            SponsorName = sponsorName;
        }

        public String getOrgName() {
            return OrgName;
        }

        public void setOrgName(String orgName) {
            OrgName = orgName;
        }

        public String getNpcPsStandardFirstNames() {
            return NpcPsStandardFirstNames;
        }

        public void setNpcPsStandardFirstNames(String npcPsStandardFirstNames) {
            NpcPsStandardFirstNames = npcPsStandardFirstNames;
        }

        public String getNpcProposalGn() {
            return NpcProposalGn;
        }

        public void setNpcProposalGn(String npcProposalGn) {
            NpcProposalGn = npcProposalGn;
        }
    }
}
