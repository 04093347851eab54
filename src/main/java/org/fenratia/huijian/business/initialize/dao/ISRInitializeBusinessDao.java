/*
 * Declares access to initialization state. This covers a UUID read through a Context, the init
 * info record and the values read from it (mode id, uid, screen name), a version string, a log
 * flag, minimum and maximum ability sets, and a call that clears the held initialization data.
 */
package org.fenratia.huijian.business.initialize.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RExtenderAbility;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;

public interface ISRInitializeBusinessDao {

    String getUUID(Context context);

    void setInitInfo(Context context, RExtenderInitInfo info);

    RExtenderInitInfo getInitInfo(Context context);

    int getModeid();

    String getUid();

    String getScreenName();

    void clearInitData();

    String getGetVersion() ;

    void setVersionNum(String versionNum);

    void setEnableLog(boolean isEnableLog);

    boolean getEnableLog() ;

    /**
     * 得到本机能力集
     */
    RExtenderAbility getMaxAbility();

    void getMinAbility(RExtenderAbility minAbility);

    RExtenderAbility getMinAbility();

    void setMaxAbility(RExtenderAbility maxAbility);

}
