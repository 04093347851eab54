package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceCommentRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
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
 * Every call below posts a UTF-8 URL-encoded form to a path resolved by getURL. The first four
 * fields always identify the logged-in user. Each call returns the parsed response, or null when
 * the body is null or empty.
 */
public class DeputiesAction extends BaseAction {

    /**
     * 写履职
     */
    public CommonAsyncTaskRetInfoVO insertResumption(UserVo userVo, InsertResumptionInfo insertResumptionInfo) throws HttpException {
        CommonAsyncTaskRetInfoVO reVo = null;
        // The endpoint path is passed to getURL, which resolves the full address.
        String url = getURL("interface_user.asmx/set_LvzhiInster");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // userVo and insertResumptionInfo must be non-null, because their getters are called
        // without a check.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // u_res_mainoid is sent as an empty string when creating a record. editResumption sends
        // the record's own value; apart from that, the two parameter lists are the same.
        params.add(new BasicNameValuePair("u_res_mainoid", ""));
        params.add(new BasicNameValuePair("title", insertResumptionInfo.getTitle()));
        params.add(new BasicNameValuePair("typedesc", insertResumptionInfo.getTypedesc()));
        // isshare is always "1", whatever InsertResumptionInfo holds. editResumption does the
        // same.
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
            // UTF-8 is supported on every Java platform, so the catch below is not expected to
            // run. If it did, result would stay null and the method would return null instead of
            // throwing.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The full response body is logged, including when it is null.
        Log.d("DeputiesAction", "interface_user.asmx/set_LvzhiInster接口：result:" + result);
        // A null or empty body gives a null return, so callers must handle null as well as the
        // HttpException this method declares.
        if (!TextUtils.isEmpty(result)) {
            // The body is parsed as CommonAsyncTaskRetInfoVO. Whether the operation succeeded must
            // be read from that object, since a non-empty body alone does not show success.
            reVo = jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return reVo;
    }

    /**
     * 编辑履职
     */
    public CommonAsyncTaskRetInfoVO editResumption(UserVo userVo, InsertResumptionInfo insertResumptionInfo) throws HttpException {
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_user.asmx/set_LvzhiEdit");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // The record being edited is identified by the value taken from insertResumptionInfo, not
        // by a separate argument.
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
        // subList(4, ...) drops the first four entries so the login fields stay out of the log.
        // This only works while usr_login, ucml_divisionoid, ucml_organizeoid and logintoken are
        // added first. Adding a parameter before them would put logintoken into the log.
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
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_user.asmx/set_LvzhiDelete");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // Only the login fields and the record id are sent, so the logged params show just
        // u_res_mainoid.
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
        GetPersonalResumptionRetInfo reVo = null;
        String url = getURL("interface_user.asmx/get_LvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        // title, typedesc, condition, starttime and endtime are sent as empty strings. Only
        // pageindex changes from call to call.
        params.add(new BasicNameValuePair("title", ""));
        params.add(new BasicNameValuePair("typedesc", ""));
        params.add(new BasicNameValuePair("condition", ""));
        params.add(new BasicNameValuePair("starttime", ""));
        params.add(new BasicNameValuePair("endtime", ""));
        // pageIndex is sent as decimal text, e.g. 2 becomes "2". It is passed as given, without a
        // range check.
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        // The page size is fixed at 30 here and in the other list calls of this class.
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
        GetPersonalResumptionDetailRetInfo reVo = null;
        // The detail is read from the interface_public path, while the personal list comes from
        // interface_user.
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
        GetPersonalResumptionRetInfo reVo = null;
        // This uses the same parameter names and response type as the interface_user and
        // interface_public list calls. Only the path and the typedesc filter differ.
        String url = getURL("interface_master.asmx/get_LvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("title", ""));
        // typeDesc is the only filter taken from the caller here. The other filters stay empty.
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
        CommonAsyncTaskRetInfoVO reVo = null;
        String url = getURL("interface_master.asmx/set_LvzhiAudit1_2_0");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        // condition is sent as decimal text, e.g. 1 becomes "1". Its meaning is decided by the
        // server, and no value is checked here.
        params.add(new BasicNameValuePair("condition", condition + ""));
        // changetypedwsc and aborreason are passed exactly as given.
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
        GetPersonalResumptionRetInfo reVo = null;
        // This has the same parameter set and response type as getPersonalResumptionList, but is
        // sent to the interface_public path.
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
        SetSpaceFavoriteRetInfo reVo = null;
        String url = getURL("interface_public.asmx/set_Dianzan");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        // runtype is sent as decimal text and not checked here. The response is parsed as
        // SetSpaceFavoriteRetInfo, not the common result type.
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
        SetSpaceCommentRetInfo reVo = null;
        String url = getURL("interface_public.asmx/set_Pinglun");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("u_res_mainoid", U_res_mainoid));
        // u_res_commenteroid is always sent as an empty string, whatever runtype is.
        params.add(new BasicNameValuePair("u_res_commenteroid", ""));
        params.add(new BasicNameValuePair("commentcontent", commentcontent));
        // runtype is sent as decimal text, e.g. 1 becomes "1".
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
        GetRddbListDBXXRetInfo reVo = null;
        String url = getURL("interface_master.asmx/get_RddbListDBXX_1_1_1");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptorgid", acceptorgid));
        // Unlike the int runtype in the space calls, this runtype is a String and is sent
        // unchanged.
        params.add(new BasicNameValuePair("runtype", runtype));
        // pageIndex is converted the same way as in the list calls, e.g. 3 becomes "3", with the
        // page size again fixed at 30.
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("pagesize", "30"));
        String result = null;
        // Logging after result is declared changes nothing. The params still exclude the four
        // login fields through subList(4, ...).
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
}
