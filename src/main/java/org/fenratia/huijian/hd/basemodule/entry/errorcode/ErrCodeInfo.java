/*
 * Error-code table entry that extends the base ErrCodeInfo, adding code, prefix, description,
 * errorCode and accept to the inherited message and reason. The full constructor sets reason and
 * message through the inherited setters, because those fields are private to the base class. It
 * assigns the other fields directly.
 */
package org.fenratia.huijian.hd.basemodule.entry.errorcode;

/**
 * 错误码表的一项（errorCode + prefix 找到提示）
 */
public class ErrCodeInfo extends org.fenratia.json.bean.ErrCodeInfo {
    private String code;
    private int prefix;
    private String description;
    private int errorCode;
    private String accept;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    /**
     * No-argument constructor leaves every field at null or 0, for code that fills the entry
     * through setters afterwards.
     */
    public ErrCodeInfo() {
    }

    public ErrCodeInfo(String reason, String code, int prefix, String description, int errorCode, String message,
                        String accept) {
        setReason(reason);
        this.code = code;
        this.prefix = prefix;
        this.description = description;
        this.errorCode = errorCode;
        setMessage(message);
        this.accept = accept;
    }
}
