package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.PersonalInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each method posts a UTF-8 url-encoded form to one endpoint and parses the reply into the named
 * result class. Every form starts with the same four fields from the UserVo, always in the order
 * usr_login, ucml_divisionoid, ucml_organizeoid, logintoken. The request logs depend on that
 * order, so keep it when adding fields.
 */
public class DeputiesAction extends BaseAction {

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
        // The page size is fixed at 30 here. pageindex is sent as its decimal text, so 2 goes out
        // as "2".
        params.add(new BasicNameValuePair("pagesize", "30"));
        // the login token (index 3) is left out of the log
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0" + "接口：params:" + params.subList(0, 3) + params.subList(4, params.size()));
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run. If it ever did, jsonString would stay null and the method would return null
            // rather than throw.
            jsonString = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"), "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The whole response body goes to the debug log, while the token in the request is kept
        // out.
        Log.d("DeputiesAction", "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0" + "接口：result:" + jsonString);

        GetRddbListDBXXRetInfo ret = null;
        // TextUtils.isEmpty is true for both null and "", so a missing or blank body is never
        // parsed. The method then returns null, and callers must check for that before use.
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
        String url = getURL("interface_public.asmx/get_RddbInfo_1_1_1");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
        // As in the search method, the log skips index 3, which holds logintoken. Inserting a
        // field before it, or moving it, would write the token to the log and hide another field.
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
        String url = getURL("interface_user.asmx/set_DaibiaoInfo");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // The whole PersonalInfo goes out as one JSON text field named acceptUserInfo, not as
        // separate form fields.
        params.add(new BasicNameValuePair("acceptUserInfo", JsonUtil.writeObjectToJson(acceptUserInfo)));
        // logintoken is still at index 3, so the JSON field at index 4 is logged in full.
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
        String url = getURL("interface_master.asmx/get_RddbList_daishenhe");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // pageindex is sent as text and the page size stays at 30, matching the other paged calls.
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // Only the token is dropped from this log. The page fields at indexes 4 and 5 are printed.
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
        String url = getURL("interface_master.asmx/get_RddbDBXX_duibi");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("ucml_contactoid", ucml_contactoid));
        // The token at index 3 is skipped here too. Only ucml_contactoid follows it in the log.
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
        // runtype is sent as its decimal text, for example 1 becomes "1".
        params.add(new BasicNameValuePair("runtype", "" + runtype));
        // Both contact ids and runtype come after the token, so all three appear in the log.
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
        String url = getURL("interface_master.asmx/get_RddbList_forhuodong_Div");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // The argument spelled activty_mainoid is sent under the server field name
        // u_activity_mainoid.
        params.add(new BasicNameValuePair("u_activity_mainoid", activty_mainoid));
        // qingdaotype is an int and goes out as its decimal text.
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
        // The ucml_divisionoid argument is sent as chaxun_divisionoid. The caller's own division
        // still comes from vo in the second field, so the two are separate values.
        // ucml_contactname is sent as personname.
        params.add(new BasicNameValuePair("chaxun_divisionoid", ucml_divisionoid));
        params.add(new BasicNameValuePair("personname", ucml_contactname));
        // This call is paged like the search call: pageindex as text, page size fixed at 30.
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // There are ten fields here. The log prints indexes 0 to 2 and 4 to 9, leaving out only
        // the token.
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
        String url = getURL("interface_public.asmx/set_huodongQiandao");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_activity_mainoid", u_activity_mainoid));
        // ucml_useroid is a separate argument and is not taken from vo. The caller's own identity
        // still fills the first four fields.
        params.add(new BasicNameValuePair("ucml_useroid", ucml_useroid));
        // The token at index 3 is skipped. The activity id and ucml_useroid are logged.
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
        String url = getURL("interface_master.asmx/get_Daibantixing");
        Log.d("DeputiesAction", "url:" + url);
        String jsonString = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // With only the four fixed fields, the second sublist is subList(4, 4), which is empty, so
        // the log shows just the first three fields.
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
        String url = "";
        // A usertype of "1" selects the interface_user endpoint, and any other value selects
        // interface_master. getUsertype() must not be null here, because equals is called on it
        // and would throw NullPointerException before any request is made.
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
        // The form is the same for both endpoints. Only the path differs.
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // The list holds just the four fixed fields, so this log prints only the first three and
        // an empty tail.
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
        String url = "";
        // The endpoint is chosen the same way as in getHomeNum: "1" selects interface_user, and
        // anything else selects interface_master. A null usertype throws before the request.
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
        // The paging fields are the same for both endpoints: pageindex as text and a page size of
        // 30.
        params.add(new BasicNameValuePair("pageindex", "" + pageindex));
        params.add(new BasicNameValuePair("pagesize", "30"));
        // Index 3 is still the token and is left out. pageindex and pagesize are printed.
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
}
