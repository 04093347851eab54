/*
 * Holds a list of proposal reply evaluation records on top of the common async-task result type.
 * Each record is a flat serializable bean of private fields with get and set pairs, and the outer
 * getter creates the list when none was set. Several coded values are carried twice, as an int
 * code and as a separate _NAME String, and the two are set independently. Identifiers and codes
 * are ints here, while dates and times are plain Strings.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDetailEvaluationRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalDetailEvaluationInfo> result;

    /**
     * Stores an empty list when the field is null, so the result is never null and changes made
     * through it stay in this object. A read after setResult(null) returns a new empty list.
     */
    public List<ProposalDetailEvaluationInfo> getResult() {
        if(result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalDetailEvaluationInfo> result) {
        this.result = result;
    }

    /**
     * Static and Serializable so records can be created on their own and serialized with their
     * list. Setters take parameters with the same names as the fields, so each body needs this. to
     * reach the field. Without it, the assignment would write the parameter back to itself and
     * leave the field unchanged.
     */
    public static class ProposalDetailEvaluationInfo implements Serializable{
        /**
         * The identifiers are primitive ints, so an unset one reads 0. A zero here can mean either
         * a real 0 or a value never supplied.
         */
        private int ID;
        private int NPC_PS_ID;
        private int NPC_PROPOSAL_ID;
        private String NPC_REPLY_DOCUMENT_NUMBER;
        private String NPC_REPLY_SIGNER;
        /**
         * Dates and times in this record, including NPC_REPLY_RATE_TIME and NPC_REPLY_END_TIME,
         * are Strings. This class neither parses nor checks their format, so ordering by them
         * compares text.
         */
        private String NPC_REPLY_DATE;
        private String NPC_REPLY_CONTENT;
        private String NPC_REPLY_CC;
        private String NPC_REPLY_TRANSACTOR;
        private String NPC_REPLY_TEL;
        /**
         * A coded value kept as an int beside its display text in NPC_REPLY_STANDARD_NAME. Calling
         * one setter does not touch the other, so a caller that changes the code must also set the
         * name.
         */
        private int NPC_REPLY_STANDARD;
        private String NPC_REPLY_STANDARD_NAME;
        /**
         * Same code-and-name pairing as above. The reply record in this package stores the
         * matching field as a String, so values copied between the two types need conversion.
         */
        private int NPC_REPLY_INFO_OPEN;
        private String NPC_REPLY_INFO_OPEN_NAME;
        private int NPC_REPLY_MODE;
        private String NPC_REPLY_MODE_NAME;
        /**
         * The two rating codes follow the same pattern, each with its own _NAME text, and both
         * read 0 when unset.
         */
        private int NPC_REPLY_RATE_ATTITUDE;
        private String NPC_REPLY_RATE_ATTITUDE_NAME;
        private int NPC_REPLY_RATE_RESULT;
        private String NPC_REPLY_RATE_RESULT_NAME;
        /**
         * Two separate evaluation texts are kept; nothing here combines them or chooses between
         * them.
         */
        private String NPC_REPLY_EVAL_ORG_CONTENT;
        private String NPC_REPLY_EVAL_CONTENT;
        private String NPC_DEPUTIES_NAME;
        private String NPC_REPLY_RATE_TIME;
        private String NPC_REPLY_END_TIME;
        /**
         * An int, unlike REPLY_MAN below, which is a String; the two are set independently.
         */
        private int CREATE_USER;
        private String REPLY_MAN;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getNPC_PS_ID() {
            return NPC_PS_ID;
        }

        public void setNPC_PS_ID(int NPC_PS_ID) {
            this.NPC_PS_ID = NPC_PS_ID;
        }

        public int getNPC_PROPOSAL_ID() {
            return NPC_PROPOSAL_ID;
        }

        public void setNPC_PROPOSAL_ID(int NPC_PROPOSAL_ID) {
            this.NPC_PROPOSAL_ID = NPC_PROPOSAL_ID;
        }

        public String getNPC_REPLY_DOCUMENT_NUMBER() {
            return NPC_REPLY_DOCUMENT_NUMBER;
        }

        public void setNPC_REPLY_DOCUMENT_NUMBER(String NPC_REPLY_DOCUMENT_NUMBER) {
            this.NPC_REPLY_DOCUMENT_NUMBER = NPC_REPLY_DOCUMENT_NUMBER;
        }

        public String getNPC_REPLY_SIGNER() {
            return NPC_REPLY_SIGNER;
        }

        public void setNPC_REPLY_SIGNER(String NPC_REPLY_SIGNER) {
            this.NPC_REPLY_SIGNER = NPC_REPLY_SIGNER;
        }

        public String getNPC_REPLY_DATE() {
            return NPC_REPLY_DATE;
        }

        public void setNPC_REPLY_DATE(String NPC_REPLY_DATE) {
            this.NPC_REPLY_DATE = NPC_REPLY_DATE;
        }

        public String getNPC_REPLY_CONTENT() {
            return NPC_REPLY_CONTENT;
        }

        public void setNPC_REPLY_CONTENT(String NPC_REPLY_CONTENT) {
            this.NPC_REPLY_CONTENT = NPC_REPLY_CONTENT;
        }

        public String getNPC_REPLY_CC() {
            return NPC_REPLY_CC;
        }

        public void setNPC_REPLY_CC(String NPC_REPLY_CC) {
            this.NPC_REPLY_CC = NPC_REPLY_CC;
        }

        public String getNPC_REPLY_TRANSACTOR() {
            return NPC_REPLY_TRANSACTOR;
        }

        public void setNPC_REPLY_TRANSACTOR(String NPC_REPLY_TRANSACTOR) {
            this.NPC_REPLY_TRANSACTOR = NPC_REPLY_TRANSACTOR;
        }

        public String getNPC_REPLY_TEL() {
            return NPC_REPLY_TEL;
        }

        public void setNPC_REPLY_TEL(String NPC_REPLY_TEL) {
            this.NPC_REPLY_TEL = NPC_REPLY_TEL;
        }

        public int getNPC_REPLY_STANDARD() {
            return NPC_REPLY_STANDARD;
        }

        public void setNPC_REPLY_STANDARD(int NPC_REPLY_STANDARD) {
            this.NPC_REPLY_STANDARD = NPC_REPLY_STANDARD;
        }

        public String getNPC_REPLY_STANDARD_NAME() {
            return NPC_REPLY_STANDARD_NAME;
        }

        public void setNPC_REPLY_STANDARD_NAME(String NPC_REPLY_STANDARD_NAME) {
            this.NPC_REPLY_STANDARD_NAME = NPC_REPLY_STANDARD_NAME;
        }

        public int getNPC_REPLY_INFO_OPEN() {
            return NPC_REPLY_INFO_OPEN;
        }

        public void setNPC_REPLY_INFO_OPEN(int NPC_REPLY_INFO_OPEN) {
            this.NPC_REPLY_INFO_OPEN = NPC_REPLY_INFO_OPEN;
        }

        public String getNPC_REPLY_INFO_OPEN_NAME() {
            return NPC_REPLY_INFO_OPEN_NAME;
        }

        public void setNPC_REPLY_INFO_OPEN_NAME(String NPC_REPLY_INFO_OPEN_NAME) {
            this.NPC_REPLY_INFO_OPEN_NAME = NPC_REPLY_INFO_OPEN_NAME;
        }

        public int getNPC_REPLY_MODE() {
            return NPC_REPLY_MODE;
        }

        public void setNPC_REPLY_MODE(int NPC_REPLY_MODE) {
            this.NPC_REPLY_MODE = NPC_REPLY_MODE;
        }

        public String getNPC_REPLY_MODE_NAME() {
            return NPC_REPLY_MODE_NAME;
        }

        public void setNPC_REPLY_MODE_NAME(String NPC_REPLY_MODE_NAME) {
            this.NPC_REPLY_MODE_NAME = NPC_REPLY_MODE_NAME;
        }

        public int getNPC_REPLY_RATE_ATTITUDE() {
            return NPC_REPLY_RATE_ATTITUDE;
        }

        public void setNPC_REPLY_RATE_ATTITUDE(int NPC_REPLY_RATE_ATTITUDE) {
            this.NPC_REPLY_RATE_ATTITUDE = NPC_REPLY_RATE_ATTITUDE;
        }

        public String getNPC_REPLY_RATE_ATTITUDE_NAME() {
            return NPC_REPLY_RATE_ATTITUDE_NAME;
        }

        public void setNPC_REPLY_RATE_ATTITUDE_NAME(String NPC_REPLY_RATE_ATTITUDE_NAME) {
            this.NPC_REPLY_RATE_ATTITUDE_NAME = NPC_REPLY_RATE_ATTITUDE_NAME;
        }

        public int getNPC_REPLY_RATE_RESULT() {
            return NPC_REPLY_RATE_RESULT;
        }

        public void setNPC_REPLY_RATE_RESULT(int NPC_REPLY_RATE_RESULT) {
            this.NPC_REPLY_RATE_RESULT = NPC_REPLY_RATE_RESULT;
        }

        public String getNPC_REPLY_RATE_RESULT_NAME() {
            return NPC_REPLY_RATE_RESULT_NAME;
        }

        public void setNPC_REPLY_RATE_RESULT_NAME(String NPC_REPLY_RATE_RESULT_NAME) {
            this.NPC_REPLY_RATE_RESULT_NAME = NPC_REPLY_RATE_RESULT_NAME;
        }

        public String getNPC_REPLY_EVAL_ORG_CONTENT() {
            return NPC_REPLY_EVAL_ORG_CONTENT;
        }

        public void setNPC_REPLY_EVAL_ORG_CONTENT(String NPC_REPLY_EVAL_ORG_CONTENT) {
            this.NPC_REPLY_EVAL_ORG_CONTENT = NPC_REPLY_EVAL_ORG_CONTENT;
        }

        public String getNPC_REPLY_EVAL_CONTENT() {
            return NPC_REPLY_EVAL_CONTENT;
        }

        public void setNPC_REPLY_EVAL_CONTENT(String NPC_REPLY_EVAL_CONTENT) {
            this.NPC_REPLY_EVAL_CONTENT = NPC_REPLY_EVAL_CONTENT;
        }

        public String getNPC_DEPUTIES_NAME() {
            return NPC_DEPUTIES_NAME;
        }

        public void setNPC_DEPUTIES_NAME(String NPC_DEPUTIES_NAME) {
            this.NPC_DEPUTIES_NAME = NPC_DEPUTIES_NAME;
        }

        public String getNPC_REPLY_RATE_TIME() {
            return NPC_REPLY_RATE_TIME;
        }

        public void setNPC_REPLY_RATE_TIME(String NPC_REPLY_RATE_TIME) {
            this.NPC_REPLY_RATE_TIME = NPC_REPLY_RATE_TIME;
        }

        public String getNPC_REPLY_END_TIME() {
            return NPC_REPLY_END_TIME;
        }

        public void setNPC_REPLY_END_TIME(String NPC_REPLY_END_TIME) {
            this.NPC_REPLY_END_TIME = NPC_REPLY_END_TIME;
        }

        public int getCREATE_USER() {
            return CREATE_USER;
        }

        public void setCREATE_USER(int CREATE_USER) {
            this.CREATE_USER = CREATE_USER;
        }

        public String getREPLY_MAN() {
            return REPLY_MAN;
        }

        public void setREPLY_MAN(String REPLY_MAN) {
            this.REPLY_MAN = REPLY_MAN;
        }
    }
}
