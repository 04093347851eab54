package com.cyvadex.deputies.service;
import android.text.TextUtils;
import android.util.Log;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHDAttendeeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every call here follows the same steps. It sends the user's login, division, organisation and
 * token as a UTF-8 url-encoded form POST to a path resolved by getURL. It logs the request with
 * the token masked, then maps a non-empty JSON reply onto the named result class.
 */
public class DeputiesAction extends BaseAction {

	// 活动通知信息
	public GetHuodongListRetInfo getHuodongNoticeList(UserVo userVo, int pageIndex, String typeDesc, String qiandaoqingkuang) throws HttpException {

		// The result stays null unless a non-empty reply is received and parsed.
		GetHuodongListRetInfo retInfoVo = null;
		String responseString = "";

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
		// The page index goes out as its decimal string, so page 3 is sent as "3".
		params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
		// The page size is fixed at 30 items per request. Callers that page through results depend
		// on this value matching what they expect from the server.
		params.add(new BasicNameValuePair("pagesize", "30"));

		// The login token is masked before logging. The replace matches only the exact
		// "logintoken=<token>" text built from the current token, so a value written any other way
		// would not be hidden.
		Log.d("DeputiesAction", subUrl + "接口：" + "params:" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			// UTF-8 is always supported on the platform, so this catch is not expected to run. If
			// it did, entity would stay null and the request would be skipped below.
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Despite its name, this holds the form content type handed to post, which matches the
		// url-encoded entity built above.
		String charset = "application/x-www-form-urlencoded";
		// A null entity sends nothing and leaves the response null. The method then returns null,
		// just as it does for an empty server reply.
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		Log.d("DeputiesAction", subUrl + "接口：" + "result:" + responseString);

		// TextUtils.isEmpty treats null and "" alike. A failed build, an empty body and a missing
		// reply all give the caller null rather than a parsed object, and callers must check for
		// it.
		if (!TextUtils.isEmpty(responseString)) {
			// The list result type is shared with the group resumption list below.
			retInfoVo = jsonToBean(responseString, GetHuodongListRetInfo.class);
		}

		return retInfoVo;
	}

	// 提交签到
	public CommonAsyncTaskRetInfoVO setSignState(UserVo userVo, String activityOid, String userOidList, String runType) throws HttpException {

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
		// The user oid list is passed through exactly as the caller built it, with no joining or
		// checking here.
		params.add(new BasicNameValuePair("ucml_contactoidList", userOidList));
		// runType is forwarded unchanged as runtype.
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
			// A reply that is not JSON for CommonAsyncTaskRetInfoVO is left to jsonToBean to
			// handle. This method adds no check of its own.
			retInfoVo = jsonToBean(responseString, CommonAsyncTaskRetInfoVO.class);
		}

		return retInfoVo;
	}

	// 集体履职列表
	public GetHuodongListRetInfo getGroupResumptionList(UserVo userVo, int pageIndex) throws HttpException {

		GetHuodongListRetInfo retInfoVo = null;
		String responseString = "";

		String subUrl = "interface_user.asmx/get_LvzhiList_JT";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The title, type, condition and time filters are always sent empty, because this method
		// gives the caller no way to set them.
		params.add(new BasicNameValuePair("title", ""));
		params.add(new BasicNameValuePair("typedesc", ""));
		params.add(new BasicNameValuePair("condition", ""));
		params.add(new BasicNameValuePair("starttime", ""));
		params.add(new BasicNameValuePair("endtime", ""));
		// The page index and the fixed size of 30 work here the same way as in the notice list.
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
			// The notice list and this method parse into the same list result type,
			// GetHuodongListRetInfo.
			retInfoVo = jsonToBean(responseString, GetHuodongListRetInfo.class);
		}

		return retInfoVo;
	}

	// 获取机构列表
	public GetOrgListRetInfo getOrgList(UserVo userVo) throws HttpException {

		GetOrgListRetInfo retInfoVo = null;
		String responseString = "";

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

		String subUrl = "interface_master.asmx/get_RddbList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		// The division sent here is the selected organisation's organize oid, not the user's
		// division oid; with no selection, an empty string goes out in its place.
		String ucml_divisionoid = "";
		if (orgListItem != null)
			ucml_divisionoid = orgListItem.getUcml_organizeoid();
		// ucml_divisionoid is the value chosen above, never taken from userVo.
		params.add(new BasicNameValuePair("ucml_divisionoid", ucml_divisionoid));
		// Only the division comes from the selection. The organisation and login still come from
		// the signed-in user.
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// The search name is sent as given, and an empty value is passed on unchanged.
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

		String subUrl = "interface_master.asmx/insert_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		// The attendee user oids are joined with commas and no trailing separator, so three
		// attendees give "a,b,c" and an empty list sends an empty attendelist. A null attendeeList
		// throws before any request is made.
		String ucml_contactoidList = "";
		for (GetRddbListRetInfo.RddbListItem rddbListItem : attendeeList) {
			// The separator is added only once the list is non-empty. If the first oid is empty,
			// the next one is therefore written without a leading comma.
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
		// The apply end time, memo and report fields are always sent empty from this method.
		params.add(new BasicNameValuePair("applyendtime", ""));
		params.add(new BasicNameValuePair("orgdeptoid", orgdeptoid));
		params.add(new BasicNameValuePair("typedesc", typedesc));
		// The int flag is sent as its decimal string, so 1 becomes "1".
		params.add(new BasicNameValuePair("isparticipation", isparticipation + ""));
		// participationsum is already a String and goes out unchanged.
		params.add(new BasicNameValuePair("participationsum", participationsum));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("memo", ""));
		params.add(new BasicNameValuePair("report", ""));
		// The attendee field is named attendelist, and the joined oid string built above is placed
		// in it.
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

		String subUrl = "interface_master.asmx/delete_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		// Only the activity oid identifies what is deleted. The user fields and token go with it
		// on every call.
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

		String subUrl = "interface_user.asmx/Set_Huodongbaoming";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		// applychar is sent unchanged as the isbaoming field, so its accepted values are set by
		// the caller and the server.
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

		String subUrl = "interface_master.asmx/Editcondition_HuodongInfo";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));
		// The new condition text replaces whatever the server holds for this activity and is sent
		// as given.
		params.add(new BasicNameValuePair("condition", condition));

		// This log line puts the path in brackets before the params, unlike the format the earlier
		// methods use. Log filters keyed on the other format will not match it.
		Log.d("DeputiesAction", "params:(" + subUrl + ")" + params.toString().replace("logintoken=" + userVo.getLogintoken(), "logintoken=***"));

		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String charset = "application/x-www-form-urlencoded";
		responseString = entity != null ? httpManager.post(mContext, url, entity, charset) : null;

		// The result log uses the same bracketed form as the params line above.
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

		String subUrl = "interface_public.asmx/get_HD_AttendeeList";
		String url = getURL(subUrl);
		Log.d("DeputiesAction", "url:" + url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usr_login", userVo.getUsr_login()));
		params.add(new BasicNameValuePair("ucml_divisionoid", userVo.getUcml_divisionoid()));
		params.add(new BasicNameValuePair("ucml_organizeoid", userVo.getUcml_organizeoid()));
		params.add(new BasicNameValuePair("logintoken", userVo.getLogintoken()));
		params.add(new BasicNameValuePair("u_activity_mainoid", activityOid));

		// The bracketed log format matches updateCondition, not the earlier methods.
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
}
