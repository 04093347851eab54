/*
 * Loads error codes from the errorCode.xml asset with a pull parser, caches them in the same
 * shared model the JSON utility uses, and answers lookups through ParserUtil. Each errCode element
 * becomes one entry, built from its child elements and added when the element closes. clearData
 * resets this singleton and the model together.
 */
package org.fenratia.json.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.config.JsonConfigure;
import org.fenratia.json.model.IErrorCodeModel;
import org.fenratia.json.model.impl.ErrorCodeModelImpl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetXmlParserUtil {

	private IErrorCodeModel errorCodeModel = null;

	private static volatile GetXmlParserUtil instance = null;

	private GetXmlParserUtil(){
		this.errorCodeModel = ErrorCodeModelImpl.getInstance();
	}

	public static GetXmlParserUtil getInstance(){
		if (instance ==null){
			synchronized(GetXmlParserUtil.class){
				if (instance==null){
					instance = new GetXmlParserUtil();
				}
			}
		}
		return instance;
	}

	private List<ErrCodeInfo> getErrorCodeList(Context context) {
		if (errorCodeModel == null) {
			return null;
		}

		List<ErrCodeInfo> allErrorCodeList = errorCodeModel.getErrorCodeData();
		// A null or empty cache triggers a reload, so a missing asset, which leaves the result
		// null, is retried on every lookup.
		if (allErrorCodeList == null || allErrorCodeList.size() <= 0) {
			allErrorCodeList = getAllXmlParserData(context);
			errorCodeModel.setErrorCodeData(allErrorCodeList);
		}

		return allErrorCodeList;
	}
	
	public ErrCodeInfo getErrorMessage(Context context, String msg){
		List<ErrCodeInfo> allErrorCodeList = getErrorCodeList(context);
		return ParserUtil.getErrorCode(allErrorCodeList, msg);
	}

	public ErrCodeInfo getErrorMessage(Context context, int errorCode, int prefix){
		List<ErrCodeInfo> allErrorCodeList = getErrorCodeList(context);
		return ParserUtil.getErrorCode(allErrorCodeList, errorCode, prefix);
	}
	
    private List<ErrCodeInfo> getAllXmlParserData(Context context) {
    	InputStream inputStream = null;
    	List<ErrCodeInfo> allErrorCodeList = null;
    	try {
    		AssetManager assetManager = context.getAssets();
    		inputStream = assetManager.open(JsonConfigure.XmlFileName);
    		XmlPullParser parser = Xml.newPullParser();
    		parser.setInput(inputStream, JsonConfigure.charsetName);
    		int eventType = parser.getEventType();
    		ErrCodeInfo errCodeInfo = null;
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	String name = null;
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// The list is created only when the document starts, so an asset that
						// cannot be opened yields null rather than an empty list.
						if (allErrorCodeList==null){
							allErrorCodeList = new ArrayList<ErrCodeInfo>();
						}
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						// An errCode start tag begins a new entry; field tags seen before any
						// errCode tag are ignored because errCodeInfo is still null.
						if (!TextUtils.isEmpty(name) && JsonConfigure.errCode.equals(name)){
							errCodeInfo = new ErrCodeInfo();
						}
		
						if(errCodeInfo != null){
							// nextText reads the element's text and moves the parser to its end
							// tag, so each field tag is handled in one step and only one of these
							// names can match.
							if(JsonConfigure.Param.accept.equals(name)){
								errCodeInfo.setAccept(parser.nextText());
							}
			
							if(JsonConfigure.Param.code.equals(name)){
								errCodeInfo.setCode(parser.nextText());
							}

							if(JsonConfigure.Param.description.equals(name)){
								errCodeInfo.setDescription(parser.nextText());
							}
			
							if(JsonConfigure.Param.errorCode.equals(name)){
								// errorCode and prefix must be integer text; for example, "100"
								// sets prefix 100, while non-numeric text throws, ends parsing and
								// leaves only the entries completed so far.
								errCodeInfo.setErrorCode(Integer.parseInt(parser.nextText()));
							}

							if(JsonConfigure.Param.message.equals(name)){
								errCodeInfo.setMessage(parser.nextText());
							}
			
							if(JsonConfigure.Param.prefix.equals(name)){
								errCodeInfo.setPrefix(Integer.parseInt(parser.nextText()));
							}
			
							if(JsonConfigure.Param.reason.equals(name)){
								errCodeInfo.setReason(parser.nextText());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// The entry is added only when its errCode element closes, then cleared so
						// stray field tags afterwards are not written into it.
						if(JsonConfigure.errCode.equals(parser.getName())){
							if (errCodeInfo != null){
								allErrorCodeList.add(errCodeInfo);
								errCodeInfo = null;
							}
						}
						break;
					 }
		            //必须进行该操作，防止进入死循环
		            eventType = parser.next();
				}

				//关闭输入流
				inputStream.close();
			} catch (XmlPullParserException e) {
			e.printStackTrace();
			} catch (Exception e) {
			e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return allErrorCodeList;
    }

	/**
	 * After this call, a caller still holding the old instance gets null from every lookup.
	 */
	public void clearData(){
		if (errorCodeModel!=null){
			errorCodeModel.clearModelData();
		}
		errorCodeModel = null;
		instance = null;
	}
}
