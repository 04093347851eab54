/*
 * Implements the meeting business service under a route path, with three queries: meeting detail,
 * meeting list, and whether a meeting has a password. Each query fills a parameter map through
 * HttpMeetingServiceImplFactory and logs a query-string form of it. It then posts the map as a
 * form to a path under the given address. The JSON reply is parsed into a bean and turned into
 * exactly one error or result on the caller's RouterCallBack. init must run first, since every
 * result is delivered with the context it stores.
 */
package org.fenratia.huijian.business.srmeeting.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.builder.PostFormBuilder;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.fenratia.huijian.business.srmeeting.util.HttpMeetingServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MeetingHasPwdBean;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingBusinessService;
import org.fenratia.galmevel.entry.ConferenceInfo;
import org.fenratia.galmevel.entry.MeetDetailInfo;
import org.fenratia.galmevel.http.bean.MeetDetailInfoBean;
import org.fenratia.galmevel.http.bean.MeetingListBean;

@Route(path = "/srbusiness/srmeeting/service")
public class SRMeetingBusinessServiceImpl implements ISRMeetingBusinessService {
    /**
     * Logger tagged with the class name at the app-wide log level; every request step below writes
     * through log.E.
     */
    SRLog log = new SRLog(SRMeetingBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Context saved by init and passed back with each successful result; it stays null until init
     * is called.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void handerMessage(String handerMessage, String content) {

    }

    /**
     * 提供查询会议详情的接口
     */
    @Override
    public void getMeetDetailInfo(String address, String appId, String secretKey, String userToken, String thirdConfId, String companyId, final RouterCallBack callBack) {
        // Requests one meeting's details by thirdConfId and companyId; on success the callback
        // receives a MeetDetailInfo built from the reply.
        log.E("getMeetDetailInfo....appId:" + appId + "  domain:" + address + "  thirdConfId:" + thirdConfId + " companyId: " + companyId);
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike the list and password queries, the base parameters here also take companyId and
        // address; the detail parameters are then added to the same map.
        HttpMeetingServiceImplFactory.getBaseParam(params, appId, secretKey, companyId, address);
        HttpMeetingServiceImplFactory.getMeetingDetailParam(params, appId, secretKey, userToken, thirdConfId, companyId);
        try {

            // utl is only logged: the request below posts params as a form body to the bare path,
            // not this query string.
            String utl = address + "/conference/get" + "?";
            // count starts at the map size and drops by one per key, so only the first key, seen
            // while count still equals the size, is written without a leading &. With a=1 and b=2
            // the log shows address/conference/get?a=1&b=2, in whatever order HashMap iteration
            // yields.
            int count = params.size();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                log.E("会议详情 count:" + count + " key= " + key + " and value= "
                        + params.get(key));
                if (count == params.size()) {
                    utl = utl + key + "=" + params.get(key);
                } else {
                    utl = utl + "&" + key + "=" + params.get(key);
                }
                count--;
            }
            log.E("会议详情：utl:::" + utl);
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            // The reply body is deserialized into a MeetDetailInfoBean by the JSON serializator
            // before onResponse runs.
            postFormBuilder.url(address + "/conference/get").params(params).build().execute(new GenericsCallback<MeetDetailInfoBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures are reported as error code 2 with the exception's
                    // message.
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetDetailInfoBean meetingInfoBean, int id) {
                    log.E("HttpMeetingServiceImpl.....MeetingDetailInfo=" + (meetingInfoBean != null ? meetingInfoBean.errorCode : null));
                    // A reply that produced no bean is reported as 100.
                    if (meetingInfoBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "获取会议信息失败"));
                        return;
                    }
                    String code = meetingInfoBean.code;
                    // A null code counts as success and falls through to the data check; only a
                    // non-null code that differs from the success constant becomes an error.
                    if (code != null && !code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        // errorCode is preferred over code when present, and either must be a
                        // decimal integer. For example, code "7" with no errorCode yields
                        // RouterError(7, ""), while a value such as "E1" makes Integer.valueOf
                        // throw and is reported as 102.
                        try {
                            if (meetingInfoBean.errorCode == null) {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(meetingInfoBean.errorCode), ""));
                            }
                        } catch (NumberFormatException e) {
                            callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();

                        }
                        // Returning here keeps a failed reply off the success path; without it the
                        // callback could also receive a result and be called twice.
                        return;
                    }
                    // A success code with no data is still a failure (100), so the conversion
                    // below never sees null data.
                    if (meetingInfoBean.data == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "获取会议信息失败"));
                        return;
                    }
                    // Converts the whole reply bean into the MeetDetailInfo handed to the caller
                    // with status 200 and the stored context.
                    MeetDetailInfo bean = HttpMeetingServiceImplFactory.setMeetDetailInfo(meetingInfoBean);
                    callBack.onRouterCallBackResult(mContext, 200, bean);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while preparing or starting the request is reported as 102 with
            // its message.
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void getMeetingList(String address, String appId, String secretKey, String userToken, String currentPage, String pageSize,final RouterCallBack callBack) {
        // Fetches one page of meetings; currentPage and pageSize are passed through as strings,
        // and on success the callback receives a List of ConferenceInfo.
        log.E("getMeetingList....appId:" + appId + "  domain:" + address + "  currentPage:" + currentPage + " pageSize: " + pageSize);
        HashMap<String, String> params = new HashMap<String, String>();
        // Base parameters here take only appId and secretKey; the paging and token parameters are
        // then added to the same map.
        HttpMeetingServiceImplFactory.getBaseParam(params, appId, secretKey);
        HttpMeetingServiceImplFactory.getMeetingListParam(params, appId, secretKey, userToken, currentPage, pageSize);
        try {
            // Same logged-only query string as in getMeetDetailInfo; the first key has no leading
            // & because count still equals the map size.
            String utl = address + "/conference/list" + "?";
            int count = params.size();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                log.E("会议列表 count:" + count + " key= " + key + " and value= "
                        + params.get(key));
                if (count== params.size()) {
                    utl = utl + key + "=" + params.get(key);
                } else {
                    utl = utl + "&" + key + "=" + params.get(key);
                }
                count--;
            }
            log.E("会议列表：utl:::" + utl);
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            // Posted as a form to /conference/list; the reply is parsed into a MeetingListBean.
            postFormBuilder.url(address + "/conference/list").params(params).build().execute(new GenericsCallback<MeetingListBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failure, reported as code 2 with the exception's message.
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetingListBean response, int id) {
                    // String.valueOf keeps this log line from failing when response is null; that
                    // case is handled on the next line.
                    log.E("HttpMeetingServiceImpl.....MeetingListInfo=" + String.valueOf(response));
                    if (response == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "获取会议列表失败"));
                        return;
                    }
                    String code = response.code;
                    // This check uses the meeting-module success constant; the error mapping then
                    // follows the detail query: errorCode first, then code, and 102 if the chosen
                    // value is not an integer.
                    if (code != null && !code.equals(SRMeetingBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        try {
                            if (response.errorCode == null) {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                            }
                        } catch (NumberFormatException e) {
                            callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();

                        }
                        return;
                    }
                    // As with the detail query, a success code without data is reported as 100, so
                    // setMeetingList only receives replies that carry data.
                    if (response.data == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "获取会议列表失败"));
                        return;
                    }
                    // Converts the reply into conference entries, delivered with status 200 and
                    // the stored context.
                    List<ConferenceInfo> conferenceInfos = HttpMeetingServiceImplFactory.setMeetingList(response);
                    callBack.onRouterCallBackResult(mContext, 200, conferenceInfos);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or starting the request are reported as 102.
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }

    }

    @Override
    public void getMeetingHasPwd(String address, String appId, String secretKey, String userToken, String confId, String thirdConfId,String accountId,  final RouterCallBack callBack) {
        // Asks whether a meeting needs a password, identified by confId, thirdConfId and
        // accountId; on success the callback receives a boolean rather than a bean.
        log.E("getMeetingHasPwd....appId:" + appId + "  domain:" + address + "  confId:" + confId + " thirdConfId: " + thirdConfId);
        HashMap<String, String> params = new HashMap<String, String>();
        HttpMeetingServiceImplFactory.getBaseParam(params, appId, secretKey);
        // The base parameters hold only appId and secretKey; the token, meeting ids and accountId
        // are added by the second call.
        HttpMeetingServiceImplFactory.getMeetingHasPwdParam(params, appId, secretKey, userToken, confId, thirdConfId, accountId);
        try {
            // Logged-only query string, built the same way as in the other two queries.
            String utl = address + "/conference/haspwd" + "?";
            int count = params.size();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                log.E("会议是否有密码 count:" + count + " key= " + key + " and value= "
                        + params.get(key));
                if (count== params.size()) {
                    utl = utl + key + "=" + params.get(key);
                } else {
                    utl = utl + "&" + key + "=" + params.get(key);
                }
                count--;
            }
            log.E("会议是否有密码：utl:::" + utl);
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            // Posted as a form to /conference/haspwd; the reply is parsed into a
            // MeetingHasPwdBean.
            postFormBuilder.url(address + "/conference/haspwd").params(params).build().execute(new GenericsCallback<MeetingHasPwdBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                }

                @Override
                public void onResponse(MeetingHasPwdBean meetingHasPwdBean, int id) {
                    // The null check comes before the log here because the log reads getHasPwd
                    // from the bean.
                    if (meetingHasPwdBean == null) {
                        callBack.onRouterCallBackError(new RouterError(100, "获取会议密码信息失败"));
                        return;
                    }
                    log.E("HttpMeetingServiceImpl.....getMeetingHasPwd=" + meetingHasPwdBean.getHasPwd());
                    String code = meetingHasPwdBean.getCode();
                    // A null code is treated as success; any other non-success code is mapped as
                    // in the other queries, with errorCode first and 102 for non-numeric values.
                    if (code != null && !code.equals(SRMeetingBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                        try {
                            if (meetingHasPwdBean.getErrorCode() == null) {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                            } else {
                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(meetingHasPwdBean.getErrorCode()), ""));
                            }
                        } catch (NumberFormatException e) {
                            callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Only a hasPwd of exactly 1 yields true; 0 or any other value yields false.
                    // There is no separate data check, so a success reply reports whatever hasPwd
                    // the bean holds.
                    if (meetingHasPwdBean.getHasPwd() == 1) {//有密码
                        callBack.onRouterCallBackResult(mContext, 200, true);
                    } else {//没有密码
                        callBack.onRouterCallBackResult(mContext, 200, false);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or starting the request are reported as 102 with their
            // message.
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }

    }
}
