package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;

/**
 * 参会人员视图
 */
public interface IBaseParticipantView {

    //添加会议控制事件回调
    void addClickParCallBackListener(OnClickParCallBackListener clickListener);

    //初始化变量信息
    void init(Context mContext, List<MemberInfo> listitem, MemberInfo selfinfo, boolean isForceMute,
              SrcidMemeber srcidMemeber, int rightSelectId, View.OnClickListener mDragClick);

    //初始化背景
    void initBackground(View view);

    //查找控件
    void findviewList(View view);

    //查找标题控件
    void findTitleview(View view);

    //获取邀请按钮状态
    String[] getInviteBtnState();

    //更新视图数据
    void updateParticipantList(List<MemberInfo> listitem, SrcidMemeber srcidMemeber, MemberInfo selfinfo, int allUnforceControl);

    //更新明细窗口与list适配器
    void updateParticipantListView(boolean isForceMute);

    //显示人员List种类布局窗口
    void showParticipantFiltrateDialog(Activity mActivity);

    //设置平板窗口尺寸
    void setPadSize(int width, int height);

    //获取是否强制静音
    boolean isForceMute();

    //清除搜索焦点
    void clearSearchFocus();

    //清除数据
    void clearData();
}
