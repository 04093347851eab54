/*
 * Builds HTTP request parameter maps and turns parsed response beans into entry objects for user,
 * conference and live calls. Request builders write into a HashMap the caller supplies, always
 * through setKeyValue; many first pass values through setValue, so a null or empty argument is
 * sent as "" instead of being dropped. Response converters copy bean fields into UserInfo,
 * ConferenceInfo, LivingInfo, MeetDetailInfo or MeetingInfo, and return null when the bean is
 * null. Both directions branch on SRStringUtil.isV3Service(), which picks between camel-case keys
 * and fields (such as audioEnable and thirdConfId) and lower-case ones (audioenable, subject).
 * getMeetingInfo also stores the session's paas token, uid and nickname in the GalmeVelSDK
 * singleton.
 */
package org.fenratia.galmevel.http;

import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenratia.galmevel.entry.AuthInfo;
import org.fenratia.galmevel.entry.ConferenceInfo;
import org.fenratia.galmevel.entry.LivingInfo;
import org.fenratia.galmevel.entry.MeetDetailInfo;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.MeetingOptions;
import org.fenratia.galmevel.entry.UserInfo;
import org.fenratia.galmevel.http.bean.LivingListBean;
import org.fenratia.galmevel.http.bean.LoginBean;
import org.fenratia.galmevel.http.bean.MeetDetailInfoBean;
import org.fenratia.galmevel.http.bean.MeetingBean;
import org.fenratia.galmevel.http.bean.MeetingListBean;
import org.fenratia.galmevel.http.bean.RegisterBean;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.fenratia.galmevel.util.SRStringUtil;

public class HttpServiceImplFactory {
    static SRLog log = new SRLog(HttpServiceImplFactory.class.getName());
    /**
     * Both keys are always written when params is non-null, because setValue turns a null or empty
     * argument into "".
     */
    public static  void getBaseParam(HashMap<String, String> params, String appId, String secretKey){
            setKeyValue(params, "appId", setValue(appId));
            setKeyValue(params, "secretKey", setValue(secretKey));
    }

    /**
     * Both branches add appId and secretKey through the two-key overload; companyID is added only
     * for the v3 service.
     */
    public static  void getBaseParam(HashMap<String, String> params, String appId, String secretKey, String companyID){
        if(SRStringUtil.isV3Service()){
            getBaseParam(params, appId, secretKey);
            setKeyValue(params, "companyID", setValue(companyID));
        }else{
            getBaseParam(params, appId, secretKey);
        }
    }

    /**
     * All six keys are "" when authInfo is null. When it is non-null the getter results are passed
     * without setValue, so a null field leaves its key out of the map. The device identifiers go
     * under "option."-prefixed keys, while type and corporationCode are top-level keys.
     */
    public static  void getUboxLoginParam(HashMap<String, String> params, AuthInfo authInfo){
        String type = "";
        String uuid = "";
        String macAddr = "";
        String cpuNo = "";
        String diskNo = "";
        String corporationCode = "";
        if(authInfo != null){
            type = authInfo.getType();
            uuid = authInfo.getUuid();
            macAddr = authInfo.getMacAddr();
            cpuNo = authInfo.getCpuNo();
            diskNo = authInfo.getDiskNo();
            corporationCode = authInfo.getCorporationCode();
        }
        setKeyValue(params, "type", type);
        setKeyValue(params, "option.cpuNo", cpuNo);
        setKeyValue(params, "option.diskNo", diskNo);
        setKeyValue(params, "option.macAddr", macAddr);
        setKeyValue(params, "option.uuid", uuid);
        setKeyValue(params, "corporationCode", corporationCode);
    }
    /**
     * The three keys are always present, with "" in place of null or empty arguments.
     */
    public static  void getMobileLoginParam(HashMap<String, String> params, String account, String pwd,String type){
        setKeyValue(params, "type", setValue(type));
        setKeyValue(params, "account", setValue(account));
        setKeyValue(params, "pwd", setValue(pwd));
    }


