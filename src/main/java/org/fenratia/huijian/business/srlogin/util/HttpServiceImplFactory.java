/*
 * Builds request parameter maps for login, registration, user update and conference calls, and
 * turns login and registration response beans into UserInfo objects. Every parameter goes through
 * setKeyValue, which puts a pair only when the map, key and value are all non-null. Values passed
 * through setValue first become "" when null or empty, so those keys are always present, while
 * values passed raw are dropped when null. Several builders choose keys or extra fields by
 * StringUtil.isV3Service on the service type.
 */
package org.fenratia.huijian.business.srlogin.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class HttpServiceImplFactory {

    public static void getBaseParamFroConference(HashMap<String, String> params, String appId,
                                            String thirdCondID, String confCategory) {

        // All three values are normalized, so each key is added even for a null argument; a null
        // appId, for example, yields appId="".
        setKeyValue(params, "appId", setValue(appId));
        setKeyValue(params, "thirdConfId", setValue(thirdCondID));
        setKeyValue(params, "confCategory", setValue(confCategory));
    }

    /**
     * 更新会议(扩展参数)
     */
    public static void getUboxUpdateConferenceParam(HashMap<String, String> params,
                                                    String token, String thirdCondID, String confCategory) {

        setKeyValue(params, "token", setValue(token));
        // thirdCondID skips setValue, so a null ID leaves thirdConfId out of the map, while an
        // empty one is added as "".
        setKeyValue(params, "thirdConfId", thirdCondID);
        setKeyValue(params, "confCategory", setValue(confCategory));
    }

    public static void getUpdateConferenceParam(Map<String, String> params, String token,
                                                String appId, String thirdCondID, String confCategory, String confName) {


        setKeyValue(params, "token", setValue(token));
        setKeyValue(params, "appId", setValue(appId));

        // thirdConfId and confName are put only when non-empty, whereas token, appId and
        // confCategory are always put, at least as "".
        if (!StringUtil.isEmptyOrNull(thirdCondID)) {
            setKeyValue(params, "thirdConfId", thirdCondID);
        }
        setKeyValue(params, "confCategory", setValue(confCategory));
        if (!StringUtil.isEmptyOrNull(confName)) {
            setKeyValue(params, "confName", setValue(confName));
        }

    }


    public static void getBaseParam(Map<String, String> params, String appId, String secretKey) {

        setKeyValue(params, "appId", setValue(appId));
        setKeyValue(params, "secretKey", setValue(secretKey));
    }

    public static void getBaseParam(Map<String, String> params, String appId, String secretKey,
                                    String companyID,String service_type) {
        // The appId and secretKey pair is always written, and companyID is added only when the
        // service type is a V3 service.
        getBaseParam(params, appId, secretKey);
        if(StringUtil.isV3Service(service_type)){
            setKeyValue(params, "companyID", setValue(companyID));
        }
    }

    /**
     * 登录扩展参数
     */
    public static void getUboxLoginParam(Map<String, String> params,
                                         AuthInfo authInfo) {

        // These "" defaults make every key present when authInfo is null. A non-null authInfo
        // whose getter returns null drops that key instead, because these values skip setValue.
        String type = "";
        String uuid = "";
        String macAddr = "";
        String cpuNo = "";
        String diskNo = "";
        String corporationCode = "";

        if (authInfo != null) {
            type = authInfo.getType();
            uuid = authInfo.getUuid();
            macAddr = authInfo.getMacAddr();
            cpuNo = authInfo.getCpuNo();
            diskNo = authInfo.getDiskNo();
            corporationCode = authInfo.getCorporationCode();
        }

        setKeyValue(params, "type", type);
        // Device identifiers are sent under an "option." prefix, while type and corporationCode
        // are top-level keys.
        setKeyValue(params, "option.cpuNo", cpuNo);
        setKeyValue(params, "option.diskNo", diskNo);
        setKeyValue(params, "option.macAddr", macAddr);
        setKeyValue(params, "option.uuid", uuid);
        setKeyValue(params, "corporationCode", corporationCode);

    }

    /**
     * 登录(手机端)
     */
    public static void getMobileLoginParam(Map<String, String> params,
                                           String account, String password, String type) {
        setKeyValue(params, "type", setValue(type));
        setKeyValue(params, "account", setValue(account));
        setKeyValue(params, "pwd", setValue(password));
    }

    /**
     * Returns null for a null bean; otherwise it copies each field of result.data into a new
     * UserInfo.
     */
    public static UserInfo getLoginInfo(LoginBean result,
                                        String service_type) {
        UserInfo userInfo = null;
        if (result != null) {
            userInfo = new UserInfo();
            userInfo.setSuid(result.data.suid);
            userInfo.setEmail(result.data.email);
            userInfo.setPhone(result.data.phone);
            userInfo.setNickname(result.data.nickname);
            userInfo.setToken(result.data.token);
            userInfo.setTimestamp(result.data.timestamp);
            userInfo.setCompanyID(result.data.companyID);
            userInfo.setAccount(result.data.account);
            userInfo.setExclusiveConf(result.data.exclusiveConf);
            // stServer is filled only for V3 services, joined by StringUtil.getArrayStr with "/"
            // as the separator.
            if (StringUtil.isV3Service(service_type)) {
                userInfo.setStServer(StringUtil.getArrayStr(result.data.stServer, "/"));
            }
        }
        return userInfo;
    }

    /**
     * 注册扩展参数
     */
    public static void getUboxRegisterParam(Map<String, String> params,
                                            String cpuNo, String diskNo, String macAddr, String uuid,
                                            String nickName, String corporationCode, String service_type) {

        setKeyValue(params, "cpuNo", cpuNo);
        setKeyValue(params, "diskNo", diskNo);
        setKeyValue(params, "macAddr", macAddr);
        setKeyValue(params, "uuid", uuid);
        setKeyValue(params, "corporationCode", corporationCode);
        // The nickname key depends on the service type: "nickname" for V3 services and "nickName"
        // otherwise. All values here are put raw, so nulls are dropped.
        if (StringUtil.isV3Service(service_type)) {
            setKeyValue(params, "nickname", nickName);
        } else {
            setKeyValue(params, "nickName", nickName);
        }
    }

    /**
     * 注册(手机端)
     */
    public static void getMobileRegisterParam(Map<String, String> params,
                                              String phone, String nickname, String password, String useIM) {
        // All four values go through setValue, so each key is present; the nickname travels under
        // the key "nikename".
        setKeyValue(params, "phone", setValue(phone));
        setKeyValue(params, "nikename", setValue(nickname));
        setKeyValue(params, "pwd", setValue(password));
        setKeyValue(params, "useIM", setValue(useIM));
    }

    /**
     * A null bean gives null; otherwise only the nickname and suid are copied from result.data.
     */
    public static UserInfo getRegisterInfo(RegisterBean result) {
        UserInfo userInfo = null;
        if (result != null) {
            userInfo = new UserInfo();
            userInfo.setNickname(result.data.nickName);
            userInfo.setSuid(result.data.suid);
        }
        return userInfo;
    }

    /**
     * 更新用户(扩展参数)
     */
    public static void getUboxUpdateUserParam(Map<String, String> params,
                                              String token, String nickName) {
        setKeyValue(params, "token", setValue(token));
        // The token is normalized but nickName is not, so a null nickname leaves its key out.
        setKeyValue(params, "nickname", nickName);
    }

    /**
     * Skips the put when any argument is null; a key that is already present is overwritten.
     */
    private static void setKeyValue(Map<String, String> params, String key,
                                    String val) {
        if (params != null && key != null && val != null) {
            params.put(key, val);
        }
    }

    private static String setValue(String value) {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so both come back
        // as "". Other strings, including ones made only of spaces, are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }
}
