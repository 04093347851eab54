/*
 * Singleton holding the error-code list that both the JSON and XML parser utilities read and fill,
 * so whichever format loads first serves later lookups of either kind.
 */
package org.fenratia.json.model.impl;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.model.IErrorCodeModel;

public class ErrorCodeModelImpl implements IErrorCodeModel {

	private List<ErrCodeInfo> allErrorCodeList = null;
	private static volatile ErrorCodeModelImpl instance = null;

	private ErrorCodeModelImpl(){
	}

	public static ErrorCodeModelImpl getInstance(){
		if (instance ==null){
			synchronized(ErrorCodeModelImpl.class){
				if (instance==null){
					instance = new ErrorCodeModelImpl();
				}
			}
		}
		return instance;
	}

	public List<ErrCodeInfo> getErrorCodeData() {
		return allErrorCodeList;
	}


    public void setErrorCodeData(List<ErrCodeInfo> allErrorCodeList) {
        this.allErrorCodeList = allErrorCodeList;
    }

	/**
	 * Empties the list in place, so callers still holding it see it empty, and drops the singleton
	 * so the next getInstance builds a new model.
	 */
	public void clearModelData(){
		if (allErrorCodeList!=null){
			allErrorCodeList.clear();
		}
		allErrorCodeList = null;
		instance = null;
	}
}