    /**
     * object.data is dereferenced without a check, so a bean whose data is null throws
     * NullPointerException. stServer is joined with "/" and set only for the v3 service; otherwise
     * the UserInfo keeps its own default for it.
     */
    public static UserInfo getLoginInfo(LoginBean object) {
        UserInfo userInfo = null;
        if (object != null) {
            userInfo = new UserInfo();
            userInfo.setSuid(object.data.suid);
            userInfo.setEmail(object.data.email);
            userInfo.setPhone(object.data.phone);
            userInfo.setNickname(object.data.nickname);
            userInfo.setToken(object.data.token);
            userInfo.setTimestamp(object.data.timestamp);
            userInfo.setCompanyID(object.data.companyID);
            userInfo.setAccount(object.data.account);
            userInfo.setExclusiveConf(object.data.exclusiveConf);
            if(SRStringUtil.isV3Service()) {
                userInfo.setStServer(HttpUtil.getArrayStr(object.data.stServer, "/"));
            }
        }
        return userInfo;
    }

    /**
     * Values are put raw, so a null argument omits its key while an empty string is still sent.
     * Only the nickname key changes with the service version: "nickname" for v3, "nickName"
     * otherwise.
     */
    public static  void getUboxRegisterParam(HashMap<String, String> params, String cpuNo, String diskNo,String macAddr,String uuid,String nickname, String corporationCode){
        setKeyValue(params, "cpuNo", cpuNo);
        setKeyValue(params, "diskNo", diskNo);
        setKeyValue(params, "macAddr", macAddr);
        setKeyValue(params, "uuid", uuid);
        setKeyValue(params, "corporationCode", corporationCode);
        if(SRStringUtil.isV3Service()) {
            setKeyValue(params, "nickname", nickname);
        }else{
            setKeyValue(params, "nickName", nickname);
        }
    }

    /**
     * All four keys are always present, with "" for null or empty arguments.
     */
    public static  void getMobileRegisterParam(HashMap<String, String> params, String phone, String nikename,String pwd,String useIM){
        setKeyValue(params, "phone", setValue(phone));
        setKeyValue(params, "nikename", setValue(nikename));
        setKeyValue(params, "pwd", setValue(pwd));
        setKeyValue(params, "useIM", setValue(useIM));
    }

    /**
     * Only the nickname and suid are copied from the register response; object.data must be
     * non-null whenever object is.
     */
    public static UserInfo getRegisterInfo(RegisterBean object) {
        UserInfo userInfo = null;
        if (object != null) {
            userInfo = new UserInfo();
            userInfo.setNickname(object.data.nickName);
            userInfo.setSuid(object.data.suid);
        }
        return userInfo;
    }

    /**
     * The token key is always present, but nickname is put raw, so a null nickname leaves the key
     * out.
     */
    public static  void getUboxUpdateUserParam(HashMap<String, String> params, String token, String nickname){
        setKeyValue(params, "token", setValue(token));
        setKeyValue(params, "nickname", nickname);
    }


    /**
     * Seven keys are always present, with "" for missing values. The terminal id key is "terId"
     * for v3 and "terid" otherwise. callOption is added only when SRStringUtil.isEmptyOrNull
     * rejects it as empty, so an absent option sends no key at all.
     */
    public static  void getInviteParam(HashMap<String, String> params, String confId, String msgType, String terId, String terName, String participants, String rooms, String token, String callOption){
        setKeyValue(params, "confId", setValue(confId));
        setKeyValue(params, "participants", setValue(participants));
        setKeyValue(params, "msgType", setValue(msgType));
        if(SRStringUtil.isV3Service()){
            setKeyValue(params, "terId", setValue(terId));
        }else{
            setKeyValue(params, "terid", setValue(terId));
        }
        setKeyValue(params, "terName", setValue(terName));
        setKeyValue(params, "rooms", setValue(rooms));
        setKeyValue(params, "token", setValue(token));

        if(!SRStringUtil.isEmptyOrNull(callOption)){
            setKeyValue(params, "callOption", callOption);
        }
    }

    /**
     * timestamp is put raw and omitted when null. Paging keys are sent only for positive values.
     * For example, start=0 and itemNumPerPage=20 produce token, timestamp and itemNumPerPage="20",
     * with no start key.
     */
    public static  void getMeetListParam(HashMap<String, String> params, String token, String timestamp, int start, int itemNumPerPage){
        setKeyValue(params, "token", setValue(token));
        setKeyValue(params, "timestamp", timestamp);

        if(start>0){
            setKeyValue(params, "start", String.valueOf(start));
        }

        if(itemNumPerPage>0){
            setKeyValue(params, "itemNumPerPage", String.valueOf(itemNumPerPage));
        }
    }

