/*
 * Base error-code hint holding a message and a reason. Both are private and reached only through
 * accessors, which subclasses use to set them.
 */
package org.fenratia.json.bean;

/**
 * 错误码对应的提示
 */
public class ErrCodeInfo {
    private String message;
    private String reason;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
