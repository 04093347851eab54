/*
 * Holds the values of one resumption insert request on top of CommonAsyncTaskInfoVO, as
 * package-private fields with getters and setters that pass them through unchanged. Two fields
 * have initializers: the main key starts as an empty string and isshare starts as 1. A request
 * built without setting them therefore holds those values rather than null and 0. Every other
 * field reads null until set.
 */
package com.cyvadex.common.library.webapi.vo.request;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskInfoVO;

public class InsertResumptionInfo extends CommonAsyncTaskInfoVO {
    /**
     * u_res_maintable主键
     */
    String u_res_mainoid = "";
    /**
     * 标题
     */
    String title;
    /**
     * 类别
     */
    String typedesc;
    /**
     * 是否对本组织公开：默认公开
     */
    int isshare = 1;
    /**
     * 公开时间
     */
    String sharetime;
    /**
     * 组织机构-人员id
     */
    String organizeroid;
    /**
     * 内容详情：文本
     */
    String content;
    /**
     * 内容详情：plain文本
     */
    String memo;
    /**
     * 0：已拟选，1：转全国人大，2：转省人大，3：已交办，4：已办结，5：已答复
     */
    String condition;
    /**
     * 上传附件列表
     */
    String attendelist;

    /**
     * 上传图片列表
     */
    String imagelist;

    /**
     * Returns "" rather than null when never set, so a caller testing for a missing key must check
     * for empty as well as null.
     */
    public String getU_res_mainoid() {
        return u_res_mainoid;
    }

    public void setU_res_mainoid(String u_res_mainoid) {
        this.u_res_mainoid = u_res_mainoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    public int getIsshare() {
        return isshare;
    }

    /**
     * Only this setter moves isshare away from its initial value of 1, and any int is accepted
     * without a range check.
     */
    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
    }

    public String getOrganizeroid() {
        return organizeroid;
    }

    public void setOrganizeroid(String organizeroid) {
        this.organizeroid = organizeroid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * condition is a String, so the documented states must be set and compared as text such as
     * "3", and values outside them are not rejected.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAttendelist() {
        return attendelist;
    }

    public void setAttendelist(String attendelist) {
        this.attendelist = attendelist;
    }

    public String getImagelist() {
        return imagelist;
    }

    public void setImagelist(String imagelist) {
        this.imagelist = imagelist;
    }

}
