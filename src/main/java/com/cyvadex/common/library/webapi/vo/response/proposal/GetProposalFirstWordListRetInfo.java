/*
 * Response object holding a total and a list of FirstWordInfo entries beside the base
 * CommonAsyncTaskRetInfoVO fields. The total and the list are set separately, and nothing here
 * ties total to the list's size, so they can differ.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalFirstWordListRetInfo extends CommonAsyncTaskRetInfoVO {
    private int total;
    private List<FirstWordInfo> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FirstWordInfo> getResult() {
        // Null is swapped for a stored empty list, so callers never see null and added items
        // remain in the response.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<FirstWordInfo> result) {
        this.result = result;
    }

    /**
     * One entry in the list. Its getters and setters follow the fields' unusual casing
     * (getKEY_CODE, getTotalCount, getPer), so a field rename needs its accessors renamed with it.
     */
    public static class FirstWordInfo implements Serializable {
        private String KEY_CODE;
        private String NPC_KEYWORD_NAME;
        /**
         * A primitive int, so an entry that never had it set reads 0.
         */
        private int TotalCount;
        /**
         * Held as text, not a number; it is stored and returned exactly as given.
         */
        private String Per;
        private String color;
        private String icon;
        /**
         * A primitive int as well; 0 when unset.
         */
        private int year;

        public String getKEY_CODE() {
            return KEY_CODE;
        }

        public void setKEY_CODE(String KEY_CODE) {
            this.KEY_CODE = KEY_CODE;
        }

        public String getNPC_KEYWORD_NAME() {
            return NPC_KEYWORD_NAME;
        }

        public void setNPC_KEYWORD_NAME(String NPC_KEYWORD_NAME) {
            this.NPC_KEYWORD_NAME = NPC_KEYWORD_NAME;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getPer() {
            return Per;
        }

        public void setPer(String Per) {
            this.Per = Per;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
