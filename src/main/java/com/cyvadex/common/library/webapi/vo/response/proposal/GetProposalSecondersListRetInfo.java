/*
 * Wraps a list of ProposalSecondersInfo records, each with two int fields, Id and UserId, and
 * three String fields. getResult lazily creates and keeps an empty list, so it never returns null
 * and items added through it persist in this object.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalSecondersListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalSecondersInfo> result;

    public List<ProposalSecondersInfo> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalSecondersInfo> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable, so a record can be built and written without any enclosing
     * reply object.
     */
    public static class ProposalSecondersInfo implements Serializable {
        private int Id;
        private String PersonnelName;
        private String DeputiesName;
        private String PersonnelHeagimg;
        /**
         * Id and UserId are separate ints; both read 0 when unset. Nothing here ties one to the
         * other, so each must be set on its own.
         */
        private int UserId;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getPersonnelName() {
            return PersonnelName;
        }

        public void setPersonnelName(String personnelName) {
            PersonnelName = personnelName;
        }

        public String getDeputiesName() {
            return DeputiesName;
        }

        public void setDeputiesName(String deputiesName) {
            DeputiesName = deputiesName;
        }

        public String getPersonnelHeagimg() {
            return PersonnelHeagimg;
        }

        public void setPersonnelHeagimg(String personnelHeagimg) {
            PersonnelHeagimg = personnelHeagimg;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }
    }
}
