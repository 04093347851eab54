/*
 * Carries a keyword tree: result holds the top-level KeyWordListInfo nodes, and each node holds
 * its own Child list of the same type, so the structure can nest to any depth. Both result and
 * Child are created lazily as empty lists on first read. A walk over the tree can therefore call
 * getChild on every node without null checks, stopping where a list is empty.
 */
package com.cyvadex.common.library.webapi.vo.response.proposal;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetWordKeyListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<KeyWordListInfo> result;

    public List<KeyWordListInfo> getResult() {
        if (result==null)
        {
            result =new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<KeyWordListInfo> result) {
        this.result = result;
    }
    public static class KeyWordListInfo implements Serializable
    {
        private int Id;
        private String NpcKeywordName;
        private String NpcKeywordCode;
        private int NpcKeywordPid;
        private int NpcKeywordGrade;
        /**
         * A self-referencing list: a node's children are KeyWordListInfo too. NpcKeywordPid and
         * NpcKeywordGrade are stored as given; nothing here checks them against the node's actual
         * place in the tree.
         */
        private List<KeyWordListInfo> Child;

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

        public int getNpcKeywordPid() {
            return NpcKeywordPid;
        }

        public void setNpcKeywordPid(int npcKeywordPid) {
            NpcKeywordPid = npcKeywordPid;
        }

        public int getNpcKeywordGrade() {
            return NpcKeywordGrade;
        }

        public void setNpcKeywordGrade(int npcKeywordGrade) {
            NpcKeywordGrade = npcKeywordGrade;
        }

        /**
         * Reading a leaf's children allocates and keeps an empty list on that node. For example, a
         * node with Child null returns a list of size 0, and the next call returns that same list.
         * A full traversal therefore leaves no null Child fields behind.
         */
        public List<KeyWordListInfo> getChild() {
            if (Child==null)
            {
                Child =new ArrayList<>();
            }
            return Child;
        }

        /**
         * Setting null is allowed; the next getChild replaces it with a new empty list.
         */
        public void setChild(List<KeyWordListInfo> child) {
            Child = child;
        }
    }
}
