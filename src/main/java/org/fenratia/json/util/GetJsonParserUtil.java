/*
 * Loads error codes from the errorCode.json asset on first use, caches them in the shared
 * error-code model, and answers lookups through ParserUtil. The asset must hold an object whose
 * data array lists entries with all seven field keys. clearData resets both this singleton and the
 * model, so the next getInstance starts from an empty cache.
 */
package org.fenratia.json.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.config.JsonConfigure;
import org.fenratia.json.model.IErrorCodeModel;
import org.fenratia.json.model.impl.ErrorCodeModelImpl;

public class GetJsonParserUtil {

	private IErrorCodeModel errorCodeModel = null;

	private static volatile GetJsonParserUtil instance = null;

	private GetJsonParserUtil(){
			this.errorCodeModel = ErrorCodeModelImpl.getInstance();
	}

	public static GetJsonParserUtil getInstance(){
		if (instance ==null){
			synchronized(GetJsonParserUtil.class){
				if (instance==null){
					instance = new GetJsonParserUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the cached list, loading it when the cache is null or empty, and returns null once
	 * clearData has dropped the model reference.
	 */
	private List<ErrCodeInfo> getErrorCodeList(Context context) {
		if (errorCodeModel == null) {
			return null;
		}

		List<ErrCodeInfo> allErrorCodeList = errorCodeModel.getErrorCodeData();
		// An empty list counts as not loaded, so a load that produced no entries is retried on
		// every lookup.
		if (allErrorCodeList == null || allErrorCodeList.size() <= 0) {
			StringBuilder builder = new StringBuilder();
			BufferedReader bufferedReader = null;
			try {
				AssetManager assetManager = context.getAssets();
				InputStream inputStream = assetManager.open(JsonConfigure.JsonFileName);
				InputStreamReader streamReader = new InputStreamReader(inputStream, JsonConfigure.charsetName);
				bufferedReader = new BufferedReader(streamReader);
				String line = null;
				while (((line = bufferedReader.readLine()) != null)) {
					builder.append(line);
				}

				bufferedReader.close();
				streamReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			// If the asset could not be read, the text is empty and null is cached, so the next
			// lookup tries again.
			allErrorCodeList = getAllJsonParserData(builder.toString());
			errorCodeModel.setErrorCodeData(allErrorCodeList);
		}

		return allErrorCodeList;
	}
	
	public ErrCodeInfo getErrorMessage(Context context, int errorCode, int prefix){
		List<ErrCodeInfo> allErrorCodeList = getErrorCodeList(context);
		return ParserUtil.getErrorCode(allErrorCodeList, errorCode, prefix);
	}

	public ErrCodeInfo getErrorMessage(Context context, String msg){
		List<ErrCodeInfo> allErrorCodeList = getErrorCodeList(context);
		return ParserUtil.getErrorCode(allErrorCodeList, msg);
	}
	
    private List<ErrCodeInfo> getAllJsonParserData(String json) {
    	// Empty text yields null rather than an empty list.
    	if (TextUtils.isEmpty(json)){
    		return null;
    	}
    	List<ErrCodeInfo> allErrorCodeList = new ArrayList<ErrCodeInfo>();
    	try {
    		ErrCodeInfo errCodeInfo = null;
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsongArray = jsonObject.getJSONArray(JsonConfigure.Data);
			JSONObject subObject = null;
			for (int i = 0; i < jsongArray.length(); i++) {
				errCodeInfo = null;
				subObject = jsongArray.getJSONObject(i);
				// getString and getInt throw when a key is missing or when prefix or errorCode is
				// not a number, which ends the loop; entries parsed before that point are still
				// returned.
				errCodeInfo = new ErrCodeInfo(subObject.getString(JsonConfigure.Param.reason),
						subObject.getString(JsonConfigure.Param.code),
						subObject.getInt(JsonConfigure.Param.prefix),
						subObject.getString(JsonConfigure.Param.description),
						subObject.getInt(JsonConfigure.Param.errorCode),
						subObject.getString(JsonConfigure.Param.message),
						subObject.getString(JsonConfigure.Param.accept));
				allErrorCodeList.add(errCodeInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return allErrorCodeList;
    }

    /**
     * After this call, a caller still holding the old instance gets null from every lookup, since
     * its model reference is gone.
     */
    public void clearData(){
    	if (errorCodeModel!=null){
    		errorCodeModel.clearModelData();
		}
		errorCodeModel = null;
		instance = null;
	}
}
