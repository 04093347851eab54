/*
 * Holds two nested levels of lists. result is a list of ProposalTotalListInfo groups, and each
 * group's ResultDBJYHZItem is a list of TotalInfo rows with a Name, an int Total, a text Per and
 * an isLast flag. Both list getters create and keep an empty list on first read when the field is
 * null, so code can walk from group to row without null checks.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProposalTotalRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalTotalListInfo> result;

    public List<ProposalTotalListInfo> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalTotalListInfo> result) {
        this.result = result;
    }

    public static class ProposalTotalListInfo implements Serializable {
        private List<TotalInfo> ResultDBJYHZItem;

        public List<TotalInfo> getResultDBJYHZItem() {
            // Same lazy default as the outer getResult, applied per group: each group gets its own
            // empty list the first time it is read.
            if (ResultDBJYHZItem == null) {
                ResultDBJYHZItem = new ArrayList<>();
            }
            return ResultDBJYHZItem;
        }

        public void setResultDBJYHZItem(List<TotalInfo> resultDBJYHZItem) {
            ResultDBJYHZItem = resultDBJYHZItem;
        }

        public static class TotalInfo implements Serializable {

            private String Name;
            private int Total;
            private String Per;
            /**
             * Starts false and changes only through setLast. Nothing here sets it from the row's
             * position in its list, so the code filling the list must set it on the right row.
             */
            private boolean isLast=false;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public int getTotal() {
                return Total;
            }

            public void setTotal(int total) {
                Total = total;
            }

            public String getPer() {
                return Per;
            }

            public void setPer(String per) {
                Per = per;
            }

            /**
             * By JavaBeans naming, isLast() with setLast(boolean) forms a boolean property called
             * last, while the field itself is named isLast.
             */
            public boolean isLast() {
                return isLast;
            }

            public void setLast(boolean last) {
                isLast = last;
            }
        }
    }

}
