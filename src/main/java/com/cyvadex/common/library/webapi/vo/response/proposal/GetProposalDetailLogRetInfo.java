/*
 * Holds a list of proposal log entries on top of the common async-task result type, each with an
 * int id, a content String and a creation-time String.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDetailLogRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalDetailLogInfo> result;

    /**
     * Creates and stores an empty list on first read when none was set, so callers never receive
     * null.
     */
    public List<ProposalDetailLogInfo> getResult() {
        if(result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ProposalDetailLogInfo> result) {
        this.result = result;
    }

    /**
     * Fields are capitalised and setter parameters are lower-camel, and that case difference lets
     * each setter assign without this. Since CreateTime is a String, ordering entries by it
     * compares text.
     */
    public static class ProposalDetailLogInfo implements Serializable{
        private int Id;
        private String NpcOlContent;
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getNpcOlContent() {
            return NpcOlContent;
        }

        public void setNpcOlContent(String npcOlContent) {
            NpcOlContent = npcOlContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
