/*
 * Builds request parameter maps for the meeting HTTP calls, and converts meeting list and meeting
 * detail response beans into the app's ConferenceInfo and MeetDetailInfo models. The get...Param
 * methods fill a HashMap supplied by the caller in place. Each of them passes every value through
 * setValue and setKeyValue, so null or empty inputs become empty strings. The converters copy
 * fields one at a time. They pick camelCase or lowercase source fields according to
 * SRStringUtil.isV3Service(), which they query for every object they convert. Both converters
 * return null rather than an empty model when the input holds nothing usable.
 */
package org.fenratia.huijian.business.srmeeting.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.ConferenceInfo;
import org.fenratia.galmevel.entry.MeetDetailInfo;
import org.fenratia.galmevel.http.bean.MeetDetailInfoBean;
import org.fenratia.galmevel.http.bean.MeetingListBean;
import org.fenratia.galmevel.util.SRStringUtil;

public class HttpMeetingServiceImplFactory {

    /**
     * Because setValue turns null or empty into "", both keys are put whenever paramMap is
     * non-null. A missing credential is therefore sent as an empty value rather than left out, and
     * existing entries under these keys are replaced.
     */
    public static void getBaseParam(HashMap<String, String> paramMap,
                String appid, String srKey){
        setKeyValue(paramMap, "appId", setValue(appid));
        setKeyValue(paramMap, "secretKey", setValue(srKey));
    }

    /**
     * companyID is added only when StringUtil.isV3Service(serviceType) is true. For any other
     * serviceType, the map gets just appId and secretKey.
     */
    public static void getBaseParam(HashMap<String, String> paramMap,
                                   String appid, String srKey, String companyID, String serviceType) {
        getBaseParam(paramMap, appid, srKey);
        if (StringUtil.isV3Service(serviceType)) {
            setKeyValue(paramMap, "companyID", setValue(companyID));
        }
    }

    /**
     * The conference id goes under the key thirdConfId. companyID is added unconditionally here,
     * unlike in the five-argument getBaseParam.
     */
    public static void getMeetingDetailParam(HashMap<String, String> paramMap,
              String appid, String srKey, String token, String confid, String companyID){
        setKeyValue(paramMap, "appId", setValue(appid));
        setKeyValue(paramMap, "secretKey", setValue(srKey));
        setKeyValue(paramMap, "token", setValue(token));
        setKeyValue(paramMap, "thirdConfId", setValue(confid));
        setKeyValue(paramMap, "companyID", setValue(companyID));
    }

    /**
     * currentPage and pageSize are passed through as strings with no numeric check, so a null or
     * empty page becomes "".
     */
    public static void getMeetingListParam(HashMap<String, String> paramMap,
        String appid, String srKey, String token, String currentPage, String pageSize){
        setKeyValue(paramMap, "appId", setValue(appid));
        setKeyValue(paramMap, "secretKey", setValue(srKey));
        setKeyValue(paramMap, "token", setValue(token));
        setKeyValue(paramMap, "currentPage", setValue(currentPage));
        setKeyValue(paramMap, "pageSize", setValue(pageSize));
    }

    /**
     * The two ids have the same type, so argument order matters: confId is sent under the key
     * confId and confid under thirdConfId.
     */
    public static void getMeetingHasPwdParam(HashMap<String, String> paramMap,
               String appid, String srKey, String token, String confId, String confid, String companyID) {
        setKeyValue(paramMap, "appId", setValue(appid));
        setKeyValue(paramMap, "secretKey", setValue(srKey));
        setKeyValue(paramMap, "token", setValue(token));
        setKeyValue(paramMap, "confId", setValue(confId));
        setKeyValue(paramMap, "thirdConfId", setValue(confid));
        setKeyValue(paramMap, "companyID", setValue(companyID));
    }

