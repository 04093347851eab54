/*
 * Wraps the deputies back end as one method per server endpoint, each turning typed arguments into
 * a request, posting it, and turning the reply into a response bean. Most methods send a
 * URL-encoded form whose first four fields identify the signed-in user (usr_login,
 * ucml_divisionoid, ucml_organizeoid, logintoken), followed by endpoint-specific fields. The
 * ProposalApi and ProposalDetailApi methods instead serialize a Serializable argument to a JSON
 * body. Every path calls getURL for the address, posts with httpManager and mContext, logs, and
 * parses a non-empty reply with jsonToBean. An empty or null reply gives null. The class keeps no
 * state between calls, so methods can be called in any order, apart from the values callers pass
 * from one reply into the next request.
 */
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
import com.cyvadex.common.library.webapi.vo.response.GetHDAttendeeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import org.apache.http.HttpEntity;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceCommentRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
import org.apache.http.protocol.HTTP;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.PersonalInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvZhiTongjiHeaderRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.request.InsertReportInfo;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionTextListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingReviewListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.ProposalCountListRetInfo;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;
import java.io.Serializable;
import org.apache.http.entity.StringEntity;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetIsNameExistRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalCountByYearRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalCreateDataRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailEvaluationRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailLogRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailMenuRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailReplyRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalFirstWordListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgTypeDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalParamsRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondWordListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalYearRangeRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.ProposalTotalRetInfo;
import com.cyvadex.common.library.webapi.vo.request.conference.CreateConferenceInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.AddConferenceRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceLoginRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.GetConferenceUserListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.FinanceCommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceYearListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgListRetInfo;

/**
 * Gets getURL, httpManager, mContext and jsonToBean from BaseAction, because none of them is
 * declared here. Each public method is self-contained, so a new endpoint can follow any
 * neighbouring method of the same encoding. HttpException is declared on every request method and
 * is never caught here, so network failures reach the caller rather than turning into null.
 */
public class DeputiesAction extends BaseAction {

    /**
     * The form media type passed as the content-type argument by the methods in the first group.
     * Later methods pass the same text as a literal.
     */
    private final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    private final String CONTENT_JSON_TYPE = "application/json";
    private final String ENCODING = "utf-8";

    /**
     * Log tag for the first group of methods. The later methods pass the identical literal
     * "DeputiesAction", so all request logs can be filtered under one tag.
     */
    private final String TAG = "DeputiesAction";

