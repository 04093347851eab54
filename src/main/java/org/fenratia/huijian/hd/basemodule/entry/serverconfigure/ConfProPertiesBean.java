/*
 * Holds a single public url field, which callers read and write directly without accessors.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * 客户端配置文件地址的应答
 */
public class ConfProPertiesBean {

    public String url;
}
