/*
 * Works out which menu keys and participant-control item arrays a meeting video screen should
 * offer. The choice depends on whether the local terminal presides, whether the platform is a box,
 * and static flags on BaseConfiguration and VideoPlugManage. getMoreSetList calls
 * getCurrentPreside itself, but getPritipantControl takes the presider state from its caller.
 * Small helpers show a toast and copy text to the clipboard, map send and receive network levels
 * to a status icon, and forward the SDK log setting to the engine.
 */
package com.fenratia.galmevel.video.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubShareUtil;

public class SRCommonUtil {

    /**
     * One logger is shared by every static method here, at the level set by
     * BaseAppConfigure.LOG_LEVE.
     */
    private static final SRLog log = new SRLog(SRCommonUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 获取需要显示的数据
     */
    public static String[] getMoreSetList(Context context, IMeetVideoPrestener mMeetVideoPrestener, ISharePicPrestener mISharePicPrestener) {
        // This stays null if no key is added or anything throws, so callers must handle null
        // rather than an empty array.
        String[] moreSetList = null;
        try {
            // The BaseConfiguration flags are logged and tested only after this call on the
            // context.
            ShareUtil.getInstance().getVideoProperties(context);
            log.E("SRVideoActivity......getMoreSetList....isOnlive:" + BaseConfiguration.isOnlive + "     isRecord:"
                    + BaseConfiguration.isRecord + "    isChat:" + BaseConfiguration.isChat + "      isStreamInfo:" + BaseConfiguration.isStreamInfo);
            List<String> model = new ArrayList<>();

            // With a null video presenter this is false, so only the non-presider keys can be
            // added.
            boolean currentPreside = getCurrentPreside(mMeetVideoPrestener);
            if (currentPreside) {
                // Keys appear in the order they are added. For example, a presider with isOnlive
                // and isChat set, the other flags off, not a box, and both invite flags false gets
                // {"lockmeet","live","chat"}.
                model.add("lockmeet");
                if (BaseConfiguration.isOnlive) {
                    model.add("live");
                }
                if (BaseConfiguration.isRecord) {
                    model.add("record");
                }
                if (BaseConfiguration.isChat) {
                    model.add("chat");
                }
                if (BaseConfiguration.isStreamInfo) {
                    model.add("statistics");
                }
                // Box platforms never get "invite". Elsewhere isOwnInvite wins, and the plug
                // manager's isInvite is checked only when own invite is off, so "invite" is added
                // at most once.
                if (!PlatFormTypeUtil.isBox()) {
                    if (BaseConfiguration.isOwnInvite) {
                        model.add("invite");
                    } else {
                        if (VideoPlugManage.getManager().isInvite) {
                            model.add("invite");
                        }
                    }
                }
            } else {
                // Non-presiders can get only chat and statistics, and lockmeet, live and record
                // are never offered to them.
                if (BaseConfiguration.isChat) {
                    model.add("chat");
                }
                if (BaseConfiguration.isStreamInfo) {
                    model.add("statistics");
                }
            }
            // "allowlabel" needs all three: a share in progress, sent by this side, with labelling
            // allowed. It is checked for presiders and non-presiders alike and is always the last
            // key.
            if (mISharePicPrestener != null) {
                boolean beingShare = mISharePicPrestener.isBeingShare();
                boolean ownSendShare = mISharePicPrestener.isOwnSendShare();
                if (beingShare && ownSendShare && BaseConfiguration.isAllowLabel) {
                    model.add("allowlabel");
                }
            }

            // An empty list yields null, not a zero-length array.
            if (model.size() > 0) {
                moreSetList = model.toArray(new String[model.size()]);
            }
        } catch (Exception e) {
            // Any exception from the share utility or the presenters is swallowed here and null is
            // returned.
            e.printStackTrace();
        }
        return moreSetList;
    }


    /**
     * 获取可操作的item
     */
    public static String[] getPritipantControl(MemberInfo memberInfo, boolean currentPreside, IMeetVideoPrestener mMeetVideoPrestener, IMeetControlPrestener mIMeetControlPrestener) {
        // This stays null when memberInfo is null, when a non-presider looks at another member, or
        // when anything throws.
        String[] meetControlList = null;
        try {
            if (memberInfo != null) {
                // mMeetVideoPrestener is dereferenced here without a check, so a null presenter
                // ends in the catch below and returns null.
                log.E("getPritipantControl.....getTermid:" + memberInfo.getTermid() + "  getTername:" + memberInfo.getTername() + " getCurrentTermId:" + mMeetVideoPrestener.getCurrentTermId() + " isPrestener:" + currentPreside);
                if (currentPreside) {
                    // A presider clicking on their own terminal gets a self list: the box list on
                    // a box, otherwise the audio or video presider list.
                    if (memberInfo.getTermid() == mMeetVideoPrestener.getCurrentTermId()) {
                        if (PlatFormTypeUtil.isBox()) {
                            meetControlList = Configure.MeetControl.tv_prestentSelfList;
                        } else {
                            if (mMeetVideoPrestener.isAudioMeet()) {
                                meetControlList = Configure.MeetControl.audioPerstentList;
                            } else {
                                meetControlList = Configure.MeetControl.prestentSelfList;
                            }
                        }
                    } else {
                        log.E("getPritipantControl.....isOnline:" + memberInfo.isOnline() + " getUsertype:" + memberInfo.getUsertype());
                        if (memberInfo.isOnline()) {
                            // Online members of usertype 3 get the standard list before
                            // specialtype or mute state is looked at.
                            if (memberInfo.getUsertype() == 3) {
                                if (PlatFormTypeUtil.isBox()) {
                                    meetControlList = Configure.MeetControl.tv_OnlineStandard;
                                } else {
                                    meetControlList = Configure.MeetControl.OnlineStandard;
                                }
                            } else {

                                // Special members are checked before force mute and hand-up, so a
                                // special member never gets the apply-speak list.
                                if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_specialList;
                                    } else {
                                        meetControlList = Configure.MeetControl.specialList;
                                    }
                                } else {
                                    if (PlatFormTypeUtil.isBox()) {
                                        // mIMeetControlPrestener is used only on this branch and
                                        // its non-box twin. For example, on a box with force mute
                                        // on, a member with a raised hand gets tv_applySpeakList,
                                        // and without one gets tv_masterPrestenerList.
                                        if (mIMeetControlPrestener.isForceMute()) {
                                            if (memberInfo.isIshandup()) {
                                                meetControlList = Configure.MeetControl.tv_applySpeakList;
                                            } else {
                                                meetControlList = Configure.MeetControl.tv_masterPrestenerList;
                                            }
                                        } else {
                                            meetControlList = Configure.MeetControl.tv_masterPrestenerList;
                                        }
                                    } else {

                                        if (mIMeetControlPrestener.isForceMute()) {
                                            if (memberInfo.isIshandup()) {
                                                meetControlList = Configure.MeetControl.applySpeakList;
                                            } else {
                                                meetControlList = Configure.MeetControl.masterPrestenerList;
                                            }
                                        } else {
                                            meetControlList = Configure.MeetControl.masterPrestenerList;
                                        }
                                    }
                                }
                            }
                        } else {
                            // For offline members with own invite on, the list follows usertype 2,
                            // 1, 3, 6 or 0, each in a box or non-box form.
                            if (BaseConfiguration.isOwnInvite) {
                                if (memberInfo.getUsertype() == 2) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_notOnlineMeetDevice;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineMeetDevice;
                                    }
                                } else if (memberInfo.getUsertype() == 1) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_notOnlineDevice;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineDevice;
                                    }
                                } else if (memberInfo.getUsertype() == 3) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_notOnlineStandard;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineStandard;
                                    }
                                } else if (memberInfo.getUsertype() == 6) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_notOnlineMobile;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineMobile;
                                    }
                                } else if (memberInfo.getUsertype() == 0) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_tempUserList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tempUserList;
                                    }
                                } else {
                                    // Any unlisted usertype is logged and then falls back to the
                                    // same temp-user list as usertype 0.
                                    log.E("当前的用户类型....getUsertype:" + memberInfo.getUsertype());
                                    if (PlatFormTypeUtil.isBox()) {
                                        meetControlList = Configure.MeetControl.tv_tempUserList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tempUserList;
                                    }
                                }
                            } else {
                                // Without own invite the platform is not checked, and only the
                                // plug manager's isInvite flag picks between the two integration
                                // lists.
                                if (VideoPlugManage.getManager().isInvite)
                                    meetControlList = Configure.MeetControl.Invite_Integration;
                                else
                                    meetControlList = Configure.MeetControl.notInvite_Integration;
                            }
                        }
                    }
                } else {
                    // A non-presider gets a list only for their own terminal, and clicks on other
                    // members leave it null.
                    if (mMeetVideoPrestener.getCurrentTermId() == memberInfo.getTermid()) {
                        if (PlatFormTypeUtil.isBox()) {
                            meetControlList = Configure.MeetControl.tv_controlList;
                        } else {
                            if (mMeetVideoPrestener.isAudioMeet()) {
                                meetControlList = Configure.MeetControl.audioControlList;
                            } else {
                                meetControlList = Configure.MeetControl.controlList;
                            }
                        }
                    }
                }
            }
            // The chosen array, or null, is logged as JSON before it is returned.
            log.E("getPritipantControl.....meetControlList:" + GsonUtil.gsonString(meetControlList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meetControlList;
    }

    /**
     * The current member record's isPreside is used when it exists. Otherwise the master id is
     * compared with the current terminal id, but only when both are non-zero: master 5 and current
     * 5 gives true, while master 0 gives false.
     */
    public static boolean getCurrentPreside(IMeetVideoPrestener mMeetVideoPrestener) {
        if (mMeetVideoPrestener == null) {
            return false;
        }
        try {
            boolean preside = false;
            MemberInfo memberInfo = mMeetVideoPrestener.getCurrentmMemberInfo();
            log.E("setTermMuteAudioState....getCurrentPreside....memberInfo:" + GsonUtil.gsonString(memberInfo));
            if (memberInfo != null) {
                preside = memberInfo.isPreside();
            } else {
                if (mMeetVideoPrestener.getMasterId() != 0 && mMeetVideoPrestener.getCurrentTermId() != 0) {
                    if (mMeetVideoPrestener.getMasterId() == mMeetVideoPrestener.getCurrentTermId()) {
                        preside = true;
                    } else {
                        preside = false;
                    }
                }
            }
            return preside;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示 toast
     */
    public static void onTxtClipboardManager(final Context context, ViewGroup mViewGroup, String showTxt, String clipboardManagecTxt) {
        try {
            // The toast runs first, so if it throws, the clipboard is not set. The shown text and
            // the copied text are separate arguments and can differ.
            ToastCommom.getInstance().ToastShowCenter(context, mViewGroup, showTxt, 5);
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard service is looked up from the passed context on every call.
            cmb.setText(clipboardManagecTxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getNetWorkDrawable(int sendNetLevel, int receiveNetLevel) {
        // NONE and POOR count as bad, GENERAL and GOOD as good. Bad send with good receive gives
        // net1, as in send POOR with receive GOOD.
        if ((sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE ||
                sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR) &&
                (receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GENERAL ||
                        receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GOOD)) {
            return R.drawable.status_net1_icon;
        } else if ((receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE ||
                receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR) &&
                (sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GENERAL ||
                        sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GOOD)) {
            return R.drawable.status_net2_icon;
        } else if ((receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE ||
                receiveNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR) &&
                (sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE ||
                        sendNetLevel == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR)) {
            return R.drawable.status_net3_icon;
        }
        // Both directions good, or any level outside the four constants, returns 0, which Android
        // never uses as a resource id, so callers should treat it as no icon.
        return 0;
    }

    public static void setSdkUserCmdToEngine(Context context, IMeetControlPrestener mIMeetControlPrestener) {
        // The method does nothing when either argument is null.
        if (context == null || mIMeetControlPrestener == null) {
            return;
        }
        // Whatever array PubShareUtil returns for the context is passed to the engine as is.
        String[] isWriteSDKLog = PubShareUtil.getSdkLog(context);
        mIMeetControlPrestener.SetUserCmdToEngine(isWriteSDKLog);
    }
}
