/*
 * Holds the video meeting client's constants and switches, grouped into nested holder classes by
 * concern: page indexes, camera and terminal types, exit reasons, scene modes, sharing and label
 * codes, meeting-control action lists, storage keys and status codes. The only computation is
 * static initialization, which parses the label colors through android.graphics.Color. Fields
 * without final are shared mutable state that any code in the process can reassign at run time,
 * such as isTest, meetingState, StartMeetType and some scene page and view indexes. Several groups
 * reuse the same small integers, so an int only has meaning together with the group it came from.
 */
package com.fenratia.galmevel.video.contant;

import android.graphics.Color;

public class Configure {

    /**
     * These flags are not final, so any class can flip them at run time. Readers always get the
     * latest assignment, starting from the values written here.
     */
    public static boolean  isTest=false;
    public static boolean  isYuvReader=true;

    //log日志
    public static boolean  isLogFilePermission  =false;
    //共享内存
    public static boolean  isShareMemory        =false;

    //本地留影
    public static int     RECORD_SCREEN_TYPE=4;
    public static boolean isBrowseScene=true;


    //操作分辨率是否可见
    public static final boolean isResolution=false;
    /**
     * Static final booleans and ints set from literals are compile-time constants, so javac copies
     * their values into every class that reads them, and changing one means rebuilding those
     * classes.
     */
    public static final boolean newUI=true;
    public static final boolean isChangeVideo=true;

    //会议类型
    public static String StartMeetType="3";
    /**
     * Starts at 0 and is not final, so its value is whatever was last assigned anywhere.
     */
    public static int         meetingState  = 0;//会议状态
    public static final boolean isThirdUse    = true;//true = 第三方接入 ，false =压测接入

    /**
     * Info page indexes are consecutive from 0 to 3.
     */
    public static class Page {
        public static final int TERMINAL_INFO_PAGE = 0;
        public static final int VIDEO_INFO_PAGE    = 1;
        public static final int AUDIO_INFO_PAGE    = 2;
        public static final int DATA_INFO_PAGE     = 3;
    }

    /**
     * Camera modes start at 1, so 0 is not a defined mode.
     */
    public static class CameraMode{
        public static final int CAMERA_INLAY = 1;
        public static final int CAMERA_USB = 2;
    }

    /**
     * Join is 0 and Wait is 1.
     */
    public static class MeetType {
        public static final int Join = 0;
        public static final int Wait = 1;
    }

    /**
     * Terminal type codes run 0 to 7, with 0 as the unknown type.
     */
    public static class eTermType {
        public static final int eTermTypeUnknow   = 0;
        public static final int eTermTypePC       = 1;
        public static final int eTermTypeUBox     = 2;
        public static final int eTermTypeStandara = 3;
        public static final int eTermType3288     = 4;
        public static final int eTermTypeMonitor  = 5;
        public static final int eTermTypeMonitorRecord  = 6;
        public static final int eTermTypeMobile   = 7;
    }

    /**
     * Mixes reason strings with one int, WaitGroupType = 1, which sits beside WaitGroupName.
     * String.equals on these texts is exact, so a reason that differs in case or spacing will not
     * match.
     */
    public static class ExitReason {
        public static final String NormalExit = "正常退出";
        public static final int WaitGroupType =1;
        public static final String WaitGroupName = "等候区";
        public static final String WaitExitReason = "取消等候";
        public static final String KickedExit = "ter Join Conf twice";
        public static final String HEART_TIOME_OUT_LEAVE = "Ter HeartBeat Stopped";
        public static final String YOU_REALLY_WORRIED    = "You really worried!";
        public static final String JOIN_WAITING= "exit main room then to waiting room";
    }

    /**
     * Scene modes run 0 to 6 with no gaps. Each mode has its own value, unlike the page indexes
     * below.
     */
    public static class VideoSenceMode {
        public static final int NO_SENCE_MODE = 0;
        public static final int LARGE_MODE = 1;
        public static final int GALLARY_MODE = 2;
        public static final int DRIVE_MODE=3;
        public static final int SHARE_MODE = 4;
        public static final int OWN_SHARE_MODE=5;
        public static final int BROWSE_MODE=6;
    }

