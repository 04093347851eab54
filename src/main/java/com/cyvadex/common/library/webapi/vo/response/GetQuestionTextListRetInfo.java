/*
 * Holds one page of free-text answers, each row naming the person who answered and their text. The
 * single row list is created and stored on first read, so getDataTable() never returns null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetQuestionTextListRetInfo extends CommonListAsyncTaskRetInfoVO {


    /**
     * Private, unlike the list fields in the sibling result classes, so even same-package code
     * must go through getDataTable() and always gets a non-null list.
     */
    private List<TextListItem> dataTable;

    /**
     * On a fresh object, or after setDataTable(null), this creates a new empty list and stores it,
     * so two calls return the same instance.
     */
    public List<TextListItem> getDataTable() {
        if (dataTable == null)
            dataTable = new ArrayList<>();
        return dataTable;
    }

    public void setDataTable(List<TextListItem> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * One answer row made of four strings stored without checks; explain holds the answer text
     * shown with the person's name and picture path.
     */
    public static class TextListItem implements Serializable {
        String ucml_contactoid;
        String personname;
        String headportraitpath;
        String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }
    }
}
