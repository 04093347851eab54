/*
 * Linear searches over an error-code list that return the first matching entry, or null when the
 * list is null or nothing matches.
 */
package org.fenratia.json.util;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.config.JsonConfigure;

public class ParserUtil {

	 public static ErrCodeInfo getErrorCode(List<ErrCodeInfo> allErrorCode, String msg){
		 ErrCodeInfo  errCodeInfo = null;
	    	if (allErrorCode == null){
	    		return null;
	    	}
	    	int num = allErrorCode.size();
	    	ErrCodeInfo  errCode = null;
	    	for (int i=0; i<num; i++){
	    		errCodeInfo = null;
	    		errCodeInfo = allErrorCode.get(i);
	    		if (errCodeInfo != null){
	    			// Matches the description field by exact, case-sensitive text.
	    			if (errCodeInfo.getDescription().equals(msg)){
	    				errCode = errCodeInfo;
	    				break;
					}
				}
	    	}
	    	
		return errCode;
	 }
	 
	 public static ErrCodeInfo getErrorCode(List<ErrCodeInfo> allErrorCode, int errorCode, int prefix){
		 ErrCodeInfo  errCodeInfo = null;
	    	if (allErrorCode == null){
	    		return null;
	    	}
	    	int num = allErrorCode.size();
	    	ErrCodeInfo  errCode = null;
	    	for (int i=0; i<num; i++){
	    		errCodeInfo = null;
	    		errCodeInfo = allErrorCode.get(i);
	    		if (errCodeInfo != null){
					// Prefix 0 matches on errorCode alone, prefix 1 on errorCode among entries
					// whose prefix is neither 100 nor 107, and any other value on both fields; for
					// example, prefix 107 with code 5 finds only the entry whose prefix is 107 and
					// errorCode is 5.
					if (prefix == 0){
						 if (errCodeInfo.getErrorCode() == errorCode){
							errCode = errCodeInfo;
							break;
						}
					 }else if (prefix == 1){
						 // SDK codes: any entry that is neither an app nor an api code
						 if (((errCodeInfo.getPrefix() != JsonConfigure.prefix.AppPrefix) && (errCodeInfo.getPrefix()!=JsonConfigure.prefix.ApiPrefix))
								 && errCodeInfo.getErrorCode() == errorCode){
							 errCode = errCodeInfo;
							 break;
						 }
					 }else{
						 if (errCodeInfo.getPrefix() == prefix && errCodeInfo.getErrorCode() == errorCode){
								errCode = errCodeInfo;
								break;
							}
	    			}
				}
	    	}
	    	
		return errCode;
	 }
}
