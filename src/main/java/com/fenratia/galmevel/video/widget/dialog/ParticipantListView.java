/*
 * A full-screen popup lists meeting participants and forwards the user's meeting-control actions
 * to a ClickListenerInterface. TvToolsUtil.isBox() picks between two layouts: a 4-column
 * RecyclerView grid, or a ListView with a search box, a count line, a filter button and a pinned
 * row for the current member. Callers push fresh data through updateParticipantList and the
 * force-mute state through updateParticipantListView. In the list layout, selectState and the
 * search text are combined in updateFiltrateList, which rebuilds the cached filter lists and hands
 * one of them to the adapter. Dismissal closes every child dialog, empties the member list and
 * drops the handler.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.ParicipantListAdapter;
import com.fenratia.galmevel.video.adapter.TvParicipantListAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.passsdk.manages.plug.VideoPlugManage;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.TvToolsUtil;
import com.fenratia.galmevel.video.widget.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListView extends PopupWindow implements View.OnClickListener {
    SRLog log = new SRLog(ParticipantListView.class.getName(), Configure.LOG_LEVE);

    private ParicipantListAdapter paricipantListAdapter;
    private TvParicipantListAdapter tvParicipantListAdapter;
    private TextView participantNum;
    private View participantNumLine;
    private SearchView searchView;
    private View titleView;
    private TextView tvContent;
    private ImageView imgBtn;
    private Context mContext;
    private ClickListenerInterface clickListener;

    /**
     * Taken from currentMemberInfo.isPreside(); it stays at its previous value when a null current
     * member is supplied.
     */
    private boolean isPrestener = false;//是否主席
    private boolean isForceMute = false;//是否强制静音

    private int applyCount = 0;//呼叫申请
    private int selectState = 0;//0=全部，1=在线，2=举手
    /**
     * Distance from the filter button's right edge to the screen's right edge. It is measured
     * once, lazily, and 0 means "not measured yet".
     */
    private int selectBtnToRight = 0;//用于显示过滤对话框的位置
    private MasterControlDialog masterControlDialog;
    private ParticipantFiltrateDialog filtrateDialog;
    private SecondSureDialog secondSureDialog;
    private String[] controlList;
    private Button invite_btn;
    private Button btn_force_id;
    LinearLayout mute_all_layout;
    private Button all_mute;
    private Button un_all_mute;
    private Button more_btn;
    private List<MemberInfo> memberInfoList;
    private List<MemberInfo> onlineMemberList = null;//在线
    private List<MemberInfo> handupMemberList = null;//举手
    private List<MemberInfo> searchMemberList = null;
    private MemberInfo currentMemberInfo;
    /**
     * Passed through unchanged to the phone adapter; this class never reads it itself.
     */
    private int lockId;
    private Button cancelApply_btn;
    private Button tv_back_btn;
    /**
     * The only message code the handler reacts to.
     */
    private final static int FORCE_TXT = 100;

    private RelativeLayout stickView;
    private Button img;
    private ImageView video;
    private TextView nikeName;
    private TextView isMaster;
    private ImageView mic;
    private ImageView handUp;
    private ImageView special;
    private ImageView device_sign;
    private ImageView lock;

    /**
     * Bound to the looper of the thread that builds the popup. Button text changes are therefore
     * posted as FORCE_TXT and read isForceMute when the message runs, not when it was sent.
     * clearData sets this to null, after which setCheckForce only logs.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == FORCE_TXT) {
                if (isForceMute) {
                    btn_force_id.setText(mContext.getResources().getString(R.string.sr_cancel_force_txt));

                } else {
                    btn_force_id.setText(mContext.getResources().getString(R.string.sr_set_force_txt));

                }
            }
        }
    };

    /**
     * The order of steps matters. isPrestener must be set before findviewList, because the
     * adapters and findView read it. Both inflation paths must run before setContentView.
     * currentTermMemberInfo may be null, in which case the user is treated as not presiding. The
     * floating menu is hidden here and shown again only by the dismiss listener.
     */
    public ParticipantListView(Context context, List<MemberInfo> list, MemberInfo currentTermMemberInfo, boolean forceFlag, int lockId, int applyCount) {
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        mContext = context;
        memberInfoList = list;
        this.lockId = lockId;
        currentMemberInfo = currentTermMemberInfo;
        if (currentMemberInfo != null) {
            isPrestener = currentMemberInfo.isPreside();
        }
        isForceMute = forceFlag;
        this.applyCount = applyCount;

        // Two layouts share the same view ids for the title and the mute buttons, so the later
        // lookups work in both.
        final View view;
        if (TvToolsUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_participant_list, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_participant_list, null);
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);

        findTitleview(view);
        findviewList(view);

        setContentView(view);

        // Full-screen and focusable, so the search field can take keyboard input; outside taps do
        // not dismiss the popup.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.sr_AnimBottom);

        // Pans the content when the keyboard opens, so the search field stays visible; the popup
        // only requests the input method when needed.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置弹出输入法的模式
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Semi-transparent dark backdrop. A non-null background is also what lets PopupWindow
        // react to the back key on older Android versions.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Every dismissal path, including the toggle in showPopupWindow, ends here. Any reuse
        // after this point sees null lists and a null handler.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                clearData();
                ShareEvent.getInstance().showOrHideMenuFloatView(true);
            }
        });

    }

    /**
     * Title bar: the back arrow maps to onCancel, and imgBtn opens the filter dialog. Both go
     * through onClick, so neither does anything until a listener is set.
     */
    private void findTitleview(View view) {
        titleView = view.findViewById(R.id.participant_list_title);
        ImageView btnBack = (ImageView) titleView.findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) titleView.findViewById(R.id.tvTxt);
        tvContent = (TextView) titleView.findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) titleView.findViewById(R.id.tvBtn);
        imgBtn = (ImageView) titleView.findViewById(R.id.imgBtn);

        titleView.setBackgroundResource(R.color.sr_white);
        tvBtn.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        tvTxt.setVisibility(View.INVISIBLE);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setOnClickListener(this);

        tvContent.setText(mContext.getResources().getString(R.string.sr_participant));
    }

    /**
     * In the grid branch, searchView, participantNum, stickView and paricipantListAdapter stay
     * null. The filter, search and pinned-row logic therefore runs only in the list branch, and
     * updateParticipantList sends box updates straight to tvParicipantListAdapter. The grid item
     * listener calls clickListener without a null check, so setClicklistener must be called before
     * the grid can be tapped.
     */
    private void findviewList(View view) {
        if (TvToolsUtil.isBox()) {
            RecyclerView participant_list = (RecyclerView) view.findViewById(R.id.participant_list);
            tvParicipantListAdapter = new TvParicipantListAdapter(mContext, memberInfoList, isPrestener, currentMemberInfo);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            participant_list.setLayoutManager(manager);
            participant_list.setAdapter(tvParicipantListAdapter);

            tvParicipantListAdapter.setItemListener(new TvParicipantListAdapter.onParticipantListener() {
                @Override
                public void onClickItem(MemberInfo info) {
                    clickListener.showControlView(info, isPrestener);
                }
            });
        } else {
            searchView = (SearchView) view.findViewById(R.id.searchView);
            participantNum = (TextView) view.findViewById(R.id.participantNum);
            participantNumLine = view.findViewById(R.id.participantNumLine);
            ListView participant_list = (ListView) view.findViewById(R.id.participant_list);
            stickView = (RelativeLayout) view.findViewById(R.id.stickView);
            findStickView(view);
            // The header takes adapter position 0. The scroll listener relies on this:
            // firstVisibleItem > 0 means the header has scrolled off-screen.
            participant_list.addHeaderView(View.inflate(mContext.getApplicationContext(), R.layout.sr_list_header, null));
            participant_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Runs before the adapter exists; selectState is still 0 here, so the count shows
            // online/total.
            setParticipantNum();
            paricipantListAdapter = new ParicipantListAdapter(mContext, memberInfoList, isPrestener, currentMemberInfo, lockId);
            participant_list.setAdapter(paricipantListAdapter);

            paricipantListAdapter.setItemListener(new ParicipantListAdapter.onParticipantListener() {
                @Override
                public void onClickItem(MemberInfo info) {
                    if (info == null) return;
                    if (clickListener != null) {
                        clickListener.showControlView(info, isPrestener);
                    }
                }
            });
            // Both callbacks refresh the list, so one edit refreshes twice. Each refresh is
            // rebuilt from memberInfoList, so the second one produces the same result.
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateFiltrateList();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateFiltrateList();
                }
            });

            // Pins a copy of the current member's row above the list. It shows only when all of
            // these hold: no search text, the adapter's first member has the same termid as the
            // current member, and the header has scrolled away. Example: with the current member
            // listed first, scrolling until firstVisibleItem = 1 shows the pinned row; scrolling
            // back to 0 hides it. Any failure is printed and ignored.
            participant_list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        String searchTxt = searchView.getText().toString();
                        if (!TextUtils.isEmpty(searchTxt)) {
                            updateStickView(View.GONE);
                            return;
                        }
                        MemberInfo info = paricipantListAdapter.getFirstMemberInfo();
                        if (info == null || currentMemberInfo == null) {
                            updateStickView(View.GONE);
                            return;
                        }
                        if (info.getTermid() != currentMemberInfo.getTermid()) {
                            updateStickView(View.GONE);
                            return;
                        }
                        if (firstVisibleItem <= 0) {
                            updateStickView(View.GONE);
                        } else {
                            updateStickView(View.VISIBLE);
                            // Fills the pinned row's widgets through the adapter's own row binder,
                            // so it looks identical to the list row it replaces.
                            paricipantListAdapter.setViewData(currentMemberInfo, currentMemberInfo, null, img, video, nikeName, isMaster, mic, handUp, special, device_sign, lock);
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
     * Shows or hides the pinned row and the line under the count together. It touches a view only
     * when its visibility actually changes. Both views are null in the grid layout, so the call is
     * a no-op there.
     */
    public void updateStickView(int visibility) {
        if (stickView != null) {
            if (stickView.getVisibility() != visibility) {
                stickView.setVisibility(visibility);
            }
        }
        if (participantNumLine != null) {
            if (participantNumLine.getVisibility() != visibility) {
                participantNumLine.setVisibility(visibility);
            }
        }
    }

    /**
     * Each widget is looked up inside stickView, so the ids used by the list rows do not collide
     * with the list's own children. Tapping the pinned row opens controls for the current member.
     */
    private void findStickView(View view) {
        img = (Button) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_img);
        video = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_video);
        nikeName = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item__name);
        isMaster = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_master);
        mic = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_mic);
        handUp = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_hanup);
        special = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_special);
        device_sign = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.device_sign);
        lock = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_lock);
        stickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMemberInfo == null) return;
                if (clickListener != null) {
                    clickListener.showControlView(currentMemberInfo, isPrestener);
                }
            }
        });

    }

    /**
     * The three mute buttons are looked up and wired without null checks, so both layouts must
     * contain them. The box layout also adds back and cancel-application buttons, and the phone
     * layout adds more_btn. The presenter branch below repeats what updateCurrentTerm does later
     * on each data update.
     */
    private void findView(View view) {

        mute_all_layout = (LinearLayout) view.findViewById(R.id.mute_all_layout);
        all_mute = (Button) view.findViewById(R.id.all_mute);
        un_all_mute = (Button) view.findViewById(R.id.un_all_mute);
        btn_force_id = (Button) view.findViewById(R.id.btn_force_id);
        all_mute.setOnClickListener(this);
        un_all_mute.setOnClickListener(this);
        btn_force_id.setOnClickListener(this);

        if (TvToolsUtil.isBox()) {//电视
            tv_back_btn = (Button) view.findViewById(R.id.tv_back_btn);
            cancelApply_btn = (Button) view.findViewById(R.id.cancelApply_btn);
            cancelApply_btn.setOnClickListener(this);
            tv_back_btn.setOnClickListener(this);
        } else {
            more_btn = (Button) view.findViewById(R.id.more_btn);
            more_btn.setOnClickListener(this);
        }

        // For a presenter, setInviteBtnState also decides whether more_btn appears and which
        // actions it offers.
        if (isPrestener) {//是主席
            setVisibleMuteAll(true);
            if (!TvToolsUtil.isBox()) {
                setInviteBtnState();
            }
        } else {//不是主席
            setVisibleMuteAll(false);
            //电视，默认不管，手机隐藏更多按钮
            if (!TvToolsUtil.isBox()) {
                more_btn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * In the box layout, the mute controls stay in place, disabled and greyed, when the user is
     * not presiding, so focus navigation skips them. In the phone layout, the whole row is hidden
     * instead. Showing it again on the box also re-enables the buttons.
     */
    private void setVisibleMuteAll(boolean visible) {
        if (visible) {
            if (TvToolsUtil.isBox()) {//电视
                setEnable(all_mute, true);
                setEnable(un_all_mute, true);
                setEnable(btn_force_id, true);
            }
            if (mute_all_layout != null) {
                mute_all_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (TvToolsUtil.isBox()) {//电视
                setEnable(all_mute, false);
                setEnable(un_all_mute, false);
                setEnable(btn_force_id, false);
            } else {
                if (mute_all_layout != null) {
                    mute_all_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Padding is set again after the background swap, because a new background drawable can
     * replace the view's padding with its own. The padding is 30 px on the left and right.
     */
    private void setEnable(Button btn, boolean enable) {
        if (btn == null) return;
        if (enable) {
            btn.setFocusable(true);
            btn.setEnabled(true);
            btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_btn1_selector));
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mContext.getResources().getColor(R.color.sr_white));
        } else {
            btn.setFocusable(false);
            btn.setEnabled(false);
            btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_btn2_selector));
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mContext.getResources().getColor(R.color.sr_greycolor));
        }
    }

    /**
     * Reapplies the presenter-dependent controls on every data update, so a change of chair shows
     * or hides them while the popup is open. A null argument clears currentMemberInfo but leaves
     * isPrestener unchanged.
     */
    public void updateCurrentTerm(MemberInfo currentTermMemberInfo) {
        this.currentMemberInfo = currentTermMemberInfo;
        if (currentMemberInfo != null) {
            isPrestener = currentMemberInfo.isPreside();
        }
        if (isPrestener) {//是主席
            setVisibleMuteAll(true);
            if (!TvToolsUtil.isBox()) {
                setInviteBtnState();
            }
        } else {//不是主席
            setVisibleMuteAll(false);
            //电视，默认不管，手机隐藏更多按钮
            if (!TvToolsUtil.isBox()) {
                more_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used only in the list layout; in the grid layout the null views throw, and the exception is
     * printed. Each branch first builds a base list (online, hands up, or everyone). If there is
     * search text, it hides the count and narrows the base list by name. Otherwise it refreshes
     * the count. Example: selectState = 1, five members, three online, empty search gives the
     * adapter those three and the count reads "(3/3)". The filter helpers return their cached
     * field objects, so the adapter receives a list that the next rebuild clears and refills in
     * place.
     */
    public void updateFiltrateList() {
        try {
            switch (selectState) {
                case 1:
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    // A filter helper returns null when given a null or empty list, so the adapter
                    // may receive null here.
                    String searchTxt1 = searchView.getText().toString();
                    if (!TextUtils.isEmpty(searchTxt1)) {
                        if (participantNum.getVisibility() != View.GONE) {
                            participantNum.setVisibility(View.GONE);
                        }
                        searchMemberList = getSearchMemberList(onlineMemberList, searchTxt1);
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockId);
                    } else {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(onlineMemberList, isPrestener, currentMemberInfo, lockId);
                    }
                    break;
                case 2:
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String searchTxt2 = searchView.getText().toString();
                    if (!TextUtils.isEmpty(searchTxt2)) {
                        if (participantNum.getVisibility() != View.GONE) {
                            participantNum.setVisibility(View.GONE);
                        }
                        searchMemberList = getSearchMemberList(handupMemberList, searchTxt2);
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockId);
                    } else {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(handupMemberList, isPrestener, currentMemberInfo, lockId);
                    }
                    break;

                default:
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String searchTxt = searchView.getText().toString();
                    if (!TextUtils.isEmpty(searchTxt)) {
                        if (participantNum.getVisibility() != View.GONE) {
                            participantNum.setVisibility(View.GONE);
                        }
                        searchMemberList = getSearchMemberList(memberInfoList, searchTxt);
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockId);
                    } else {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(memberInfoList, isPrestener, currentMemberInfo, lockId);
                    }
                    break;
            }
            paricipantListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the title text plus "(a/b)". In the online and hands-up states both numbers are the
     * size of the filtered list. In the all state the text is online/total; for example, 5 members
     * with 3 online gives "(3/5)". As a side effect, it rebuilds the cached online or hands-up
     * list.
     */
    private void setParticipantNum() {
        if (participantNum.getVisibility() != View.VISIBLE) {
            participantNum.setVisibility(View.VISIBLE);
        }
        int online = 0;
        int total = 0;
        switch (selectState) {
            case 1://在线
                if (memberInfoList != null) {
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        online = onlineMemberList.size();
                    }
                }
                participantNum.setText(mContext.getResources().getString(R.string.sr_participant) + "(" + online + "/" + online + ")");
                break;
            case 2://举手
                if (memberInfoList != null) {
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (handupMemberList != null) {
                        online = handupMemberList.size();
                    }
                    total = online;
                }
                participantNum.setText(mContext.getResources().getString(R.string.sr_participant) + "(" + total + "/" + total + ")");
                break;
            case 0://全部

            default:
                if (memberInfoList != null) {
                    total = memberInfoList.size();
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        online = onlineMemberList.size();
                    }
                }
                participantNum.setText(mContext.getResources().getString(R.string.sr_participant) + "(" + online + "/" + total + ")");
                break;
        }

    }

    /**
     * A null or empty list is ignored, so the display keeps its previous members. On the phone,
     * applyCount must be stored before updateCurrentTerm, because setInviteBtnState reads it. The
     * current term must be set before updateFiltrateList, so the adapter gets the new presenter
     * flag. The box path updates neither applyCount nor lockId.
     */
    public void updateParticipantList(List<MemberInfo> list, int lockId, MemberInfo currentTermMemberInfo, int applyCount) {
        if (list == null || list.size() <= 0) return;
        if (!TvToolsUtil.isBox()) {
            this.memberInfoList = list;
            this.applyCount = applyCount;
            this.lockId = lockId;
            updateCurrentTerm(currentTermMemberInfo);
            updateFiltrateList();
        } else {
            this.memberInfoList = list;
            updateCurrentTerm(currentTermMemberInfo);
            tvParicipantListAdapter.updateData(this.memberInfoList);
        }
    }

    /**
     * The parameter shadows the field of the same name. The result is the onlineMemberList field
     * itself, cleared and refilled, with null entries skipped and original order kept. Null or
     * empty input returns null without touching the field; callers usually then assign that null
     * to the field.
     */
    private List<MemberInfo> getOnlineMemberList(List<MemberInfo> memberInfoList) {
        if (memberInfoList == null || memberInfoList.size() <= 0) return null;
        if (onlineMemberList == null) {
            onlineMemberList = new ArrayList<>();
        } else {
            onlineMemberList.clear();
        }
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = memberInfoList.get(i);
            if (info == null) continue;
            if (info.isOnline()) onlineMemberList.add(info);
        }

        return onlineMemberList;
    }

    /**
     * Works the same way as getOnlineMemberList, but keeps members whose isIshandup() is true and
     * reuses the handupMemberList field.
     */
    private List<MemberInfo> getHandupMemberList(List<MemberInfo> memberInfoList) {
        if (memberInfoList == null || memberInfoList.size() <= 0) return null;
        if (handupMemberList == null) {
            handupMemberList = new ArrayList<>();
        } else {
            handupMemberList.clear();
        }
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = memberInfoList.get(i);
            if (info == null) continue;
            if (info.isIshandup()) handupMemberList.add(info);
        }

        return handupMemberList;
    }

    /**
     * Matching is a case-sensitive substring test on getTername(), and members with an empty name
     * are skipped. Example: the search "Room" matches "Room A" but not "room b". The result is the
     * reused searchMemberList field.
     */
    private List<MemberInfo> getSearchMemberList(List<MemberInfo> memberInfoList, String searchTxt) {
        if (memberInfoList == null || memberInfoList.size() <= 0) return null;
        if (searchMemberList == null) {
            searchMemberList = new ArrayList<>();
        } else {
            searchMemberList.clear();
        }
        int size = memberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = memberInfoList.get(i);
            if (info == null) continue;
            if (TextUtils.isEmpty(info.getTername())) continue;
            if (info.getTername().contains(searchTxt)) {
                searchMemberList.add(info);
            }
        }

        return searchMemberList;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: calling it while the popup is showing dismisses it, which also runs
        // clearData. The popup is anchored bottom-centre, with parent used for its window.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * All user actions leave the popup through these callbacks; the popup does not change meeting
     * state itself.
     */
    public interface ClickListenerInterface {
        void onCancel();

        void forceMute(boolean isforce);

        void allMute();

        void unAllMute();

        void invite();

        void onCancelApply();

        void showControlView(MemberInfo info, boolean ispre);
    }

    /**
     * Returns early while the buttons are not yet wired. In practice the constructor calls this at
     * the end of findviewList, after findView.
     */
    public void updateParticipantListView(boolean isForceMute) {
        if (all_mute == null) return;
        if (isForceMute) {
            setCheckForce(true);
        } else {
            setCheckForce(false);
        }
    }

    /**
     * The flag is updated even without a handler. Without one, only the button text stops
     * following it.
     */
    private void setCheckForce(boolean isch) {
        isForceMute = isch;
        if (handler != null) {
            handler.sendEmptyMessage(FORCE_TXT);
        } else {
            log.W("ParticipantListView.....handler is null");
        }

    }

    /**
     * Chooses the "more" menu entries. With invite rights (Configure.isOwnInvite or the plugin
     * manager's isInvite), the button shows and gets MORE_MEETCONTROL when there are pending call
     * applications, otherwise MEETCONTROL_INVITE. Without rights, there are two cases. With
     * applications, it gets MEETCONTROL_NOINVITE. With none, controlList becomes null and the
     * button is hidden. An open control dialog is updated in place, or closed when no entries
     * remain. It is called only on the phone presenter path, where more_btn exists.
     */
    private void setInviteBtnState() {
        if (Configure.isOwnInvite) {
            more_btn.setVisibility(View.VISIBLE);
            if (applyCount > 0) {//有申请呼叫
                controlList = Configure.MoreMeetControl.MORE_MEETCONTROL;
            } else {
                controlList = Configure.MoreMeetControl.MEETCONTROL_INVITE;
            }
        } else {
            if (!VideoPlugManage.getManager().isInvite) {//没有权限
                if (applyCount > 0) {//有申请呼叫
                    controlList = Configure.MoreMeetControl.MEETCONTROL_NOINVITE;
                    more_btn.setVisibility(View.VISIBLE);
                } else {
                    controlList = null;
                    more_btn.setVisibility(View.GONE);
                }
            } else {//有权限
                more_btn.setVisibility(View.VISIBLE);
                if (applyCount > 0) {
                    controlList = Configure.MoreMeetControl.MORE_MEETCONTROL;
                } else {
                    controlList = Configure.MoreMeetControl.MEETCONTROL_INVITE;
                }
            }

        }
        if (masterControlDialog != null) {
            if (controlList != null && controlList.length > 0) {
                masterControlDialog.updateParticipantControl(controlList);
            } else {
                closeDialog();
            }
        }

        log.E("ParticipantListView......setInviteBtnState.......controlList:" + new Gson().toJson(controlList));
    }

    /**
     * With no listener set, every button is inert, including the filter and "more" buttons.
     */
    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.all_mute) {
            clickListener.allMute();
        } else if (i == R.id.un_all_mute) {
            clickListener.unAllMute();
        } else if (i == R.id.btn_force_id) {
            String infoTxt;
            String btnTxt;
            // The confirmation text describes the opposite of the current state. Choosing "sure"
            // asks the listener for that opposite state, but isForceMute itself changes only when
            // the caller later calls updateParticipantListView.
            if (isForceMute) {
                infoTxt = mContext.getResources()
                        .getString(R.string.sr_cancel_force_mute_tips);
                btnTxt = mContext.getResources().getString(R.string.sr_cancel_force_txt);
            } else {
                infoTxt = mContext.getResources()
                        .getString(R.string.sr_force_mute_tips);
                btnTxt = mContext.getResources().getString(R.string.tv_force_mute);
            }
            // Only one confirmation dialog can be open at a time; a second tap while it is showing
            // is ignored.
            if (secondSureDialog != null && secondSureDialog.isShowing()) {
                return;
            }
            secondSureDialog = new SecondSureDialog(
                    mContext,
                    R.style.sr_custom_dialog,
                    infoTxt,
                    btnTxt);
            secondSureDialog.setWindowType();
            secondSureDialog.show();
            secondSureDialog
                    .setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                        public void onSure() {
                            closeForceDialog();
                            if (isForceMute) {
                                clickListener.forceMute(false);
                            } else {
                                clickListener.forceMute(true);
                            }
                        }

                        @Override
                        public void onCancel() {
                            closeForceDialog();
                        }

                        @Override
                        public void onDismiss() {
                            closeForceDialog();
                        }
                    });
        } else if (i == R.id.btnBack) {
            clickListener.onCancel();
        } else if (i == R.id.imgBtn) {
            openFiltrateDialog();
        } else if (i == R.id.invite_btn) {
            clickListener.invite();
        } else if (i == R.id.tv_back_btn) {
            clickListener.onCancel();
        } else if (i == R.id.cancelApply_btn) {
            clickListener.onCancelApply();
        } else if (i == R.id.more_btn) {
            openMasterControlDialog();
        }
    }

    /**
     * Places the filter dialog just below imgBtn, with its right edge aligned to the button's
     * right edge. Example: on a 1080 px wide screen, if imgBtn.getRight() is 1040, the offset is
     * 40 and the dialog's right edge is at 1040. Picking a state stores it, refreshes the list,
     * and closes the dialog. Exceptions are printed and swallowed.
     */
    private void openFiltrateDialog() {
        try {
            if (filtrateDialog != null && filtrateDialog.isShowing()) return;
            if (selectBtnToRight == 0) {
                int[] loc = new int[2];
                imgBtn.getLocationOnScreen(loc);
                selectBtnToRight = ParamUtil.getScreenWidth(mContext) - imgBtn.getRight();
            }

            int top = imgBtn.getBottom();
            int right = getRightPosition();
            filtrateDialog = new ParticipantFiltrateDialog(mContext, R.style.sr_custom_dialog, right, top, selectState);
            filtrateDialog.show();

            filtrateDialog.setClicklistener(new ParticipantFiltrateDialog.ClickListenerInterface() {
                public void onBtnSelect(int state) {
                    selectState = state;
                    updateFiltrateList();

                    closeFiltrateDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and forgets the dialog, so the next open builds a fresh one. Calling it when
     * nothing is open is harmless; the two helpers below follow the same pattern.
     */
    private void closeDialog() {
        if (masterControlDialog == null) return;
        masterControlDialog.dismiss();
        masterControlDialog = null;
    }

    private void closeForceDialog() {
        if (secondSureDialog == null) return;
        secondSureDialog.dismiss();
        secondSureDialog = null;
    }

    private void closeFiltrateDialog() {
        if (filtrateDialog == null) return;
        filtrateDialog.dismiss();
        filtrateDialog = null;
    }

    /**
     * Pending FORCE_TXT messages are removed before the handler is dropped, so no queued update
     * reaches the buttons after dismissal.
     */
    private void clearData() {
        closeDialog();
        closeForceDialog();
        closeFiltrateDialog();
        clearList();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * memberInfoList is the same object the caller passed in, so clearing it empties the caller's
     * list too. The cached filter lists are only dereferenced.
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
        controlList = null;
    }

    /**
     * Falls back to a 20 px margin when the button offset was never measured. For example, a 1080
     * px screen gives 1060.
     */
    private int getRightPosition() {
        int screenWidth = ParamUtil.getScreenWidth(mContext);
        if (selectBtnToRight == 0) {
            selectBtnToRight = 20;
        }

        return screenWidth - selectBtnToRight;
    }

    /**
     * Reopens any visible dialog so it is positioned again for the new screen size. The filter
     * dialog is reopened only in the phone layout, and it reuses the cached button offset.
     */
    public void onConfigurationChanged() {
        if (!TvToolsUtil.isBox()) {
            if (filtrateDialog != null && filtrateDialog.isShowing()) {
                closeFiltrateDialog();
                openFiltrateDialog();
            }
        }

        if (masterControlDialog != null && masterControlDialog.isShowing()) {
            closeDialog();
            openMasterControlDialog();
        }
    }

    /**
     * Built from whatever controlList setInviteBtnState last chose. The action strings "invite",
     * "putAllHandDown" (which maps to onCancelApply) and "cancel" each close the dialog first; any
     * other string is ignored.
     */
    private void openMasterControlDialog() {
        try {
            if (masterControlDialog != null && masterControlDialog.isShowing()) return;
            masterControlDialog = new MasterControlDialog(mContext, R.style.sr_custom_dialog, controlList);
            masterControlDialog.show();

            masterControlDialog.setOnClicklistener(new MasterControlDialog.onClickListenerInterface() {
                @Override
                public void onClickItem(String type) {
                    switch (type) {
                        case "invite"://邀请

                            closeDialog();
                            clickListener.invite();
                            break;
                        case "putAllHandDown"://全体放下
                            closeDialog();
                            clickListener.onCancelApply();
                            break;
                        case "cancel":
                            closeDialog();
                            break;
                        default:
                            break;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
