/*
 * Holds a list of proposal reply records on top of the common async-task result type. Each record
 * is a flat serializable bean in which every field is a String except NPC_REPLY_STANDARD, which is
 * an int. The outer getter creates and keeps an empty list when none was set, so readers and
 * writers share one list.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDetailReplyRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalDetailReplyInfo> result;

    /**
     * Returns the stored list, creating it when null, so items added after this call appear in the
     * list that later calls return.
     */
    public List<ProposalDetailReplyInfo> getResult() {
        if(result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalDetailReplyInfo> result) {
        this.result = result;
    }

    /**
     * Static and Serializable so records can stand alone and be serialized with the list. Setters
     * take parameters named like the fields, so this. is needed to write the field instead of the
     * parameter.
     */
    public static class ProposalDetailReplyInfo implements Serializable{
        /**
         * Identifiers here are Strings, whereas the evaluation record in this package uses int for
         * ID and NPC_PROPOSAL_ID. Moving ids between the two needs parsing, and as text "12" sorts
         * before "9".
         */
        private String ID;
        private String NPC_PROPOSAL_ID;
        /**
         * Kept apart from NPC_DEPUTIES_NAME below; nothing here keeps the two in step.
         */
        private String NPC_REPLY_DEPUTIES;
        private String NPC_REPLY_DOCUMENT_NUMBER;
        private String NPC_REPLY_SIGNER;
        /**
         * Stored as text, with no parsing or format check in this class.
         */
        private String NPC_REPLY_DATE;
        private String NPC_REPLY_CONTENT;
        private String NPC_REPLY_CC;
        private String NPC_REPLY_TRANSACTOR;
        private String NPC_REPLY_TEL;
        /**
         * The only primitive field: it reads 0 when never set, while every other field reads null.
         * Its display text lives separately in NPC_REPLY_STANDARD_NAME, which this setter does not
         * update.
         */
        private int NPC_REPLY_STANDARD;
        private String NPC_REPLY_STANDARD_NAME;
        /**
         * A String here, paired with NPC_REPLY_INFO_OPEN_NAME; each of the two is set on its own.
         */
        private String NPC_REPLY_INFO_OPEN;
        private String NPC_REPLY_INFO_OPEN_NAME;
        private String NPC_DEPUTIES_NAME;
        private String NPC_REPLY_TITLE;
        private String NPC_PROPOSAL_GN;
        private String NPC_FALL_DUE_NAME;
        private String NPC_DEPUTIES_TYPE_NAME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNPC_PROPOSAL_ID() {
            return NPC_PROPOSAL_ID;
        }

        public void setNPC_PROPOSAL_ID(String NPC_PROPOSAL_ID) {
            this.NPC_PROPOSAL_ID = NPC_PROPOSAL_ID;
        }

        public String getNPC_REPLY_DEPUTIES() {
            return NPC_REPLY_DEPUTIES;
        }

        public void setNPC_REPLY_DEPUTIES(String NPC_REPLY_DEPUTIES) {
            this.NPC_REPLY_DEPUTIES = NPC_REPLY_DEPUTIES;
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

        public String getNPC_REPLY_INFO_OPEN() {
            return NPC_REPLY_INFO_OPEN;
        }

        public void setNPC_REPLY_INFO_OPEN(String NPC_REPLY_INFO_OPEN) {
            this.NPC_REPLY_INFO_OPEN = NPC_REPLY_INFO_OPEN;
        }

        public String getNPC_REPLY_INFO_OPEN_NAME() {
            return NPC_REPLY_INFO_OPEN_NAME;
        }

        public void setNPC_REPLY_INFO_OPEN_NAME(String NPC_REPLY_INFO_OPEN_NAME) {
            this.NPC_REPLY_INFO_OPEN_NAME = NPC_REPLY_INFO_OPEN_NAME;
        }

        public String getNPC_DEPUTIES_NAME() {
            return NPC_DEPUTIES_NAME;
        }

        public void setNPC_DEPUTIES_NAME(String NPC_DEPUTIES_NAME) {
            this.NPC_DEPUTIES_NAME = NPC_DEPUTIES_NAME;
        }

        public String getNPC_REPLY_TITLE() {
            return NPC_REPLY_TITLE;
        }

        public void setNPC_REPLY_TITLE(String NPC_REPLY_TITLE) {
            this.NPC_REPLY_TITLE = NPC_REPLY_TITLE;
        }

        public String getNPC_PROPOSAL_GN() {
            return NPC_PROPOSAL_GN;
        }

        public void setNPC_PROPOSAL_GN(String NPC_PROPOSAL_GN) {
            this.NPC_PROPOSAL_GN = NPC_PROPOSAL_GN;
        }

        public String getNPC_FALL_DUE_NAME() {
            return NPC_FALL_DUE_NAME;
        }

        public void setNPC_FALL_DUE_NAME(String NPC_FALL_DUE_NAME) {
            this.NPC_FALL_DUE_NAME = NPC_FALL_DUE_NAME;
        }

        public String getNPC_DEPUTIES_TYPE_NAME() {
            return NPC_DEPUTIES_TYPE_NAME;
        }

        public void setNPC_DEPUTIES_TYPE_NAME(String NPC_DEPUTIES_TYPE_NAME) {
            this.NPC_DEPUTIES_TYPE_NAME = NPC_DEPUTIES_TYPE_NAME;
        }
    }
}
