package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.conference.CreateConferenceInfo;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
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
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Wraps each server endpoint in one blocking call that posts a request and maps the reply body to
 * a response object. Every method returns null when the reply is empty, so callers must check for
 * null. HttpException from the post is passed on to the caller; only encoding failures are caught
 * here.
 */
public class DeputiesAction extends BaseAction {

    //获取部门列表
    public GetProposalOrgListRetInfo getProposalOrgList(Serializable params) throws HttpException {
        // Unlike the other calls, this endpoint takes a JSON body built from params rather than
        // form fields.
        String url = getURL("ProposalApi.do?method=GetDptListAPP");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = JsonMananger.beanToJson(params);
        StringEntity entity = null;
        try {
            // The content type is set on the entity and passed again to post, so both must be
            // changed together.
            entity = new StringEntity(jsonString, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDptListAPP接口：params:" + jsonString);
        String result = httpManager.post(mContext, url, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetDptListAPP接口：result:" + result);
        GetProposalOrgListRetInfo getProposalOrgListRetInfo = null;
        // A null or empty reply is not parsed, and the method returns null.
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
        String url = getURL("interface_public.asmx/get_CZJDList");
        Log.d("DeputiesAction", "url:" + url);
        // Every finance request starts with the same four user fields: login, division, organize
        // and login token. The finance endpoints identify the caller by these, not by the
        // conference token.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // Null arguments are still added to the list. HttpClient's form encoder writes a field
        // with a null value as its bare name, with no '='.
        params.add(new BasicNameValuePair("typeid", typeid));
        params.add(new BasicNameValuePair("subtypeid", subtypeid));
        params.add(new BasicNameValuePair("type_three", type_three));
        params.add(new BasicNameValuePair("search", search));
        params.add(new BasicNameValuePair("year", year));
        // The page index is sent as the caller's value and the page size is fixed at 30. For
        // example, start 2 is sent as pageindex=2&pagesize=30, so a caller needing more rows must
        // advance start rather than change the size.
        params.add(new BasicNameValuePair("pageindex", start + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));

        // If the form cannot be encoded, result stays null and the method returns null, as it does
        // for an empty reply.
        String result = null;
        try {
            // UTF-8 form encoding percent-encodes each byte of non-ASCII text, so a search for "年"
            // is sent as %E5%B9%B4. Fields go out in the order they were added to the list.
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
        String url = getURL("interface_public.asmx/get_CZJDPinglunList");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("infoid", infoid));
        // Comments are paged the same way as the finance list, with the same fixed size of 30.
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
        // commentid and runtype are passed through unchanged; this method does not interpret or
        // check them.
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
        String url = getURL("interface_public.asmx/get_CZJD_DIC");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // The form key is lowercase "dicid" while the argument is dicId. The key is sent exactly
        // as written, so renaming the argument must not change it.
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
        String url = getURL("api/func/checkuser");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The conference service identifies the user by contact id and display name, not by the
        // login used by the finance endpoints. This check sends no token.
        params.add(new BasicNameValuePair("userid", user.getUcml_contactoid()));
        params.add(new BasicNameValuePair("username", user.getPersonname()));
        // Every conference call sends this same fixed appid, so a change here must be made in all
        // of them.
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
        String url = getURL("api/func/conference_list");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        params.add(new BasicNameValuePair("userid", user.getUcml_contactoid()));
        // This is user.getToken(), which is separate from the getLogintoken() value sent to the
        // finance endpoints.
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("pageindex", start + ""));
        // This service names the page size "pagecount" instead of "pagesize"; the value 30 matches
        // the finance lists.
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
        String url = getURL("api/func/conference_detail");
        Log.d("DeputiesAction", "url:" + url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("appid", "srd"));
        // The detail, delete and user-list calls send no user id, only the token and the
        // conference id.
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
        // userid is taken from info, not from user, and this method does not check that the two
        // match.
        params.add(new BasicNameValuePair("userid", info.getUserid()));
        params.add(new BasicNameValuePair("chairmanDepartmentId", info.getChairmanDepartmentId()));
        // Participants are sent as one already-serialized JSON string inside a form field. The
        // form encoder escapes it as plain text; it is not parsed or checked here.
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
