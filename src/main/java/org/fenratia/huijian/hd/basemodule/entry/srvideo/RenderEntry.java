package org.fenratia.huijian.hd.basemodule.entry.srvideo;

/**
 * 视频模块上报的渲染信息
 */
public class RenderEntry {
}