    /**
     * Returns null, not an empty list, when the bean is null, when data.list is null, or when the
     * list has no items. object.data is dereferenced without a check once object is non-null.
     */
    public static List<ConferenceInfo> setMeetingList(MeetingListBean object) {
        List<ConferenceInfo> meetingListItems = null;
        if (object != null && object.data.list != null) {
            for (MeetingListBean.Conference item : object.data.list) {
                ConferenceInfo cnfer = new ConferenceInfo();
                cnfer.setConfId(item.confId);
                cnfer.setConfName(item.confName);
                cnfer.setConfPwd(item.confPwd);
                cnfer.setSuid(item.suid);
                cnfer.setNickname(item.nickname);
                cnfer.setStartTime(item.startTime);
                cnfer.setEndTime(item.endTime);
                cnfer.setConfType(item.confType);
                cnfer.setStartType(item.startType);
                cnfer.setAnonymous(item.anonymous);
                cnfer.setHasStarted(item.hasStarted);
                cnfer.setCreateTime(item.createTime);
                cnfer.setMsgType(item.msgType);
                cnfer.setMicAutoEnable(item.micAutoEnable);
                cnfer.setCamaraAutoEnable(item.camaraAutoEnable);
                cnfer.setEncryptAlg(item.encryptAlg);
                cnfer.setChairmanName(item.chairmanName);
                cnfer.setChairman(item.chairman);
                // For v3 the subject comes from thirdConfId and the other fields come from
                // camel-case bean fields. The else branch reads the lower-case fields of the same
                // bean.
                if(SRStringUtil.isV3Service()){
                    cnfer.setSubject(item.thirdConfId);
                    cnfer.setMaxterm(item.maxTerm);
                    cnfer.setVideoenable(item.videoEnable);
                    cnfer.setAudioenable(item.audioEnable);
                    cnfer.setPermanentenable(item.permanentEnable);
                    cnfer.setCtrluserid(item.ctrlUserId);
                    cnfer.setCtrlpwd(item.ctrlPwd);
                }else{
                    cnfer.setSubject(item.subject);
                    cnfer.setMaxterm(item.maxterm);
                    cnfer.setVideoenable(item.videoenable);
                    cnfer.setAudioenable(item.audioenable);
                    cnfer.setPermanentenable(item.permanentenable);
                    cnfer.setCtrluserid(item.ctrluserid);
                    cnfer.setCtrlpwd(item.ctrlpwd);
                }
                // The list is created on the first item, so an empty input list leaves the result
                // null and callers must check for null.
                if(meetingListItems == null){
                    meetingListItems = new ArrayList<>();
                }
                meetingListItems.add(cnfer);
            }
        }
        return  meetingListItems;
    }

    /**
     * Follows the same null rules as setMeetingList: null for a null bean, a null list or an empty
     * list. This converter has no service-version branch.
     */
    public static List<LivingInfo> setLivingList(LivingListBean object) {
        List<LivingInfo> livinglistItems = null;
        if (object != null && object.data.list != null) {
            for (LivingListBean.Living item : object.data.list) {
                LivingInfo livinfo = new LivingInfo();
                livinfo.setStartTime(item.startTime);
                livinfo.setSynopsis(item.synopsis);
                livinfo.setChairman(item.chairman);
                livinfo.setSubject(item.subject);
                livinfo.setWatchAddr(item.watchAddr);
                livinfo.setWatchRelatedAddr(item.watchRelatedAddr);
                livinfo.setConfId(item.confId);
                livinfo.setIsPublic(item.isPublic);
                livinfo.setLivePwd(item.livePwd);
                livinfo.setServiceType(item.serviceType);
                livinfo.setStreamAddr(item.streamAddr);
                livinfo.setLiveId(item.liveId);

                if(livinglistItems == null){
                    livinglistItems = new ArrayList<>();
                }
                livinglistItems.add(livinfo);
            }
        }
        return  livinglistItems;
    }

