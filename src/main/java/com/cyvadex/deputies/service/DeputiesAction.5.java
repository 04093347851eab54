package com.cyvadex.deputies.service;

import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvZhiTongjiHeaderRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client for the deputies' service endpoints. Every method follows one pattern: it builds a form
 * parameter list and POSTs it as application/x-www-form-urlencoded with UTF-8 encoding to the path
 * resolved by getURL. It logs the request and the raw reply, then maps the reply with jsonToBean
 * into the method's return type. A null or empty reply gives a null return rather than an
 * exception, so callers must null-check every result. HttpException is declared and not caught
 * here, so it reaches the caller unchanged.
 */
public class DeputiesAction extends BaseAction {
    /**
     * 大会指南列表
     * @param newsmainoid 新闻id
     * @param typedesc 类别ID
     */
    public GetDHZNListRetInfo GetDhznList(final UserVo userVo, final String newsmainoid, final String typedesc) throws HttpException {
        String url = getURL("interface_public.asmx/get_NewsListdbdhxq");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The first four pairs identify the signed-in session and come from the UserVo. A null
        // userVo throws NullPointerException here, before any request is made. The same four
        // fields, in the same order, open every call in this class that takes a UserVo.
        params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
        params.add(new BasicNameValuePair("newsmainoid", newsmainoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxq接口：params:" + params.toString());
        String result = null;
        try {
            // UrlEncodedFormEntity writes the pairs in list order as name=value joined by '&', and
            // percent-encodes non-ASCII text as its UTF-8 bytes, so a Chinese typedesc arrives as
            // %XX sequences. The catch below cannot fire in practice, because every Java platform
            // must support UTF-8. If it did, result would stay null and the method would return
            // null.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, "UTF-8"),
                    "application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("DeputiesAction", "interface_public.asmx/get_NewsListdbdhxq接口：result:" + result);
        // This stays null when the reply is empty or the form could not be encoded. What comes
        // back for a non-empty reply that does not fit the type is decided by jsonToBean.
        GetDHZNListRetInfo getDHZNListRetInfo = null;
        // TextUtils.isEmpty is true for both null and "", so neither reaches jsonToBean. A reply
        // made only of whitespace is not empty and is still handed to jsonToBean.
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
        // This posts the same six fields as GetDhznList to a path that differs only by its
        // trailing B. The reply is mapped into the detail type instead of the list type.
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
        // Only the represented person's id is added to the session fields here. getLvzhiTongjiDB
        // sends the same id plus accepttype.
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
        // This is the only call in the class routed to interface_master.asmx rather than
        // interface_public.asmx or interface_login.asmx. The service name is part of the path
        // passed to getURL, so it has to be kept when the path is edited.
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
        // The help calls share interface_login.asmx with the password calls, but unlike those they
        // send the full session fields.
        String url = getURL("interface_login.asmx/get_HelpList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // pageindex is sent as its decimal text, so 2 becomes "pageindex=2", and nothing here
        // checks its range, so a negative value is sent as is. The page size is fixed at 30 and
        // the caller cannot change it; page 2 therefore asks for entries 31 to 60.
        params.add(new BasicNameValuePair("pageindex", pageindex + ""));
        // The page size is passed as the literal text "30", not derived from any field.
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
        // Unlike the signed-in calls, this one takes no UserVo and sends no session fields. Only
        // the phone number and the verification type are posted. setPassowrdRefer and
        // setPassowrdReset are built the same way.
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
        // The verification type is posted again here beside the phone number and code, so it
        // travels on both this request and setPassowrdSend.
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
        String url = getURL("interface_login.asmx/set_PassowrdReset");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phonecode", phonecode));
        // The new password travels in the form body with only the phone number beside it; no login
        // token is part of this request.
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
        String url = getURL("interface_login.asmx/set_PassowrdEdit");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        // Both the old and the new password are posted in the form body after the four session
        // fields, so the request itself carries them in plain form fields.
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
        // This sends the same parameters as getGroupResumptionCountList, in the same order, but to
        // a different path. The reply is parsed as GetPersonalResumptionRetInfo rather than
        // GetHuodongListRetInfo, so the two cannot share a parser.
        String url = getURL("interface_public.asmx/get_LvzhitongjiDbLvzhiList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        // Paging works as in getHelpList: pageindex goes out as decimal text and pagesize is
        // always 30.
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
        String url = getURL("interface_public.asmx/get_LvzhitongjiDbHuodongList");
        Log.d("DeputiesAction", "url:" + url);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("acceptdaibiaoid", acceptdaibiaoid));
        params.add(new BasicNameValuePair("typedesc", typedesc));
        // Paging works as in getHelpList: pageindex goes out as decimal text and pagesize is
        // always 30.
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

}
