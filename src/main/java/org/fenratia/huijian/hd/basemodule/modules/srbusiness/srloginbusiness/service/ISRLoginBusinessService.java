/*
 * Declares the login service contract, provided through BaseProviderService. Register, user
 * update, login and conference update each take a URL string plus an AuthInfo or UrlConfInfo, and
 * each hands its outcome to a RouterCallBack. A UrlConfInfo is held through a setter and getter
 * pair. initUrlConf takes a scheme string and an Intent and reports through an
 * IntentCallbackListener. isFingerLogin answers from a Context.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service;

import android.content.Context;
import android.content.Intent;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;

public interface ISRLoginBusinessService extends BaseProviderService {
    public void register(String Url,AuthInfo authInfo,RouterCallBack callBack);
    public void updateUser(String Url,AuthInfo authInfo,RouterCallBack callBack);
    public void reqLogin(String Url,AuthInfo authInfo,RouterCallBack callBack);
    public void updateConference(String utl,UrlConfInfo urlConfInfo,RouterCallBack callBack);
    public void setUrlCofInfo(UrlConfInfo urlConfInfo);
    public UrlConfInfo getUrlCofInfo();
    public void initUrlConf(String scheme,Intent intent,boolean isFinish,IntentCallbackListener callbackListener);
    public boolean isFingerLogin(Context context);

}
