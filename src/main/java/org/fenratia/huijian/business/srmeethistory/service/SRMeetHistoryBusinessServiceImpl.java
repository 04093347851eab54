/*
 * Keeps a per-account list of joined meetings, which the DAO stores as one serialized string, and
 * edits that list on join, leave and delete. init must run first because it stores the application
 * context and the DAO singleton. While the context is null, every other method except
 * setJoinInputConfid returns early; setJoinInputConfid checks only the DAO. setJoinInputConfid
 * records a typed meeting id and the login id as a pending pair, and setMeetHistory later matches
 * that pending id against the joined meeting, merges it into the list and clears the pair. Each
 * edit reads the list through the DAO, changes it in memory and writes the whole string back.
 */
package org.fenratia.huijian.business.srmeethistory.service;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.fenratia.huijian.business.srmeethistory.dao.ISRMeetHistoryDao;
import org.fenratia.huijian.business.srmeethistory.dao.impl.SRMeetHistoryDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant.SRMeetHistoryBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.MeetingInfo;

@Route(path = "/srbusiness/srmeethistory/service")
public class SRMeetHistoryBusinessServiceImpl implements ISRMeetHistoryBusinessService {
    /**
     * Set from the DAO singleton by init, or lazily by the methods that need it; every call uses
     * this same instance.
     */
    private ISRMeetHistoryDao isrMeetHistoryDao;
    /**
     * Application context stored by init; while it is null, most methods return without effect or
     * return null.
     */
    private Context mContext;
    /**
     * Logger tagged with this class name, at the level set in BaseAppConfigure.
     */
    SRLog log = new SRLog(SRMeetHistoryBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 初始化加载必要的信息
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // Keeping the application context rather than the passed one avoids holding on to a
        // short-lived context.
        mContext = context.getApplicationContext();
        if (isrMeetHistoryDao == null) {
            isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
        }
    }


    /**
     * Stores the typed meeting id with the current login id as the pending pair that
     * setMeetHistory reads back later; it does nothing if init has not run.
     */
    @Override
    public void setJoinInputConfid(String tempconfid) {
        if (isrMeetHistoryDao == null) {
            return;
        }
        // The login id is read on each call, so the pending pair belongs to whoever is logged in
        // at that moment.
        String suid = LoginSpUtil.getInstance().getLoginSuid(mContext);
        isrMeetHistoryDao.setJoinInputConfid(mContext,tempconfid,suid);
    }

