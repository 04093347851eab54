/*
 * Keeps the camera mirror flag in memory behind a single lazily created instance, so every caller
 * of getInstance reads and writes the same value. Nothing is written to storage. The flag is false
 * again after clearDeviceData, and also in a fresh process.
 */
package org.fenratia.huijian.business.srvideo.device.dao.impl;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 内存状态保存
 * 保存一些不用保存文件的参数
 */
public class SRDeviceDaoImpl implements ISRDeviceDao {

    private SRLog srLog = new SRLog(SRDeviceDaoImpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static SRDeviceDaoImpl instance;

    /**
     * Starts false, which is the same value clearDeviceData restores.
     */
    private boolean cameraMirror = false;

    /**
     * Uses double-checked lazy creation: the lock is taken only while instance is still null, and
     * the second check stops two threads from each creating an object.
     */
    public static SRDeviceDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRDeviceDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean getCameraMirror() {
        return cameraMirror;
    }

    @Override
    public void setCameraMirror(boolean cameraMirror) {
        this.cameraMirror = cameraMirror;
    }

    @Override
    public void clearDeviceData() {
        cameraMirror = false;
    }
}
