package com.cyvadex.deputies.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsNoticePersonalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each method blocks until the server replies, because it returns the parsed reply directly, so it
 * has to be called off the Android main thread. Every call builds a form-encoded POST, sends it
 * through the inherited httpManager and maps the JSON reply onto a response class.
 */
public class DeputiesAction extends BaseAction {

    /**
     * This content type must match the UrlEncodedFormEntity bodies that every method posts.
     */
    private final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    private final String CONTENT_JSON_TYPE = "application/json";
    private final String ENCODING = "utf-8";

    private final String TAG = "DeputiesAction";

    /**
     * The context goes to BaseAction. The inherited mContext is what every post receives.
     */
    public DeputiesAction(Context ctx) {
        super(ctx);
    }

    //==========登录接口===========
    /**
     * interface_login
     *
     * 登录
     */
    public LoginRetInfo getLogin(LoginInfo loginInfo) throws HttpException {
        // The path is resolved by getURL against the service base. The suffix is part of the
        // server method name and must match it exactly.
        String url = getURL("interface_login.asmx/checkLogin_1_4_0");
        Log.d(TAG, "url:" + url);

        // Pairs go into the body in the order they are added. The keys are server field names and
        // must keep their exact spelling and case.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // loginInfo must not be null. Its fields are dereferenced before any request is made.
        params.add(new BasicNameValuePair("usr_login", loginInfo.getUsr_login()));
        params.add(new BasicNameValuePair("password", loginInfo.getPassword()));
        params.add(new BasicNameValuePair("phonemodel", loginInfo.getPhonemodel()));
        params.add(new BasicNameValuePair("systemversion", loginInfo.getSystemversion()));
        // the password is left out of the log
        Log.d(TAG, "interface_login.asmx/checkLogin_1_4_0接口：" + "params:" + "usr_login=" + loginInfo.getUsr_login()
                + ", phonemodel=" + loginInfo.getPhonemodel() + ", systemversion=" + loginInfo.getSystemversion());

        String httpResult = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch exists only
            // because the exception is checked. If it ever fired, httpResult would stay null and
            // the method would return null.
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The whole reply body is logged at debug level before it is parsed.
        Log.d(TAG, "interface_login.asmx/checkLogin_1_4_0接口：" + "result:" + httpResult);

        // Returns null when the body is null or empty, and also when form encoding failed above,
        // so callers must check for null as well as catching HttpException.
        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, LoginRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 设置推送ID
     */
    public CommonAsyncTaskRetInfoVO setPushId(UserVo userinfo, String pushid) throws HttpException {
        String url = getURL("interface_public.asmx/set_PushID");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // These four fields identify the user and session and open every request that takes a
        // UserVo. A null userinfo throws before anything is sent.
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));
        // pushid is sent exactly as given, with no check that it is present.
        params.add(new BasicNameValuePair("pushid", pushid));
        Log.d(TAG, "interface_public.asmx/set_PushID接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/set_PushID接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, CommonAsyncTaskRetInfoVO.class) : null;
    }


