/*
 * Bundles eight lists of ProposalParams name/code pairs and one int, maxGn. Every list getter
 * follows the same pattern: if the field is null, it stores a new empty ArrayList and returns it.
 * As a result no list getter returns null, and additions made through a returned list stay in this
 * object. ProposalParams is just a name and a code, both text.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalParamsRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * An int, so it reads 0 when the reply carried no value.
     */
    private int maxGn;
    private List<ProposalParams> isMy;
    private List<ProposalParams> myd;
    private List<ProposalParams> answerType;
    private List<ProposalParams> cblx;
    /**
     * Despite its name, companyId holds a list of name/code pairs like the other seven lists, not
     * a single id.
     */
    private List<ProposalParams> companyId;
    private List<ProposalParams> ztc;
    private List<ProposalParams> npcIsVip;
    private List<ProposalParams> blnd;

    public int getMaxGn() {
        return maxGn;
    }

    public void setMaxGn(int maxGn) {
        this.maxGn = maxGn;
    }

    /**
     * Same lazy pattern as the other seven list getters below: the first read on a null field
     * creates and keeps an empty list. Later reads return that same list.
     */
    public List<ProposalParams> getIsMy() {
        if (isMy == null) {
            isMy = new ArrayList<>();
        }
        return isMy;
    }

    public void setIsMy(List<ProposalParams> isMy) {
        this.isMy = isMy;
    }

    public List<ProposalParams> getMyd() {
        if (myd == null) {
            myd = new ArrayList<>();
        }
        return myd;
    }

    public void setMyd(List<ProposalParams> myd) {
        this.myd = myd;
    }

    public List<ProposalParams> getAnswerType() {
        if (answerType == null) {
            answerType = new ArrayList<>();
        }
        return answerType;
    }

    public void setAnswerType(List<ProposalParams> answerType) {
        this.answerType = answerType;
    }

    public List<ProposalParams> getCblx() {
        if (cblx == null) {
            cblx = new ArrayList<>();
        }
        return cblx;
    }

    public void setCblx(List<ProposalParams> cblx) {
        this.cblx = cblx;
    }

    public List<ProposalParams> getCompanyId() {
        if (companyId == null) {
            companyId = new ArrayList<>();
        }
        return companyId;
    }

    public void setCompanyId(List<ProposalParams> companyId) {
        this.companyId = companyId;
    }

    public List<ProposalParams> getZtc() {
        if (ztc == null) {
            ztc = new ArrayList<>();
        }
        return ztc;
    }

    public void setZtc(List<ProposalParams> ztc) {
        this.ztc = ztc;
    }

    public List<ProposalParams> getNpcIsVip() {
        if (npcIsVip == null) {
            npcIsVip = new ArrayList<>();
        }
        return npcIsVip;
    }

    public void setNpcIsVip(List<ProposalParams> npcIsVip) {
        this.npcIsVip = npcIsVip;
    }

    public List<ProposalParams> getBlnd() {
        if (blnd == null) {
            blnd = new ArrayList<>();
        }
        return blnd;
    }

    public void setBlnd(List<ProposalParams> blnd) {
        this.blnd = blnd;
    }

    /**
     * Both fields are Strings, so code is kept as text. Any numeric use of it must be parsed by
     * the caller, who also handles text that does not parse.
     */
    public static class ProposalParams implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
