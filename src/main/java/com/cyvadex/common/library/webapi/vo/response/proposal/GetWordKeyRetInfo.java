/*
 * Wraps a flat list of KeyWordInfo records, each made of an int Id, a keyword name, a code and an
 * int grade. getResult lazily stores an empty list when none was set, so it never returns null.
 * Unlike KeyWordListInfo there is no Child list, so these records carry no nesting.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetWordKeyRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<KeyWordInfo> result;

    public List<KeyWordInfo> getResult() {
        if (result==null)
        {
            result =new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<KeyWordInfo> result) {
        this.result = result;
    }

    public static class KeyWordInfo implements Serializable
    {
        private int Id;
        private String NpcKeywordName;
        private String NpcKeywordCode;
        /**
         * Both int fields read 0 when never set, which looks the same as an explicit 0.
         */
        private int NpcKeywordGrade;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getNpcKeywordName() {
            return NpcKeywordName;
        }

        public void setNpcKeywordName(String npcKeywordName) {
            NpcKeywordName = npcKeywordName;
        }

        public String getNpcKeywordCode() {
            return NpcKeywordCode;
        }

        public void setNpcKeywordCode(String npcKeywordCode) {
            NpcKeywordCode = npcKeywordCode;
        }

        public int getNpcKeywordGrade() {
            return NpcKeywordGrade;
        }

        public void setNpcKeywordGrade(int npcKeywordGrade) {
            NpcKeywordGrade = npcKeywordGrade;
        }
    }
}
