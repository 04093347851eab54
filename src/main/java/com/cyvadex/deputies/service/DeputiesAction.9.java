package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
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
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;

/**
 * This is a thin client for the proposal web API, and every method follows the same steps. It
 * serializes the request bean to JSON, wraps it as a UTF-8 application/json body, posts it through
 * the inherited httpManager, and parses the reply into that method's result class. Errors raised
 * by post reach the caller as HttpException. An empty or null reply returns null instead of
 * throwing, so every caller has to null-check the result.
 */
public class DeputiesAction extends BaseAction {

    //查询办结率和代表建议总量
    public ProposalTotalRetInfo getProposalTotal(Serializable retInfo) throws HttpException {
        ProposalTotalRetInfo result = null;
        // getURL is inherited from BaseAction and receives only the relative path with its method
        // query. The host part is not built here.
        String url = getURL("ProposalDetailApi.do?method=GetDBJYHZ");
        Log.d("DeputiesAction", "url:" + url);
        // The whole bean becomes the request body. Nothing from it is added to the URL, so every
        // filter or key has to be a serialized field of retInfo.
        String request = JsonMananger.beanToJson(retInfo);
        StringEntity se = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run. If it did, se would stay null and the post below would still be sent with
            // it.
            se = new StringEntity(request, "utf-8");
            se.setContentType("application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The full request body is written to logcat at debug level under the tag DeputiesAction,
        // and the next log after the post writes the raw response in the same way.
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetDBJYHZ" + "接口：params:" + request);
        // The content type is passed here as well as being set on the entity above. If it ever
        // changes, change both places together.
        String response = httpManager.post(mContext, url, se, "application/json");
        Log.d("DeputiesAction", "ProposalDetailApi.do?method=GetDBJYHZ" + "接口：result:" + response);
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves result null. A
        // non-empty body that does not fit the target class is left to jsonToBean to handle.
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, ProposalTotalRetInfo.class);
        }
        return result;
    }

    //提案详情模块
    public GetProposalDetailMenuRetInfo getProposalDetailMenu(Serializable retInfo) throws HttpException {
        GetProposalDetailMenuRetInfo result = null;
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
        // The api value is appended to the method query without any encoding, so it must be a bare
        // method name. For example, GetAllView gives ProposalApi.do?method=GetAllView.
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
        // The log prefix here is the bare method name, not the full path that the fixed-endpoint
        // methods log.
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
        GetProposalDetailReplyRetInfo result = null;
        // The same rule as in getProposalDetail applies here: api must be only the method name,
        // because it is appended after method=.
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
        // Because api is logged exactly as given, the log line for this method shows the whole
        // relative path.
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
        GetProposalDetailLogRetInfo result = null;
        // The api value is appended after method= as it stands, so it must be only the method
        // name, with no path or extra query.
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
        GetProposalDetailEvaluationRetInfo result = null;
        // The api value goes after method= unchanged. Both overloads of this name exist, and only
        // this two-argument form reaches an evaluation endpoint.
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
        GetProposalFirstWordListRetInfo result = null;
        // The two keyword endpoints are not named in parallel: this one is GetKeywordOneByYear,
        // while the second-keyword one is GetKeywordSecondYear. Copy each string exactly instead
        // of deriving one name from the other.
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
        GetProposalSecondWordListRetInfo result = null;
        // This endpoint name differs in form from GetKeywordOneByYear, so it has to match the
        // server exactly as written.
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
     * This posts to GetProposalCountByYear and parses the reply as GetProposalCountByYearRetInfo.
     * The path is fixed, so any year or other filter must be a field of retInfo.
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
     * This posts to GetParams and parses the reply as GetProposalParamsRetInfo. It returns null
     * when the reply body is empty, just as the other methods do.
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
}
