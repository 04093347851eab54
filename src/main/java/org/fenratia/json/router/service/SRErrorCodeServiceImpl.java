/*
 * Routing service that turns an error code plus prefix, or an error description, into an
 * ErrCodeInfo or a display string. Each call picks the JSON or XML parser utility by isJson, and
 * both share one cached list, so the first format loaded answers later calls of either kind. Each
 * result is kept in the errCodeInfo field, which every call overwrites.
 */
package org.fenratia.json.router.service;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.json.util.GetJsonParserUtil;
import org.fenratia.json.util.GetXmlParserUtil;

@Route(path = "/srerrorcode/service")
public class SRErrorCodeServiceImpl implements ISRErrorCodeService {

	SRLog log = new SRLog(SRErrorCodeServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
	/**
	 * Last looked-up entry, shared by all methods and replaced on every call.
	 */
	private ErrCodeInfo errCodeInfo = null;

	@Override
	public Object getErrorCode(Context context, boolean isJson, int errorcode, int prefix) {
		log.E("getErrorCode......" + isJson);
		Object obj = null;
		if (isJson){
			errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, errorcode, prefix);
		}else{
			errCodeInfo = GetXmlParserUtil.getInstance().getErrorMessage(context, errorcode, prefix);
		}
		if (errCodeInfo != null){
			obj = errCodeInfo;
			log.E("getErrorCode......"+ errCodeInfo.toString());
		}
		return obj;
	}

	@Override
	public void init(Context context) {
		log.E("SRErrorCodeServiceImpl....init.....");
	}

	@Override
	public void handerMessage(String action, String msg) {

	}

	@Override
	public String getErrorCodeMsg(Context context, boolean isJson, String msg) {
		log.E("getErrorCode......"+ isJson + "    errorMsg:" + msg);
		String str = "";
		if (isJson){
			errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, msg);
		}else{
			errCodeInfo = GetXmlParserUtil.getInstance().getErrorMessage(context, msg);
		}
		if (errCodeInfo == null){
			return msg;
		}else{
			if (!TextUtils.isEmpty(errCodeInfo.getMessage())){
				str = errCodeInfo.getMessage();
			}else if (!TextUtils.isEmpty(errCodeInfo.getReason())){
				str = errCodeInfo.getReason();
			}else{
				str = msg;
			}
		}
		return str;
	}

	@Override
	public String getErrorCodeMsg(Context context, boolean isJson, int errorcode, int prefix) {
		log.E("getErrorCode......"+ isJson + "    errorCode:" + errorcode + "  prefix:" + prefix);
		String str = "";
		if (isJson){
			errCodeInfo = GetJsonParserUtil.getInstance().getErrorMessage(context, errorcode, prefix);
		}else{
			errCodeInfo = GetXmlParserUtil.getInstance().getErrorMessage(context, errorcode, prefix);
		}
		if (errCodeInfo == null){
			str = "";
		}else{
			if (!TextUtils.isEmpty(errCodeInfo.getMessage())){
				str = errCodeInfo.getMessage();
			}else if (!TextUtils.isEmpty(errCodeInfo.getReason())){
				str = errCodeInfo.getReason();
			}else{
				str = "";
			}
		}

		return str;
	}
}