    /**
     * Hands the context to BaseAction. Every request below passes mContext to httpManager.post.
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
        // Login posts only the credentials and two device descriptors, with no user identity
        // block, because no UserVo exists yet. The reply is parsed as LoginRetInfo, or the method
        // returns null when the server sends nothing.
        String url = getURL("interface_login.asmx/checkLogin_1_4_0");
        Log.d(TAG, "url:" + url);

        // Field order follows the add calls. UrlEncodedFormEntity writes the pairs in list order,
        // e.g. usr_login=a&password=b&phonemodel=c&systemversion=d.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", loginInfo.getUsr_login()));
        params.add(new BasicNameValuePair("password", loginInfo.getPassword()));
        params.add(new BasicNameValuePair("phonemodel", loginInfo.getPhonemodel()));
        params.add(new BasicNameValuePair("systemversion", loginInfo.getSystemversion()));
        // the password is left out of the log
        Log.d(TAG, "interface_login.asmx/checkLogin_1_4_0接口：" + "params:" + "usr_login=" + loginInfo.getUsr_login()
                + ", phonemodel=" + loginInfo.getPhonemodel() + ", systemversion=" + loginInfo.getSystemversion());

        String httpResult = null;
        try {
            // Building the UTF-8 form entity is the only step that can throw
            // UnsupportedEncodingException. If it does, the catch only prints the trace,
            // httpResult stays null, and the method ends up returning null.
            httpResult = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "interface_login.asmx/checkLogin_1_4_0接口：" + "result:" + httpResult);

        // TextUtils.isEmpty is true for both null and "", so a failed encoding and an empty server
        // reply both lead to null here. Callers must null-check before reading the bean.
        return !TextUtils.isEmpty(httpResult) ? jsonToBean(httpResult, LoginRetInfo.class) : null;
    }

    /**
     * interface_public
     *
     * 设置推送ID
     */
    public CommonAsyncTaskRetInfoVO setPushId(UserVo userinfo, String pushid) throws HttpException {
        // Registers a push identifier for the signed-in user. The standard four identity fields
        // come first, then pushid is added as a fifth field. The generic CommonAsyncTaskRetInfoVO
        // carries the outcome.
        String url = getURL("interface_public.asmx/set_PushID");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));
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
        // Fetches the home-page carousel items with only the identity block and no filters. The
        // reply reuses GetNewsListRetInfo, the same bean as the paged news list.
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
        // Dictionary lookup by id: dicname is always sent empty and the caller's publicId goes
        // into dicid. Calling code that holds only a name has no way to pass it through this
        // method.
        String url = getURL("interface_public.asmx/get_DicByName");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));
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
        // Paged, filtered news query. Each String filter goes out exactly as given, including null
        // or empty, so leaving a filter unset is the caller's choice of an empty string.
        String url = getURL("interface_public.asmx/get_NewsList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        // The argument called newsid is sent under the field name newstablenametype. The parameter
        // name does not match the wire name, so look here before renaming either one.
        params.add(new BasicNameValuePair("newstablenametype", newsid));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));

        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endtime", endtime));

        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        // Every paged method in this class hard-codes pagesize to "30". The caller controls only
        // pageindex, which for pageIndex 2 is sent as the text "2".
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
        // Lists the user's collected news with only paging fields after the identity block. The
        // reply reuses GetNewsListRetInfo, so the screens showing it can share item handling with
        // the main list.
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
        // Detail of one news item. Both keys are needed, because the table name and the main oid
        // together identify the record on the server.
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
        // Toggles or sets the collected state of one news item. runtype is an int converted with
        // +"", e.g. 1 becomes "1", and its meaning is defined by the server. The reply is a
        // CollectionRetInfo.
        String url = getURL("interface_public.asmx/set_NewsCollect");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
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
        // Posts a like for a news item to set_newsDianzan. The form carries usr_login and the
        // division and organize oids, but no logintoken field, before the news keys and runtype.
        String url = getURL("interface_public.asmx/set_newsDianzan");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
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
        // Confirms a notice for the user with the usual identity block plus the two news keys.
        // Only a generic status bean comes back.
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
        // Paged list of people related to a notice. affirm is passed through unchanged as a filter
        // string after the two news keys.
        String url = getURL("interface_public.asmx/get_NewsAttendeeList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("pageindex", pageIndex+""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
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
        // Paged activity list from the master interface with five free filters. condition and the
        // time range are strings whose format the server defines, so the client passes them
        // through untouched.
        String url = getURL("interface_master.asmx/get_HuodongList");
        Log.d(TAG, "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userinfo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userinfo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userinfo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userinfo.getLogintoken()));

        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        params.add(new BasicNameValuePair("condition", condition));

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

    // ---- from DeputiesAction.2.java ----

	// 活动通知信息
	public GetHuodongListRetInfo getHuodongNoticeList(UserVo userVo, int pageIndex, String typeDesc, String qiandaoqingkuang) throws HttpException {

		// First method of a second style. The form entity is built separately, so an encoding
		// failure skips the network call entirely instead of posting nothing.
		GetHuodongListRetInfo retInfoVo = null;
		String responseString = "";

		// subUrl is kept so the same relative path feeds both getURL and the log labels. Editing
		// it changes both together.
		String subUrl = "interface_user.asmx/get_HuodongTongzhiList_1_2_0";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("typedesc", typeDesc));
		params.add(new BasicNameValuePair("qiandaoqingkuang", qiandaoqingkuang));
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));

		// The params string is logged with the token value replaced by ***. This masking depends
		// on BasicNameValuePair printing "logintoken=<value>", which is the exact text searched
		// for.
		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		// entity is null only when UTF-8 encoding failed. In that case responseString becomes
		// null, the post is never issued, and the method returns null.
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		// retInfoVo stays null unless the reply has text, so null covers both an empty reply and a
		// skipped post.
		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetHuodongListRetInfo.class);
		}

		return retInfoVo;
	}

	// 提交签到
	public CommonAsyncTaskRetInfoVO setSignState(UserVo userVo, String activityOid, String userOidList, String runType) throws HttpException {

		// Batch sign-in for an activity. userOidList is a single string sent as
		// ucml_contactoidList, so the caller must build whatever separator format the server
		// expects; insertHuodong builds the same kind of list with commas.
		CommonAsyncTaskRetInfoVO retInfoVo = null;
		String responseString = "";

		String subUrl = "interface_master.asmx/set_huodongQiandaoPL";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		params.add(new BasicNameValuePair("ucml_contactoidList", userOidList));
		params.add(new BasicNameValuePair("runtype", runType));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 集体履职列表
	public GetHuodongListRetInfo getGroupResumptionList(UserVo userVo, int pageIndex) throws HttpException {

		GetHuodongListRetInfo retInfoVo = null;
		String responseString = "";

		// Collective performance list, sent with the same five filter fields as getHuodongList but
		// every filter fixed to "". Only paging varies, and the reply reuses
		// GetHuodongListRetInfo.
		String subUrl = "interface_user.asmx/get_LvzhiList_JT";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("title", ""));
		params.add(new BasicNameValuePair("typedesc", ""));
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		params.add(new BasicNameValuePair("pagesize", "30"));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetHuodongListRetInfo.class);
		}

		return retInfoVo;
	}

	// 获取机构列表
	public GetOrgListRetInfo getOrgList(UserVo userVo) throws HttpException {

		GetOrgListRetInfo retInfoVo = null;
		String responseString = "";

		// Organisation list needing only the identity block. Its items are the OrgListItem values
		// that getRddbList accepts.
		String subUrl = "interface_master.asmx/get_OrgList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetOrgListRetInfo.class);
		}

		return retInfoVo;
	}

	// 获取机构部门列表
	public GetOrgListRetInfo getOrgDepartList(UserVo userVo) throws HttpException {

		GetOrgListRetInfo retInfoVo = null;
		String responseString = "";

		// Same request shape and response bean as getOrgList, but posted to get_orgDepartList.
		// Callers therefore read departments through the OrgListItem type.
		String subUrl = "interface_master.asmx/get_orgDepartList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetOrgListRetInfo.class);
		}

		return retInfoVo;
	}

	// 查询代表信息
	public GetRddbListRetInfo getRddbList(UserVo userVo, GetOrgListRetInfo.OrgListItem orgListItem, String userName) throws HttpException {

		GetRddbListRetInfo retInfoVo = null;
		String responseString = "";

		// Deputy search scoped by an optional organisation. The division field is taken from the
		// chosen item, not from the user.
		String subUrl = "interface_master.asmx/get_RddbList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		// The default of "" applies when orgListItem is null. The item's organize oid, not a
		// division oid, is what fills the ucml_divisionoid field, so a null item sends
		// ucml_divisionoid empty.
		String ucml_divisionoid = "";
		if (orgListItem != null)
			ucml_divisionoid = orgListItem.getUcml_organizeoid();
		params.add(new BasicNameValuePair("ucml_divisionoid", ucml_divisionoid));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("searchname", userName));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetRddbListRetInfo.class);
		}

		return retInfoVo;
	}

	// 活动详情
	public GetHuodongInfoRetInfo getHuodongDetail(UserVo userVo, String activityOid) throws HttpException {
		GetHuodongInfoRetInfo retInfoVo = null;
		String responseString = "";

		// Detail of one activity from a versioned public endpoint, keyed by u_activity_mainoid.
		String subUrl = "interface_public.asmx/get_HuodongInfo_1_2_0";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetHuodongInfoRetInfo.class);
		}

		return retInfoVo;
	}

	// 发布活动
	public CommonAsyncTaskRetInfoVO insertHuodong(UserVo userVo, String activityOid, String title, String addr, String starttime, String endtime,
												  String orgdeptoid, String typedesc, int isparticipation, String participationsum, String content,
												  ArrayList<GetRddbListRetInfo.RddbListItem> attendeeList) throws HttpException {
		CommonAsyncTaskRetInfoVO retInfoVo = null;
		String responseString = "";

		// Creates or saves an activity. The activity oid comes from the caller, and the attendee
		// list is flattened into a comma-joined string before the form is built.
		String subUrl = "interface_master.asmx/insert_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		// Join loop: a separator is added only once the string is non-empty. For ids u1, u2, u3
		// this gives u1 then u1,u2 then u1,u2,u3. An empty first id leaves the string empty, so
		// the next id gets no leading comma. attendeeList must not be null, since the for-each
		// dereferences it; an empty list sends attendelist as "".
		String ucml_contactoidList = "";
		for (GetRddbListRetInfo.RddbListItem rddbListItem : attendeeList) {
			if (TextUtils.isEmpty(ucml_contactoidList)) {
				ucml_contactoidList += rddbListItem.getUcml_useroid();
			} else {
				ucml_contactoidList += ",";
				ucml_contactoidList += rddbListItem.getUcml_useroid();
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("addr", addr));
		params.add(new BasicNameValuePair("starttime", starttime));
		params.add(new BasicNameValuePair("endtime", endtime));
		// applyendtime, memo and report are always sent empty. The server receives the fields, but
		// callers cannot set them through this method.
		params.add(new BasicNameValuePair("applyendtime", ""));
		params.add(new BasicNameValuePair("orgdeptoid", orgdeptoid));
		params.add(new BasicNameValuePair("typedesc", typedesc));
		// isparticipation is an int turned into text (0 becomes "0"), while participationsum is
		// passed as the caller's string.
		params.add(new BasicNameValuePair("isparticipation", isparticipation + ""));
		params.add(new BasicNameValuePair("participationsum", participationsum));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("memo", ""));
		params.add(new BasicNameValuePair("report", ""));
		params.add(new BasicNameValuePair("attendelist", ucml_contactoidList));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 删除活动
	public CommonAsyncTaskRetInfoVO deleteHuodong(UserVo userVo, String activityOid) throws HttpException {
		CommonAsyncTaskRetInfoVO retInfoVo = null;
		String responseString = "";

		// Deletes one activity by oid and returns only the generic status bean.
		String subUrl = "interface_master.asmx/delete_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 报名
	public CommonAsyncTaskRetInfoVO joinHuodong(UserVo userVo, String activityOid, String applychar) throws HttpException {
		CommonAsyncTaskRetInfoVO retInfoVo = null;
		String responseString = "";

		// Sign-up call. The caller's applychar goes out under the field name isbaoming, so its
		// values are whatever that field accepts.
		String subUrl = "interface_user.asmx/Set_Huodongbaoming";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		params.add(new BasicNameValuePair("isbaoming", applychar));

		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 修改条件
	public CommonAsyncTaskRetInfoVO updateCondition(UserVo userVo, String activityOid, String condition) throws HttpException {
		CommonAsyncTaskRetInfoVO retInfoVo = null;
		String responseString = "";

		// Changes an activity's condition field. This method and getHDAttendeeList log with a
		// "params:(path)" prefix instead of "path接口：params:", which matters if logs are searched
		// by pattern.
		String subUrl = "interface_master.asmx/Editcondition_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		params.add(new BasicNameValuePair("condition", condition));

		Log.d("DeputiesAction", "params:(" + subUrl + ")" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", "result:(" + subUrl + ")" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 活动参与人员列表
	public GetHDAttendeeListRetInfo getHDAttendeeList(UserVo userVo, String activityOid) throws HttpException {

		GetHDAttendeeListRetInfo retInfoVo = null;
		String responseString = "";

		// Lists participants of one activity. The reply is GetHDAttendeeListRetInfo, distinct from
		// the sign-in lists below.
		String subUrl = "interface_public.asmx/get_HD_AttendeeList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));

		Log.d("DeputiesAction", "params:(" + subUrl + ")" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", "result:(" + subUrl + ")" + responseString);

		if (!TextUtils.isEmpty(responseString)) {
			retInfoVo = jsonToBean(responseString, GetHDAttendeeListRetInfo.class);
		}

		return retInfoVo;
	}

    // ---- from DeputiesAction.3.java ----

    /**
     * 写履职
     */
    public CommonAsyncTaskRetInfoVO insertResumption(UserVo userVo, InsertResumptionInfo insertResumptionInfo) throws HttpException {
        // Writes a new performance record. u_res_mainoid is sent empty here, while editResumption
        // sends the record's oid to a different endpoint. isshare is fixed to "1" whatever the
        // caller's object holds.
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_user.asmx/set_LvzhiInster");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", ""));
        params.add(new BasicNameValuePair("title", insertResumptionInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", insertResumptionInfo.getTypedesc()));
        params.add(new BasicNameValuePair("isshare", "1"));
        params.add(new BasicNameValuePair("sharetime", insertResumptionInfo.getSharetime()));
        params.add(new BasicNameValuePair("organizeroid", insertResumptionInfo.getOrganizeroid()));
        params.add(new BasicNameValuePair("content", insertResumptionInfo.getContent()));
        params.add(new BasicNameValuePair("memo", insertResumptionInfo.getMemo()));
        params.add(new BasicNameValuePair("condition", insertResumptionInfo.getCondition()));
        params.add(new BasicNameValuePair("attendelist", insertResumptionInfo.getAttendelist()));
        params.add(new BasicNameValuePair("imagelist", insertResumptionInfo.getImagelist()));
        // 登录信息（含 logintoken）不写入日志
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiInster接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            // HTTP.UTF_8 is the HttpCore constant for "UTF-8", so this encodes the same way as the
            // literal used elsewhere.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiInster接口：result:" + result);
        // reVo starts as null and is set only for a non-empty reply.
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return reVo;
    }

    /**
     * 编辑履职
     */
    public CommonAsyncTaskRetInfoVO editResumption(UserVo userVo, InsertResumptionInfo insertResumptionInfo) throws HttpException {
        // Edits an existing record. The field list matches insertResumption, except that
        // u_res_mainoid comes from the passed object. isshare is again forced to "1".
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_user.asmx/set_LvzhiEdit");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", insertResumptionInfo.getU_res_mainoid()));
        params.add(new BasicNameValuePair("title", insertResumptionInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", insertResumptionInfo.getTypedesc()));
        params.add(new BasicNameValuePair("isshare", "1"));
        params.add(new BasicNameValuePair("sharetime", insertResumptionInfo.getSharetime()));
        params.add(new BasicNameValuePair("organizeroid", insertResumptionInfo.getOrganizeroid()));
        params.add(new BasicNameValuePair("content", insertResumptionInfo.getContent()));
        params.add(new BasicNameValuePair("memo", insertResumptionInfo.getMemo()));
        params.add(new BasicNameValuePair("condition", insertResumptionInfo.getCondition()));
        params.add(new BasicNameValuePair("attendelist", insertResumptionInfo.getAttendelist()));
        params.add(new BasicNameValuePair("imagelist", insertResumptionInfo.getImagelist()));
        // subList(4, size) drops the first four pairs, the whole identity block including
        // logintoken, from the log. Inserting a field before position 4 would shift it into the
        // hidden range, and moving logintoken later would expose it.
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiEdit接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiEdit接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return reVo;
    }

    /**
     * 删除履职
     */
    public CommonAsyncTaskRetInfoVO deleteResumption(UserVo userVo, String U_res_mainoid) throws HttpException {
        // Deletes one performance record by its oid.
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_user.asmx/set_LvzhiDelete");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiDelete接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiDelete接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return reVo;
    }

    /**
     * 获取个人的履职列表
     */
    public GetPersonalResumptionRetInfo getPersonalResumptionList(UserVo userVo, int pageIndex) throws HttpException {
        // The user's own records from interface_user/get_LvzhiList. All filters are sent empty and
        // only the page varies.
        GetPersonalResumptionRetInfo reVo = null;
        String url = getURL("interface_user.asmx/get_LvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("title", ""));
        params.add(new BasicNameValuePair("typedesc", ""));
        params.add(new BasicNameValuePair("condition", ""));
        params.add(new BasicNameValuePair("starttime", ""));
        params.add(new BasicNameValuePair("endtime", ""));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_user.asmx/get_LvzhiList接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_LvzhiList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, GetPersonalResumptionRetInfo.class);
        }
        return reVo;
    }

    /**
     * 获取个人的履职内容详情
     */
    public GetPersonalResumptionDetailRetInfo getPersonalResumptionDetail(UserVo userVo, String U_res_mainoid) throws HttpException {
        // Detail of one performance record from a versioned public endpoint, keyed by
        // u_res_mainoid.
        GetPersonalResumptionDetailRetInfo reVo = null;
        String url = getURL("interface_public.asmx/get_LvzhiInfo_1_2_0");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhiInfo_1_2_0接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhiInfo_1_2_0接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, GetPersonalResumptionDetailRetInfo.class);
        }
        return reVo;
    }

    /**
     * 获取管理的履职列表
     */
    public GetPersonalResumptionRetInfo getResumptionManagerList(UserVo userVo, int pageIndex, String typeDesc) throws HttpException {
        // Manager view of records from interface_master/get_LvzhiList. Only typedesc is filterable
        // here, and the reply bean is the same as in the personal list.
        GetPersonalResumptionRetInfo reVo = null;
        String url = getURL("interface_master.asmx/get_LvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("title", ""));
        params.add(new BasicNameValuePair("typedesc", typeDesc));
        params.add(new BasicNameValuePair("condition", ""));
        params.add(new BasicNameValuePair("starttime", ""));
        params.add(new BasicNameValuePair("endtime", ""));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_master.asmx/get_LvzhiList接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_LvzhiList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, GetPersonalResumptionRetInfo.class);
        }
        return reVo;
    }

    /**
     * 审核履职
     */
    public CommonAsyncTaskRetInfoVO setResumptionAudit(UserVo userVo, String U_res_mainoid, int condition, String changetypedwsc, String aborreason) throws HttpException {
        // Submits an audit decision. condition is an int sent as text; changetypedwsc and
        // aborreason pass through unchanged, so an empty reason is sent as "".
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_master.asmx/set_LvzhiAudit1_2_0");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        params.add(new BasicNameValuePair("condition", condition + ""));
        params.add(new BasicNameValuePair("changetypedwsc", changetypedwsc));
        params.add(new BasicNameValuePair("aborreason", aborreason));
        Log.d("DeputiesAction", "interface_master.asmx/set_LvzhiAudit1_2_0接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/set_LvzhiAudit1_2_0接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return reVo;
    }

    /**
     * 获取空间列表
     */
    public GetPersonalResumptionRetInfo getSharedSpaceList(UserVo userVo, int pageIndex) throws HttpException {
        // Shared-space feed from the public get_LvzhiList. It returns the same bean type as the
        // two other record lists, so one adapter can show all three.
        GetPersonalResumptionRetInfo reVo = null;
        String url = getURL("interface_public.asmx/get_LvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("title", ""));
        params.add(new BasicNameValuePair("typedesc", ""));
        params.add(new BasicNameValuePair("condition", ""));
        params.add(new BasicNameValuePair("starttime", ""));
        params.add(new BasicNameValuePair("endtime", ""));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhiList接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhiList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, GetPersonalResumptionRetInfo.class);
        }
        return reVo;
    }

    /**
     * 操作空间点赞
     */
    public SetSpaceFavoriteRetInfo setSpaceFavorite(UserVo userVo, String U_res_mainoid, int runtype) throws HttpException {
        // Like or unlike on a shared record. runtype is an int sent as text, and the reply type is
        // SetSpaceFavoriteRetInfo.
        SetSpaceFavoriteRetInfo reVo = null;
        String url = getURL("interface_public.asmx/set_Dianzan");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        params.add(new BasicNameValuePair("runtype", runtype + ""));
        Log.d("DeputiesAction", "interface_public.asmx/set_Dianzan接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_Dianzan接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, SetSpaceFavoriteRetInfo.class);
        }
        return reVo;
    }

    /**
     * 操作空间评论
     */
    public SetSpaceCommentRetInfo setSpaceComment(UserVo userVo, String U_res_mainoid, String commentcontent, int runtype) throws HttpException {
        // Comments on a shared record. u_res_commenteroid is always empty here, so no existing
        // comment can be referenced through this method.
        SetSpaceCommentRetInfo reVo = null;
        String url = getURL("interface_public.asmx/set_Pinglun");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        params.add(new BasicNameValuePair("u_res_commenteroid", ""));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("runtype", runtype + ""));
        Log.d("DeputiesAction", "interface_public.asmx/set_Pinglun接口：params:" + params.subList(4, params.size()).toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_Pinglun接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, SetSpaceCommentRetInfo.class);
        }
        return reVo;
    }

    /**
     * 获取代表信息列表
     */
    public GetRddbListDBXXRetInfo getReddListDBXX(UserVo userVo, int pageIndex, String acceptorgid, String runtype) throws HttpException {
        // Paged deputy directory filtered by organisation id and a runtype string. Its reply bean
        // is the one getReddListDBXXSearch also returns.
        GetRddbListDBXXRetInfo reVo = null;
        String url = getURL("interface_master.asmx/get_RddbListDBXX_1_1_1");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorgid", acceptorgid));
        params.add(new BasicNameValuePair("runtype", runtype));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        String result = null;
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXX_1_1_1接口：params:" + params.subList(4, params.size()).toString());
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXX_1_1_1接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            reVo = jsonToBean(result, GetRddbListDBXXRetInfo.class);
        }
        return reVo;
    }

    // ---- from DeputiesAction.4.java ----

    /**
     * 通信录搜索
     * 姓名或电话
     *
     * @param vo
     * @param pageindex
     * @param nameorphone
     * @param orgtype     组织类别
     * @return
     * @throws HttpException
     */
    public GetRddbListDBXXRetInfo getReddListDBXXSearch(UserVo vo, int pageindex, String nameorphone, String orgtype) throws HttpException {
        // Searches the directory by one text that may hold a name or a phone number, optionally
        // narrowed by orgtype.
        String url = getURL("interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("nameorphone", nameorphone));
        params.add(new BasicNameValuePair("orgtype", orgtype));
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // the login token (index 3) is left out of the log
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        // Encoding failure leaves jsonString null, which the isEmpty check below turns into a null
        // return.
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0" + "接口：result:" + jsonString);

        GetRddbListDBXXRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetRddbListDBXXRetInfo.class);
        }
        return ret;
    }

    /**
     * 获取通信录单个人员信息
     *
     * @param vo
     * @param ucml_contactoid
     * @return
     * @throws HttpException
     */
    public GetRddbInfoRetInfo getReddDBXX(UserVo vo, String ucml_contactoid) throws HttpException {
        // One directory entry, fetched by contact oid.
        String url = getURL("interface_public.asmx/get_RddbInfo_1_1_1");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
        // The log joins two list strings, for example [usr_login=a, ucml_divisionoid=b,
        // ucml_organizeoid=c][ucml_contactoid=d]. Only the entry at index 3 is missing from it.
        Log.d("DeputiesAction", "interface_public.asmx/get_RddbInfo_1_1_1" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_RddbInfo_1_1_1" + "接口：result:" + jsonString);

        GetRddbInfoRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetRddbInfoRetInfo.class);
        }
        return ret;
    }

    /**
     * 代表自己信息采集
     *
     * @param vo
     * @param acceptUserInfo
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO set_DaibiaoInfo(UserVo vo, PersonalInfo acceptUserInfo) throws HttpException {
        // Submits the deputy's own information. The whole PersonalInfo object is written as JSON
        // into one form field, so the body is a URL-encoded form carrying a JSON string.
        String url = getURL("interface_user.asmx/set_DaibiaoInfo");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // URL encoding escapes the JSON text, so braces, quotes and non-ASCII characters survive
        // as one field value.
        params.add(new BasicNameValuePair("acceptUserInfo", JsonUtil.writeObjectToJson(acceptUserInfo)));
        Log.d("DeputiesAction", "interface_user.asmx/set_DaibiaoInfo" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_DaibiaoInfo" + "接口：result:" + jsonString);

        CommonAsyncTaskRetInfoVO ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, CommonAsyncTaskRetInfoVO.class);
        }
        return ret;
    }

    /**
     * 个人信息变更审核列表
     *
     * @param vo
     * @return
     * @throws HttpException
     */
    public GetPersonalAuditListRetInfo get_RddbList_daishenhe(UserVo vo, int pageindex) throws HttpException {
        // Paged list of pending personal-information changes from the master interface.
        String url = getURL("interface_master.asmx/get_RddbList_daishenhe");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_daishenhe" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_daishenhe" + "接口：result:" + jsonString);

        GetPersonalAuditListRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetPersonalAuditListRetInfo.class);
        }
        return ret;
    }

    /**
     * 个人信息变更审核详情
     *
     * @param vo
     * @param ucml_contactoid
     * @return
     * @throws HttpException
     */
    public GetPersonalAuditDetailRetInfo get_RddbDBXX_duibi(UserVo vo, String ucml_contactoid) throws HttpException {
        // Fetches the comparison data for one contact's pending change, keyed by ucml_contactoid.
        String url = getURL("interface_master.asmx/get_RddbDBXX_duibi");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbDBXX_duibi" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbDBXX_duibi" + "接口：result:" + jsonString);

        GetPersonalAuditDetailRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetPersonalAuditDetailRetInfo.class);
        }
        return ret;
    }

    /**
     * 信息采集变更审核
     *
     * @param vo
     * @param ucml_contactoid
     * @param u_contact_alteroid
     * @param runtype
     * @return
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO get_RddbDBXX_shenhe(UserVo vo, String ucml_contactoid, String u_contact_alteroid, int runtype) throws HttpException {
        // Submits the review result. It needs both the contact oid and the change record oid
        // u_contact_alteroid, plus runtype as text, and returns only a status bean.
        String url = getURL("interface_master.asmx/get_RddbDBXX_shenhe");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
        params.add(new BasicNameValuePair("u_contact_alteroid", u_contact_alteroid));
        params.add(new BasicNameValuePair("runtype", "" + runtype));
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbDBXX_shenhe" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbDBXX_shenhe" + "接口：result:" + jsonString);

        CommonAsyncTaskRetInfoVO ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, CommonAsyncTaskRetInfoVO.class);
        }
        return ret;
    }

    /**
     * 活动管理组织人员列表
     *
     * @param vo
     * @param activty_mainoid
     * @return
     * @throws HttpException
     */
    public GetHuodongOrgListRetInfo getHuodongOrg(UserVo vo, String activty_mainoid, int qingdaotype) throws HttpException {
        // Organisation grouping of people for an activity. qingdaotype is an int sent as text, and
        // the same kind of value goes to getReddSignListWQD.
        String url = getURL("interface_master.asmx/get_RddbList_forhuodong_Div");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_activity_mainoid", activty_mainoid));
        params.add(new BasicNameValuePair("qingdaotype", "" + qingdaotype));
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_forhuodong_Div" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_forhuodong_Div" + "接口：result:" + jsonString);

        GetHuodongOrgListRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetHuodongOrgListRetInfo.class);
        }
        return ret;
    }

    /**
     * @param vo
     * @param pageindex
     * @param activty_mainoid
     * @param qingdaotype
     * @param ucml_divisionoid
     * @param ucml_contactname
     * @return 活动签到信息列表 根据单位或角色查询
     * @throws HttpException
     */
    public GetSignNoListRetInfo getReddSignListWQD(UserVo vo, int pageindex, String activty_mainoid, int qingdaotype, String ucml_divisionoid, String ucml_contactname) throws HttpException {
        // Paged sign-in list for one activity, narrowed by a division and a person name.
        String url = getURL("interface_master.asmx/get_RddbList_forhuodong_bydiv");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_activity_mainoid", activty_mainoid));
        params.add(new BasicNameValuePair("qingdaotype", "" + qingdaotype));
        // The caller's ucml_divisionoid argument goes into chaxun_divisionoid, while the field
        // named ucml_divisionoid above still carries the user's own division. Swapping the two
        // would change whose data the filter applies to.
        params.add(new BasicNameValuePair("chaxun_divisionoid", ucml_divisionoid));
        params.add(new BasicNameValuePair("personname", ucml_contactname));
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_forhuodong_bydiv" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbList_forhuodong_bydiv" + "接口：result:" + jsonString);

        GetSignNoListRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetSignNoListRetInfo.class);
        }
        return ret;
    }

    /**
     * 活动签到
     *
     * @param vo
     * @param u_activity_mainoid
     * @param ucml_useroid
     * @return
     * @throws HttpException
     */
    public SignRetInfo sign(UserVo vo, String u_activity_mainoid, String ucml_useroid) throws HttpException {
        // Signs in a single user for an activity. getReddSignListWQD and setSignState handle
        // lists; this call returns a SignRetInfo.
        String url = getURL("interface_public.asmx/set_huodongQiandao");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_activity_mainoid", u_activity_mainoid));
        params.add(new BasicNameValuePair("ucml_useroid", ucml_useroid));
        Log.d("DeputiesAction", "interface_public.asmx/set_huodongQiandao" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_huodongQiandao" + "接口：result:" + jsonString);

        SignRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, SignRetInfo.class);
        }
        return ret;
    }


    /**
     * 代办提醒列表
     *
     * @param vo
     * @return
     * @throws HttpException
     */
    public GetTodoReminderListRetInfo getTodoReminderList(UserVo vo) throws HttpException {
        // Pending-reminder list needing only the identity block.
        String url = getURL("interface_master.asmx/get_Daibantixing");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        Log.d("DeputiesAction", "interface_master.asmx/get_Daibantixing" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_Daibantixing" + "接口：result:" + jsonString);
        GetTodoReminderListRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetTodoReminderListRetInfo.class);
        }
        return ret;
    }

    /**
     * 首页消息统计
     *
     * @param vo
     * @return
     * @throws HttpException
     */
    public GetHomeNumRetInfo getHomeNum(UserVo vo) throws HttpException {
        // usertype "1" chooses the interface_user endpoint; any other value chooses
        // interface_master. getUsertype() must not be null, since equals is called on it.
        String url = "";
        if (vo.getUsertype().equals("1")) {
            url = getURL("interface_user.asmx/get_HomepageM4");
        } else {
            url = getURL("interface_master.asmx/get_HomepageM4");
        }
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        Log.d("DeputiesAction", "interface_user.asmx/get_HomepageM4" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_HomepageM4" + "接口：result:" + jsonString);
        GetHomeNumRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetHomeNumRetInfo.class);
        }
        return ret;
    }

    /**
     * 履职排名
     *
     * @param vo
     * @param pageindex
     * @return
     * @throws HttpException
     */
    public GetRankListRetInfo GetRankList(UserVo vo, int pageindex) throws HttpException {
        // Ranking list with the same usertype switch as getHomeNum: "1" goes to interface_user,
        // every other value to interface_master. Paging is fixed at 30 per page.
        String url = "";
        if (vo.getUsertype().equals("1")) {
            url = getURL("interface_user.asmx/get_lvzhipaiming");
        } else {
            url = getURL("interface_master.asmx/get_lvzhipaiming");
        }
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_user.asmx/get_lvzhipaiming" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_lvzhipaiming" + "接口：result:" + jsonString);
        GetRankListRetInfo ret = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ret = jsonToBean(jsonString, GetRankListRetInfo.class);
        }
        return ret;
    }

    // ---- from DeputiesAction.5.java ----
    /**
     * 大会指南列表
     * @param newsmainoid 新闻id
     * @param typedesc 类别ID
     */
    public GetDHZNListRetInfo GetDhznList(final UserVo userVo, final String newsmainoid, final String typedesc) throws HttpException {
        // Guide list for a news item and category type, sent as newsmainoid and typedesc.
        String url = getURL("interface_public.asmx/get_NewsListdbdhxq");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxq接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxq接口：result:" + result);
        GetDHZNListRetInfo getDHZNListRetInfo = null;
        if (!TextUtils.isEmpty(result)){
           getDHZNListRetInfo = jsonToBean(result,GetDHZNListRetInfo.class);
        }
        return getDHZNListRetInfo;
    }

    /**
     * 大会指南详情
     * @param newsmainoid 新闻id
     * @param typedesc 类别ID
     */
    public GetDHZNDetailRetInfo GetDhznDetailList(final UserVo userVo, final String newsmainoid, final String typedesc) throws HttpException {
        // Same form as GetDhznList, but the endpoint ends in B and the reply is parsed as
        // GetDHZNDetailRetInfo. A wrong endpoint here would fail only at parse time.
        String url = getURL("interface_public.asmx/get_NewsListdbdhxqB");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxqB接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxqB接口：result:" + result);
        GetDHZNDetailRetInfo getDHZNDetailRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getDHZNDetailRetInfo = jsonToBean(result,GetDHZNDetailRetInfo.class);
        }
        return getDHZNDetailRetInfo;
    }

    /**
     *履职统计顶部
     * @param acceptdaibiaoid 代表id
     */
    public GetLvZhiTongjiHeaderRetInfo getLvzhiTongjiHeader(UserVo vo,String acceptdaibiaoid) throws HttpException {
        // Header figures of performance statistics for one deputy, identified by acceptdaibiaoid.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDBhead");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDBhead接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDBhead接口：result:" + result);
        GetLvZhiTongjiHeaderRetInfo headerRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            headerRetInfo = jsonToBean(result,GetLvZhiTongjiHeaderRetInfo.class);
        }
        return headerRetInfo;
    }

    /**
     * 履职统计
     * @param acceptdaibiaoid 代表id
     * @param accepttype 履职类型
     */
    public GetLvzhiTongjiDBRetInfo getLvzhiTongjiDB(UserVo vo,String  acceptdaibiaoid, String accepttype) throws HttpException {
        // Statistics for one deputy and one performance type, from a versioned public endpoint.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDB_1_2_0");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        params.add(new BasicNameValuePair("accepttype", accepttype));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDB_1_2_0接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDB_1_2_0接口：result:" + result);
        GetLvzhiTongjiDBRetInfo getLvzhiTongjiDBRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getLvzhiTongjiDBRetInfo = jsonToBean(result,GetLvzhiTongjiDBRetInfo.class);
        }
        return getLvzhiTongjiDBRetInfo;
    }

    /**
     * 组织履职统计
     * @param acceptorgid 组织id
     */
    public GetLvzhiTomgjiDBTRetInfo getLvzhiTongjiDBT(UserVo vo,String acceptorgid) throws HttpException {
        // Organisation-level statistics from the master interface, keyed by acceptorgid.
        String url = getURL("interface_master.asmx/get_LvzhitongjiDBT");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorgid", acceptorgid));
        Log.d("DeputiesAction", "interface_master.asmx/get_LvzhitongjiDBT接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_LvzhitongjiDBT接口：result:" + result);
        GetLvzhiTomgjiDBTRetInfo getLvzhiTomgjiDBTRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getLvzhiTomgjiDBTRetInfo = jsonToBean(result,GetLvzhiTomgjiDBTRetInfo.class);
        }
        return getLvzhiTomgjiDBTRetInfo;
    }
    /**
     * 获取使用帮助列表
     * @param pageindex 页数
     */
    public GetHelpListRetInfo getHelpList(UserVo vo,int pageindex) throws HttpException {
        // Paged help articles. The login interface serves this call, yet the form still carries
        // the full identity block.
        String url = getURL("interface_login.asmx/get_HelpList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize","30"));
        Log.d("DeputiesAction", "interface_login.asmx/get_HelpList接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/get_HelpList接口：result:" + result);
        GetHelpListRetInfo getHelpListRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getHelpListRetInfo = jsonToBean(result,GetHelpListRetInfo.class);
        }
        return getHelpListRetInfo;
    }

    /**
     * 获取使用帮助详情
     * @param u_help_ydoid 帮助ID
     */
    public GetHelpDetailRetInfo getHelpDetail(UserVo vo,String u_help_ydoid) throws HttpException {
        // One help article by its u_help_ydoid.
        String url = getURL("interface_login.asmx/get_HelpInfo");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_help_ydoid", u_help_ydoid));
        Log.d("DeputiesAction", "interface_login.asmx/get_HelpInfo接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/get_HelpInfo接口：result:" + result);
        GetHelpDetailRetInfo getHelpDetailRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getHelpDetailRetInfo = jsonToBean(result,GetHelpDetailRetInfo.class);
        }
        return getHelpDetailRetInfo;
    }

    /**
     * 发送验证码
     * @param phonecode 手机号
     * @param yanzhengtype 验证类型
     */
    public CommonAsyncTaskRetInfoVO setPassowrdSend(String phonecode,String yanzhengtype) throws HttpException {
        // Sends a verification code. No user identity is sent, only the phone number and a
        // verification type, so it works before login.
        String url = getURL("interface_login.asmx/set_PassowrdSend");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phonecode", phonecode));
        params.add(new BasicNameValuePair("yanzhengtype", yanzhengtype));
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdSend接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdSend接口：result:" + result);
        CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = null;
        if (!TextUtils.isEmpty(result)){
            commonAsyncTaskRetInfoVO = jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return commonAsyncTaskRetInfoVO;
    }

    /**
     * 核实验证码
     * @param phonecode 手机号
     * @param checkcode 验证码
     * @param yanzhengtype 验证类型
     */
    public CommonAsyncTaskRetInfoVO setPassowrdRefer(String phonecode,String checkcode,String  yanzhengtype) throws HttpException {
        // Checks a received code against the same phone number and verification type. Nothing here
        // ties this call to an earlier setPassowrdSend; any such order is up to the caller.
        String url = getURL("interface_login.asmx/set_PassowrdRefer");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phonecode", phonecode));
        params.add(new BasicNameValuePair("checkcode", checkcode));
        params.add(new BasicNameValuePair("yanzhengtype", yanzhengtype));
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdRefer接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdRefer接口：result:" + result);
        CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = null;
        if (!TextUtils.isEmpty(result)){
            commonAsyncTaskRetInfoVO = jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return commonAsyncTaskRetInfoVO;
    }

    /**
     * 重置密码
     * @param phonecode 手机号
     * @param passwordnew 新密码
     */
    public CommonAsyncTaskRetInfoVO setPassowrdReset(String phonecode,String passwordnew) throws HttpException {
        // Sets a new password by phone number without identity fields. The log line is built by
        // hand so that passwordnew never reaches it.
        String url = getURL("interface_login.asmx/set_PassowrdReset");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phonecode", phonecode));
        params.add(new BasicNameValuePair("passwordnew", passwordnew));
        // the password is left out of the log
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdReset接口：params:phonecode=" + phonecode);
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdReset接口：result:" + result);
        CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = null;
        if (!TextUtils.isEmpty(result)){
            commonAsyncTaskRetInfoVO = jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return commonAsyncTaskRetInfoVO;
    }

    /**
     * 修改密码
     * @param passwordold 旧密码
     * @param passwordnew 新密码
     */
    public CommonAsyncTaskRetInfoVO setPassowrdEdit(UserVo vo,String passwordold, String passwordnew) throws HttpException {
        // Password change for a signed-in user, with the identity block followed by the old and
        // new password.
        String url = getURL("interface_login.asmx/set_PassowrdEdit");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("passwordold", passwordold));
        params.add(new BasicNameValuePair("passwordnew", passwordnew));
        // the passwords are left out of the log
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdEdit接口：params:usr_login=" + vo.getUsr_login());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_login.asmx/set_PassowrdEdit接口：result:" + result);
        CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = null;
        if (!TextUtils.isEmpty(result)){
            commonAsyncTaskRetInfoVO = jsonToBean(result,CommonAsyncTaskRetInfoVO.class);
        }
        return commonAsyncTaskRetInfoVO;
    }

    /**
     * 履职搜索统计
     * @param acceptdaibiaoid 代表ID
     * @param typedesc 类型
     * @param pageindex 页数
     */
    public GetPersonalResumptionRetInfo getPersonalResumptionCountList(UserVo vo,String acceptdaibiaoid,String typedesc,int pageindex) throws HttpException {
        // Paged records behind one deputy's statistics, filtered by typedesc. The reply reuses
        // GetPersonalResumptionRetInfo.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDbLvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDbLvzhiList接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDbLvzhiList接口：result:" + result);
        GetPersonalResumptionRetInfo getPersonalResumptionRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getPersonalResumptionRetInfo = jsonToBean(result,GetPersonalResumptionRetInfo.class);
        }
        return getPersonalResumptionRetInfo;
    }

    /**
     * 活动履职统计
     * @param acceptdaibiaoid 代表ID
     * @param typedesc 类型
     * @param pageindex 页数
     */
    public GetHuodongListRetInfo getGroupResumptionCountList(UserVo vo,String acceptdaibiaoid,String typedesc,int pageindex) throws HttpException {
        // Activity side of the same statistics. The form matches getPersonalResumptionCountList,
        // but the reply is parsed as GetHuodongListRetInfo.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDbHuodongList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDbHuodongList接口：params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LvzhitongjiDbHuodongList接口：result:" + result);
        GetHuodongListRetInfo getHuodongListRetInfo = null;
        if (!TextUtils.isEmpty(result)){
            getHuodongListRetInfo = jsonToBean(result,GetHuodongListRetInfo.class);
        }
        return getHuodongListRetInfo;
    }


    // ---- from DeputiesAction.6.java ----
    /**
     * 获取问卷列表
     *
     * @throws HttpException
     * @Title: getQuestionList
     */
    public GetQuestionListRetInfo getQuestionList(UserVo userVo, int pageindex) throws HttpException {
        // usertype "1" chooses the interface_user questionnaire list; any other value chooses
        // interface_master. A null usertype would throw before any request is made.
        String url;
        if(userVo.getUsertype().equals("1")){
            url = getURL("interface_user.asmx/get_WenjuanList");
        }else{
            url = getURL("interface_master.asmx/get_WenjuanList");
        }

        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        // 日志中隐去登录令牌
        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanList接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            // Both the entity construction and the post sit inside the try, but only
            // UnsupportedEncodingException is caught. HttpException from the post still
            // propagates.
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanList接口：result:"+json);

        // The ternary yields null for an empty or null reply, matching the if-blocks used
        // elsewhere.
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionListRetInfo.class);
    }

    /**
     * 获取问卷详情
     *
     * @throws HttpException
     */
    public GetQuestionDetailRetInfo getQuestionInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        // Questionnaire detail always comes from interface_user, whatever the usertype.
        String url = getURL("interface_user.asmx/get_WenjuanInfo");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));

        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanInfo接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanInfo接口：result:"+json);

        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionDetailRetInfo.class);
    }

    /**
     * 问卷提交答案
     *
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setQuestionAnswer(UserVo userVo, String wenjuanoid, List<QuestionAnswerInfo> data) throws HttpException {
        // The answers are serialized to JSON before the form is built. Two QuestionAnswerInfo
        // items become one JSON array string in acceptanswerstring.
        String url = getURL("interface_user.asmx/set_WenjuanAnswer");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        String mData = JsonUtil.writeObjectToJson(data);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
        params.add(new BasicNameValuePair("acceptanswerstring",mData));
        Log.d("DeputiesAction", "interface_user.asmx/set_WenjuanAnswer接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_WenjuanAnswer接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CommonAsyncTaskRetInfoVO.class);
    }

    /**
     * 获取问卷详情统计数据
     *
     * @throws HttpException
     */
    public GetQuestionCountDetailRetInfo getQuestionCountInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        // Statistics for one questionnaire from the master interface (get_WenjuanInfoTJ).
        String url = getURL("interface_master.asmx/get_WenjuanInfoTJ");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
        Log.d("DeputiesAction", "interface_master.asmx/get_WenjuanInfoTJ接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_master.asmx/get_WenjuanInfoTJ接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionCountDetailRetInfo.class);
    }

    /**
     * 获取文本题文本列表
     *
     * @throws HttpException
     */
    public GetQuestionTextListRetInfo getQuestionTextListInfo(UserVo userVo, String wenjuanoid, String questionId, int pageindex) throws HttpException {
        // Paged free-text answers to one question. The questionId argument is sent as questionid.
        String url = getURL("interface_master.asmx/get_QustionAnswerTextList");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
        params.add(new BasicNameValuePair("questionid", questionId));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_master.asmx/get_QustionAnswerTextList接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_master.asmx/get_QustionAnswerTextList接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionTextListRetInfo.class);
    }

    /**
     * 获取投票信息列表
     *
     * @throws HttpException
     */
    public GetQuestionListRetInfo getVoteList(UserVo userVo, int pageindex) throws HttpException {
        // Vote list with the same usertype switch and reply bean as getQuestionList, so vote and
        // questionnaire screens can share parsing.
        String url;
        if(userVo.getUsertype().equals("1")){
            url = getURL("interface_user.asmx/get_ToupiaoList");
        }else{
            url = getURL("interface_master.asmx/get_ToupiaoList");
        }

        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        Log.d("DeputiesAction", "interface_user.asmx/get_ToupiaoList接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_user.asmx/get_ToupiaoList接口：result:"+json);

        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionListRetInfo.class);
    }

    /**
     * 获取投票详情
     *
     * @throws HttpException
     */
    public GetQuestionDetailRetInfo getVoteInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        // Vote detail always from interface_user. It parses into the questionnaire detail bean.
        String url = getURL("interface_user.asmx/get_ToupiaoInfo");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));

        Log.d("DeputiesAction", "interface_user.asmx/get_ToupiaoInfo接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_user.asmx/get_ToupiaoInfo接口：result:"+json);

        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionDetailRetInfo.class);
    }

    /**
     * 投票提交答案
     *
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setVoteAnswer(UserVo userVo, String wenjuanoid, List<QuestionAnswerInfo> data) throws HttpException {
        // Vote answers are serialized exactly as in setQuestionAnswer and posted to
        // set_ToupiaoAnswer.
        String url = getURL("interface_user.asmx/set_ToupiaoAnswer");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        String mData = JsonUtil.writeObjectToJson(data);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
        params.add(new BasicNameValuePair("acceptanswerstring",mData));
        Log.d("DeputiesAction", "interface_user.asmx/set_ToupiaoAnswer接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/set_ToupiaoAnswer接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CommonAsyncTaskRetInfoVO.class);
    }

    /**
     * 获取投票详情统计数据
     *
     * @throws HttpException
     */
    public GetQuestionCountDetailRetInfo getVoteCountInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        // Vote statistics, reusing GetQuestionCountDetailRetInfo from the master interface.
        String url = getURL("interface_master.asmx/get_ToupiaoInfoTJ");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));
        Log.d("DeputiesAction", "interface_master.asmx/get_ToupiaoInfoTJ接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_master.asmx/get_ToupiaoInfoTJ接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionCountDetailRetInfo.class);
    }
    /**
     * 获取代表报告列表
     *
     * @throws HttpException
     */
    public GetReportListRetInfo getReportList(UserVo userVo, int pageindex, String keyWord,String type) throws HttpException {
        // Paged report list. keyWord is sent as title and type as typedesc.
        String url = getURL("interface_public.asmx/get_DbbgList");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("title", keyWord));
        params.add(new BasicNameValuePair("typedesc",type));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_DbbgList接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_public.asmx/get_DbbgList接口：result:"+json);

        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetReportListRetInfo.class);
    }

    /**
     * 获取代表报告详情
     *
     * @throws HttpException
     */
    public GetReportInfoRetInfo getReportInfo(UserVo userVo, String u_inv_mainoid) throws HttpException {
        // One report by u_inv_mainoid.
        String url = getURL("interface_public.asmx/get_DbbgInfo");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_inv_mainoid", u_inv_mainoid));

        Log.d("DeputiesAction", "interface_public.asmx/get_DbbgInfo接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_public.asmx/get_DbbgInfo接口：result:"+json);

        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetReportInfoRetInfo.class);
    }

    /**
     * 代表报告提交信息
     *
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO addReportInfo(UserVo userVo, InsertReportInfo reportInfo) throws HttpException {
        // Saves a report. All content fields, including u_inv_mainoid, come from the passed
        // InsertReportInfo, so the same call serves whatever that oid selects on the server.
        String url = getURL("interface_public.asmx/set_DbbgInster");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_inv_mainoid", reportInfo.getU_inv_mainoid()));
        params.add(new BasicNameValuePair("title", reportInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", reportInfo.getTypedesc()));
        params.add(new BasicNameValuePair("content", reportInfo.getContent()));
        params.add(new BasicNameValuePair("issueer", reportInfo.getIssueer()));
        params.add(new BasicNameValuePair("photopath", reportInfo.getPhotopath()));
        params.add(new BasicNameValuePair("folderlist", reportInfo.getFolderlist()));
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgInster接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgInster接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CommonAsyncTaskRetInfoVO.class);
    }

    // ---- from DeputiesAction.7.java ----

    /**
     * 	删除电子报告
     */
    public CommonAsyncTaskRetInfoVO deleteReportInfo(UserVo userVo, String mainOid) throws HttpException {
        // Deletes a report by u_inv_mainoid. Only the result is logged for this request.
        String url = getURL("interface_public.asmx/set_DbbgDelete");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_inv_mainoid", mainOid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgDelete接口：result:" + result);

        CommonAsyncTaskRetInfoVO retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     *	检查版本
     */
    public GetVersionInfoRetInfo getCheckVersion() throws HttpException {
        // Version check with an empty field list. UrlEncodedFormEntity of an empty list gives an
        // empty body, and the params log prints [].
        String url = getURL("interface_login.asmx/get_AppEdition");
        Log.d("DeputiesAction", "url:" + url);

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
        // usertype "1" uses the interface_user live list and "2" the interface_master one.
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
        params.add(new BasicNameValuePair("pageindex", ""+ pageIndex));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_user.asmx/get_ShipinHuiYiList接口：result:" + result);

        GetMeetingLiveListRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetMeetingLiveListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	视频会议视频列表
     */
    public GetMeetingVideoListRetInfo getMeetingVideo(UserVo userVo, String broadcastOid) throws HttpException {
        // Stream list for one broadcast, keyed by u_broadcast_mainoid.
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

        GetMeetingVideoListRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetMeetingVideoListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * Posts to an api/Socket path without the standard identity block. The user is named only by
     * the contact oid, sent as userid, together with the caller's key.
     */
    public GetMeetingReviewListRetInfo getVideoInfoList(UserVo userVo, String key) throws HttpException {
        String url = getURL("api/Socket/GetVideoInfoList");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", userVo.getUcml_contactoid()));
        params.add(new BasicNameValuePair("key", key));
        Log.d("DeputiesAction", "api/Socket/GetVideoInfoList接口：params:" + params.toString());

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/Socket/GetVideoInfoList接口：result:" + result);

        GetMeetingReviewListRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetMeetingReviewListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	登陆排行
     */
    public GetLoginRankRetInfo getLoginRank(UserVo userVo, int pageIndex) throws HttpException {
        // Login ranking, "1" to interface_user and every other usertype to interface_master, paged
        // at 30.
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

        GetLoginRankRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLoginRankRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	发送提醒
     */
    public CommonAsyncTaskRetInfoVO setSendAlert(UserVo userVo, String contactoidlist, String alerttype, String alertlogo, String alertid) throws HttpException {
        // Sends a reminder to a caller-built list of contact oids. alerttext and alerttable are
        // always empty, so only type, logo and id vary.
        String url = getURL("interface_master.asmx/set_sendalert");
        Log.d("DeputiesAction", "url:" + url);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("contactoidlist", contactoidlist));
        params.add(new BasicNameValuePair("alerttype", alerttype));
        params.add(new BasicNameValuePair("alertlogo", alertlogo));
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

        CommonAsyncTaskRetInfoVO retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 	统计分析机构数据表
     */
    public GetStatisticalTableORGRetInfo getTableORG(UserVo userVo) throws HttpException {
        // Organisation statistics table needing only the identity block.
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

        GetStatisticalTableORGRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	统计分析部门数据表
     */
    public GetStatisticalTableORGRetInfo getTableDIV(UserVo userVo, String acceptguid) throws HttpException {
        // Department table. It is parsed into the same bean as the organisation table and keyed by
        // acceptguid.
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

        GetStatisticalTableORGRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTableORGRetInfo.class);
        }
        return retInfo;
    }

    /**
     *	统计分析代表数据表
     */
    public GetStatisticalTablePersonalRetInfo getTablePersonal(UserVo userVo, String acceptguid) throws HttpException {
        // Per-deputy statistics table for one acceptguid from the master interface.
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

        GetStatisticalTablePersonalRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTablePersonalRetInfo.class);
        }
        return retInfo;
    }

    /**
     *	统计分析代表数据表
     */
    public GetStatisticalTablePersonalRetInfo getTablePersonal2(UserVo userVo, String acceptguid, String codeid) throws HttpException {
        // Also returns the per-deputy table bean, but from a public endpoint with an extra codeid
        // field.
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

        GetStatisticalTablePersonalRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTablePersonalRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	获取提醒
     */
    public GetAlertLogListRetInfo getAlertLog(UserVo userVo, int pageIndex) throws HttpException {
        // Paged reminder log for the current user.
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

        GetAlertLogListRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetAlertLogListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 	设置已读
     */
    public SetAlertLogReadRetInfo setAlertLogRead(UserVo userVo, String intid) throws HttpException {
        // Marks one reminder read. intid is passed as a string, so callers convert any numeric id
        // themselves.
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

        SetAlertLogReadRetInfo retInfo = null;
        if(!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, SetAlertLogReadRetInfo.class);
        }
        return retInfo;
    }


    // ---- from DeputiesAction.8.java ----
// Request methods that post parameters to the server and parse the JSON reply into response beans.

    /**
     * 获取统计分类列表
     *
     * @param user
     * @return
     * @throws HttpException
     */
    public GetStatisticalTypeListRetInfo getStatisticalTypeList(UserVo user) throws HttpException {
        // Statistics category list. The code each category carries is the kind of value
        // getStatisticalList sends as statisticalcode.
        String finalUrl = getURL("interface_master.asmx/get_StatisticalType");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalType接口：params:" + params.toString());
        GetStatisticalTypeListRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalType接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalTypeListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 问题分类统计
     *
     * @param user
     * @param acceptorg
     * @param statisticalcode
     * @return
     * @throws HttpException
     */
    public GetStatisticalListRetInfo getStatisticalList(UserVo user, String acceptorg, String statisticalcode) throws HttpException {
        // Category statistics for one organisation. acceptorgtype is fixed to "2"; no caller can
        // choose another type through this method.
        String finalUrl = getURL("interface_master.asmx/get_StatisticalList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        params.add(new BasicNameValuePair("acceptorgtype", "2"));
        params.add(new BasicNameValuePair("statisticalcode", statisticalcode));
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalList接口：params:" + params.toString());
        GetStatisticalListRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取问题统计表数据
     *
     * @param user
     * @param acceptorg
     * @return
     * @throws HttpException
     */
    public GetStatisticalListZHRetInfo getStatisticalListZH(UserVo user, String acceptorg) throws HttpException {
        // Combined statistics table for an organisation, with acceptorgtype again fixed to "2".
        String finalUrl = getURL("interface_master.asmx/get_StatisticalListZH");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        params.add(new BasicNameValuePair("acceptorgtype", "2"));
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalListZH接口：params:" + params.toString());
        GetStatisticalListZHRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalListZH接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetStatisticalListZHRetInfo.class);
        }
        return retInfo;
    }


    /**
     * 获取讨论或者评论列表。
     */
    public CommentListRetInfo getCommentList(UserVo user, String newsmainoid, String newstablename, int pageindex) throws HttpException {
        // Paged comments on one news item, keyed by the same two news fields as getNewsDetail.
        String finalUrl = getURL("interface_public.asmx/get_newsPinglunList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_newsPinglunList接口：params:" + params.toString());
        CommentListRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_newsPinglunList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommentListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 插入或者回复讨论或者评论列表。
     */
    public CollectionRetInfo setComment(UserVo user, String newsmainoid, String newstablename,
                                        String u_news_commenteroid, String commentcontent,
                                        int runtype) throws HttpException {
        // Posts a comment. The target comment oid, text and runtype all pass through unchanged, so
        // whether this inserts or replies depends on the values given.
        String finalUrl = getURL("interface_public.asmx/set_newsPinglun");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("u_news_commenteroid", u_news_commenteroid));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        params.add(new BasicNameValuePair("runtype", runtype + ""));
        Log.d("DeputiesAction", "interface_public.asmx/set_newsPinglun接口：params:" + params.toString());
        CollectionRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_newsPinglun接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CollectionRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 民意征集列表
     */
    public GetLetterListRetInfo getLetterList(UserVo user, int pageindex) throws HttpException {
        // Paged list of opinion-collection entries.
        String finalUrl = getURL("interface_public.asmx/get_LetterList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        Log.d("DeputiesAction", "interface_public.asmx/get_LetterList接口：params:" + params.toString());
        GetLetterListRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LetterList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLetterListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 添加-修改征集活动
     */
    public CommonAsyncTaskRetInfoVO setLetter(UserVo user, String letteroid, String lettercontext) throws HttpException {
        // Saves a collection entry. Its field names start with a capital letter (Letteroid,
        // Lettercontext), unlike nearly every other field here.
        String finalUrl = getURL("interface_public.asmx/set_Letter");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letteroid));
        params.add(new BasicNameValuePair("Lettercontext", lettercontext));
        Log.d("DeputiesAction", "interface_public.asmx/set_Letter接口：params:" + params.toString());
        CommonAsyncTaskRetInfoVO retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_Letter接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 获取征集活动详情
     */
    public GetLetterRetInfo getLetterInfo(UserVo user, String letteroid) throws HttpException {
        // One collection entry by Letteroid.
        String finalUrl = getURL("interface_public.asmx/get_LetterInfo");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letteroid));
        Log.d("DeputiesAction", "interface_public.asmx/get_LetterInfo接口：params:" + params.toString());
        GetLetterRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_LetterInfo接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetLetterRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 删除征集活动
     */
    public CommonAsyncTaskRetInfoVO deleteLetterInfo(UserVo user, String letteroid) throws HttpException {
        // Deletes a collection entry by Letteroid, returning only a status bean.
        String finalUrl = getURL("interface_public.asmx/set_LetterDelete");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("Letteroid", letteroid));
        Log.d("DeputiesAction", "interface_public.asmx/set_LetterDelete接口：params:" + params.toString());
        CommonAsyncTaskRetInfoVO retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_LetterDelete接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 用户权限接口
     */
    public GetUserPowerRetInfo getUserPower(UserVo user, String timelog, String appversion) throws HttpException {
        // Permission query carrying the app version and a timelog string alongside identity.
        String finalUrl = getURL("interface_public.asmx/get_userPower150");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("appversion", appversion));
        params.add(new BasicNameValuePair("timelog", timelog));
        Log.d("DeputiesAction", "interface_public.asmx/get_userPower150接口：params:" + params.toString());
        GetUserPowerRetInfo retInfo = null;
        String result = null;
        try {
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_userPower150接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetUserPowerRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 提案-建议关键字一级分类搜索
     */
    public GetWordKeyRetInfo getKeyWord(Serializable vo) throws HttpException {
        // First JSON-bodied method. The whole request object becomes the body, so its field names
        // decide what the server receives; there is no identity block unless the object holds one.
        String finalUrl = getURL("ProposalApi.do?method=GetKeyWord");
        Log.d("DeputiesAction", "url:" + finalUrl);
        String params = JsonMananger.beanToJson(vo);
        GetWordKeyRetInfo retInfo = null;
        String result = null;
        StringEntity entity = null;
        try {
            // The body is encoded as UTF-8 with a JSON content type. If encoding throws, entity
            // stays null and is still handed to post below.
            entity = new StringEntity(params, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWord接口：params:" + params);
        result = httpManager.post(mContext, finalUrl, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWord接口：result:" + result);
        // Parsing is guarded only against an empty reply, like the form methods.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetWordKeyRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 提案-建议关键字二级分类搜索
     */
    public GetWordKeyListRetInfo getKeyWordChild(Serializable vo) throws HttpException {
        // Second-level keyword search with the same JSON flow, parsed as GetWordKeyListRetInfo.
        String finalUrl = getURL("ProposalApi.do?method=GetKeyWordChild");
        Log.d("DeputiesAction", "url:" + finalUrl);
        String params = JsonMananger.beanToJson(vo);
        GetWordKeyListRetInfo retInfo = null;
        String result = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWordChild接口：params:" + params);
        result = httpManager.post(mContext, finalUrl, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWordChild接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetWordKeyListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 提案列表搜索
     */
    public GetProposalListRetInfo getProposalList(Serializable vo) throws HttpException {
        // Proposal search. All filters live inside the serialized object.
        String finalUrl = getURL("ProposalApi.do?method=GetProposalList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        String params = JsonMananger.beanToJson(vo);
        GetProposalListRetInfo retInfo = null;
        String result = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetProposalList接口：params:" + params);
        result = httpManager.post(mContext, finalUrl, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetProposalList接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetProposalListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 提案办理情况搜索
     */
    public ProposalCountListRetInfo getProposalCount(Serializable vo) throws HttpException {
        // Handling-status table from ProposalDetailApi rather than ProposalApi.
        String finalUrl = getURL("ProposalDetailApi.do?method=GetCBBLQKB");
        Log.d("DeputiesAction", "url:" + finalUrl);
        String params = JsonMananger.beanToJson(vo);
        ProposalCountListRetInfo retInfo = null;
        String result = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetCBBLQKB接口：params:" + params);
        result = httpManager.post(mContext, finalUrl, entity, "application/json");
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetCBBLQKB接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, ProposalCountListRetInfo.class);
        }
        return retInfo;
    }

    // ---- from DeputiesAction.9.java ----

    //查询办结率和代表建议总量
    public ProposalTotalRetInfo getProposalTotal(Serializable retInfo) throws HttpException {
        // Completion-rate and total query, also on ProposalDetailApi.
        ProposalTotalRetInfo result = null;
        String url = getURL("ProposalDetailApi.do?method=GetDBJYHZ");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetDBJYHZ" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetDBJYHZ" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, ProposalTotalRetInfo.class);
        }
        return result;
    }

    //提案详情模块
    public GetProposalDetailMenuRetInfo getProposalDetailMenu(Serializable retInfo) throws HttpException {
        GetProposalDetailMenuRetInfo result = null;
        // Detail menu for a proposal. The other detail calls take their method name from the
        // caller.
        String url = getURL("ProposalApi.do?method=GetAllView");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetAllView" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetAllView" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDetailMenuRetInfo.class);
        }
        return result;
    }
    //提案详情
    public GetProposalDetailRetInfo getProposalDetail(Serializable retInfo,String api) throws HttpException {
        GetProposalDetailRetInfo result = null;
        // The caller supplies only the method name. An api of X yields ProposalApi.do?method=X.
        String url = getURL("ProposalApi.do?method="+api);
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The log label is the api name alone, so lines from the caller-chosen detail calls are
        // told apart by that name.
        Log.d("DeputiesAction", api + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", api + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDetailRetInfo.class);
        }
        return result;
    }
    //提案详情回复
    public GetProposalDetailReplyRetInfo getProposalDetailReply(Serializable retInfo,String api) throws HttpException {
        // Same URL building as getProposalDetail, but parsed as a reply bean, so the api name must
        // match that response shape.
        GetProposalDetailReplyRetInfo result = null;
        String url = getURL("ProposalApi.do?method="+api);
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", api + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", api + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDetailReplyRetInfo.class);
        }
        return result;
    }

    //接口地址由调用方完整传入
    public GetProposalUnitListRetInfo getSpoinsorList(Serializable retInfo,String api) throws HttpException {
        GetProposalUnitListRetInfo result = null;
        // No prefix is added, so the logs below show the full relative path the caller passed.
        String url = getURL(api);
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", api + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", api + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalUnitListRetInfo.class);
        }
        return result;
    }
    //提案详情日志
    public GetProposalDetailLogRetInfo getProposalDetailLog(Serializable retInfo,String api) throws HttpException {
        // Detail log entries, with the method name chosen by the caller.
        GetProposalDetailLogRetInfo result = null;
        String url = getURL("ProposalApi.do?method="+api);
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", api + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", api + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDetailLogRetInfo.class);
        }
        return result;
    }

    //提案评价
    public GetProposalDetailEvaluationRetInfo getProposalDetailEvaluation(Serializable retInfo,String api) throws HttpException {
        // Two-argument getProposalDetailEvaluation: the method name comes from the caller and the
        // reply is an evaluation bean. The one-argument overload below returns creation data
        // instead; Java picks between them by argument count.
        GetProposalDetailEvaluationRetInfo result = null;
        String url = getURL("ProposalApi.do?method="+api);
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", api + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", api + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDetailEvaluationRetInfo.class);
        }
        return result;
    }
    //提案创建数据
    public GetProposalCreateDataRetInfo getProposalDetailEvaluation(Serializable retInfo) throws HttpException {
        // One-argument overload: fixed GetCreateData endpoint, parsed as
        // GetProposalCreateDataRetInfo despite sharing the evaluation method's name.
        GetProposalCreateDataRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetCreateData");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetCreateData" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetCreateData" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalCreateDataRetInfo.class);
        }
        return result;
    }
    //保存提案评价
    public CommonAsyncTaskRetInfoVO addProposalEvaluation(Serializable retInfo) throws HttpException {
        // Saves an evaluation through UpdateEvaluate, returning the generic status bean.
        CommonAsyncTaskRetInfoVO result = null;
        String url = getURL("ProposalApi.do?method=UpdateEvaluate");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=UpdateEvaluate" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=UpdateEvaluate" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, CommonAsyncTaskRetInfoVO.class);
        }
        return result;
    }
    //提交提案页面代表数据列表
    public GetProposalDeputiesListRetInfo getProposalDeputies(Serializable retInfo) throws HttpException {
        // Deputies available when submitting a proposal.
        GetProposalDeputiesListRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetDeputies");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDeputies" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDeputies" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalDeputiesListRetInfo.class);
        }
        return result;
    }
    //获取联署代表数据
    public GetProposalSecondersListRetInfo getProposalSeconders(Serializable retInfo) throws HttpException {
        // Co-signer data for a proposal, from GetSeconders.
        GetProposalSecondersListRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetSeconders");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetSeconders" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetSeconders" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalSecondersListRetInfo.class);
        }
        return result;
    }

    //提交提案
    public CommonAsyncTaskRetInfoVO addProposal(Serializable retInfo) throws HttpException {
        // Submits a proposal through UpdateProposal. The object passed in is the entire request.
        CommonAsyncTaskRetInfoVO result = null;
        String url = getURL("ProposalApi.do?method=UpdateProposal");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=UpdateProposal" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=UpdateProposal" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, CommonAsyncTaskRetInfoVO.class);
        }
        return result;
    }
    //判断提案名称是否存在
    public GetIsNameExistRetInfo isNameExist(Serializable retInfo) throws HttpException {
        // Name-existence check. The reply bean says whether the proposal title is taken.
        GetIsNameExistRetInfo result = null;
        String url = getURL("ProposalApi.do?method=IsNameExist");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=IsNameExist" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=IsNameExist" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetIsNameExistRetInfo.class);
        }
        return result;
    }
    //获取第一关键字列表
    public GetProposalFirstWordListRetInfo getProposalFirstWordList(Serializable retInfo ) throws HttpException {
        // First-level keywords for a year, with the year carried inside the request object.
        GetProposalFirstWordListRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetKeywordOneByYear");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeywordOneByYear" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeywordOneByYear" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalFirstWordListRetInfo.class);
        }
        return result;
    }
    //获取提案选择年份范围
    public GetProposalYearRangeRetInfo getProposalYearRange(Serializable retInfo ) throws HttpException {
        // Year range offered for proposal selection.
        GetProposalYearRangeRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetYearRange");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetYearRange" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetYearRange" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalYearRangeRetInfo.class);
        }
        return result;
    }
    //获取第二关键字列表
    public GetProposalSecondWordListRetInfo getProposalSecondWordList(Serializable retInfo ) throws HttpException {
        // Second-level keywords for a year; the first/second keyword pairing mirrors getKeyWord
        // and getKeyWordChild.
        GetProposalSecondWordListRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetKeywordSecondYear");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeywordSecondYear" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeywordSecondYear" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalSecondWordListRetInfo.class);
        }
        return result;
    }

    /**
     * Per-year proposal counts with the shared JSON flow: serialize the object, post it with a
     * JSON content type, and parse a non-empty reply into GetProposalCountByYearRetInfo.
     */
    public GetProposalCountByYearRetInfo getProposalCountByYear(Serializable retInfo ) throws HttpException {
        GetProposalCountByYearRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetProposalCountByYear");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetProposalCountByYear" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetProposalCountByYear" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalCountByYearRetInfo.class);
        }
        return result;
    }
    /**
     * Fetches proposal parameters from GetParams using the same JSON flow, returning null for an
     * empty reply.
     */
    public GetProposalParamsRetInfo getProposalParams(Serializable retInfo ) throws HttpException {
        GetProposalParamsRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetParams");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetParams" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetParams" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalParamsRetInfo.class);
        }
        return result;
    }
    //查询单位类别的相关信息
    public GetProposalOrgTypeDetailRetInfo getOrgTypeDetail(Serializable retInfo ) throws HttpException {
        // Details for one organisation category, parsed as GetProposalOrgTypeDetailRetInfo.
        GetProposalOrgTypeDetailRetInfo result = null;
        String url = getURL("ProposalApi.do?method=GetOrgTypeDetail");
        Log.d("DeputiesAction", "url:" + url);
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetOrgTypeDetail" + "接口：params:" + request);
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetOrgTypeDetail" + "接口：result:" + response);
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetProposalOrgTypeDetailRetInfo.class);
        }
        return result;
    }

    // ---- from DeputiesAction.10.java ----

    //获取部门列表
    public GetProposalOrgListRetInfo getProposalOrgList(Serializable params) throws HttpException {
        // Department list from GetDptListAPP. The serialized object is logged in full before
        // posting.
        String url = getURL("ProposalApi.do?method=GetDptListAPP");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = JsonMananger.beanToJson(params);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDptListAPP接口：params:" + jsonString);
        String result = httpManager.post(mContext, url, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDptListAPP接口：result:" + result);
        GetProposalOrgListRetInfo getProposalOrgListRetInfo = null;
        if (!TextUtils.isEmpty(result)) {
            getProposalOrgListRetInfo = jsonToBean(result, GetProposalOrgListRetInfo.class);
        }
        return getProposalOrgListRetInfo;
    }

    /**
     * 获取财政决算列表数据
     */
    public GetFinanceListRetInfo getFinanceList(UserVo user, int start,
                                                String typeid, String subtypeid, String search, String year, String type_three) throws HttpException {
        // Paged finance list. A List<BasicNameValuePair> works because UrlEncodedFormEntity
        // accepts any list of NameValuePair subtypes; start is sent as pageindex.
        String url = getURL("interface_public.asmx/get_CZJDList");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("typeid", typeid));
        params.add(new BasicNameValuePair("subtypeid", subtypeid));
        params.add(new BasicNameValuePair("type_three", type_three));
        params.add(new BasicNameValuePair("search", search));
        params.add(new BasicNameValuePair("year", year));
        params.add(new BasicNameValuePair("pageindex", start + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_CZJDList接口：result:" + result);
        GetFinanceListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetFinanceListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取财政决算详情信息
     */
    public GetFinanceDetailRetInfo getFinanceDetail(UserVo user, String infoid) throws HttpException {
        // One finance item by infoid.
        String url = getURL("interface_public.asmx/get_CZJDInfo");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("infoid", infoid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_CZJDInfo接口：result:" + result);
        GetFinanceDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetFinanceDetailRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取财政决算评论列表
     */
    public FinanceCommentListRetInfo getFinanceCommentList(UserVo user, String infoid, int start) throws HttpException {
        // Paged comments on a finance item, with start again sent as pageindex.
        String url = getURL("interface_public.asmx/get_CZJDPinglunList");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("infoid", infoid));
        params.add(new BasicNameValuePair("pageindex", start + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_CZJDPinglunList接口：result:" + result);
        FinanceCommentListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, FinanceCommentListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 设置评论
     */
    public CollectionRetInfo setFinanceComment(UserVo user, String infoid,
                                               String commentid, String commentcontent, String runtype) throws HttpException {
        // Posts a finance comment. runtype is a String here rather than the int used by the news
        // and space comment methods, so callers pass the text form directly.
        String url = getURL("interface_public.asmx/set_CZJDPinglun");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("infoid", infoid));
        params.add(new BasicNameValuePair("commentid", commentid));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("runtype", runtype));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_CZJDPinglun接口：result:" + result);
        CollectionRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CollectionRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取财政决算年份列表
     */
    public GetFinanceYearListRetInfo getFinanceYearList(UserVo user, String typeid) throws HttpException {
        // Years available for one finance typeid.
        String url = getURL("interface_public.asmx/get_CZJD_yearList");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("typeid", typeid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_CZJD_yearList接口：result:" + result);
        GetFinanceYearListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetFinanceYearListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 获取决算类别数据
     */
    public GetFinanceDicRetInfo get_CZJD_DIC(UserVo user, String dicId) throws HttpException {
        // Finance category dictionary by dicid, parsed as GetFinanceDicRetInfo instead of the
        // general dictionary bean.
        String url = getURL("interface_public.asmx/get_CZJD_DIC");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("dicid", dicId));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_CZJD_DIC接口：result:" + result);
        GetFinanceDicRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetFinanceDicRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 用户登录校验（会议管理用）
     */
    public ConferenceLoginRetInfo fenratiaLogin(UserVo user) throws HttpException {
        // Checks the user against the conference service. It posts the contact oid, display name
        // and a fixed appid of srd, with no logintoken.
        String url = getURL("api/func/checkuser");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", user.getUcml_contactoid()));
        params.add(new BasicNameValuePair("username", user.getPersonname()));
        params.add(new BasicNameValuePair("appid", "srd"));
        Log.d("DeputiesAction", "api/func/checkuser接口：params:" + params.toString());

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/checkuser接口：result:" + result);
        ConferenceLoginRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, ConferenceLoginRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 会议列表查询
     */
    public ConferenceListRetInfo getConferenceList(UserVo user, int start) throws HttpException {
        // Conference list. It authenticates with user.getToken() rather than the login token, and
        // sends page size as pagecount, not pagesize.
        String url = getURL("api/func/conference_list");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("userid", user.getUcml_contactoid()));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("pageindex", start + ""));
        params.add(new BasicNameValuePair("pagecount", "30"));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/conference_list接口：result:" + result);
        ConferenceListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, ConferenceListRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 会议详情信息
     */
    public ConferenceDetailRetInfo getConferenceDetail(UserVo user, String confid) throws HttpException {
        // Conference detail by confId, using the same appid and token pair.
        String url = getURL("api/func/conference_detail");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("confId", confid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/conference_detail接口：result:" + result);
        ConferenceDetailRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, ConferenceDetailRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 创建会议
     */
    public AddConferenceRetInfo createConference(UserVo user, CreateConferenceInfo info) throws HttpException {
        // Creates a conference. Apart from appid and the token taken from user, every field,
        // including userid, comes from the CreateConferenceInfo, so the creator is whatever that
        // object names.
        String url = getURL("api/func/conference_create");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("confId", info.getConfId()));
        params.add(new BasicNameValuePair("confPwd", info.getConfPwd()));
        params.add(new BasicNameValuePair("startTime", info.getStartTime()));
        params.add(new BasicNameValuePair("endTime", info.getEndTime()));
        params.add(new BasicNameValuePair("startType", info.getStartType()));
        params.add(new BasicNameValuePair("confName", info.getConfName()));
        params.add(new BasicNameValuePair("audioEnable", info.getAudioEnable()));
        params.add(new BasicNameValuePair("videoEnable", info.getVideoEnable()));
        params.add(new BasicNameValuePair("userid", info.getUserid()));
        params.add(new BasicNameValuePair("chairmanDepartmentId", info.getChairmanDepartmentId()));
        params.add(new BasicNameValuePair("participantsJsonString", info.getParticipantsJsonString()));
        params.add(new BasicNameValuePair("micAutoEnable", info.getMicAutoEnable()));
        params.add(new BasicNameValuePair("camaraAutoEnable", info.getCamaraAutoEnable()));
        params.add(new BasicNameValuePair("msgType", info.getMsgType()));
        params.add(new BasicNameValuePair("autoRec", info.getAutoRec()));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/conference_create接口：result:" + result);
        AddConferenceRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, AddConferenceRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 删除会议
     */
    public CommonAsyncTaskRetInfoVO deleteConference(UserVo user, String confid) throws HttpException {
        // Deletes a conference by confId, returning only a status bean.
        String url = getURL("api/func/conference_delete");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("confId", confid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/conference_delete接口：result:" + result);
        CommonAsyncTaskRetInfoVO retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return retInfo;
    }

    /**
     * 获取会议参与人员名单
     */
    public GetConferenceUserListRetInfo getConferenceUserList(UserVo user, String confid) throws HttpException {
        // Participant list for one conference, using the same appid, token and confId trio as the
        // detail and delete calls.
        String url = getURL("api/func/conference_userlist");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("confId", confid));

        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "api/func/conference_userlist接口：result:" + result);
        GetConferenceUserListRetInfo retInfo = null;
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetConferenceUserListRetInfo.class);
        }
        return retInfo;
    }
}