    /**
     * Maps each entry of meetingListBean.data.list to a new ConferenceInfo, keeping the list
     * order. The result is null when the bean, its data or its list is null, and also when the
     * list is empty, because the result list is created only when the first element is added.
     * Callers must check for null rather than for emptiness.
     */
    public static List<ConferenceInfo> setMeetingList(MeetingListBean meetingListBean){
        List<ConferenceInfo> conferenceInfoList = null;
        if (meetingListBean != null && meetingListBean.data != null && meetingListBean.data.list != null) {
            List<MeetingListBean.Conference> conferenceList = meetingListBean.data.list;
            for (MeetingListBean.Conference conference : conferenceList) {
                ConferenceInfo conferenceInfo = new ConferenceInfo();
                conferenceInfo.setConfId(conference.confId);
                conferenceInfo.setConfName(conference.confName);
                conferenceInfo.setConfPwd(conference.confPwd);
                conferenceInfo.setSuid(conference.suid);
                conferenceInfo.setNickname(conference.nickname);
                conferenceInfo.setStartTime(conference.startTime);
                conferenceInfo.setEndTime(conference.endTime);
                conferenceInfo.setConfType(conference.confType);
                conferenceInfo.setStartType(conference.startType);
                conferenceInfo.setAnonymous(conference.anonymous);
                conferenceInfo.setHasStarted(conference.hasStarted);
                conferenceInfo.setCreateTime(conference.createTime);
                conferenceInfo.setMsgType(conference.msgType);
                conferenceInfo.setMicAutoEnable(conference.micAutoEnable);
                conferenceInfo.setCamaraAutoEnable(conference.camaraAutoEnable);
                conferenceInfo.setEncryptAlg(conference.encryptAlg);
                conferenceInfo.setChairmanName(conference.chairmanName);
                conferenceInfo.setChairman(conference.chairman);
                // Both branches fill the same seven values from differently named source fields.
                // When isV3Service() is true they read camelCase names such as maxTerm; otherwise
                // they read lowercase ones such as maxterm. The subject comes from thirdConfId in
                // the first branch.
                if (SRStringUtil.isV3Service()) {
                    conferenceInfo.setSubject(conference.thirdConfId);
                    conferenceInfo.setMaxterm(conference.maxTerm);
                    conferenceInfo.setVideoenable(conference.videoEnable);
                    conferenceInfo.setAudioenable(conference.audioEnable);
                    conferenceInfo.setPermanentenable(conference.permanentEnable);
                    conferenceInfo.setCtrluserid(conference.ctrlUserId);
                    conferenceInfo.setCtrlpwd(conference.ctrlPwd);
                } else {
                    conferenceInfo.setSubject(conference.subject);
                    conferenceInfo.setMaxterm(conference.maxterm);
                    conferenceInfo.setVideoenable(conference.videoenable);
                    conferenceInfo.setAudioenable(conference.audioenable);
                    conferenceInfo.setPermanentenable(conference.permanentenable);
                    conferenceInfo.setCtrluserid(conference.ctrluserid);
                    conferenceInfo.setCtrlpwd(conference.ctrlpwd);
                }
                // With lazy creation, a non-empty input gives a list of exactly the same size.
                if (conferenceInfoList == null) {
                    conferenceInfoList = new ArrayList<>();
                }
                conferenceInfoList.add(conferenceInfo);
            }
        }
        return conferenceInfoList;
    }

