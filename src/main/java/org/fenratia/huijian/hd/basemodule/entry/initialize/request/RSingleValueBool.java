/*
 * Wrapper holding one boolean, which stays false until setValue is called.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

/**
 * 单个布尔值
 */
public class RSingleValueBool {
    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
