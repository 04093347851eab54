/*
 * Exposes the camera mirror flag to the rest of the app and applies mirror changes that arrive as
 * endpoint messages. init must run first because it binds the shared SRDeviceDaoImpl instance.
 * Before that, getCameraMirror returns false, and setCameraMirror and clearDeviceData do nothing.
 * handerMessage parses a message, writes the new value into the DAO, and notifies the registered
 * ISRDeviceBusinessListener only when the value actually changes. The listener is a single slot,
 * so registering a new one replaces the previous one.
 */
package org.fenratia.huijian.business.srvideo.device.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;
import org.fenratia.huijian.business.srvideo.device.dao.impl.SRDeviceDaoImpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RSingleValueBool;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Video 业务功能
 */

@Route(path = "/srbusiness/srvideo/device/service")
public class SRDeviceBinessServiceImpl implements ISRDeviceBinessService {

    private String TAG = SRDeviceBinessServiceImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Stays null until init runs, which is why each DAO call below checks it first.
     */
    private ISRDeviceDao isrDeviceDao = null;
    private Context mContext = null;
    private ISRDeviceBusinessListener isrDeviceBusinessListener = null;

    @Override
    public void setIsrDeviceBusinessListener(ISRDeviceBusinessListener isrDeviceBusinessListener) {
        this.isrDeviceBusinessListener = isrDeviceBusinessListener;
    }

    @Override
    public void removeIsrDeviceBusinessListener() {
        this.isrDeviceBusinessListener = null;
    }

    @Override
    public boolean getCameraMirror() {
        if (isrDeviceDao != null) {
            return isrDeviceDao.getCameraMirror();
        }
        return false;
    }

    @Override
    public void setCameraMirror(boolean cameraMirror) {
        if (isrDeviceDao != null) {
            isrDeviceDao.setCameraMirror(cameraMirror);
        }
    }

    @Override
    public void clearDeviceData() {
        if (isrDeviceDao != null) {
            isrDeviceDao.clearDeviceData();
        }
    }

    /**
     * Only the endpoint that equals cameras:id:mirror after its namespace is stripped is handled;
     * other endpoints fall through the switch and are ignored. Any exception is caught and
     * printed, so a message that fails to parse leaves the flag unchanged.
     */
    @Override
    public void handerMessage(String endPoint, String data) {
        try {
            if (data == null || data.equals("")) {
                return;
            }
            String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("cameras:id:mirror", endPoint);
            log.E("srDevice  setMirror 业务功能 handerMessage : " + endPoint + " noNameSpaceEndpoint: " + noNameSpaceEndpoint);
            switch (noNameSpaceEndpoint) {
                case "cameras:id:mirror":
                    // EndPointUtil.getData extracts the payload JSON from data, and Gson maps it
                    // to RSingleValueBool, whose value is the requested mirror state.
                    String json = EndPointUtil.getData(data);
                    PubLogUtil.writeToFile(TAG, "setMirror..镜像设置==" + json);
                    RSingleValueBool singleValueBool = GsonUtil.gsonToBean(json, RSingleValueBool.class);
                    if (singleValueBool != null && isrDeviceDao != null) {
                        PubLogUtil.writeToFile(TAG, "镜像设置==mirror: " + singleValueBool.isValue() + " 默认的: " + isrDeviceDao.getCameraMirror());
                        // Comparing against the stored flag suppresses repeats. If the flag is
                        // already true, a message carrying true changes nothing and fires no
                        // callback. A message carrying false stores false and calls
                        // setMirror(false).
                        if (singleValueBool.isValue() != isrDeviceDao.getCameraMirror()) {
                            isrDeviceDao.setCameraMirror(singleValueBool.isValue());
                            if (isrDeviceBusinessListener != null) {
                                isrDeviceBusinessListener.setMirror(singleValueBool.isValue());
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        // Repeated calls keep the first DAO but replace the stored context.
        this.mContext = context;
        if (isrDeviceDao == null) {
            isrDeviceDao = SRDeviceDaoImpl.getInstance();
        }
    }


}