    /**
     * Records a join only when a pending id and its login id exist and the pending id, converted
     * by StringUtil.getConfId, equals the meeting's subject. The recorded entry takes the pending
     * id as its subject, the current login id as its owner and the current time as its start time,
     * and the pending pair is then cleared.
     */
    @Override
    public void setMeetHistory(MeetingInfo meetingInfo) {
        if (mContext == null) {
            return;
        }
        if (meetingInfo == null) {
            return;
        }
        if (isrMeetHistoryDao == null) {
            isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
        }
        String userId = LoginSpUtil.getInstance().getLoginSuid(mContext);
        List<MeetingInfo> resultList = new ArrayList<>();
        List<MeetingInfo> histList = new ArrayList<>();
        List<MeetingInfo> ownerList = new ArrayList<>();
        List<MeetingInfo> nopeopleList = new ArrayList<>();
        // The DAO returns the pending id, its login id and the serialized history in one map; a
        // null map aborts before anything is written.
        Map<String,String> tempConfMap =  isrMeetHistoryDao.getTempConfid(mContext);
        if(tempConfMap == null)return;
        String tempConfid = tempConfMap.get("tempConfid");
        String tempSuid = tempConfMap.get("tempSuid");
        String histlist = tempConfMap.get("meetHistoryList");
        // The converted id is only compared with the meeting subject; the saved entries use the
        // raw pending id instead.
        String confId = StringUtil.getConfId(tempConfid);
        // If the pending id or its login id is empty, nothing is written, including the final save
        // below.
        if (!TextUtils.isEmpty(tempConfid) && !TextUtils.isEmpty(tempSuid)) {
            if (StringUtil.isEmptyOrNull(histlist)) { //当历史记录中取不到临时会议号，说明历史记录丢失，需要把临时会议号添加在历史记录中
                // On a mismatch the pending pair stays set, and the still-empty history is written
                // as an empty string below.
                if (confId.equals(meetingInfo.getM_subject())) {
                    meetingInfo.setM_startTime(CommonUtils
                            .getFormatTime(System.currentTimeMillis()));//这次入会时间
                    meetingInfo.setPaasUid(userId);
                    meetingInfo.setM_subject(tempConfid);
                    resultList.add(meetingInfo);
                    // Clearing the pending pair stops a later join from being recorded under this
                    // id again.
                    isrMeetHistoryDao.setJoinInputConfid(mContext,"","");
                }
            } else { //当历史记录中取得到临时会议号，进行以下操作

                if (userId.equals(tempSuid) && confId.equals(meetingInfo.getM_subject())) { //但是suid相等，说明属于同一个账号，需要按照之前逻辑进行保存历史记录
                    histList = CommonUtils.String2SceneList(histlist);
                    if (histList == null) {
                        histList = new ArrayList<MeetingInfo>();
                    }
                    int size = histList.size();
                    boolean has = false;
                    boolean hasOwn = false;
                    MeetingInfo info;
                    // Splits entries by owner: those whose paasUid equals the login id go to
                    // ownerList, and all others, including null entries, go to nopeopleList in
                    // their original order.
                    for (int i = 0; i < size; i++) {
                        info = histList.get(i);
                        if (info != null && info.getPaasUid().equals(userId)) {
                            ownerList.add(info);
                            hasOwn = true;
                        } else {
                            nopeopleList.add(info);
                        }
                    }
                    if (ownerList.size() > 0) {
                        int position = ownerList.size();
                        for (int i = 0; i < position; i++) {
                            info = ownerList.get(i);
                            // A matching owner entry is refreshed in place rather than duplicated,
                            // so the passed meetingInfo itself is not stored in that case.
                            if (info != null && info.getM_subject().equals(tempConfid)) {
                                info.setM_startTime(CommonUtils
                                        .getFormatTime(System.currentTimeMillis()));//取当前时间
                                info.setPaasUid(userId);
                                info.setM_subject(tempConfid);
                                isrMeetHistoryDao.setJoinInputConfid(mContext,"","");
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            // Once ownerList holds history_size or more entries, the entry at
                            // index 9 is dropped before the new one is appended. For example, with
                            // owners A, B and C and no match, the list becomes A, B, C plus the
                            // new meeting, which the sort then reorders.
                            if (position >= SRMeetHistoryBusinessConfigure.history_size) {
                                ownerList.remove(9);
                            }
                            meetingInfo.setPaasUid(userId);
                            meetingInfo.setM_subject(tempConfid);
                            meetingInfo.setM_startTime(CommonUtils.getFormatTime(System.currentTimeMillis()));//取当前时间
                            ownerList.add(meetingInfo);
                            isrMeetHistoryDao.setJoinInputConfid(mContext,"","");
                        }
                        //按入会时间倒序排序
                        Collections.sort(ownerList, new Comparator<MeetingInfo>() {
                            @Override
                            public int compare(MeetingInfo arg0, MeetingInfo arg1) {
                                // Compares the formatted start-time strings as text, with arg1
                                // first so that later strings come first.
                                return arg1.getM_startTime().compareTo(arg0.getM_startTime());
                            }
                        });

                        // The account's own entries come first in the saved list, followed by
                        // other accounts' entries in their original order.
                        resultList.addAll(ownerList);
                    }
                    // If the account owns no entries but others do, the new meeting goes after the
                    // other accounts' entries. If the parsed list has no entries at all, neither
                    // branch adds it and an empty string is saved.
                    if (nopeopleList.size() > 0) {
                        if (!hasOwn) { //历史记录不存在该uid的时候
                            meetingInfo.setPaasUid(userId);
                            meetingInfo.setM_subject(tempConfid);
                            meetingInfo.setM_startTime(CommonUtils.getFormatTime(System.currentTimeMillis()));//取当前时间
                            nopeopleList.add(meetingInfo);
                            isrMeetHistoryDao.setJoinInputConfid(mContext,"","");
                        }
                        resultList.addAll(nopeopleList);
                    }
                }else{ //否则清空临时会议号，原样重新保存历史记录
                    isrMeetHistoryDao.setJoinInputConfid(mContext,"","");
                    // The parse result may be null, which the save below turns into an empty
                    // string.
                    resultList = CommonUtils.String2SceneList(histlist);

                }
            }
            // An empty or null result is stored as an empty string rather than as a serialized
            // empty list.
            if (resultList != null && resultList.size() > 0) {
                isrMeetHistoryDao.setMeetHistory(mContext, CommonUtils.SceneList2String(resultList));
            }else{
                isrMeetHistoryDao.setMeetHistory(mContext,"");
            }
        }
    }




    /**
     * Returns the DAO's list for the current login id. It returns null when init has not run, when
     * no one is logged in, or when the DAO gives null. Each non-null entry is logged at error
     * level together with the list size.
     */
    @Override
    public List<MeetingInfo> getMeetHistory() {
        if (mContext == null) {
            return null;
        }
        String userId = LoginSpUtil.getInstance().getLoginSuid(mContext);
        if(StringUtil.isEmptyOrNull(userId))return null;
        if (isrMeetHistoryDao == null) {
            isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
        }
        List<MeetingInfo> histList = isrMeetHistoryDao.getMeetHistory(mContext,userId);
        if (histList!= null) {
            MeetingInfo meetingInfo ;
            for(int i = 0; i<histList.size(); i++){
                meetingInfo = histList.get(i);
                if(meetingInfo!= null){
                    log.E("SRMeetHistoryBusinessServiceImpl...getMeetHistory....."+"meetingInfo:"+ GsonUtil.gsonString(meetingInfo)+"   "+"suid:"+userId+"    "+"size:"+histList.size());
                }
            }
        }
        return histList;
    }

    /**
     * Empty body: messages passed here are ignored.
     */
    @Override
    public void handerMessage(String formatName, String body) {

    }


    /**
     * Removes the first entry that is owned by the current login id and whose subject equals
     * confId, then writes the list back. If nothing matches, the same list is still rewritten.
     */
    @Override
    public void deleteMeetHistoryByConfId(String confId) {
        if (mContext == null) {
            return ;
        }
        if (TextUtils.isEmpty(confId)) {
            return ;
        }
        try {
            String userId = LoginSpUtil.getInstance().getLoginSuid(mContext);
            if(StringUtil.isEmptyOrNull(userId))return ;
            if (isrMeetHistoryDao == null) {
                isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
            }
            // Reads with an empty id instead of the login id; the loop below does the ownership
            // check.
            List<MeetingInfo> histList = isrMeetHistoryDao.getMeetHistory(mContext,"");
            if (histList != null && histList.size() > 0) {
                int size = histList.size();
                MeetingInfo info;
                for (int i = 0; i < size; i++) {
                    info = histList.get(i);
                    if (info != null && info.getPaasUid().equals(userId) && info.getM_subject().equals(confId)) {
                        // The break right after the removal means the loop never reads past the
                        // shortened list.
                        histList.remove(info);
                        break;
                    }
                }
                log.E("SRMeetHistoryBusinessServiceImpl....clearMeetHistoryByConfId..."+"confId:"+confId+"    "+"suid:"+userId+"    "+"移除前size:"+size+"   "+"移除后size:"+histList.size());

                // The list is written back even when it has become empty, as a serialized list
                // rather than an empty string.
                isrMeetHistoryDao.setMeetHistory(mContext, CommonUtils.SceneList2String(histList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every entry owned by the current login id from the list the DAO returns for that
     * id, removes them, and writes what remains back.
     */
    @Override
    public void deleteMeetHistoryByUid() {
        if (mContext == null) {
            return ;
        }
        try {
            String userId = LoginSpUtil.getInstance().getLoginSuid(mContext);
            if(StringUtil.isEmptyOrNull(userId))return ;
            if (isrMeetHistoryDao == null) {
                isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
            }
            List<MeetingInfo> histList = isrMeetHistoryDao.getMeetHistory(mContext,userId);
            if (histList != null && histList.size() > 0) {
                int size = histList.size();
                MeetingInfo info;
                List<MeetingInfo> list = new ArrayList<MeetingInfo>();
                for (int i = 0; i < size; i++) {
                    info = histList.get(i);
                    if (info != null && info.getPaasUid().equals(userId)) {
                        list.add(info);
                    }
                }
                histList.removeAll(list);
                // An empty remainder is stored as an empty string, as in setMeetHistory.
                if(histList!= null && histList.size() >0){
                    log.E("SRMeetHistoryBusinessServiceImpl....deleteMeetHistoryByUid.."+"suid:"+userId+"    "+"移除前size:"+size+"   "+"移除后size:"+histList.size());
                    isrMeetHistoryDao.setMeetHistory(mContext, CommonUtils.SceneList2String(histList));
                }else{
                    log.E("SRMeetHistoryBusinessServiceImpl....deleteMeetHistoryByUid.."+"suid:"+userId+"    "+"移除前size:"+size+"   "+"移除后null");
                    isrMeetHistoryDao.setMeetHistory(mContext,"");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets leaveTime as the end time on every entry whose subject equals that of info, then writes
     * the full list back in its original order. A null info throws inside the try and is only
     * printed.
     */
    @Override
    public void saveJoinMeetHistory(MeetingInfo info, String leaveTime) {
        if (mContext == null) {
            return ;
        }
        try {
            String userId = LoginSpUtil.getInstance().getLoginSuid(mContext);
            if(StringUtil.isEmptyOrNull(userId))return ;
            if (isrMeetHistoryDao == null) {
                isrMeetHistoryDao = SRMeetHistoryDaoimpl.getInstance();
            }
            List<MeetingInfo> histList = isrMeetHistoryDao.getMeetHistory(mContext,userId);
            if (histList != null && histList.size() > 0) {
                List<MeetingInfo> meetingInfoList=new ArrayList<MeetingInfo>();
                meetingInfoList.clear();
                int size = histList.size();
                MeetingInfo meetingInfo;
                for (int i = 0; i < size; i++) {
                    meetingInfo = histList.get(i);
                    if (meetingInfo != null && info.getM_subject().equals(meetingInfo.getM_subject())) {
                        log.E(info.getM_subject()+"这个会议号的结束时间为："+leaveTime);
                        meetingInfo.setM_endTime(leaveTime);
                    }
                    // Every entry, matched or not and including nulls, is copied so that the saved
                    // list keeps them all.
                    meetingInfoList.add(meetingInfo);
                }
                if (histList!= null && histList.size() >0) {
                    log.E("SRMeetHistoryBusinessServiceImpl....加入时间重新保存" + meetingInfoList.size());
                    isrMeetHistoryDao.setMeetHistory(mContext, CommonUtils.SceneList2String(meetingInfoList));
                }else{
                    log.E("SRMeetHistoryBusinessServiceImpl....加入时间重新保存" + "null");
                    isrMeetHistoryDao.setMeetHistory(mContext, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
