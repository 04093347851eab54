package com.cyvadex.deputies.service;

import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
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
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

// Request methods that post parameters to the server and parse the JSON reply into response beans.
public class DeputiesAction extends BaseAction {

    /**
     * 获取统计分类列表
     *
     * @param user
     * @return
     * @throws HttpException
     */
    public GetStatisticalTypeListRetInfo getStatisticalTypeList(UserVo user) throws HttpException {
        // The endpoint string is repeated in the log tags below, so a change to the path should be
        // made in both places.
        String finalUrl = getURL("interface_master.asmx/get_StatisticalType");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // user must be non-null, because its getters are called directly. Every form request in
        // this class starts with these same four identity pairs. The pairs are encoded in the
        // order they are added.
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalType接口：params:" + params.toString());
        GetStatisticalTypeListRetInfo retInfo = null;
        String result = null;
        try {
            // Only the UrlEncodedFormEntity constructor can throw UnsupportedEncodingException.
            // Every Java platform must support UTF-8, so the catch branch is practically never
            // taken. If it were, no request would be sent and result would stay null.
            result = httpManager.post(mContext, finalUrl, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_master.asmx/get_StatisticalType接口：result:" + result);
        // A null result from a failed encoding and an empty reply body are handled the same way.
        // In both cases the method returns null, not a bean, so callers must check for null. An
        // HttpException thrown by httpManager.post is not caught here and reaches the caller.
        // Every form-encoded method in this class follows this rule.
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
        String finalUrl = getURL("interface_master.asmx/get_StatisticalList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        // acceptorgtype is always sent as the constant "2". The caller cannot choose it.
        // getStatisticalListZH sends the same constant.
        params.add(new BasicNameValuePair("acceptorgtype", "2"));
        // statisticalcode is passed through unchanged. It is the only key that separates this
        // request from getStatisticalListZH, apart from the endpoint.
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
        String finalUrl = getURL("interface_master.asmx/get_StatisticalListZH");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorg", acceptorg));
        // This request matches getStatisticalList except for the endpoint and the missing
        // statisticalcode pair. Keep the two in step when the shared keys change.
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
        String finalUrl = getURL("interface_public.asmx/get_newsPinglunList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        // The int pageindex becomes its decimal string through concatenation, so 2 is sent as "2".
        // No range check is made, so zero or negative values are sent as given.
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        // The page size is fixed at "30" here and again in getLetterList. Changing one leaves the
        // other at 30.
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
        String finalUrl = getURL("interface_public.asmx/set_newsPinglun");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // u_news_commenteroid and commentcontent go into the body exactly as given. A null or
        // empty argument is not rejected before posting.
        params.add(new BasicNameValuePair("u_news_commenteroid", u_news_commenteroid));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("newstablename", newstablename));
        // runtype is sent as its decimal string, for example 1 becomes "1". Its accepted values
        // are not checked here.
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
        String finalUrl = getURL("interface_public.asmx/get_LetterList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // Paging here uses the same pageindex and fixed pagesize pairs as getCommentList.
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
        String finalUrl = getURL("interface_public.asmx/set_Letter");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // The keys "Letteroid" and "Lettercontext" start with a capital letter, unlike the
        // identity keys. They are sent exactly as written, so their case must be kept.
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
        String finalUrl = getURL("interface_public.asmx/get_LetterInfo");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // This uses the same capitalised "Letteroid" key as setLetter and deleteLetterInfo.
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
        // Deletion posts to set_LetterDelete with only the identity pairs and Letteroid. The reply
        // is parsed into the same CommonAsyncTaskRetInfoVO type that setLetter uses.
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
        // The endpoint name carries the suffix "150". Only this method calls it.
        String finalUrl = getURL("interface_public.asmx/get_userPower150");
        Log.d("DeputiesAction", "url:" + finalUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", user.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", user.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", user.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", user.getLogintoken()));
        // appversion and timelog are passed as strings without any format check. appversion is
        // added before timelog.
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
        String finalUrl = getURL("ProposalApi.do?method=GetKeyWord");
        Log.d("DeputiesAction", "url:" + finalUrl);
        // The body is whatever JsonMananger.beanToJson produces for vo. This method adds no
        // identity pairs, so any login fields must already be in vo.
        String params = JsonMananger.beanToJson(vo);
        GetWordKeyRetInfo retInfo = null;
        String result = null;
        StringEntity entity = null;
        try {
            // The StringEntity is UTF-8 encoded and tagged as application/json. Only its
            // constructor can throw UnsupportedEncodingException, and UTF-8 is always supported.
            entity = new StringEntity(params, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWord接口：params:" + params);
        // Unlike the form-encoded methods, the post happens outside the try block. The content
        // type is given both on the entity and as an argument to post.
        result = httpManager.post(mContext, finalUrl, entity, "application/json");
        Log.d("DeputiesAction", "ProposalApi.do?method=GetKeyWord接口：result:" + result);
        // An empty or null reply yields null rather than a GetWordKeyRetInfo, so callers must
        // check for null.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, GetWordKeyRetInfo.class);
        }
        return retInfo;
    }

    /**
     * 提案-建议关键字二级分类搜索
     */
    public GetWordKeyListRetInfo getKeyWordChild(Serializable vo) throws HttpException {
        String finalUrl = getURL("ProposalApi.do?method=GetKeyWordChild");
        Log.d("DeputiesAction", "url:" + finalUrl);
        // This builds the request the same way as getKeyWord; only the endpoint and the response
        // type differ.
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
        String finalUrl = getURL("ProposalApi.do?method=GetProposalList");
        Log.d("DeputiesAction", "url:" + finalUrl);
        // The JSON body comes only from vo. Paging or filter fields, if any, must be set on vo by
        // the caller.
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
        // This is the only method that posts to ProposalDetailApi.do instead of ProposalApi.do.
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
        // As in the other JSON methods, a null reply gives a null return value, and an
        // HttpException from post reaches the caller.
        if (!TextUtils.isEmpty(result)) {
            retInfo = jsonToBean(result, ProposalCountListRetInfo.class);
        }
        return retInfo;
    }
}
