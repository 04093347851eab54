package com.cyvadex.rongcloud.chat.base;

import android.app.Application;
import android.os.Build;

import com.cyvadex.common.library.vo.PhoneInfo;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.rongcloud.chat.SealAppContext;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import java.io.File;

/**
 * The application: keeps the signed-in user and the proposal organisation being worked on, and
 * at start-up sets up the IM connection, push and the chat context.
 */
public class EAApplication extends Application {

    private UserVo curUser;
    private GetProposalDeputiesListRetInfo.ProposalDeputiesInfo currProposalOrg;
    private PhoneInfo phoneInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        RongIM.init(this);
        JPushInterface.init(this);
        SealAppContext.init(this);
    }

    public UserVo getCurUser() {
        return curUser;
    }

    public void setCurUser(UserVo curUser) {
        this.curUser = curUser;
    }

    public GetProposalDeputiesListRetInfo.ProposalDeputiesInfo getCurrProposalOrg() {
        return currProposalOrg;
    }

    public void setCurrProposalOrg(GetProposalDeputiesListRetInfo.ProposalDeputiesInfo currProposalOrg) {
        this.currProposalOrg = currProposalOrg;
    }

    /**
     * 手机型号与系统版本
     */
    public PhoneInfo getPhoneInfo() {
        if (phoneInfo == null) {
            phoneInfo = new PhoneInfo();
            phoneInfo.setModelname(Build.MODEL);
            phoneInfo.setSystemversion(Build.VERSION.RELEASE);
        }
        return phoneInfo;
    }

    /**
     * 图片存放目录 (the app's own pictures folder; created when missing)
     */
    public String getImgDir() {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 退出登录：清除当前用户
     */
    public void clear() {
        curUser = null;
        currProposalOrg = null;
    }
}