    /**
     * The token is always sent. For v3 the subject argument is sent as "thirdConfId", along with
     * appId and companyID. Otherwise it goes under "subject" and the other two arguments are
     * ignored.
     */
    public static  void getMeetingPwdParam(HashMap<String, String> params, String appId, String token, String subject, String companyID){
        setKeyValue(params, "token", setValue(token));
        if(SRStringUtil.isV3Service()) {
            setKeyValue(params, "appId", setValue(appId));
            setKeyValue(params, "thirdConfId", setValue(subject));
            setKeyValue(params,"companyID", setValue(companyID));
        }else{
            setKeyValue(params, "subject", setValue(subject));
        }
    }

    /**
     * Both keys are always present, with "" for null or empty values.
     */
    public static  void getMeetingInfoParam(HashMap<String, String> params, String token, String confId){
        setKeyValue(params, "token", setValue(token));
        setKeyValue(params, "confId", setValue(confId));
    }

    /**
     * Unlike the other converters, this one also returns null when object.data is null.
     */
    public static MeetDetailInfo setMeetDetailInfo(MeetDetailInfoBean object) {
        MeetDetailInfo meetDetailInfo = null;
        if (object != null && object.data  != null) {
            meetDetailInfo = new MeetDetailInfo();
            meetDetailInfo.setChairmanname(object.data.chairmanName);
            meetDetailInfo.setChairman(object.data.chairman);
            meetDetailInfo.setMaxTerm(object.data.maxTerm);
            meetDetailInfo.setEndTime(object.data.endTime);
            meetDetailInfo.setConfType(object.data.confType);
            meetDetailInfo.setCreatetime(object.data.createtime);
            meetDetailInfo.setStartTime(object.data.startTime);
            meetDetailInfo.setAnonymous(object.data.anonymous);
            meetDetailInfo.setSuid(object.data.suid);
            meetDetailInfo.setNickname(object.data.nickname);
            meetDetailInfo.setConfPwd(object.data.confPwd);
            meetDetailInfo.setHasStarted(object.data.hasStarted);
            meetDetailInfo.setStartType(object.data.startType);
            meetDetailInfo.setConfId(object.data.confId);
            meetDetailInfo.setConfName(object.data.confName);
            // rooms and participates share one converter. A null result leaves MeetDetailInfo's
            // own value in place instead of setting null.
            List<MeetDetailInfo.Participantes> participantses = getParticipantList(object.data.rooms);
            List<MeetDetailInfo.Participantes> participantsADDes = getParticipantList(object.data.participates);
            if(participantses != null){
                meetDetailInfo.setRooms(participantses);
            }
            if(participantsADDes != null){
                meetDetailInfo.setParticipates(participantsADDes);
            }

            // The version branch only changes which bean field each setter reads from. The subject
            // comes from thirdConfId for v3 and from subject otherwise.
            if(SRStringUtil.isV3Service()) {
                meetDetailInfo.setMicautoenable(object.data.micAutoEnable);
                meetDetailInfo.setCtrluserid(object.data.ctrlUserId);
                meetDetailInfo.setCameraautoenable(object.data.camaraAutoEnable);
                meetDetailInfo.setAudioenable(object.data.audioEnable);
                meetDetailInfo.setMsgtype(object.data.msgType);
                meetDetailInfo.setCtrlpwd(object.data.ctrlPwd);
                meetDetailInfo.setPermanentenable(object.data.permanentEnable);
                meetDetailInfo.setEncryptalg(object.data.encryptAlg);
                meetDetailInfo.setSubject(object.data.thirdConfId);
                meetDetailInfo.setVideoenable(object.data.videoEnable);
            }else{
                meetDetailInfo.setMicautoenable(object.data.micautoenable);
                meetDetailInfo.setCtrluserid(object.data.ctrluserid);
                meetDetailInfo.setCameraautoenable(object.data.camaraautoenable);
                meetDetailInfo.setAudioenable(object.data.audioenable);
                meetDetailInfo.setMsgtype(object.data.msgtype);
                meetDetailInfo.setCtrlpwd(object.data.ctrlpwd);
                meetDetailInfo.setPermanentenable(object.data.permanentenable);
                meetDetailInfo.setEncryptalg(object.data.encryptalg);
                meetDetailInfo.setSubject(object.data.subject);
                meetDetailInfo.setVideoenable(object.data.videoenable);
            }
        }
        return meetDetailInfo;
    }

