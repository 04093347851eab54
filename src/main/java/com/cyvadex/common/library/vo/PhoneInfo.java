package com.cyvadex.common.library.vo;

/**
 * 手机信息：型号、系统版本
 */
public class PhoneInfo {
    private String modelname;
    private String systemversion;

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }
}
