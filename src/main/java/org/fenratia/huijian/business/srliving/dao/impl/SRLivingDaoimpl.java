/*
 * Provides one lazily created, process-wide instance that implements ISRLivingDao and holds a
 * logger and a UrlConfInfo field. The instance is guarded by double-checked locking on the class.
 */
package org.fenratia.huijian.business.srliving.dao.impl;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.srliving.dao.ISRLivingDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;

public class SRLivingDaoimpl implements ISRLivingDao {
    SRLog log = new SRLog(SRLivingDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /* 单例*/
    private static volatile SRLivingDaoimpl instance;

    private UrlConfInfo urlCofInfo;

    public static SRLivingDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRLivingDaoimpl.class) {
                if (instance == null) {
                    instance = new SRLivingDaoimpl();
                }
            }
        }
        return instance;
    }

    /**
     * Being private, the constructor forces every caller to go through getInstance, which keeps a
     * single instance.
     */
    private SRLivingDaoimpl() {
    }
}
