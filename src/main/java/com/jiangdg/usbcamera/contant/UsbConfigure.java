package com.jiangdg.usbcamera.contant;

/**
 *
 * @Description: 配置类
 */
public class UsbConfigure {

    /**
     * 日志等级配置
     */
    public static int LOG_LEVE = 5 ;

}
