package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingReviewListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Each method posts a UTF-8 url-encoded form to one endpoint and maps the JSON reply onto the
 * given response class. A null or empty reply gives null rather than an exception, so callers must
 * null-check the result. HttpException from the post is passed straight up.
 */
public class DeputiesAction extends BaseAction {

    /**
     * 	删除电子报告
     */
    public CommonAsyncTaskRetInfoVO deleteReportInfo(UserVo userVo, String mainOid) throws HttpException {
        // getURL builds the full address from this relative path, so only the path differs between
        // methods.
        String url = getURL("interface_public.asmx/set_DbbgDelete");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The first four fields identify the session and are repeated in the same order by every
        // method except getCheckVersion and getVideoInfoList.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // mainOid picks the report to delete. It goes out unchecked, so a null or empty value is
        // sent as is.
        params.add(new BasicNameValuePair("u_inv_mainoid", mainOid));

        String result = null;
        try {
            // HTTP.UTF_8 is always supported on the platform, so the catch should not run in
            // practice. If it ever did, result would stay null and the method would return null.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgDelete接口：result:" + result);

        CommonAsyncTaskRetInfoVO checkVersionRetInfo = null;
        // Both null and "" count as no reply here. A reply with nothing but whitespace still
        // reaches jsonToBean.
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return checkVersionRetInfo;
    }

    /**
     *	检查版本
     */
    public GetVersionInfoRetInfo getCheckVersion() throws HttpException {
        String url = getURL("interface_login.asmx/get_AppEdition");
        Log.d("DeputiesAction", "url:" + url);

        // No fields are sent, so the body is empty and no login data is needed. Version checks can
        // therefore run before sign-in.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Log.d("DeputiesAction", "interface_login.asmx/get_AppEdition接口：params:" + params.toString());

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/get_AppEdition接口：result:" + result);

        GetVersionInfoRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetVersionInfoRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	视频会议直播
     */
    public GetMeetingLiveListRetInfo getMeetingLive(UserVo userVo, int pageIndex) throws HttpException {
        // Only usertype "1" and "2" pick an endpoint here. Any other value keeps url as the empty
        // string. userVo and its usertype must be non-null, or equals throws a
        // NullPointerException.
        String url = "";
        if(userVo.getUsertype().equals("1"))
        {
            url = getURL("interface_user.asmx/get_ShipinHuiYiList");
        }
        else if(userVo.getUsertype().equals("2"))
        {
            url = getURL("interface_master.asmx/get_ShipinHuiYiList");
        }
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Paging is 1-to-1 with the caller's index at a fixed page size of 30. For example,
        // pageIndex 2 is sent as pageindex=2&pagesize=30. Which rows that covers depends on
        // whether the server counts from 0 or 1.
        params.add(new BasicNameValuePair("pageindex", ""+ pageIndex));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_ShipinHuiYiList接口：result:" + result);

        GetMeetingLiveListRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetMeetingLiveListRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	视频会议视频列表
     */
    public GetMeetingVideoListRetInfo getMeetingVideo(UserVo userVo, String broadcastOid) throws HttpException {
        // broadcastOid picks the meeting whose video streams are listed. It is usually taken from
        // an entry returned by getMeetingLive.
        String url = getURL("interface_public.asmx/get_ShipinHuiYiLiu");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_broadcast_mainoid", broadcastOid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_ShipinHuiYiLiu接口：result:" + result);

        GetMeetingVideoListRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetMeetingVideoListRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * The reply is parsed as the meeting review list type, so it must match that shape.
     */
    public GetMeetingReviewListRetInfo getVideoInfoList(UserVo userVo, String key) throws HttpException {
        String url = getURL("api/Socket/GetVideoInfoList");
        Log.d("DeputiesAction", "url:" + url);

        // This endpoint uses its own identity pair: the contact oid as userid plus a
        // caller-supplied key. The login token fields sent by the other methods are left out.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", userVo.getUcml_contactoid()));
        params.add(new BasicNameValuePair("key", key));
        // The full parameter list goes to the log, key included.
        Log.d("DeputiesAction", "api/Socket/GetVideoInfoList接口：params:" + params.toString());

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/Socket/GetVideoInfoList接口：result:" + result);

        GetMeetingReviewListRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetMeetingReviewListRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	登陆排行
     */
    public GetLoginRankRetInfo getLoginRank(UserVo userVo, int pageIndex) throws HttpException {
        // Unlike getMeetingLive, every usertype other than "1" goes to the master endpoint, so url
        // is always assigned.
        String url;
        if(userVo.getUsertype().equals("1"))
        {
            url = getURL("interface_user.asmx/get_denglupaiming");
        }
        else
        {
            url = getURL("interface_master.asmx/get_denglupaiming");
        }
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", ""+ pageIndex));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_denglupaiming接口：result:" + result);

        GetLoginRankRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetLoginRankRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	发送提醒
     */
    public CommonAsyncTaskRetInfoVO setSendAlert(UserVo userVo, String contactoidlist, String alerttype, String alertlogo, String alertid) throws HttpException {
        // The master interface is used regardless of usertype.
        String url = getURL("interface_master.asmx/set_sendalert");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // contactoidlist is passed through as one field. Any separator between contacts is the
        // caller's choice and is not checked here.
        params.add(new BasicNameValuePair("contactoidlist", contactoidlist));
        params.add(new BasicNameValuePair("alerttype", alerttype));
        params.add(new BasicNameValuePair("alertlogo", alertlogo));
        // alerttext and alerttable are always sent empty. Only contact list, type, logo and id
        // vary per call.
        params.add(new BasicNameValuePair("alerttext", ""));
        params.add(new BasicNameValuePair("alerttable", ""));
        params.add(new BasicNameValuePair("alertid", alertid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/set_sendalert接口：result:" + result);

        CommonAsyncTaskRetInfoVO checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	统计分析机构数据表
     */
    public GetStatisticalTableORGRetInfo getTableORG(UserVo userVo) throws HttpException {
        String url = getURL("interface_master.asmx/get_StatisticalTableORG");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalTableORG接口：result:" + result);

        GetStatisticalTableORGRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	统计分析部门数据表
     */
    public GetStatisticalTableORGRetInfo getTableDIV(UserVo userVo, String acceptguid) throws HttpException {
        String url = getURL("interface_master.asmx/get_StatisticalTableDIV");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalTableDIV接口：result:" + result);

        GetStatisticalTableORGRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     *	统计分析代表数据表
     */
    public GetStatisticalTablePersonalRetInfo getTablePersonal(UserVo userVo, String acceptguid) throws HttpException {
        String url = getURL("interface_master.asmx/get_StatisticalTablePerson");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalTablePerson接口：result:" + result);

        GetStatisticalTablePersonalRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetStatisticalTablePersonalRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     *	统计分析代表数据表
     */
    public GetStatisticalTablePersonalRetInfo getTablePersonal2(UserVo userVo, String acceptguid, String codeid) throws HttpException {
        String url = getURL("interface_public.asmx/get_StatisticalTablePersonC");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptguid", acceptguid));
        params.add(new BasicNameValuePair("codeid", codeid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_StatisticalTablePersonC接口：result:" + result);

        GetStatisticalTablePersonalRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetStatisticalTablePersonalRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	获取提醒
     */
    public GetAlertLogListRetInfo getAlertLog(UserVo userVo, int pageIndex) throws HttpException {
        // Paged the same way as getMeetingLive and getLoginRank: 30 rows per page, with the index
        // sent as given.
        String url = getURL("interface_public.asmx/get_AlertLog");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", ""+ pageIndex));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_AlertLog接口：result:" + result);

        GetAlertLogListRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, GetAlertLogListRetInfo.class);
        }
        return checkVersionRetInfo;
    }

    /**
     * 	设置已读
     */
    public SetAlertLogReadRetInfo setAlertLogRead(UserVo userVo, String intid) throws HttpException {
        String url = getURL("interface_public.asmx/set_AlertLogIsRead");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("intid", intid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_AlertLogIsRead接口：result:" + result);

        SetAlertLogReadRetInfo checkVersionRetInfo = null;
        if(!TextUtils.isEmpty(result)) {
            checkVersionRetInfo = jsonToBean(result, SetAlertLogReadRetInfo.class);
        }
        return checkVersionRetInfo;
    }

}