    /**
     * LARGE_MODE_page and SHARE_MODE_page both start at 1 and are not final, so they can be
     * reassigned. DRIVE_MODE_page (0), otherMode (2) and GALLARY_MODE_page (3) stay fixed. Because
     * two modes share 1, a page index alone does not identify the mode.
     */
    public static class SencePage {
        public static final int DRIVE_MODE_page = 0;
        public static int LARGE_MODE_page = 1;
        public static int SHARE_MODE_page = 1;
        public static final int GALLARY_MODE_page = 3;
        public static final int otherMode=2;
    }

    /**
     * SHARE_MODE_VIEW (1) and LARGE_MODE_VIEW (2) are mutable, while GALLERY_MODE_VIEW (3) is
     * final. For example, setting LARGE_MODE_VIEW to 3 would make it equal the gallery view.
     */
    public static class SenceView {
        public static int SHARE_MODE_VIEW = 1;
        public static int LARGE_MODE_VIEW = 2;
        public static final int GALLERY_MODE_VIEW = 3;
    }

    public static class Volume {
        public static final int close = 0;
        public static final int open = 180;
    }

    /**
     * The SHARE_* ints are states 0 to 3. The booleans are fixed switches, and AGREE_REQUEST_SHARE
     * and REFUSE_REQUEST_SHARE are simply names for true and false.
     */
    public static class Share {
        public static final int SHARE_STOP = 0;
        public static final int SHARE_COMPLETE = 1;
        public static final int SHARE_ACCEPTING = 2;
        public static final int SHARE_PAUSE = 3;
        public static final boolean isLabel = true;
        public static final boolean isShotScreen = true;
        public static final boolean isWatchLabel = true;
        public static final boolean AGREE_REQUEST_SHARE = true;
        public static final boolean REFUSE_REQUEST_SHARE = false;
    }

    /**
     * Each array lists action keys for one role or terminal kind, with tv_ arrays as the
     * television variants. Only masterPrestenerList and tv_masterPrestenerList are final. Final
     * fixes only the reference, so elements of any array here can still be overwritten, and the
     * non-final arrays can be replaced outright for every reader.
     */
    public static class MeetControl {
        public static final int MASTER_SIZE   = 2;
        public static String[] prestentSelfList = {"mute_control",   "video_control","set_locak_video", "update_name"};
        //发言人管理
        public static final String[] masterPrestenerList = {"mute_control", "set_prestener", "set_locak_video","kick_out"};
        public static String[] controlList = {"mute_control","video_control", "update_name"};
        //与会人管理
        public static String[] notOnlineDevice = {"invite","sms_invite","email_invite", "kick_out"};
        public static String[] notOnlineMeetDevice = {"invite","kick_out"};
        //与会人管理--Suvai529
        public static String[] specialList = {"kick_out"};
        //与会人管理--Standard
        public static String[] notOnlineStandard = {"invite","kick_out"};
        public static String[] OnlineStandard = {"kick_out","set_locak_video"};
        //与会人管理--Mobile
        public static String[] notOnlineMobile = {"invite","kick_out"};
        public static String[] tempUserList = {"kick_out"};

        //电视适配
        public static String[] tv_prestentSelfList = {"mute_control", "video_control", "set_locak_video"};
        public static String[] tv_prestentSelfList_noVideo = {"mute_control", "video_control"};
        /**
         * Holds the first two keys of controlList in reverse order, without update_name.
         */
        public static String[] tv_controlList = {"video_control", "mute_control"};
        //发言人管理
        public static final String[] tv_masterPrestenerList = {"mute_control", "set_prestener", "set_locak_video","kick_out"};
        //与会人管理
        public static String[] tv_notOnlineDevice = {"invite","sms_invite","email_invite", "kick_out"};
        public static String[] tv_notOnlineMeetDevice = {"invite", "kick_out"};
        //与会人管理--Suvai529
        public static String[] tv_specialList = {"kick_out"};
        //与会人管理--Standard
        public static String[] tv_notOnlineStandard = {"invite","kick_out"};
        public static String[] tv_OnlineStandard = {"kick_out","set_locak_video"};
        //与会人管理--Mobile
        public static String[] tv_notOnlineMobile = {"invite","kick_out"};
        public static String[] tv_tempUserList = {"kick_out"};
        /**
         * These two integration lists differ only by the invite key.
         */
        public static String[] Invite_Integration = {"invite","kick_out"};
        public static String[] notInvite_Integration = {"kick_out"};
        //我要发言
        public static String[] tv_applySpeakList = {"mute_control", "apply_speak", "set_prestener", "set_locak_video","kick_out"};
        /**
         * Matches tv_applySpeakList entry for entry, but the two are separate arrays, so writing
         * to one leaves the other unchanged.
         */
        public static String[] applySpeakList = {"mute_control", "apply_speak", "set_prestener", "set_locak_video","kick_out"};
        /**
         * audioPerstentList is prestentSelfList without video_control. audioControlList is
         * controlList without video_control.
         */
        public static String[] audioPerstentList = {"mute_control", "set_locak_video", "update_name"};
        public static String[] audioControlList = {"mute_control", "update_name"};
    }

