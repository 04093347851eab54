/*
 * Declares reading, writing and resetting of a camera mirror flag.
 */
package org.fenratia.huijian.business.srvideo.device.dao;

public interface ISRDeviceDao {

    boolean getCameraMirror();

    void setCameraMirror(boolean cameraMirror);

    void clearDeviceData();


}
