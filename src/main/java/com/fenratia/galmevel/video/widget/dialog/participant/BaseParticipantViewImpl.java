/*
 * Drives one participant panel for a video meeting as a process-wide singleton, with one layout
 * for TV boxes and another for phones and pads. On a box, members go into a four-column grid and
 * only the list and presenter flag are refreshed. Elsewhere a ListView is filtered by the selected
 * state (all, online, hand up) and by a name search, and a footer of mute and "more" buttons is
 * shown only to the presenter. Callers run getInstance, init, addClickParCallBackListener,
 * initBackground, findTitleview and then findviewList: the adapters capture the callback when they
 * are built, and the title views must already be bound. Later updateParticipantList and
 * updateCurrentTerm push new data, and clearData closes the dialogs and drops the singleton so the
 * next getInstance builds a fresh one.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ParicipantListAdapter;
import com.fenratia.galmevel.video.adapter.TvParicipantListAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.ui.dialog.ChangeNameDialogUtil;
import com.fenratia.galmevel.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;

public class BaseParticipantViewImpl implements IBaseParticipantView {
    /**
     * Used as the log tag and as the tag for the file log written by setLeftTxt.
     */
    private String TAG = BaseParticipantViewImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Phone and pad adapter; it is created only by findviewList off the box, so the filtering and
     * sticky-row code must not run before it.
     */
    private ParicipantListAdapter paricipantListAdapter;
    /**
     * Holds the very list object passed to init or updateParticipantList, not a copy, so clearList
     * empties the caller's list too.
     */
    private List<MemberInfo> memberInfoList;
    /**
     * The online, hand-up and search lists are each allocated once and then cleared and refilled
     * in place. The adapter is given these same instances, which is why updateFiltrateList always
     * ends with notifyDataSetChanged.
     */
    private List<MemberInfo> onlineMemberList;
    private List<MemberInfo> handupMemberList;
    private List<MemberInfo> searchMemberList;
    /**
     * Holds the application context taken from the Context passed to init, so the singleton does
     * not keep an Activity alive. It is used for resources and for the isPad checks.
     */
    private Context mActivity;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that first calls
     * getInstance. clearData sets it to null, after which force-mute text updates are skipped.
     */
    private Handler handler;
    private SearchLeftView searchView;
    private ListView list;
    private LinearLayout mute_all_layout;
    private Button more_btn;
    private Button all_mute;
    private Button un_all_mute;
    private Button btn_force_id;
    private Button tv_back_btn;
    private Button cancelApply_btn;
    private OnClickParCallBackListener callBackListener;
    /**
     * The only message what-code the handler reacts to; it refreshes the force-mute button text
     * from isForceMute.
     */
    private static final int FORCE_TXT = 100;
    /**
     * Copied from the current member's isPreside. It decides whether the footer and the mute
     * controls may show at all.
     */
    private boolean isPrestener = false;
    private boolean isForceMute = false;
    /**
     * Count of pending applications. When it is greater than zero, getInviteBtnState returns the
     * more-control entries.
     */
    private int applyCount = 0;
    private View.OnClickListener listener;
    private LinearLayout participant_foot_layout;

    private TvParicipantListAdapter tvParicipantListAdapter;
    /**
     * Set to null by clearData, so a later getInstance returns a new object with empty state.
     */
    private static BaseParticipantViewImpl instance;
    private SrcidMemeber lockMember;

    private TextView tvTxt, tvBtn;
    private TextView tvContent;

    private LinearLayout rightLayout;

    // 0: 全部, 1: 在线, 2: 举手
    private int selectState = 0;
    private TextView searchResults;
    private MemberInfo currentMemberInfo;
    private TextView isMaster, nikeName, state;
    private Button img;
    private ImageView lock, video, mic, special, device_sign,imgBtn;
    private RelativeLayout stickView;
    /**
     * Size passed to the filter dialog. It stays 0 until setPadSize is called.
     */
    private int padWidth = 0;
    private int padHeight = 0;

    /**
     * While this is false, updateStickView keeps the sticky row GONE whatever visibility it is
     * asked for.
     */
    private boolean isStick = false;

    /**
     * Synchronized so that two threads racing on first use cannot create two instances.
     */
    public static synchronized BaseParticipantViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseParticipantViewImpl();
        }
        return instance;
    }

    private BaseParticipantViewImpl() {
        // Setting the button text through a message, rather than directly in setCheckForce, defers
        // the change to this handler's looper. The flag changes at once, but the text follows
        // later.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FORCE_TXT:
                        // The label shows the action that is now available: the cancel text while
                        // force mute is on, the set text while it is off.
                        if (isForceMute) {
                            btn_force_id.setText(mActivity.getResources().getString(R.string.sr_cancel_force_txt));
                        } else {
                            btn_force_id.setText(mActivity.getResources().getString(R.string.sr_set_force_txt));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void init(Context context, List<MemberInfo> memberInfoList, MemberInfo memberInfo, boolean isForceMute, SrcidMemeber lockvideoTremids, int applyCount, View.OnClickListener listener) {
        if (memberInfo != null) {
            log.E("BaseParticipantViewImpl......updateImgMuteStatus...isforcemute:" + isForceMute + "   isIsmuted:" + memberInfo.isIsmuted());
        }
        this.mActivity = context.getApplicationContext();
        this.memberInfoList = memberInfoList;

        this.lockMember = lockvideoTremids;
        this.currentMemberInfo = memberInfo;
        // With a null member the presenter flag keeps its earlier value instead of resetting to
        // false.
        if (currentMemberInfo != null) {
            isPrestener = currentMemberInfo.isPreside();
        }
        this.isForceMute = isForceMute;
        this.applyCount = applyCount;
        this.listener = listener;
    }

    @Override
    public void addClickParCallBackListener(OnClickParCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }


    @Override
    public void initBackground(View view) {
        final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.tv_rl_bg);
        if (PlatFormTypeUtil.isBox()) {////只有tv版本
            if (rl_bg == null) {
                return;
            }
            int currentBg = MeetingSpUtil.getInstance().getMeetingBackGround(mActivity);
            switch (currentBg) {
                case 0:
                    rl_bg.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_default));
                    break;
                case 1:
                    rl_bg.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_one));
                    break;
                case 2:
                    rl_bg.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_two));
                    break;
                case 3:
                    rl_bg.setBackgroundColor(mActivity.getResources().getColor(R.color.tv_color_setting_bg_third));
                    break;
            }
        }
    }

    @Override
    public void findTitleview(View view) {
        RelativeLayout participant_list_title = (RelativeLayout) view.findViewById(R.id.participant_list_title);
        LinearLayout backLayout = (LinearLayout) participant_list_title.findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) participant_list_title.findViewById(R.id.btnBack);
        rightLayout = (LinearLayout) participant_list_title.findViewById(R.id.rightLayout);
        tvTxt = (TextView) participant_list_title.findViewById(R.id.tvTxt);
        tvContent = (TextView) participant_list_title.findViewById(R.id.tvContent);
        tvBtn = (TextView) participant_list_title.findViewById(R.id.tvBtn);
        imgBtn = (ImageView) participant_list_title.findViewById(R.id.imgBtn);

        tvBtn.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        tvTxt.setVisibility(View.VISIBLE);
        imgBtn.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        // tvBtn carries the current filter's label; it starts as "all", matching selectState 0.
        tvBtn.setText(mActivity.getResources().getString(R.string.sr_all_participant));
        tvBtn.setBackgroundResource(0);
        tvBtn.setPadding(0, 0, 0, 0);

        // Both the filter area and the back area go to the single listener handed to init, which
        // tells them apart by view id.
        rightLayout.setOnClickListener(listener);

        backLayout.setOnClickListener(listener);
        // The box hides the title bar altogether. On a pad the bar becomes transparent, the left
        // text turns into a close label and the back icon is hidden; setLeftTxt then writes counts
        // into tvContent instead of tvTxt.
        if (PlatFormTypeUtil.isBox()) {
            participant_list_title.setVisibility(View.GONE);
        } else {
            participant_list_title.setVisibility(View.VISIBLE);
            if (CommonUtils.isPad(mActivity)) {
                RelativeLayout sr_participant_layout = (RelativeLayout) view.findViewById(R.id.sr_participant_layout);
                sr_participant_layout.setBackgroundResource(R.drawable.sr_server_bg);
                participant_list_title.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_transparents));
                tvTxt.setVisibility(View.VISIBLE);
                tvTxt.setText(mActivity.getResources().getString(R.string.sr_close));
                tvTxt.setTextColor(mActivity.getResources().getColor(R.color.sr_title_right_txt));
                btnBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void findviewList(View view) {
        if (PlatFormTypeUtil.isBox()) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.participant_list);
            tvParicipantListAdapter = new TvParicipantListAdapter(mActivity, memberInfoList,
                    isPrestener, currentMemberInfo, callBackListener);
            // Four members per row on the TV grid.
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            recyclerView.setAdapter(tvParicipantListAdapter);

        } else {
            searchResults = (TextView) view.findViewById(R.id.searchTxt);
            participant_foot_layout = (LinearLayout) view.findViewById(R.id.participant_foot_layout);
            if (CommonUtils.isPad(mActivity)) {
                participant_foot_layout.setBackgroundResource(R.drawable.meet_alert_bottom_bg);
            } else {
                participant_foot_layout.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_par_btn_color_normal));
            }
            searchView = (SearchLeftView) view.findViewById(R.id.searchView);
            list = (ListView) view.findViewById(R.id.participant_list);
            stickView = (RelativeLayout) view.findViewById(R.id.stickView);
            // Must run after stickView is assigned on the line above, because its click listener
            // is attached to that field.
            findStickView(view);
            View headView = View.inflate(mActivity.getApplicationContext(), R.layout.sr_list_header, null);
            // The header takes list position 0. That is why the scroll listener counts the current
            // member's row as scrolled out once firstVisibleItem is above 0.
            list.addHeaderView(headView);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Called before the adapter exists; it only fills in the count title and refreshes the
            // online or hand-up lists.
            setParticipantNum();
            paricipantListAdapter = new ParicipantListAdapter(mActivity, memberInfoList, isPrestener, currentMemberInfo, lockMember, callBackListener);
            list.setAdapter(paricipantListAdapter);

            searchView.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {
                @Override
                public void onTextChange(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        list.setVisibility(View.VISIBLE);
                        isShowFootLayout(View.GONE);
                    } else {
                        searchResults.setVisibility(View.GONE);
                        if (searchView.getTvClose().getVisibility() == View.VISIBLE) {
                            list.setVisibility(View.INVISIBLE);
                            isShowFootLayout(View.GONE);
                        } else {
                            list.setVisibility(View.VISIBLE);
                            isShowFootLayout(View.VISIBLE);
                        }
                    }
                    // Runs on every text change, so each keystroke re-filters the current state's
                    // list.
                    updateFiltrateList();
                }

                @Override
                public void onSearch(boolean isOpenSearchView) {
                    // Opening search hides the list and drops the counts from the title. Closing
                    // it only brings the footer back; the list visibility is left to onTextChange.
                    if (isOpenSearchView) {
                        list.setVisibility(View.INVISIBLE);
                        setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));////在搜索的时候显示参会人，不用显示人数
                        isShowFootLayout(View.GONE);
                    } else {
                        isShowFootLayout(View.VISIBLE);
                    }
                }

                @Override
                public void hideKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.hideKeyboard();
                    }
                }

                @Override
                public void showKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.showKeyboard();
                    }
                }
            });
            list.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                        totalItemCount) {
                    try {
                        if (searchView != null && searchView.getEtSearch() != null && !TextUtils.isEmpty
                                (searchView.getEtSearch().getText().toString())) {
                            updateStickView(View.GONE);
                        } else {
                            MemberInfo firstMemberInfo = paricipantListAdapter.getFirstMemberInfo();
                            if (firstMemberInfo == null || currentMemberInfo == null) {
                                updateStickView(View.GONE);
                            } else {
                                long termFirsId = firstMemberInfo.getTermid();
                                long termCurrent = currentMemberInfo.getTermid();
                                if (termFirsId != termCurrent) {
                                    updateStickView(View.GONE);
                                } else {
                                    if (firstVisibleItem > 0) {
                                        updateStickView(View.VISIBLE);
                                        // Fills the sticky row's own views with the current
                                        // member's data, using the same adapter code that draws
                                        // list rows.
                                        paricipantListAdapter.setViewData(currentMemberInfo, currentMemberInfo, null,
                                                img, video, nikeName, isMaster, mic, special, device_sign, lock, state);
                                    } else {
                                        updateStickView(View.GONE);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        findView(view);
        updateParticipantListView(isForceMute);
    }

    /**
     * Each child is looked up inside the stickView layout, so the row's ids can repeat ids used by
     * list items without clashing.
     */
    private void findStickView(View view) {
        img = (Button) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_img);
        video = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_video);
        nikeName = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item__name);
        isMaster = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_master);
        mic = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_mic);
        special = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_special);
        device_sign = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.device_sign);
        lock = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_lock);
        state = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_state);
        stickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    // The click reports the current member, the presenter flag and whether any of
                    // the member's devices has more than one source.
                    boolean isMemerCameraOn = setMemberCameraOn(currentMemberInfo);
                    callBackListener.onClickItem(currentMemberInfo, isPrestener, isMemerCameraOn);
                }
            }
        });
    }

    /**
     * Builds the title "(shown/total)". For example, with 10 members of whom 6 are online, state 0
     * gives "(6/10)". State 1 gives "(6/6)" and state 2 with 2 raised hands gives "(2/2)", because
     * both numbers come from the same list. While searching, or before searchView exists, only the
     * plain label is shown.
     */
    private void setParticipantNum() {
        int onlineTatol = 0;
        int memberTotal = 0;
        switch (selectState) {
            case 0:// 全部
                if (memberInfoList != null) {
                    memberTotal = memberInfoList.size();
                    // Also refreshes the onlineMemberList field; an empty member list sets it to
                    // null, and the count stays 0.
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        onlineTatol = onlineMemberList.size();
                    }
                }
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t"
                            + "(" + onlineTatol + "/" + memberTotal + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));////在搜索的时候显示参会人，不用显示人数
                }
                break;
            case 1:// 在线
                if (memberInfoList != null) {
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        memberTotal = onlineMemberList.size();
                        onlineTatol = onlineMemberList.size();
                    }
                }
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t"
                            + "(" + onlineTatol + "/" + memberTotal + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));////在搜索的时候显示参会人，不用显示人数
                }
                break;
            case 2:// 举手
                if (memberInfoList != null) {
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (handupMemberList != null) {
                        memberTotal = handupMemberList.size();
                        onlineTatol = handupMemberList.size();
                    }
                }
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t"
                            + "(" + onlineTatol + "/" + memberTotal + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));////在搜索的时候显示参会人，不用显示人数
                }
                break;
        }
    }

    /**
     * Picks the base list from selectState, then narrows it by the search text if there is any. It
     * hands the result to the adapter and refreshes it. Every branch clears searchMemberList
     * first, because the adapter may still hold that same instance from the last search.
     */
    public void updateFiltrateList() {
        try {
            log.E("BaseParticipantViewImpl......updateFiltrateList.........selectState:" + selectState);
            switch (selectState) {
                case 0:// 全部
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_all_participant));
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String search = searchView.getEtSearch().getText().toString();
                    if (!TextUtils.isEmpty(search)) {
                        searchMemberList = getSearchMemberList(memberInfoList, search);
                        // updateParticipantSize is given the visibility of the "no results" text:
                        // GONE when matches exist, so the list shows, and VISIBLE when none do, so
                        // the list hides. For example, searching "An" over "Ann" and "Bob" yields
                        // [Ann] and GONE.
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            log.E("BaseParticipantViewImpl..全部...GONE........");
                            updateParticipantSize(View.GONE);
                        } else {
                            log.E("BaseParticipantViewImpl...全部..VISIBLE........");
                            updateParticipantSize(View.VISIBLE);
                        }

                        // The result can be null when the base list is empty, and the adapter then
                        // receives null.
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember);
                    } else {
                        // Without search text the counts in the title are refreshed, and the full
                        // list for the state is shown.
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(memberInfoList, isPrestener, currentMemberInfo, lockMember);
                    }
                    break;
                case 1:// 在线
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_online_participant));
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String search2 = searchView.getEtSearch().getText().toString();
                    if (!TextUtils.isEmpty(search2)) {
                        searchMemberList = getSearchMemberList(onlineMemberList, search2);
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            updateParticipantSize(View.GONE);
                        } else {
                            updateParticipantSize(View.VISIBLE);
                        }
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember);
                    } else {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(onlineMemberList, isPrestener, currentMemberInfo, lockMember);
                    }
                    break;
                case 2:// 举手
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_hand_up));
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String search3 = searchView.getEtSearch().getText().toString();
                    if (!TextUtils.isEmpty(search3)) {
                        searchMemberList = getSearchMemberList(handupMemberList, search3);
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            updateParticipantSize(View.GONE);
                        } else {
                            updateParticipantSize(View.VISIBLE);
                        }
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember);
                    } else {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(handupMemberList, isPrestener, currentMemberInfo, lockMember);
                    }
                    break;
                default:
                    break;
            }
            // Runs after every branch, since the lists handed over are reused instances changed in
            // place. An exception, such as tvBtn not yet bound, is printed and swallowed.
            paricipantListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes visibility only when it differs, which avoids needless layout passes on every scroll
     * event.
     */
    public void updateStickView(int visibility) {
        if (stickView != null) {
            if (isStick) {
                if (stickView.getVisibility() != visibility) {
                    stickView.setVisibility(visibility);
                }
            } else {
                int visibility1 = View.GONE;
                if (stickView.getVisibility() != visibility1) {
                    stickView.setVisibility(visibility1);
                }
            }
        }
    }


    /**
     * Every footer button goes to the shared listener. The box adds back and cancel-application
     * buttons, while phones and pads add the more button with a left/right selector pair on pads.
     * The presenter-dependent state is applied last.
     */
    private void findView(View view) {
        mute_all_layout = (LinearLayout) view.findViewById(R.id.mute_all_layout);
        all_mute = (Button) view.findViewById(R.id.all_mute);
        un_all_mute = (Button) view.findViewById(R.id.un_all_mute);
        btn_force_id = (Button) view.findViewById(R.id.btn_force_id);
        all_mute.setOnClickListener(listener);
        un_all_mute.setOnClickListener(listener);
        btn_force_id.setOnClickListener(listener);
        if (PlatFormTypeUtil.isBox()) {
            tv_back_btn = (Button) view.findViewById(R.id.tv_back_btn);
            cancelApply_btn = (Button) view.findViewById(R.id.cancelApply_btn);
            cancelApply_btn.setOnClickListener(listener);
            tv_back_btn.setOnClickListener(listener);
        } else {
            more_btn = (Button) view.findViewById(R.id.more_btn);
            more_btn.setOnClickListener(listener);
            if (CommonUtils.isPad(mActivity)) {
                more_btn.setBackgroundResource(R.drawable.participant_btn_left_selector);
                btn_force_id.setBackgroundResource(R.drawable.participant_btn_right_selector);
            } else {
                more_btn.setBackgroundResource(R.drawable.participant_btn_selector);
                btn_force_id.setBackgroundResource(R.drawable.participant_btn_selector);
            }
        }

        updateCurrentFootBtn(isPrestener);
    }

    /**
     * For a presenter the footer is shown, and on a box the buttons are also enabled. Otherwise a
     * box keeps them visible but greyed and unfocusable. Phones and pads hide the footer and close
     * any open force-mute dialog.
     */
    private void setVisibleMuteAll(boolean isAllMute) {
        if (isAllMute) {
            if (PlatFormTypeUtil.isBox()) {
                setEnable(all_mute, true);
                setEnable(un_all_mute, true);
                setEnable(btn_force_id, true);
            }
            isShowFootLayout(View.VISIBLE);
        } else {
            if (PlatFormTypeUtil.isBox()) {
                setEnable(all_mute, false);
                setEnable(un_all_mute, false);
                setEnable(btn_force_id, false);
            } else {
                isShowFootLayout(View.GONE);
                ForceMuteDialogUtil.getInstance().closeForceDialog();
            }
        }
    }

    private void setEnable(Button btn, boolean b) {
        if (btn == null) {
            return;
        }
        if (b) {
            btn.setFocusable(true);
            btn.setEnabled(true);
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_btn1_selector));
            // setBackground can take over the padding of the new drawable, so the 30-pixel
            // horizontal padding is set again after each background swap.
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
        } else {
            btn.setFocusable(false);
            btn.setEnabled(false);
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_btn2_selector));
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mActivity.getResources().getColor(R.color.sr_greycolor));
        }
    }

    /**
     * A non-presenter always gets GONE, whatever visibility is asked for. The try block swallows
     * the null-pointer case where the footer was never bound, as on a box.
     */
    private void isShowFootLayout(int visibility) {
        try {
            if (isPrestener) {
                if (participant_foot_layout.getVisibility() != visibility) {
                    participant_foot_layout.setVisibility(visibility);
                }
                if (mute_all_layout.getVisibility() != visibility) {
                    mute_all_layout.setVisibility(visibility);
                }
            } else {
                if (participant_foot_layout.getVisibility() != View.GONE) {
                    participant_foot_layout.setVisibility(View.GONE);
                }
                if (mute_all_layout.getVisibility() != View.GONE) {
                    mute_all_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateParticipantListView(boolean isForceMute) {
        if (isForceMute) {
            setCheckForce(true);
        } else {
            setCheckForce(false);
        }
    }

    @Override
    public void setPadSize(int width, int height) {
        this.padWidth = width;
        this.padHeight = height;
    }

    /*
     * 全局静音
     */
    private void setCheckForce(boolean isAllmute) {
        isForceMute = isAllmute;
        if (handler != null) {
            handler.sendEmptyMessage(FORCE_TXT);
        }
    }

    @Override
    public boolean isForceMute() {
        return isForceMute;
    }

    /**
     * The result is true when any device has more than one source: 2 sources gives true, 1 gives
     * false. A null member gives false, and so does a null video view, which is the case when
     * findStickView never ran.
     */
    private boolean setMemberCameraOn(MemberInfo memberInfo) {
        boolean isMemerCameraOn = false;
        if (memberInfo != null && video != null) {
            List<SRDeviceInfo> devinfos = memberInfo.getDevinfos();
            if (devinfos != null && devinfos.size() > 0) {
                int devSize = devinfos.size();
                for (int i = 0; i < devSize; i++) {
                    SRDeviceInfo srDeviceInfo = devinfos.get(i);
                    if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {
                        // The break keeps a true result, so a later device with a single source
                        // cannot turn it back to false.
                        isMemerCameraOn = srDeviceInfo.getSrSourceInfos().size() > 1;
                        if (isMemerCameraOn) break;
                    }
                }
            }
        }
        return isMemerCameraOn;
    }

    /**
     * Off the box, the text goes to tvContent on a pad and to tvTxt on a phone. A box changes no
     * view, but on every platform the current tvTxt text is written to the log file.
     */
    private void setLeftTxt(String msg) {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mActivity)) {
                if (tvContent.getVisibility() != View.VISIBLE) {
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvContent.setText(msg);
            } else {
                if (tvTxt.getVisibility() != View.VISIBLE) {
                    tvTxt.setVisibility(View.VISIBLE);
                }
                tvTxt.setText(msg);
            }
        }
        if (tvTxt != null) {
            String txtMsg = tvTxt.getText().toString();
            PubLogUtil.writeToFile(TAG, "BaseParticipantViewImpl...参会人列表.........txtMsg:" + txtMsg);
        }
    }

    /**
     * Returns null for a null or empty input, which callers then store in the field. Otherwise it
     * refills the shared field in list order, skipping null entries.
     */
    private List<MemberInfo> getOnlineMemberList(List<MemberInfo> memberInfoList) {

        if (memberInfoList == null || memberInfoList.size() <= 0) {
            return null;
        }
        if (onlineMemberList == null) {
            onlineMemberList = new ArrayList<>();
        } else {
            onlineMemberList.clear();
        }
        MemberInfo memberInfo;
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            memberInfo = memberInfoList.get(i);
            if (memberInfo != null) {
                if (memberInfo.isOnline()) {
                    onlineMemberList.add(memberInfo);
                }
            }
        }
        return onlineMemberList;
    }

    /**
     * Same reuse and null rules as the online filter, but it keeps members whose hand is raised.
     */
    private List<MemberInfo> getHandupMemberList(List<MemberInfo> memberInfoList) {
        if (memberInfoList == null || memberInfoList.size() <= 0) {
            return null;
        }
        if (handupMemberList == null) {
            handupMemberList = new ArrayList<>();
        } else {
            handupMemberList.clear();
        }
        MemberInfo memberInfo;
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            memberInfo = memberInfoList.get(i);
            if (memberInfo != null) {
                if (memberInfo.isIshandup()) {
                    handupMemberList.add(memberInfo);
                }
            }
        }
        return handupMemberList;

    }

    /**
     * Matching is a case-sensitive substring test on the name, and members with an empty name
     * never match. It returns null when the base list is null or empty.
     */
    private List<MemberInfo> getSearchMemberList(List<MemberInfo> memberInfoList, String search) {
        if (memberInfoList == null || memberInfoList.size() <= 0) {
            return null;
        }
        if (searchMemberList == null) {
            searchMemberList = new ArrayList<>();
        } else {
            searchMemberList.clear();
        }
        MemberInfo memberInfo;
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            memberInfo = memberInfoList.get(i);
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (memberInfo.getTername().contains(search)) {
                    searchMemberList.add(memberInfo);
                }
            }
        }
        return searchMemberList;
    }

    /**
     * Only GONE and VISIBLE are acted on. GONE shows the list and offers the footer, while VISIBLE
     * shows the "no results" text and hides both.
     */
    private void updateParticipantSize(int visibility) {
        try {
            if (visibility == View.GONE) {
                searchResults.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                isShowFootLayout(View.VISIBLE);
            } else if (visibility == View.VISIBLE) {
                searchResults.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                isShowFootLayout(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateParticipantList(List<MemberInfo> memberInfoList, SrcidMemeber lockvideoTremids, MemberInfo
            currentMemberInfo, int applyCount) {
        try {
            if (memberInfoList != null && memberInfoList.size() > 0) {
                log.E("BaseParticipantViewImpl..........更新参会人列表数据..list:" + memberInfoList.size() + "    applyCount:" + applyCount);
                if (PlatFormTypeUtil.isBox()) {
                    this.memberInfoList = memberInfoList;
                    updateCurrentTerm(currentMemberInfo);
                    tvParicipantListAdapter.updateData(this.memberInfoList, isPrestener);
                } else {
                    this.memberInfoList = memberInfoList;
                    this.applyCount = applyCount;
                    this.lockMember = lockvideoTremids;
                    updateCurrentTerm(currentMemberInfo);
                    // updateCurrentTerm may already have re-filtered while search is active, so
                    // the filter can run twice in one update.
                    updateFiltrateList();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the presenter flag and the footer buttons. When the search field is focusable, it
     * also reapplies the search-mode visibility rules from onTextChange and re-filters, so the
     * list matches the current search after new data arrives.
     */
    public void updateCurrentTerm(MemberInfo currentMemberInfo) {
        log.E("BaseParticipantViewImpl..updateCurrentTerm...更新本人的状态");
        try {
            this.currentMemberInfo = currentMemberInfo;
            if (this.currentMemberInfo != null) {
                isPrestener = this.currentMemberInfo.isPreside();
            }
            updateCurrentFootBtn(isPrestener);
            if (!PlatFormTypeUtil.isBox()) {
                if (searchView != null) {
                    if (searchView.getEtSearch() != null) {
                        // A focusable search field is treated as search mode, so the title drops
                        // its counts.
                        boolean isFoucuable = searchView.getEtSearch().isFocusable();
                        if (isFoucuable) {
                            // 显示参会人
                            setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));////在搜索的时候显示参会人，不用显示人数
                            String search = searchView.getEtSearch().getText().toString();
                            if (!TextUtils.isEmpty(search)) {
                                log.E("BaseParticipantViewImpl.....更新参会人.....有搜索...");
                                list.setVisibility(View.VISIBLE);
                                isShowFootLayout(View.GONE);
                            } else {
                                int visibility = searchView.getTvClose().getVisibility();
                                if (visibility == View.VISIBLE) {
                                    log.E("BaseParticipantViewImpl.....更新参会人.....没有搜索..INVISIBLE.");
                                    list.setVisibility(View.INVISIBLE);
                                    isShowFootLayout(View.GONE);
                                } else {
                                    log.E("BaseParticipantViewImpl.....更新参会人.....没有搜索..VISIBLE.");
                                    list.setVisibility(View.VISIBLE);
                                    isShowFootLayout(View.VISIBLE);
                                }
                            }
                            updateFiltrateList();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity -
     * @function 与会人员筛选 Dialog 逻辑
     */
    @Override
    public void showParticipantFiltrateDialog(Activity activity) {
        // The dialog is anchored to rightLayout and opens on the current state. The chosen state
        // is stored and the list is re-filtered at once.
        ParticipantFiltrateDialogUtil.getInstance().showParticipantFiltrateDialog(activity, padWidth, padHeight,
                rightLayout, selectState, new ParticipantFiltrateDialogUtil.onFiltrateClickListener() {
                    @Override
                    public void onFiltrate(int state) {
                        selectState = state;
                        updateFiltrateList();
                    }

                });
    }

    @Override
    public void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public String[] getInviteBtnState() {
        String[] moreControl = null;
        if (BaseConfiguration.isOwnInvite) {// 自己都可以邀请人,不用
            // 管mcu邀请人是谁。
            more_btn.setVisibility(View.VISIBLE);
            if (applyCount > 0) {
                moreControl = Configure.MoreMeetControl.MORE_MEETCONTROL;
            }

        } else {
            if (!VideoPlugManage.getManager().isInvite) {// mcu和自己都不能邀请人
                if (applyCount > 0) {
                    moreControl = Configure.MoreMeetControl.MORE_MEETCONTROL;
                    more_btn.setVisibility(View.VISIBLE);
                } else {
                    more_btn.setVisibility(View.GONE);
                }

            } else {
                more_btn.setVisibility(View.VISIBLE);
                if (applyCount > 0) {
                    moreControl = Configure.MoreMeetControl.MORE_MEETCONTROL;
                }
            }

        }// end isOwnInvite
        // The same result, null or not, is passed on so that the more-control dialog can refresh
        // what it shows.
        MasterMoreControlDialogUtil.getInstance().isShowDialog(moreControl);
        return moreControl;
    }

    @Override
    public void clearData() {
        if (searchView != null) {
            searchView.focusable(false);
        }
        selectState = 0;
        MasterMoreControlDialogUtil.getInstance().closeMasterMoreControlDialog();
        ForceMuteDialogUtil.getInstance().closeForceDialog();
        ParticipantFiltrateDialogUtil.getInstance().closeFiltrateDialog();
        ParticipantControlDialogUtil.getInstance().closeParticipantControlDialog();
        MoreCameraSelectDialogUtil.getInstance().closeMoreCameraSelectDialog();
		ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
        ChangeNameDialogUtil.getInstance().closeChangeNameDialog();
        InviteMcuDialogUtil.getInstance().closeInviteMcuDialog();
        clearList();
        if (handler != null) {
            // Pending force-text messages are removed before the handler is dropped, so none of
            // them runs against the released panel.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        callBackListener = null;
        if (list != null) {
            list.setAdapter(null);
        }
        instance = null;
        PubLogUtil.writeToFile("", "BaseParticipantViewImpl.....clearData....");
    }

    /**
     * Only the member list is emptied in place, which also empties the caller's list. The derived
     * lists are simply dropped.
     */
    private void clearList() {

        if (memberInfoList != null) {
            memberInfoList.clear();
            memberInfoList = null;
        }
        if (onlineMemberList != null) {
            onlineMemberList = null;
            onlineMemberList = null;
        }
        if (handupMemberList != null) {
            handupMemberList = null;
            handupMemberList = null;
        }
        if (searchMemberList != null) {
            searchMemberList = null;
            searchMemberList = null;
        }
    }

    /**
     * Presenters get the mute controls and, off the box, a fresh check of the invite and more
     * button. Others lose them, and off the box the more button is hidden and its dialog closed.
     */
    private void updateCurrentFootBtn(boolean isPrestener) {

        if (isPrestener) {
            setVisibleMuteAll(true);
            if (!PlatFormTypeUtil.isBox()) {
                getInviteBtnState();
            }
        } else {
            setVisibleMuteAll(false);
            if (!PlatFormTypeUtil.isBox()) {
                more_btn.setVisibility(View.GONE);
                MasterMoreControlDialogUtil.getInstance().closeMasterMoreControlDialog();
            }
        }
    }

}
