/*
 * Holder for one reply with a header, a result and a loosely typed data payload; setters and both
 * constructors assign fields as given.
 */
package org.fenratia.huijian.hd.basemodule.entry;

public class ResponseEntry {
    private Header header;
    /**
     * Kept as Object because its type differs between replies; callers must check or convert it
     * before use, since nothing here does.
     */
    private Object data;
    private ResultEntry result;

    public ResponseEntry() {
    }

    public ResponseEntry(Header header, Object data, ResultEntry result) {
        this.header = header;
        this.data = data;
        this.result = result;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }


    /**
     * data 中数据类型会变化
     * @return
     */
    public Object getData() {
        return data;
    }

    /**
     * data 中数据类型会变化
     * @param data
     */
    public void setData(Object data) {
        this.data = data;
    }

    public ResultEntry getResult() {
        return result;
    }

    public void setResult(ResultEntry result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Relies on each part's own toString; a null part prints as null.
        return "ResponseEntry{" +
                "header=" + header +
                ", data=" + data +
                ", result=" + result +
                '}';
    }
}
