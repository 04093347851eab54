/*
 * Describes one filter group: a title and titleCode, a chosen value and valueName, a single flag,
 * and the options held as FilterItem entries. The data getter never returns null, because it
 * creates and stores an empty list the first time it finds none. value and valueName are plain
 * strings, so nothing here keeps them in step with the options in data.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 建议筛选条件
 */
public class FilterListVo implements Serializable {
    private String title;
    private String titleCode;
    private String value;
    private String valueName;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean single;
    private List<FilterItem> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    /**
     * The JavaBean property for this pair is single, because the getter uses the boolean is
     * prefix.
     */
    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<FilterItem> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<FilterItem> data) {
        this.data = data;
    }

    public static class FilterItem implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
