/*
 * Carries a list of entries, each pairing a code string with a title string, on top of the
 * inherited reply fields.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticalTypeListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<StatisticalTypeInfo> dataList;

    /**
     * Returns the stored list, first making and keeping an empty one if the field is null; after
     * setDataList(null) the next call hands back a new list of size 0.
     */
    public List<StatisticalTypeInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<StatisticalTypeInfo> dataList) {
        this.dataList = dataList;
    }

    public static class StatisticalTypeInfo implements Serializable {
        private String statisticalcode;
        private String statisticaltitle;

        public String getStatisticalcode() {
            return statisticalcode;
        }

        public void setStatisticalcode(String statisticalcode) {
            this.statisticalcode = statisticalcode;
        }

        public String getStatisticaltitle() {
            return statisticaltitle;
        }

        public void setStatisticaltitle(String statisticaltitle) {
            this.statisticaltitle = statisticaltitle;
        }
    }
}