    /**
     * Null items are skipped. The result is null when the input is null, empty, or holds only
     * nulls. For example, [null, A] gives a one-item list built from A. The thirduid source is
     * thirdUid for v3 and thirduid otherwise.
     */
    private static List<MeetDetailInfo.Participantes> getParticipantList(List<MeetDetailInfoBean.Participantes> oldListData){
        List<MeetDetailInfo.Participantes> newList = null;
        if (oldListData != null) {
            for (MeetDetailInfoBean.Participantes item : oldListData) {
                if (item != null) {
                    MeetDetailInfo.Participantes newItem = new MeetDetailInfo.Participantes();
                    newItem.setSuid(item.suid);
                    newItem.setNickname(item.nickname);
                    if(SRStringUtil.isV3Service()){
                        newItem.setThirduid(item.thirdUid);
                    }else{
                        newItem.setThirduid(item.thirduid);
                    }
                    newItem.setType(item.type);
                    if (newList == null) {
                        newList = new ArrayList<>();
                    }
                    newList.add(newItem);
                }
            }
        }
        return  newList;
    }

    /**
     * startTime, endTime, confType and token are always sent. v3 adds "startType", "audioEnable",
     * "videoEnable" and "companyID". The other service uses "confStartType" and the lower-case
     * enable keys, and sends no companyID.
     */
    public static void getStartMeetingParam(HashMap<String, String> params, String startTime, String endTime, String confType, String confStartType, String token, String audioenable, String videoenable,String companyID) {
        setKeyValue(params, "startTime", setValue(startTime));
        setKeyValue(params, "endTime", setValue(endTime));
        setKeyValue(params, "confType", setValue(confType));
        setKeyValue(params, "token", setValue(token));
        if(SRStringUtil.isV3Service()){
            setKeyValue(params, "startType", setValue(confStartType));
            setKeyValue(params, "audioEnable", setValue(audioenable));
            setKeyValue(params, "videoEnable", setValue(videoenable));
            setKeyValue(params,"companyID", setValue(companyID));
        }else{
            setKeyValue(params, "confStartType", setValue(confStartType));
            setKeyValue(params, "audioenable", setValue(audioenable));
            setKeyValue(params, "videoenable", setValue(videoenable));
        }
    }
    /**
     * For the other service only the token is sent; companyId is ignored there.
     */
    public static void getJoinMeetingParam(HashMap<String, String> params, String token, String companyId) {
        setKeyValue(params, "token", setValue(token));
        if(SRStringUtil.isV3Service()) {
            setKeyValue(params, "companyID", setValue(companyId));
        }
    }

