/*
 * Stores meeting UI settings and up to two quick-join entries in the preferences file named by
 * SRIMDATA, through one lazily created shared instance. Each method first checks the Context: on
 * null, getters return the same default they use for a missing key, and setters do nothing. The
 * first non-null Context opens the file in multi-process mode, and all later calls reuse that
 * handle in sp. setQuickJoinMeetingInfo writes quick-join data into a first or second slot plus
 * one shared domain. The per-slot getters read it back, and clearQuickJoinMeetingInfo removes it.
 * Background and nickname visibility each have a matching set and get pair.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SettingBackGound;
import org.fenratia.galmevel.entry.MeetDetailInfo;

import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.QUICK_JOIN_DOMAIN;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.QUICK_JOIN_FIRST_ID;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.QUICK_JOIN_FIRST_NAME;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.QUICK_JOIN_SECOND_ID;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.QUICK_JOIN_SECOND_NAME;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.SETTING_CENTER_BACKGROUND;
import static org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant.SRMeetingBusinessConfigure.SPData.SRIMDATA;

public class MeetingSpUtil {

    /**
     * Created for each instance, with its level taken from BaseAppConfigure.LOG_LEVE.
     */
    SRLog log = new SRLog(MeetingSpUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private SharedPreferences sp = null;
    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    public static volatile MeetingSpUtil  instance = null;

    public static MeetingSpUtil getInstance() {
        if (instance == null) {
            synchronized (MeetingSpUtil.class) {
                if (instance == null) {
                    instance = new MeetingSpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获得快速加入会议的域名
     */
    public String getQuickJoinMeetDomain(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            // The same open step appears in every method, so whichever runs first fills sp and
            // fixes the mode for the rest.
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // clearQuickJoinMeetingInfo leaves the domain in place, so this still returns the last
        // saved url after the slots are cleared.
        return sp.getString(QUICK_JOIN_DOMAIN, "");
    }

    /**
     * 获取第一条快速会议的名字
     */
    public String getFirstMeetName(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(QUICK_JOIN_FIRST_NAME, "");
    }

    /**
     * 获取第一个快速会议ID
     */
    public String getFirstMeetId(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(QUICK_JOIN_FIRST_ID, "");
    }

    /**
     * 获取第二条快速会议的名字
     */
    public String getSecondMeetName(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(QUICK_JOIN_SECOND_NAME, "");
    }

    /**
     * 获取第二个快速会议ID
     */
    public String getSecondMeetId(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(QUICK_JOIN_SECOND_ID, "");
    }

    /**
     * 获取会议背景
     */
    public int getMeetingBackGround(Context context){
        if (context == null) {
            return SettingBackGound.SETTING_CENTER_BACKGROUND_00;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Returns whatever int was stored; setMeetingBackGround does no range check against the 0
        // to 3 values in SettingBackGound.
        return sp.getInt(SETTING_CENTER_BACKGROUND, SettingBackGound.SETTING_CENTER_BACKGROUND_00);
    }

    /**
     * 设置快速加入会议
     */
    public void setQuickJoinMeetingInfo(Context context, MeetDetailInfo meetDetailInfo, boolean isFirst, String url){

        if (context == null){
            return;
        }
        // A null meetDetailInfo writes nothing, not even the url.
        if (meetDetailInfo == null){
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        // The domain is written for either slot, so the last call sets it for both; for example,
        // saving slot one with url A and then slot two with url B leaves B as the only domain.
        editor.putString(SPData.QUICK_JOIN_DOMAIN, url);
        if (isFirst) {
            editor.putString(SPData.QUICK_JOIN_FIRST_NAME, meetDetailInfo.getConfName());
            // The value stored under the ID key comes from getSubject, and getFirstMeetId returns
            // exactly this value.
            editor.putString(SPData.QUICK_JOIN_FIRST_ID, meetDetailInfo.getSubject());
        }else {
            editor.putString(SPData.QUICK_JOIN_SECOND_NAME, meetDetailInfo.getConfName());
            editor.putString(SPData.QUICK_JOIN_SECOND_ID, meetDetailInfo.getSubject());
        }
        // commit writes the domain and the slot's name and ID as one synchronous batch, so a
        // reader sees all three values of this call together.
        editor.commit();
    }

    /**
     * 清空加入历史会议信息
     */
    public void clearQuickJoinMeetingInfo(Context context){

        if (context == null){
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        // Removes both slots' names and IDs; afterwards the slot getters return empty strings
        // while the domain stays.
        editor.remove(SPData.QUICK_JOIN_FIRST_NAME);
        editor.remove(SPData.QUICK_JOIN_FIRST_ID);
        editor.remove(SPData.QUICK_JOIN_SECOND_NAME);
        editor.remove(SPData.QUICK_JOIN_SECOND_ID);
        editor.commit();

    }

    /**
     * 设置会议背景颜色
     */
    public void setMeetingBackGround(Context context, int background){
        if (context == null){
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SPData.SETTING_CENTER_BACKGROUND, background);
        editor.commit();
    }

    /**
     * 设置是否显示昵称
     */
    public void setViewMeetingNickName(Context context, boolean viewNickname){
        if (context == null){
            return;
        }
        if(sp == null){
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SPData.SETTING_CENTER_VIEW_NICKNAME, viewNickname);
        // Logged at error level before the commit, so the message appears even if the write then
        // fails.
        log.E("setViewMeetingNickName。。。。。"+viewNickname);
        editor.commit();
    }

    /**
     * 是否显示昵称
     */
    public boolean getViewMeetingNickName(Context context){
        if (context == null){
            // Defaults to true, matching the getBoolean fallback, so nicknames show unless false
            // was saved.
            return true;
        }
        if(sp == null){
            sp = context.getSharedPreferences(SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean(SPData.SETTING_CENTER_VIEW_NICKNAME, true);
    }
}
