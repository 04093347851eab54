/*
 * Keeps initialization state in a lazily created singleton that holds the init info record in
 * memory and copies its uid into ShareUtil storage as the UUID. setInitInfo stores a record and
 * saves its uid. getInitInfo builds an empty record with options when none is held, and refreshes
 * the record's uid from storage whenever a Context is given. The mode id, uid and screen name
 * getters return 0 or an empty string when no record or no options are held. clearInitData resets
 * the in-memory fields but leaves the stored UUID and netEntry as they are.
 */
package org.fenratia.huijian.business.initialize.dao.impl;

import android.content.Context;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.entry.NetEntry;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RExtenderAbility;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;

public class SRInitializeBusinessDaoImpl implements ISRInitializeBusinessDao {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SRInitializeBusinessDaoImpl instance;
    /**
     * Null until setInitInfo or getInitInfo fills it; clearInitData sets it back to null.
     */
    private RExtenderInitInfo initInfo = null;
    //是否是参会端
    private boolean isMeeting = false;

    private NetEntry netEntry = null;
    private String versionNum = "";

    private boolean enableLog = false;

    public static SRInitializeBusinessDaoImpl getInstance() {
        // The first check skips locking once the instance exists; the second, made under the lock,
        // stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (SRInitializeBusinessDaoImpl.class) {
                if (instance == null) {
                    instance = new SRInitializeBusinessDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String getUUID(Context context) {
        return ShareUtil.getInstance().getUUID(context);
    }

    @Override
    public void setInitInfo(Context context, RExtenderInitInfo info) {
        initInfo = info;
        // A null info clears the in-memory record but does not touch the UUID already stored.
        if (initInfo != null) {
            ShareUtil.getInstance().setUUID(context, initInfo.getUid());
        }
    }

    @Override
    public RExtenderInitInfo getInitInfo(Context context) {
        if (initInfo == null) {
            initInfo = new RExtenderInitInfo();
            RInitOptions opts = new RInitOptions();
            initInfo.setOptions(opts);
        }
        // With a Context, the uid is overwritten from the stored UUID on each call, so the stored
        // value replaces any uid the record held; with a null Context the record keeps its own
        // uid.
        if (context != null) {
            initInfo.setUid(getUUID(context));
        }
        return initInfo;
    }

    @Override
    public int getModeid() {
        if (initInfo != null && initInfo.getOptions() != null) {
            return initInfo.getOptions().getModeid();
        }
        return 0;
    }

    @Override
    public String getUid() {
        if (initInfo != null) {
            return initInfo.getUid();
        }
        return "";
    }

    @Override
    public String getScreenName() {
        if (initInfo != null && initInfo.getOptions() != null) {
            return initInfo.getOptions().getName();
        }
        return "";
    }

    @Override
    public void clearInitData() {
        // The stored UUID survives this reset, so a later getInitInfo(context) returns a fresh
        // record that still carries the earlier uid.
        initInfo = null;
        isMeeting = false;
        versionNum = "";
        enableLog = false;
    }

    @Override
    public RExtenderAbility getMaxAbility() {
        return null;
    }

    @Override
    public void getMinAbility(RExtenderAbility minAbility) {
    }

    @Override
    public RExtenderAbility getMinAbility() {
        return null;
    }

    @Override
    public void setMaxAbility(RExtenderAbility maxAbility) {
    }

    @Override
    public String getGetVersion() {
        return versionNum;
    }

    @Override
    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public NetEntry getNetEntry() {
        return netEntry;
    }

    public void setNetEntry(NetEntry netEntry) {
        this.netEntry = netEntry;
    }

    @Override
    public void setEnableLog(boolean isEnableLog) {
        enableLog = isEnableLog;
    }

    @Override
    public boolean getEnableLog() {
        return enableLog;
    }
}
