/*
 * Carries the detail of a single news record as a flat set of text and integer fields, each read
 * and written only through a paired getter and setter, with no logic beyond storing values. The
 * counts and flags visittimes, collectsum, iscollect, sumzan, sumpling and iszan are int, so they
 * read 0 when never set, while every String field reads null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetNewsDetailRetInfo extends CommonAsyncTaskRetInfoVO {

	/**
	 * Fields carry no access modifier, so code in this package can read or assign them directly
	 * without going through the accessors.
	 */
	String newstablename;
    String newsmainoid;
    String typedesc;
    String title;
    String issueunit;
    String content;
    String issueer;
    String issuetime;
    String source;
    /**
     * visittimes and the other int fields below cannot hold null, so a reader of the getter cannot
     * tell an absent value from a zero.
     */
    int visittimes;
    String firstphoto;
    String firstvideo;
    int collectsum;
    int iscollect;
    /**
     * isvideo is kept as a String, unlike the int flags iscollect and iszan, so a check on it
     * compares text rather than numbers.
     */
    String isvideo;
    int sumzan;
    int sumpling ;
    int iszan;
    String affirm;
    
    /**
     * The explicit no-argument constructor does nothing, so an instance starts with every field at
     * its default and is filled through the setters.
     */
    public  GetNewsDetailRetInfo(){
        
    }
    public String getNewstablename() {
		return newstablename;
	}
	public void setNewstablename(String newstablename) {
		this.newstablename = newstablename;
	}
	public  String getNewsmainoid() {
		return newsmainoid;
	}
	public  void setNewsmainoid(String newsmainoid) {
		this.newsmainoid = newsmainoid;
	}
	public  String getTypedesc() {
		return typedesc;
	}
	public  void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public  String getTitle() {
		return title;
	}
	public  void setTitle(String title) {
		this.title = title;
	}
	public  String getIssueunit() {
		return issueunit;
	}
	public  void setIssueunit(String issueunit) {
		this.issueunit = issueunit;
	}
	public  String getContent() {
		return content;
	}
	public  void setContent(String content) {
		this.content = content;
	}
	public  String getIssueer() {
		return issueer;
	}
	public  void setIssueer(String issueer) {
		this.issueer = issueer;
	}
	public  String getIssuetime() {
		return issuetime;
	}
	public  void setIssuetime(String issuetime) {
		this.issuetime = issuetime;
	}
	public  String getSource() {
		return source;
	}
	public  void setSource(String source) {
		this.source = source;
	}
	public  int getVisittimes() {
		return visittimes;
	}
	public  void setVisittimes(int visittimes) {
		this.visittimes = visittimes;
	}
	public  String getFirstphoto() {
		return firstphoto;
	}
	public  void setFirstphoto(String firstphoto) {
		this.firstphoto = firstphoto;
	}
	public  String getFirstvideo() {
		return firstvideo;
	}
	public  void setFirstvideo(String firstvideo) {
		this.firstvideo = firstvideo;
	}
	public  int getCollectsum() {
		return collectsum;
	}
	public  void setCollectsum(int collectsum) {
		this.collectsum = collectsum;
	}
	public  int getIscollect() {
		return iscollect;
	}
	public  void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}
	public  String getIsvideo() {
		return isvideo;
	}
	public  void setIsvideo(String isvideo) {
		this.isvideo = isvideo;
	}
	public  int getSumzan() {
		return sumzan;
	}
	public  void setSumzan(int sumzan) {
		this.sumzan = sumzan;
	}
	public  int getSumpling() {
		return sumpling;
	}
	public  void setSumpling(int sumpling) {
		this.sumpling = sumpling;
	}
	public  int getIszan() {
		return iszan;
	}
	public  void setIszan(int iszan) {
		this.iszan = iszan;
	}
	public  String getAffirm() {
		return affirm;
	}
	public  void setAffirm(String affirm) {
		this.affirm = affirm;
	}
    
}
