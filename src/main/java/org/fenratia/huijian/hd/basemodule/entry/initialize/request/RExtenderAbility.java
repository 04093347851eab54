/*
 * Describes one decoding capability level: a resolution and the largest number of streams that can
 * be decoded at once. RExtenderOptions holds two of these as its maximum and minimum ability.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import java.io.Serializable;

/**
 * 能力
 */
public class RExtenderAbility implements Serializable {
    /**
     * 分辨率
     */
    private RResolution decoding_resolution;
    /**
     * 路数 (最多支持解码路数)
     */
    private int decoding_num = 1;

    /**
     * The only constructor sets both fields, so the initial decoding_num of 1 is always replaced
     * by the argument, and a count of zero or below is accepted unchecked.
     */
    public RExtenderAbility(RResolution decoding_resolution, int decoding_num) {
        this.decoding_resolution = decoding_resolution;
        this.decoding_num = decoding_num;
    }

    public RResolution getDecoding_resolution() {
        return decoding_resolution;
    }

    public void setDecoding_resolution(RResolution decoding_resolution) {
        this.decoding_resolution = decoding_resolution;
    }

    public int getDecoding_num() {
        return decoding_num;
    }

    public void setDecoding_num(int decoding_num) {
        this.decoding_num = decoding_num;
    }

    @Override
    public String toString() {
        return "RExtenderAbility{" +
                "decoding_resolution=" + decoding_resolution +
                ", decoding_num=" + decoding_num +
                '}';
    }
}
