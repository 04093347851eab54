/*
 * Holds the reply for one proposal's detail: a single ProposalDetailInfo record kept in result,
 * alongside whatever CommonAsyncTaskRetInfoVO contributes. The nested record is a flat set of
 * getter/setter pairs over four int fields and many String fields. Nothing is computed or checked
 * here: each setter stores its argument as given, and each getter hands it back.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetProposalDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private ProposalDetailInfo result;

    /**
     * Unlike most list replies in this package, this getter creates no default. It returns null
     * until setResult has run, so callers must check for null before reading any field of the
     * record.
     */
    public ProposalDetailInfo getResult() {
        return result;
    }

    public void setResult(ProposalDetailInfo result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing GetProposalDetailRetInfo instance.
     * Implementing Serializable lets the record be written with Java serialization on its own.
     */
    public static class ProposalDetailInfo implements Serializable {
        /**
         * The fields start with a capital letter, but by JavaBeans rules the pair getId/setId
         * names the property id. Code that binds by field name and code that binds by property
         * name therefore see different spellings, so when renaming, keep the field and the
         * accessors in step.
         */
        private int Id;
        private String NpcProposalGn;//提案观点
        private String NpcProposalTitle;//标题
        private String NpcProposalName;//提案名字
        private String NpcKeywordName;//关键词
        private String NpcProposalContent;//提案内容
        private String NpcProposalOpiinion;//提案意见
        private String NpcProposalOpiinionContent;//意见内容
        private String NpcProposalMode;//状态
        /**
         * Kept as text, so the year is neither parsed nor range-checked in this class.
         */
        private String NpcProposalYear;//年份
        /**
         * Both of these are ints, so a record whose value was never set reads 0. That cannot be
         * told apart from an explicit 0.
         */
        private int NpcProposalCommunicate;//沟通调研
        private int NpcProposalAnswer;//答复情况
        /**
         * Stored as the raw string; no date parsing or format check happens in this class.
         */
        private String CreateTime;//创建时间
        private String NpcFallDueName;//届别
        private String NpcDeputiesName;//代表团名称
        private String NpcProposalCategoryName;//提案类型
        private String NpcProposalCalssifyName;//归口名称
        private String NpcProposalOpiinionName;//参阅名称
        private String SencondedName;//提案附议人
        private String NpcProposalTel;//联系方式
        /**
         * NpcIsVip and NpcIsVipName carry the same topic in two forms, an int and a String.
         * Nothing here keeps them consistent, so set both together whenever one changes.
         */
        private int NpcIsVip;//是否为政协委员
        private String NpcIsVipName;//是否为政协委员
        private String NpcVipName;//委员姓名
        private String NpcVipCompanyName;//委员单位
        private String NpcVipLinkman;//联系人

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getNpcProposalGn() {
            return NpcProposalGn;
        }

        public void setNpcProposalGn(String npcProposalGn) {
            NpcProposalGn = npcProposalGn;
        }

        public String getNpcProposalTitle() {
            return NpcProposalTitle;
        }

        public void setNpcProposalTitle(String npcProposalTitle) {
            NpcProposalTitle = npcProposalTitle;
        }

        public String getNpcProposalName() {
            return NpcProposalName;
        }

        public void setNpcProposalName(String npcProposalName) {
            NpcProposalName = npcProposalName;
        }

        public String getNpcKeywordName() {
            return NpcKeywordName;
        }

        public void setNpcKeywordName(String npcKeywordName) {
            NpcKeywordName = npcKeywordName;
        }

        public String getNpcProposalContent() {
            return NpcProposalContent;
        }

        public void setNpcProposalContent(String npcProposalContent) {
            NpcProposalContent = npcProposalContent;
        }

        public String getNpcProposalOpiinion() {
            return NpcProposalOpiinion;
        }

        public void setNpcProposalOpiinion(String npcProposalOpiinion) {
            NpcProposalOpiinion = npcProposalOpiinion;
        }

        public String getNpcProposalOpiinionContent() {
            return NpcProposalOpiinionContent;
        }

        public void setNpcProposalOpiinionContent(String npcProposalOpiinionContent) {
            NpcProposalOpiinionContent = npcProposalOpiinionContent;
        }

        public String getNpcProposalMode() {
            return NpcProposalMode;
        }

        public void setNpcProposalMode(String npcProposalMode) {
            NpcProposalMode = npcProposalMode;
        }

        public String getNpcProposalYear() {
            return NpcProposalYear;
        }

        public void setNpcProposalYear(String npcProposalYear) {
            NpcProposalYear = npcProposalYear;
        }

        public int getNpcProposalCommunicate() {
            return NpcProposalCommunicate;
        }

        public void setNpcProposalCommunicate(int npcProposalCommunicate) {
            NpcProposalCommunicate = npcProposalCommunicate;
        }

        public int getNpcProposalAnswer() {
            return NpcProposalAnswer;
        }

        public void setNpcProposalAnswer(int npcProposalAnswer) {
            NpcProposalAnswer = npcProposalAnswer;
        }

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

        public String getNpcDeputiesName() {
            return NpcDeputiesName;
        }

        public void setNpcDeputiesName(String npcDeputiesName) {
            NpcDeputiesName = npcDeputiesName;
        }

        public String getNpcProposalCategoryName() {
            return NpcProposalCategoryName;
        }

        public void setNpcProposalCategoryName(String npcProposalCategoryName) {
            NpcProposalCategoryName = npcProposalCategoryName;
        }

        public String getNpcProposalCalssifyName() {
            return NpcProposalCalssifyName;
        }

        public void setNpcProposalCalssifyName(String npcProposalCalssifyName) {
            NpcProposalCalssifyName = npcProposalCalssifyName;
        }

        public String getNpcProposalOpiinionName() {
            return NpcProposalOpiinionName;
        }

        public void setNpcProposalOpiinionName(String npcProposalOpiinionName) {
            NpcProposalOpiinionName = npcProposalOpiinionName;
        }

        public String getSencondedName() {
            return SencondedName;
        }

        public void setSencondedName(String sencondedName) {
            SencondedName = sencondedName;
        }

        /**
         * Returns the int form; a record that never had setNpcIsVip called reads 0 here,
         * regardless of what NpcIsVipName holds.
         */
        public int getNpcIsVip() {
            return NpcIsVip;
        }

        public void setNpcIsVip(int npcIsVip) {
            NpcIsVip = npcIsVip;
        }

        public String getNpcIsVipName() {
            return NpcIsVipName;
        }

        public void setNpcIsVipName(String npcIsVipName) {
            NpcIsVipName = npcIsVipName;
        }

        public String getNpcProposalTel() {
            return NpcProposalTel;
        }

        public void setNpcProposalTel(String npcProposalTel) {
            NpcProposalTel = npcProposalTel;
        }

        public String getNpcVipCompanyName() {
            return NpcVipCompanyName;
        }

        public void setNpcVipCompanyName(String npcVipCompanyName) {
            NpcVipCompanyName = npcVipCompanyName;
        }

        public String getNpcVipName() {
            return NpcVipName;
        }

        public void setNpcVipName(String npcVipName) {
            NpcVipName = npcVipName;
        }

        public String getNpcVipLinkman() {
            return NpcVipLinkman;
        }

        public void setNpcVipLinkman(String npcVipLinkman) {
            NpcVipLinkman = npcVipLinkman;
        }
    }

}
