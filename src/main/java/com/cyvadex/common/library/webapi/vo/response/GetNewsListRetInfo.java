/*
 * Holds a list response of news entries in two shapes: a flat dataList of NewsListItem rows, and a
 * dataList_cv of NewsCVListItem groups that each carry their own NewsListItem list in
 * dataList_news. When its field is null, each list getter creates and stores an empty ArrayList on
 * the first call, so callers always get a non-null list they can add to. Later calls return that
 * same list until a setter replaces it. Setters store the passed list reference itself, including
 * null, and the next getter call turns a null back into a fresh empty list.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNewsListRetInfo extends CommonListAsyncTaskRetInfoVO {

    List<NewsListItem> dataList;

    /**
     * Lazy creation means that calling this getter on an empty response changes state: afterwards
     * dataList is no longer null, so code that reads the field directly sees an empty list instead
     * of null.
     */
    public List<NewsListItem> getDataList() {
    	if(dataList == null){
    		 dataList =  new ArrayList<>();
    	}
        return dataList;
    }

    /**
     * The list passed in is kept as is, so later changes the caller makes to it show through
     * getDataList.
     */
    public void setDataList(List<NewsListItem> dataList) {
        this.dataList = dataList;
    }

    public List<NewsCVListItem> getDataList_cv() {
    	if(dataList_cv == null){
    		dataList_cv = new ArrayList<>();
    	}
        return dataList_cv;
    }

    public void setDataList_cv(List<NewsCVListItem> dataList_cv) {
        this.dataList_cv = dataList_cv;
    }

    /**
     * This field is declared after its accessors, which Java allows; the getter and setter above
     * work on it.
     */
    List<NewsCVListItem> dataList_cv;

    /**
     * Rows are Serializable, and NewsCVListItem keeps a List of them. A whole group therefore
     * serializes only when that List implementation is serializable too, as the ArrayList made by
     * the getter is.
     */
    public static class NewsListItem implements Serializable{
        String newstablename;
        String newsmainoid;
        String typedesc;
        String title;
        String issueunit;
        String content;
        String issueer;
        String issuetime;
        String source;
        String firstvideo;
        int visittimes;
        String firstphoto;
        /**
         * tableName is a separate field from newstablename; setting one leaves the other
         * unchanged.
         */
        String tableName;
        String isvideo;
        String tabshowname;
        String tabtype;//卡片类型
        /**
         * The field is named isTitleCv, but its accessors isTitleCv and setTitleCv form a
         * JavaBeans property called titleCv, and tools that map by accessor will use that name
         * instead of the field name.
         */
        boolean isTitleCv = false;
        String affirm;
        int position;//当前选中的位置
        int iscollect;//收藏
        

        public int getIscollect() {
			return iscollect;
		}

		public void setIscollect(int iscollect) {
			this.iscollect = iscollect;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getAffirm() {
			return affirm;
		}

		public void setAffirm(String affirm) {
			this.affirm = affirm;
		}

		public String getNewstablename() {
			return newstablename;
		}

		public void setNewstablename(String newstablename) {
			this.newstablename = newstablename;
		}

		public String getNewsmainoid() {
			return newsmainoid;
		}

		public void setNewsmainoid(String newsmainoid) {
			this.newsmainoid = newsmainoid;
		}

		public String getTypedesc() {
			return typedesc;
		}

		public void setTypedesc(String typedesc) {
			this.typedesc = typedesc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIssueunit() {
			return issueunit;
		}

		public void setIssueunit(String issueunit) {
			this.issueunit = issueunit;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getIssueer() {
			return issueer;
		}

		public void setIssueer(String issueer) {
			this.issueer = issueer;
		}

		public String getIssuetime() {
			return issuetime;
		}

		public void setIssuetime(String issuetime) {
			this.issuetime = issuetime;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}
		
		public String getFirstvideo() {
			return firstvideo;
		}

		public void setFirstvideo(String firstvideo) {
			this.firstvideo = firstvideo;
		}
		
		public int getVisittimes() {
			return visittimes;
		}

		public void setVisittimes(int visittimes) {
			this.visittimes = visittimes;
		}

		public String getFirstphoto() {
			return firstphoto;
		}

		public void setFirstphoto(String firstphoto) {
			this.firstphoto = firstphoto;
		}

		public String getTableName() {
			return tableName;
		}

		public void setTableName(String tableName) {
			this.tableName = tableName;
		}

		public String getIsvideo() {
			return isvideo;
		}

		public void setIsvideo(String isvideo) {
			this.isvideo = isvideo;
		}		
		
		public String getTabshowname() {
			return tabshowname;
		}

		public void setTabshowname(String tabshowname) {
			this.tabshowname = tabshowname;
		}

		public boolean isTitleCv() {
			return isTitleCv;
		}

		public void setTitleCv(boolean isTitleCv) {
			this.isTitleCv = isTitleCv;
		}
		
		public String getTabtype() {
			return tabtype;
		}

		public void setTabtype(String tabtype) {
			this.tabtype = tabtype;
		}

	}
    
    public static class NewsCVListItem implements Serializable{
    	String tabshowname;
    	String tabobjname;
    	String tabtype;
    	String typedesc;
    	List<NewsListItem> dataList_news;
    	public String getTabshowname() {
			return tabshowname;
		}
		public void setTabshowname(String tabshowname) {
			this.tabshowname = tabshowname;
		}
		public String getTabobjname() {
			return tabobjname;
		}
		public void setTabobjname(String tabobjname) {
			this.tabobjname = tabobjname;
		}
		public String getTabtype() {
			return tabtype;
		}
		public void setTabtype(String tabtype) {
			this.tabtype = tabtype;
		}
		public String getTypedesc() {
			return typedesc;
		}
		public void setTypedesc(String typedesc) {
			this.typedesc = typedesc;
		}
    	/**
    	 * Same lazy pattern as the outer getters: a null dataList_news becomes a stored empty
    	 * ArrayList, so a group read with no rows still yields a list to iterate.
    	 */
    	public List<NewsListItem> getDataList_news() {
    		if(dataList_news == null){
    			dataList_news = new ArrayList<>();
    		}
			return dataList_news;
		}
		public void setDataList_news(List<NewsListItem> dataList_news) {
			this.dataList_news = dataList_news;
		}
		
    }
}
