package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

/**
 * 分辨率（扩展器能力与选项中的一项）
 */
public class RResolution {
}