    public static class MoreMeetControl {
        public static  String[] MORE_MEETCONTROL = {"putAllHandDown"};
    }


    /**
     * String keys for invitation fields. Each value is its constant name in lower case, for
     * example INVITE_TERMID is invite_termid.
     */
    public static class Invite {
        public static final String INVITE_CONFID = "invite_confid";
        public static final String INVITE_TYPE = "invite_type";
        public static final String INVITE_CONPWD = "invite_conpwd";
        public static final String INVITE_TERMID = "invite_termid";
        public static final String INVITE_TERMNAME = "invite_termname";
    }

    /**
     * Share types start at 1, so 0 is not a defined type.
     */
    public static class ShareType {
        public static final int BITMAP_SHARE = 1;
        public static final int SCREEN_SHARE = 2;
        public static final int WIHTE_BORAD = 3;
    }


    public static class MoreSet {
        public static final String INVITE = "invite";
        public static final String LOCKMEET = "lockmeet";
        public static final String CHAT = "chat";
        public static final String RECORD = "record";
        public static final String LIVE = "live";
        public static final String ALLOWLABEL = "allowlabel";
        public static final String CANCEL = "cancel";
        public static final String  STATISTICSINFO = "statistics";
        public static final String COPY_LIVE_ADDRESS = "copy_live_address";
    }

    public static class MeetSet {
        public static final String BTN_MUTE = "mute";
        public static final String BTN_SPEAKER = "speaker";
    }

    public static class MicrophoneMode {
        public static final int openMicMode = 0;
        public static final int closeMicMode = 1;
        public static final int handUp = 2;
        public static final int downUp = 3;
        public static final int pleaseApply = 4;
    }

    public static class Call {
        public static final int NoCall = 0;
        public static final int CallRing = 1;
        public static final int Calling = 2;
    }

    /**
     * The aspect ratio is stored as two ints, 16 by 9. For example, a width of 1280 pairs with
     * 1280 * 9 / 16 = 720 in integer arithmetic.
     */
    public static class Ratio {
        public static final int ratioW = 16;
        public static final int ratioH = 9;
    }

    /**
     * Values overlap across the sets in this class. 1 is line_al, PANTYPE_PAN, RED and ADD_LABEL,
     * and 3 is rect, GREEN, YING_PAN and CLEAR_LABEL. A label int must be read together with the
     * field it is stored in.
     */
    public static class Label {
        public static final int NO_LINE = 0;
        public static final int line_al = 1;
        public static final int line = 2;
        public static final int rect = 3;
        public static final int PANTYPE_PAN = 1;
        /**
         * Color codes are declared out of order but cover 1 to 6 without gaps: RED 1, BLUE 2,
         * GREEN 3, YELLOW 4, BLACK 5, WHITE 6.
         */
        public static final int RED = 1;
        public static final int BLUE = 2;
        public static final int GREEN = 3;
        public static final int BLACK = 5;
        public static final int YELLOW = 4;
        public static final int YING_PAN = 3;
        public static final int ADD_LABEL = 1;
        public static final int UNDO_LABEL = 2;
        public static final int CLEAR_LABEL = 3;
        public static final int REDO_LABEL = 5;
        public static final int WHITE = 6;
        public static final int ALPHA = 7;
        public static final int NO_ALPHA = 8;
        /**
         * Color.parseColor turns each #RRGGBB string into an ARGB int with full alpha, so #000000
         * becomes 0xFF000000, which is -16777216. Label is initialized apart from Configure, and
         * these lines run on the first read of a non-constant Label field, not when a constant
         * such as RED is used. A malformed string would throw IllegalArgumentException at that
         * point.
         */
        public static final int RedColor = Color.parseColor("#FF260A");
        public static final int BlueColor = Color.parseColor("#00AEFF");
        public static final int GreenColor = Color.parseColor("#0CCB58");
        public static final int YellowColor = Color.parseColor("#FFDB00");
        public static final int BlackColor = Color.parseColor("#000000");
        public static final int WhiteColor = Color.parseColor("#F7F7F7");
    }