    /**
     * Side effect: updates the GalmeVelSDK singleton before building the result, so the SDK holds
     * the new session even if the caller drops the return value.
     */
    public static MeetingInfo getMeetingInfo(MeetingBean object) {
        // A null bean returns null and leaves the SDK untouched. A non-null bean must carry a
        // non-null conference, which is dereferenced below without a check.
        MeetingInfo meetingInfo = null;
        if (object != null) {

            GalmeVelSDK im = GalmeVelSDK.getInstance();
            String paasToken = object.paasToken;
            String paasUid = object.paasUid;
            String paasNickName = object.paasNickname;

            // The SDK token is replaced only by a non-empty value, so a response without a token
            // keeps the previous one. The uid and nickname are overwritten every time, even with
            // null.
            if (paasToken != null && !paasToken.equals("")) {
                im.setPaasToken(paasToken);
            }
            // The SDK receives the uid converted by SRStringUtil.StringToInt, while MeetingInfo
            // keeps the raw string from the bean.
            im.setPaasUid(SRStringUtil.StringToInt(paasUid));
            im.setPaasNickname(paasNickName);

            meetingInfo = new MeetingInfo();
            meetingInfo.setPaasToken(object.paasToken);
            meetingInfo.setPaasUid(object.paasUid);
            meetingInfo.setPaasNickname(object.paasNickname);
            String mediaGroupId = object.conference.mediaGroupId;
            // A missing media group id becomes "0" rather than null.
            if(mediaGroupId!= null){
                meetingInfo.setMediaGroupId(mediaGroupId);
            }else{
                meetingInfo.setMediaGroupId("0");
            }

            meetingInfo.setThirdAudioKey(object.conference.TAK);
            meetingInfo.setM_confId(object.conference.confId);
            meetingInfo.setM_mcAddr(object.conference.mcAddr);
            // relayServer is flattened by HttpUtil.getArrayStr with "/" as the separator.
            meetingInfo.setM_relayServer(HttpUtil.getArrayStr(object.conference.relayServer, "/"));
            meetingInfo.setM_startTime(object.conference.startTime);
            meetingInfo.setM_endTime(object.conference.endTime);
            meetingInfo.setHasStarted(object.conference.hasStarted);

            // The conference type and start type are wrapped in a new MeetingOptions attached to
            // the result.
            MeetingOptions options = new MeetingOptions();
            options.setM_confType(object.conference.confType);
            options.setM_startType(object.conference.confStartType);
            meetingInfo.setM_options(options);

            meetingInfo.setConfPwd(object.conference.confPwd);
            meetingInfo.setConfName(object.conference.confName);
            meetingInfo.setOCI(object.conference.OCI);
            meetingInfo.setPlayAddrPrefix(object.conference.playAddrPrefix);
            meetingInfo.setPullAddrPrefix(object.conference.pullAddrPrefix);
            meetingInfo.setAutoRec(object.conference.autoRec);

            // v3 copies relayMcInfos as is and joins stServer with "/". relatedCompanys is joined
            // with ",", unlike every other array in this file. It also fills level, MTU,
            // confCategory and userCorpId, which the other branch leaves out.
            if(SRStringUtil.isV3Service()){
                meetingInfo.setM_subject(object.conference.thirdConfId);
                meetingInfo.setVideoenable(object.conference.videoEnable);
                meetingInfo.setAudioenable(object.conference.audioEnable);
                meetingInfo.setMicautoenable(object.conference.micAutoEnable);
                meetingInfo.setCamaraautoenable(object.conference.camaraAutoEnable);

                meetingInfo.setM_relaymcInfos(object.conference.relayMcInfos);
                meetingInfo.setEncryptAlg(object.conference.encryptAlg);
                meetingInfo.setLevel(object.conference.level);
                meetingInfo.setStServer(HttpUtil.getArrayStr(object.conference.stServer,"/"));
                meetingInfo.setRelatedCompanys(HttpUtil.getArrayStr(object.conference.relatedCompanys,","));
                meetingInfo.setConfCategory(object.conference.confCategory);
                meetingInfo.setMTU(object.conference.MTU);
                meetingInfo.setUserCorpId(object.conference.userCorpId);
            }else{
                // The other service sends relay addresses and relay info as arrays, which are
                // joined with "/". exclusiveConfId and confCategory are set to "" explicitly
                // instead of being left at MeetingInfo's defaults.
                meetingInfo.setM_subject(object.conference.subject);
                meetingInfo.setVideoenable(object.conference.videoenable);
                meetingInfo.setAudioenable(object.conference.audioenable);

                meetingInfo.setM_relaymcAddr(HttpUtil.getArrayStr(object.conference.relaymcAddr, "/"));
                meetingInfo.setM_relaymcInfo(HttpUtil.getArrayStr(object.conference.relayMcInfo,"/"));

                meetingInfo.setMicautoenable(object.conference.micautoenable);
                meetingInfo.setCamaraautoenable(object.conference.camaraautoenable);
                meetingInfo.setExclusiveConfId("");
                meetingInfo.setConfCategory("");
            }
        }
        return meetingInfo;
    }

    /**
     * Every request builder writes through here. A null map, key or value is silently skipped.
     * HashMap.put overwrites, so a repeated key keeps the last value written.
     */
    private static void setKeyValue(HashMap<String, String> params, String key, String value) {
        if (params != null && key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so both become "". Any other string,
     * including whitespace, is returned unchanged.
     */
    private static String setValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


}
