/*
 * Holds two separate menu lists of UserPowerInfo entries, plus five text settings. Each list
 * getter creates and stores its own empty list when its field is null, independently of the other,
 * so filling one list leaves the other empty rather than null. Entries pair text fields with two
 * ints that read 0 until set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限
 */
public class GetUserPowerRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * These five strings are private and reachable only through their accessors. None is parsed or
     * checked, so callers must compare their values as text.
     */
    private String specialShow;
    private String specialURL;
    private String specialIcon;
    private String nemurefresh;
    private String timelog;
    /**
     * The two lists are never merged or cross-checked here; an entry added to one does not appear
     * in the other.
     */
    private List<UserPowerInfo> objectmenulist1;
    private List<UserPowerInfo> objectmenulist2;

    public String getSpecialShow() {
        return specialShow;
    }

    public void setSpecialShow(String specialShow) {
        this.specialShow = specialShow;
    }

    public String getSpecialURL() {
        return specialURL;
    }

    public void setSpecialURL(String specialURL) {
        this.specialURL = specialURL;
    }

    public String getSpecialIcon() {
        return specialIcon;
    }

    public void setSpecialIcon(String specialIcon) {
        this.specialIcon = specialIcon;
    }

    public String getTimelog() {
        return timelog;
    }

    public void setTimelog(String timelog) {
        this.timelog = timelog;
    }

    public String getNemurefresh() {
        return nemurefresh;
    }

    public void setNemurefresh(String nemurefresh) {
        this.nemurefresh = nemurefresh;
    }

    /**
     * Example: on a fresh object this returns a new empty list of size 0 and keeps it, while
     * objectmenulist2 stays null until its own getter or setter runs.
     */
    public List<UserPowerInfo> getObjectmenulist1() {
        if(objectmenulist1==null){
            objectmenulist1 = new ArrayList<UserPowerInfo>();
        }
        return objectmenulist1;
    }

    /**
     * Null is allowed; the next getter call replaces it with a fresh empty list.
     */
    public void setObjectmenulist1(List<UserPowerInfo> objectmenulist1) {
        this.objectmenulist1 = objectmenulist1;
    }

    public List<UserPowerInfo> getObjectmenulist2() {
        if(objectmenulist2==null){
            objectmenulist2 = new ArrayList<UserPowerInfo>();
        }
        return objectmenulist2;
    }

    public void setObjectmenulist2(List<UserPowerInfo> objectmenulist2) {
        this.objectmenulist2 = objectmenulist2;
    }

    /**
     * A Serializable menu entry whose accessors store and return values unchanged.
     */
    public static class UserPowerInfo implements Serializable {
        private String title;
        private String key;
        private String icon;
        private String flag;
        private String menuid;
        /**
         * value and iconResource are ints, so both read 0 until set, and callers cannot tell an
         * unset value from an explicit 0.
         */
        private int value;
        private String segueid;
        /**
         * Nothing here links this int to the text icon field; setting one leaves the other
         * unchanged.
         */
        private int iconResource;

        public String getMenuid() {
            return menuid;
        }

        public void setMenuid(String menuid) {
            this.menuid = menuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSegueid() {
            return segueid;
        }

        public void setSegueid(String segueid) {
            this.segueid = segueid;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }
    }
}