    /**
     * Single is 0 and Group is 1. Each string value equals its constant name, for example
     * from_suid.
     */
    public static class Chat {
        public static final int Single = 0;
        public static final int Group = 1;
        public static final String type = "type";
        public static final String from_suid = "from_suid";
        public static final String to_suid="to_suid";
        public static final String message="message";
    }

    //draw
    public static class flag {
        public static final int renderFlag = 4;
        /**
         * Raw formats use 0 for YUV420 and 6 for 264, and no value between them is defined here.
         */
        public static final int SR_FORMAT_RAW_TYPE_YUV420 = 0;
        public static final int SR_FORMAT_RAW_TYPE_264 = 6;
    }


    //展示流音量信号
    public static String StreamVolume="StreamVolume";
    //展示屏幕旋转信号
    public static String Rotation="ScreenRotation";

    public static class Device{
        public static final int MCU = 1;
    }


    /**
     * Ordered from NONE (0) through POOR and GENERAL to GOOD (3). They are not final, so they are
     * read at run time and cannot serve as switch case labels.
     */
    public static class SREngineNetworkStatus {
        public static int SR_NETWORK_STATUS_NONE = 0;
        public static int SR_NETWORK_STATUS_POOR = 1;
        public static int SR_NETWORK_STATUS_GENERAL = 2;
        public static int SR_NETWORK_STATUS_GOOD = 3;
    }


    //发送消息类型定义
    public static class SRVIdeoMessage {
        /**
         * Message type names, each a distinct string, so a receiver can tell them apart by exact
         * text.
         */
        public static final String open_Or_Close_Camera = "openOrCloseCamera";
        public static final String Camera_persiom = "Camera_persiom";
        public static final String DIS_CAMER_FAILER_DIALOG = "dis_camera_failer_dialog";
        //更新摄像头状态
        public static final String update_Camera_UI = "updateCameraUI";
        public static final String INIT_MEETING_VIEW = "initMeetView";
        //设置所有与会人麦克风状态
        public static final String set_mic_state = "setMicState";
        //隐藏控制条
        public static final String CAMER_HIDE_VIEW = "camer_hide_view";
    }

    /**
     * These are not final, so REQUESTCODE_ALBUM (100) and history_size (10) can change at run time
     * and are read each time rather than copied in at compile time.
     */
    public static String ALBUM= "album";
    public static String CLEAR_ALBUM="isClear";
    public static int REQUESTCODE_ALBUM = 100;
    public static int history_size = 10;
    //分开流数
    public static final int GARRAY_MODE_DEFAULT_NUM=3;
    /**
     * The default and share counts are both 3 and the single-share count is 1. Only OTHER_MODE_NUM
     * (2) can be reassigned.
     */
    public static final int GARRAY_MODE_SHARE_NUM=3;
    public static final int GARRAY_MODE_SHARE_NUM_ONE=1;
    public static  int OTHER_MODE_NUM=2;

    /**
     * Keys for saved meeting data. The stored key is the literal text, which mixes styles
     * (confid_list, masterName), so data saved under one spelling is not found under another.
     */
    public static class Meet {
        //保存与会人会议的ConfId
        public static final String CONFID_LIST="confid_list";
        //保存与会人
        public static final String PARTICIPANTS_LIST="participants_list";
        //当前会议的主持人
        public static final String MASTER_NAME = "masterName";
        //保存与会人信息
        public static final String MEMBERINFO = "memberInfo";
        //保存自己信息
        public static final String ONESELF_MEMBERINFO = "oneselfMemberInfo";
        //保存当前会议的主题
        public static final String SUBJECT="subject";
        //联系人页面的临时用户id
        public static final String TEMP_CONFID="temp_confid";
        public static final String TEMP_SUID= "temp_suid";
        //保存会话列表
        public static final String CHAT_MESSAGE_LIST="chat_message_list";
        //保存录制状态
        public static final String RECORD_STATE="recordState";
        public static final String USERNAME="userName";
    }

    /**
     * Filter choices run 0 to 2, with allSelected as 0.
     */
    public static class Filtrate {
        public static final int allSelected = 0;
        public static final int onlineSelected = 1;
        public static final int handupSelected = 2;
    }

    /**
     * Declared as a long literal, so it can be passed where a long is expected without a cast.
     */
    public static class TimeOut {
        public static final long DEFAULT_TIMEOUT = 3000L;
    }

}
