package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Every call takes the same credentials, server address, suid and token. Results arrive through
 * RouterCallBack, not as return values.
 */
public interface ISRMeetingBusinessService extends BaseProviderService {

    /**
     * @param appId
     * @param secretKey
     * @param serverAddress
     * @param suid
     * @param token
     * @param page
     * @param callBack
     */
    public void getMeetingList(String appId, String secretKey, String serverAddress,
                               String suid, String token, String page,
                               RouterCallBack callBack);

    /**
     * @param appId
     * @param secretKey
     * @param serverAddress
     * @param suid
     * @param token
     * @param confid
     * @param password
     * @param callBack
     */
    public void getMeetingHasPwd(String appId, String secretKey, String serverAddress,
                                 String suid, String token, String confid, String password,
                                 RouterCallBack callBack);

    /**
     * @param appId
     * @param secretKey
     * @param serverAddress
     * @param suid
     * @param token
     * @param confid
     * @param callBack
     */
    public void getMeetDetailInfo(String appId, String secretKey, String serverAddress,
                                  String suid, String token, String confid,
                                  RouterCallBack callBack);

}