    /**
     * interface_public
     *
     * 获取首页轮播图
     */
    public GetNewsListRetInfo getNewsLunbo(UserVo userinfo) throws HttpException {
        String url = getURL("interface_public.asmx/get_newsLunbo_1_1_2");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));
        Log.d(TAG, "interface_public.asmx/get_newsLunbo_1_1_2接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_newsLunbo_1_1_2接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetNewsListRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 通过字典表获取类型
     */
    public GetDisByNameRetInfo getDisByName(UserVo userinfo, String publicId) throws HttpException {
        String url = getURL("interface_public.asmx/get_DicByName");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));
        // dicname is always sent empty, so only dicid changes what this call returns.
        params.add(new BasicNameValuePair("dicname", ""));
        params.add(new BasicNameValuePair("dicid", publicId));
        Log.d(TAG, "interface_public.asmx/get_DicByName接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_DicByName接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetDisByNameRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 新闻列表
     */
    public GetNewsListRetInfo getNewsList(UserVo userinfo, int pageIndex, String newsid, String typedesc, String title, String starttime, String endtime) throws HttpException {
        String url = getURL("interface_public.asmx/get_NewsList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        // The newsid argument is sent under the key newstablenametype. Keep this mapping if the
        // parameter is renamed.
        params.add(new BasicNameValuePair("newstablenametype", newsid));
        // A null value is encoded as the bare key with no "=", while an empty string becomes
        // "title=". The server may treat the two differently, so keep what callers pass for the
        // optional filters.
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));

        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endtime", endtime));

        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        // Page size is fixed at 30 in every paged call here. pageIndex is sent as its decimal
        // text, so page 2 is sent as "pageindex=2".
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d(TAG, "interface_public.asmx/get_NewsList接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_NewsList接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetNewsListRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 查看我的收藏新闻
     */
    public GetNewsListRetInfo getNewsCollectionList(UserVo userinfo, int pageIndex) throws HttpException {
        String url = getURL("interface_public.asmx/get_collectNewsList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d(TAG, "interface_public.asmx/get_collectNewsList接口：" + "params:" + params.toString());

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_collectNewsList接口：" + "result:" + result);

        return !TextUtils.isEmpty(result) ? jsonToBean(result, GetNewsListRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 获取新闻详细信息
     */
    public GetNewsDetailRetInfo getNewsDetail(UserVo userinfo, String newstablename, String newsmainoid) throws HttpException {
        String url = getURL("interface_public.asmx/get_newsInfo");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        Log.d(TAG, "interface_public.asmx/get_newsInfo接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_newsInfo接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetNewsDetailRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 收藏新闻
     */
    public CollectionRetInfo collectionNews(UserVo userinfo, String newstablename, String newsmainoid, int runtype) throws HttpException {
        String url = getURL("interface_public.asmx/set_NewsCollect");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // runtype is sent as its decimal text. Its meaning is defined by the server, not here.
        params.add(new BasicNameValuePair("runtype", runtype+""));
        Log.d(TAG, "interface_public.asmx/set_NewsCollect接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/set_NewsCollect接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, CollectionRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 新闻点赞
     */
    public CollectionRetInfo zanNews(UserVo userinfo, String newstablename, String newsmainoid, int runtype) throws HttpException {
        String url = getURL("interface_public.asmx/set_newsDianzan");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // runtype is sent as its decimal text, in the same way as in collectionNews.
        params.add(new BasicNameValuePair("runtype", runtype+""));
        Log.d(TAG, "interface_public.asmx/set_newsDianzan接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/set_newsDianzan接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, CollectionRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 通知公告确认
     */
    public CommonAsyncTaskRetInfoVO setNewsConfirm(UserVo userinfo, String newstablename, String newsmainoid) throws HttpException {
        String url = getURL("interface_public.asmx/set_NewsConfirm");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        Log.d(TAG, "interface_public.asmx/set_NewsConfirm接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/set_NewsConfirm接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, CommonAsyncTaskRetInfoVO.class) : null;
    }

    /**
     * interface_public
     *
     * 获取通知公告相关人员
     */
    public GetNewsNoticePersonalListRetInfo getNewsPersonalList(UserVo userinfo, int pageIndex, String newstablename, String newsmainoid, String affirm) throws HttpException {
        String url = getURL("interface_public.asmx/get_NewsAttendeeList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        // The paging fields come before the news identifiers here. This changes only the body
        // order, not their meaning.
        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        // affirm is passed through as text, with no check on its value.
        params.add(new BasicNameValuePair("affirm", affirm));
        Log.d(TAG, "interface_public.asmx/get_NewsAttendeeList接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_public.asmx/get_NewsAttendeeList接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetNewsNoticePersonalListRetInfo.class) : null;
    }

    /**
     * interface_master
     *
     * 获取活动列表
     */
    public GetHuodongListRetInfo getHuodongList(UserVo userinfo, int pageIndex, String typedesc, String title, String condition, String starttime, String endtime) throws HttpException {
        String url = getURL("interface_master.asmx/get_HuodongList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        // condition is sent as given, beside the title and type filters.
        params.add(new BasicNameValuePair("condition", condition));

        // The time bounds are strings, so any date format is decided by the caller and the server.
        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endtime", endtime));

        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d(TAG, "interface_master.asmx/get_HuodongList接口：" + "params:" + params.toString());

        String httpResult = null;
        try {
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_master.asmx/get_HuodongList接口：" + "result:" + httpResult);

        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, GetHuodongListRetInfo.class) : null;
    }
}
