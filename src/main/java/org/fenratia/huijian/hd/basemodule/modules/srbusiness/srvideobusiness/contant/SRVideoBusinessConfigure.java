package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.contant;

/**
 * <summary>
 * 视频会议信号量使用 contant
 * </summary>
 */
public class SRVideoBusinessConfigure {
}
