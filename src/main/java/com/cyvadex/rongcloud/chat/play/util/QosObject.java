package com.cyvadex.rongcloud.chat.play.util;

/**
 * Plain holder filled by the caller; nothing here validates the values.
 */
public class QosObject {

	/**
	 * 使用Memory的方式之一，Pss都是用来反映应用程序内存使用情况的。它是按比例分摊了了各进程占用的Ram，它比较科学的讲应用程序占用的内存分配出来。
	 * 通过Memory的方式 Debug.MemoryInfo.getTotalPss() 得到的就是Pss.
	 */
	public int pss;
	/**
	 * Virtual Set Size 虚拟耗用内存（包含共享库占用的内存）
	 */
	public int vss;

	/**
	 * cpu百分比值
	 * */
	public String cpuUsage;

}