    /**
     * Returns null only when the bean or its data is null; otherwise the common fields are copied
     * directly from data.
     */
    public static MeetDetailInfo setMeetDetailInfo(MeetDetailInfoBean meetDetailInfoBean){
        MeetDetailInfo meetDetailInfo = null;
        if (meetDetailInfoBean != null && meetDetailInfoBean.data != null) {
            meetDetailInfo = new MeetDetailInfo();
            meetDetailInfo.setChairmanname(meetDetailInfoBean.data.chairmanName);
            meetDetailInfo.setChairman(meetDetailInfoBean.data.chairman);
            meetDetailInfo.setMaxTerm(meetDetailInfoBean.data.maxTerm);
            meetDetailInfo.setEndTime(meetDetailInfoBean.data.endTime);
            meetDetailInfo.setConfType(meetDetailInfoBean.data.confType);
            meetDetailInfo.setCreatetime(meetDetailInfoBean.data.createtime);
            meetDetailInfo.setStartTime(meetDetailInfoBean.data.startTime);
            meetDetailInfo.setAnonymous(meetDetailInfoBean.data.anonymous);
            meetDetailInfo.setSuid(meetDetailInfoBean.data.suid);
            meetDetailInfo.setNickname(meetDetailInfoBean.data.nickname);
            meetDetailInfo.setConfPwd(meetDetailInfoBean.data.confPwd);
            meetDetailInfo.setHasStarted(meetDetailInfoBean.data.hasStarted);
            meetDetailInfo.setStartType(meetDetailInfoBean.data.startType);
            meetDetailInfo.setConfId(meetDetailInfoBean.data.confId);
            meetDetailInfo.setConfName(meetDetailInfoBean.data.confName);
            // getParticipantList returns null for a null or empty source list, and for one holding
            // only null entries.
            List<MeetDetailInfo.Participantes> roomList = getParticipantList(meetDetailInfoBean.data.rooms);
            List<MeetDetailInfo.Participantes> participateList = getParticipantList(meetDetailInfoBean.data.participates);
            // The setters are skipped for null lists, so rooms and participates keep whatever
            // MeetDetailInfo starts with instead of being set to null.
            if (roomList != null) {
                meetDetailInfo.setRooms(roomList);
            }
            if (participateList != null) {
                meetDetailInfo.setParticipates(participateList);
            }
            // This is the same switch as in setMeetingList. Ten fields come from camelCase names
            // when isV3Service() is true and from lowercase names otherwise, and in the camelCase
            // case the subject is taken from thirdConfId.
            if (SRStringUtil.isV3Service()) {
                meetDetailInfo.setMicautoenable(meetDetailInfoBean.data.micAutoEnable);
                meetDetailInfo.setCtrluserid(meetDetailInfoBean.data.ctrlUserId);
                meetDetailInfo.setCameraautoenable(meetDetailInfoBean.data.camaraAutoEnable);
                meetDetailInfo.setAudioenable(meetDetailInfoBean.data.audioEnable);
                meetDetailInfo.setMsgtype(meetDetailInfoBean.data.msgType);
                meetDetailInfo.setCtrlpwd(meetDetailInfoBean.data.ctrlPwd);
                meetDetailInfo.setPermanentenable(meetDetailInfoBean.data.permanentEnable);
                meetDetailInfo.setEncryptalg(meetDetailInfoBean.data.encryptAlg);
                meetDetailInfo.setSubject(meetDetailInfoBean.data.thirdConfId);
                meetDetailInfo.setVideoenable(meetDetailInfoBean.data.videoEnable);
            } else {
                meetDetailInfo.setMicautoenable(meetDetailInfoBean.data.micautoenable);
                meetDetailInfo.setCtrluserid(meetDetailInfoBean.data.ctrluserid);
                meetDetailInfo.setCameraautoenable(meetDetailInfoBean.data.camaraautoenable);
                meetDetailInfo.setAudioenable(meetDetailInfoBean.data.audioenable);
                meetDetailInfo.setMsgtype(meetDetailInfoBean.data.msgtype);
                meetDetailInfo.setCtrlpwd(meetDetailInfoBean.data.ctrlpwd);
                meetDetailInfo.setPermanentenable(meetDetailInfoBean.data.permanentenable);
                meetDetailInfo.setEncryptalg(meetDetailInfoBean.data.encryptalg);
                meetDetailInfo.setSubject(meetDetailInfoBean.data.subject);
                meetDetailInfo.setVideoenable(meetDetailInfoBean.data.videoenable);
            }
        }
        return meetDetailInfo;
    }

    /**
     * Copies suid, nickname, type and the third-party uid of each non-null entry into a new
     * MeetDetailInfo.Participantes. Null entries are dropped, so three entries of which one is
     * null give a list of two.
     */
    private static List<MeetDetailInfo.Participantes> getParticipantList(List<MeetDetailInfoBean.Participantes> participantesList){
        List<MeetDetailInfo.Participantes> participanteList = null;
        if (participantesList != null) {
            for (MeetDetailInfoBean.Participantes participantes : participantesList) {
                if (participantes != null) {
                    MeetDetailInfo.Participantes participantes1 = new MeetDetailInfo.Participantes();
                    participantes1.setSuid(participantes.suid);
                    participantes1.setNickname(participantes.nickname);
                    // thirdUid is read when isV3Service() is true, and thirduid otherwise.
                    if (SRStringUtil.isV3Service()) {
                        participantes1.setThirduid(participantes.thirdUid);
                    } else {
                        participantes1.setThirduid(participantes.thirduid);
                    }
                    participantes1.setType(participantes.type);
                    if (participanteList == null) {
                        participanteList = new ArrayList<>();
                    }
                    participanteList.add(participantes1);
                }
            }
        }
        return participanteList;
    }

    /**
     * The pair is put only when map, key and value are all non-null. Every caller passes a value
     * from setValue, so the value check never skips a key here.
     */
    private static void setKeyValue(HashMap<String, String> paramMap, String key, String value) {
        if (paramMap != null && key != null && value != null) {
            paramMap.put(key, value);
        }
    }

    /**
     * Turns null and empty strings into "" using TextUtils.isEmpty and returns any other value
     * unchanged, including whitespace-only strings such as " ".
     */
    private static String setValue(String value) {
        String result = "";
        if (TextUtils.isEmpty(value)) {
            return result;
        } else {
            return value;
        }
    }
}
