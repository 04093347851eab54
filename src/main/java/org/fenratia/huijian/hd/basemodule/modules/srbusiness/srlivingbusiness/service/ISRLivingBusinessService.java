package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * A service provider 直播相关业务
 */
public interface ISRLivingBusinessService extends BaseProviderService {
    /**
     *直播记录restful
     *
     * @param companyID    企业ID
     * @param userID        用户ID
     * @param key           搜索关键字
     * @param intoffset     当前开始位置
     * @param intstep       每页多少条
     * @param searchType    搜索类型

     *
     */
    public void getLivingRecord(final String companyID,
                               final String userID, final String key,
                               final String intoffset, final String intstep,
                               final String searchType,final RouterCallBack routerCallBack);
}
