package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertReportInfo;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionTextListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Each method builds a form from the caller's login, division, organization and token, plus
 * call-specific fields. It POSTs the form as application/x-www-form-urlencoded to a path resolved
 * by getURL and maps the JSON reply onto the given response class.
 */
public class DeputiesAction extends BaseAction {
    /**
     * 获取问卷列表
     *
     * @throws HttpException
     * @Title: getQuestionList
     */
    public GetQuestionListRetInfo getQuestionList(UserVo userVo, int pageindex) throws HttpException {
        String url;
        // A usertype of exactly "1" selects the interface_user list and every other value selects
        // interface_master, so both kinds of account share this method; a null usertype throws
        // NullPointerException before any request is made.
        if(userVo.getUsertype().equals("1")){
            url = getURL("interface_user.asmx/get_WenjuanList");
        }else{
            url = getURL("interface_master.asmx/get_WenjuanList");
        }

        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // These four identity fields head every request in this class, and the server reads them
        // by key, so the key spelling must stay exactly as written.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        // Page size is fixed at 30 and pageindex is sent as its decimal text, so pageindex 2 is
        // sent as "2". The caller alone decides which page comes next.
        params.add(new BasicNameValuePair("pagesize", "30"));

        // 日志中隐去登录令牌
        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanList接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            // UTF-8 is a charset every Java runtime must provide, so this catch is not expected to
            // run. If it ever did, json would stay null and the method would return null without
            // sending anything.
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("DeputiesAction", "interface_user.asmx/get_WenjuanList接口：result:"+json);

        // A null or empty body yields null rather than a parsed object, and callers must check for
        // it. Transport failures are not turned into null; they leave this method as
        // HttpException.
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionListRetInfo.class);
    }

    /**
     * 获取问卷详情
     *
     * @throws HttpException
     */
    public GetQuestionDetailRetInfo getQuestionInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        String url = getURL("interface_user.asmx/get_WenjuanInfo");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        params.add(new BasicNameValuePair("wenjuanoid", wenjuanoid));

        // The redaction works by matching the literal "logintoken=" plus the token in the list's
        // text form, so it depends on each pair printing as name=value and on the key staying
        // "logintoken".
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
        String url = getURL("interface_user.asmx/set_WenjuanAnswer");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        // The whole answer list is serialized into one JSON string and sent as the single form
        // field acceptanswerstring, not as one field per answer.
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
        // Submission replies are parsed into the shared CommonAsyncTaskRetInfoVO, so success or
        // failure has to be read from that object and not from the HTTP call alone.
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CommonAsyncTaskRetInfoVO.class);
    }

    /**
     * 获取问卷详情统计数据
     *
     * @throws HttpException
     */
    public GetQuestionCountDetailRetInfo getQuestionCountInfo(UserVo userVo, String wenjuanoid) throws HttpException {
        // Statistics always go to interface_master whatever the user's type, unlike the list
        // calls, which branch on usertype.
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
        // Answer texts are paged per question: questionid narrows the list inside the
        // questionnaire named by wenjuanoid, and the pages hold 30 entries like the other lists.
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
        String url;
        // Votes route by usertype the same way as questionnaires: "1" goes to interface_user and
        // anything else to interface_master, and a null usertype throws NullPointerException.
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

        // The vote list is parsed into the questionnaire list class, so that class has to keep
        // matching both the get_WenjuanList and get_ToupiaoList payloads.
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionListRetInfo.class);
    }

    /**
     * 获取投票详情
     *
     * @throws HttpException
     */
    public GetQuestionDetailRetInfo getVoteInfo(UserVo userVo, String wenjuanoid) throws HttpException {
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

        // Vote detail reuses the questionnaire detail class, and the vote id travels under the
        // wenjuanoid key, so renaming either breaks both flows.
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, GetQuestionDetailRetInfo.class);
    }

    /**
     * 投票提交答案
     *
     * @throws HttpException
     */
    public CommonAsyncTaskRetInfoVO setVoteAnswer(UserVo userVo, String wenjuanoid, List<QuestionAnswerInfo> data) throws HttpException {
        String url = getURL("interface_user.asmx/set_ToupiaoAnswer");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        // Vote answers use the same single acceptanswerstring JSON field as questionnaire answers,
        // keyed by wenjuanoid.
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
        // Vote statistics also always use interface_master and are parsed into the same class as
        // questionnaire statistics.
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
        // Report calls use interface_public for every user type, so they have no usertype branch.
        String url = getURL("interface_public.asmx/get_DbbgList");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        // The search keyword is sent under the key "title" and the category under "typedesc",
        // matching the names used when a report is submitted.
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
        String url = getURL("interface_public.asmx/set_DbbgInster");
        Log.d("DeputiesAction", "url:"+url);
        String json = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken",userVo.getLogintoken()));
        // The submitted report carries its own u_inv_mainoid, the same key that get_DbbgInfo uses
        // to look a report up.
        params.add(new BasicNameValuePair("u_inv_mainoid", reportInfo.getU_inv_mainoid()));
        params.add(new BasicNameValuePair("title", reportInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", reportInfo.getTypedesc()));
        params.add(new BasicNameValuePair("content", reportInfo.getContent()));
        params.add(new BasicNameValuePair("issueer", reportInfo.getIssueer()));
        // photopath and folderlist are passed through as the strings held in reportInfo; this
        // method does not upload or check any files.
        params.add(new BasicNameValuePair("photopath", reportInfo.getPhotopath()));
        params.add(new BasicNameValuePair("folderlist", reportInfo.getFolderlist()));
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgInster接口：params:"+params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));
        try {
            // The form is percent-encoded as UTF-8, so Chinese title or content survives the trip;
            // for example, 代 is sent as %E4%BB%A3.
            HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            json = httpManager.post(mContext, url, entity,
                    "application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/set_DbbgInster接口：result:"+json);
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CommonAsyncTaskRetInfoVO.class);
    }
}
