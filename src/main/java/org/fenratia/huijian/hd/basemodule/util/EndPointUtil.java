/*
 * Builds and reads the JSON envelopes used for messages. Endpoint strings are a fixed prefix plus
 * a name, and requests and responses wrap a Header and a data string. Incoming text is split back
 * into its header and data parts. The request, response and result objects are single static
 * instances shared by every call, and each call overwrites their fields before GsonUtil serializes
 * them, so callers keep the returned JSON string, not the object.
 */
package org.fenratia.huijian.hd.basemodule.util;

import com.fenratia.galmevel.base.util.log.SRLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.Header;
import org.fenratia.huijian.hd.basemodule.entry.RequestEntry;
import org.fenratia.huijian.hd.basemodule.entry.ResponseEntry;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;

public class EndPointUtil {

	static  SRLog log = new SRLog(EndPointUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

	public static String getSRInitModuleEndpoint(String endpoint) {
		// Each getter only concatenates, so getSRDeviceEndpoint("open") returns
		// "action:device:open"; prefixes are used exactly as written, including the mixed case of
		// the app module prefix.
		return "sr:rmessage:endpoint:rtcvideo:extender:"+endpoint;
	}

	public static String getSRDeviceEndpoint(String endpoint) {
		return "action:device:"+endpoint;
	}
	
	public static String getConferenceModuleEndpoint(String endpoint){
		return "conferences:"+endpoint;
	}

	public static String getSRVideoModuleEndpoint(String endpoint) {
		return "action:conference:"+endpoint;
	}

	public static String getSRLayoutEndpoint(String endpoint) {
		return "sr:rmessage:endpoint:rtcvideo:layout:"+endpoint;
	}

	public static String getSRWebSocketModuleEndpoint(String endpoint) {
		return "sr:rmessage:endpoint:srwebsocket:"+endpoint;
	}

	public static String getSRAppModuleEndpoint(String endpoint) {
		return "Sr:RMessage:EndPoint:srapp:"+endpoint;
	}

	private static RequestEntry requestEntry = null;
	private static String data = "";
	
	public static String getRequestData(String moId, Object obj, int action) {
		// obj is serialized to JSON text first and stored as the data field, so the envelope
		// carries data as a string rather than a nested object; a null obj gives an empty string.
		data = "";
		if (obj != null) {
			data = GsonUtil.gsonString(obj);
		}
		if (requestEntry == null) {
			requestEntry = new RequestEntry();
		}
		requestEntry.setHeader(setHeader(moId, action, "", ""));
		requestEntry.setData(data);
		return GsonUtil.gsonString(requestEntry);
	}

	/**
	 * Takes data that is already text and stores it unchanged in the shared entry.
	 */
	public static String getRequestData(String moId, String data, int action) {
		if (requestEntry == null) {
			requestEntry = new RequestEntry();
		}
		requestEntry.setHeader(setHeader(moId, action, "", ""));
		requestEntry.setData(data);
		return GsonUtil.gsonString(requestEntry);
	}
	
	/*
	 * 需要设置from，to的
	 */
	public static String getRequestData(String moId, Object obj, int action, String from, String to) {
		data = "";
		if (obj != null) {
			data = GsonUtil.gsonString(obj);
		}
		if (requestEntry == null) {
			requestEntry = new RequestEntry();
		}
		// The header is built with action 0 and the given from and to; empty values fall back to
		// the defaults in setHeader.
		requestEntry.setHeader(setHeader(moId, 0, from, to));
		requestEntry.setData(data);
		String requestJson=GsonUtil.gsonString(requestEntry);
		return requestJson;
	}

	private static ResponseEntry responseEntry = null;

	public static String getResponseData(String endpoint, String data, ResultEntry resultEntry) {
		if (responseEntry == null) {
			responseEntry = new ResponseEntry();
		}
		// Responses always carry action 3 and the default from and to.
		responseEntry.setHeader(setHeader(endpoint, 3, "", ""));
		responseEntry.setData(data);
		responseEntry.setResult(resultEntry);
		return GsonUtil.gsonString(responseEntry);
	}

	private static ResultEntry resultEntry = null;

	public static ResultEntry getResultEntry() {
		if (resultEntry == null) {
			resultEntry = new ResultEntry();
		}
		// Code 200 and "success" are set again on every call, so a caller that changed the shared
		// instance gets these values back.
		resultEntry.setCode(200);
		resultEntry.setDes("success");
		return resultEntry;
	}

	public static Header setHeader(String endpoint, int action, String from, String to) {
		Header header = new Header();
		// A null or empty endpoint leaves the header's endpoint unset, while an empty from or to
		// falls back to "client:android" or "client:7A".
		if (!StringUtil.isEmptyOrNull(endpoint)) {
			header.setEndpoint(endpoint);
		}
		header.setAction(action);
		if (StringUtil.isEmptyOrNull(from)) {
			from = "client:android";
			header.setFrom(from);
		} else {
			header.setFrom(from);
		}
		if (StringUtil.isEmptyOrNull(to)) {
			to = "client:7A";
			header.setTo(to);
		} else {
			header.setTo(to);
		}
		return header;
	}

	public static Header getHeader(String jsonStr) {
		if (jsonStr == null) {
			return null;
		}
		try {
			// Returns null when the input is null, is not a JSON object, has no "header" key or
			// cannot be mapped; parse errors are printed, not thrown.
			JsonObject json = new JsonParser().parse(jsonStr).getAsJsonObject();
			if (json.has("header")) {
				JsonElement data = json.get("header");
				if (data != null) {
					return GsonUtil.gsonToBean(data.toString(), Header.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getData(String jsonStr) {
		String datajson = "";
		if (jsonStr == null) {
			return null;
		}
		try {
			JsonObject json = new JsonParser().parse(jsonStr).getAsJsonObject();
			// Null input gives null, while a missing "data" key or a parse failure gives an empty
			// string. A data value is taken as its JSON text, so a string value still has its
			// quotes and escapes when it is passed to ToolsUtil.stringToJsonStr.
			if (json.has("data")) {
				JsonElement data = json.get("data");
				if (data != null) {
					datajson = data.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!StringUtil.isEmptyOrNull(datajson)) {
			datajson = ToolsUtil.stringToJsonStr(datajson);
		}
		return datajson;
	}
}
