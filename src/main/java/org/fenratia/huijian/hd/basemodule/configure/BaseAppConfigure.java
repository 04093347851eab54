/*
 * Holds app-wide settings: connection and heartbeat timings, default ids, result codes, feature
 * switches, and string keys grouped into nested classes for websocket parameters, headers,
 * endpoints and meeting states. Most members are static final constants. LOG_LEVE, isSpeakMode,
 * isDebug, isVideoLog, isOtherLog and three clientType strings are plain statics, so code can
 * reassign them at runtime.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class BaseAppConfigure {
    public static final String Camera_usb_Presiom = "Camera_Presiom";

    /**
     * wsConnectTimeout is three times the regular heartbeat: 15000 / 5000 = 3.
     */
    public static final int wsConnectTimeout = 15000;
    public static final int WS_HEART_TIME = 5000; // 心跳
    /**
     * Push server heartbeat is twelve times the regular one: 60000 / 5000 = 12.
     */
    public static final int WS_HEART_TIME_PUSHSERVER = 60000; // 推送心跳

    /**
     * Both default video and term ids are -1, outside any non-negative id. defaultBindId is 100,
     * the same number as RESULT_CODE_SUCCESS, but the two are separate constants.
     */
    public static final int defaultVideoId = -1;
    public static final int defaultTermId = -1;
    public static final int defaultBindId = 100;

    /**
     * RESULT_CODE_SUCCESS (100) and CODE_SUCCESS (200) are different numbers, so a success check
     * must compare against the constant that matches where the code came from.
     */
    public static final int RESULT_CODE_SUCCESS = 100;
    public static final boolean isWriteH264 = false;

    // 是否弹出是否发版
    public static final boolean isNeedSystemUpdate = true;

    /**
     * Not final and never initialized here, so it holds 0 until assigned. ExceptionHandler passes
     * its current value to SRLog when constructed, so assign it before creating that handler.
     */
    public static int LOG_LEVE;

    public static final boolean isTestLayoutData = false;

    public static final boolean isStartEndVideoTest = false;
    public static final int startEndCount = 0;

    public static final boolean isAutoUpdateVersion = false;
    /**
     * Starts true; unlike its neighbours it is not final, so it can be switched at runtime.
     */
    public static boolean isSpeakMode = true;


    public static final boolean isDefaultMirror = false;

    public static final int CODE_SUCCESS = 200;
    public static final String CODE_SUCCESS_DESC = "success";

    public static class permission {
        public static final int READ_WRITE_STORAGE = 105;
    }

    // 调试模式or发版模式
    public static boolean isDebug;

    // sr_log日志开关
    public static boolean isVideoLog = false;
    /**
     * Both log switches start false and are not final, so either can be turned on at runtime.
     */
    public static boolean isOtherLog = false;


    public static final boolean srVideoOptisize = false;
    /**
     * The mobile and 4k types are final. The TV and system type strings are not, so they can be
     * replaced at runtime.
     */
    public static final class clientType {
        public static final String CLIETN_TYPE_mobile = "android";
        public static final String CLIETN_TYPE_4k = "android_4k";
        public static String CLIETN_TYPE_TV = "android_tv";
        public static String CLIETN_TYPE_3288_SYSTEM = "tv_system";
        public static String CLIETN_TYPE_3c_SYSTEM = "tv_3c";

    }

    public static class Devices {
        public static final String device_rk3399 = "rk3399_mid_norco";
        public static final String device_811 = "XBHV811";
    }

    /**
     * Action codes run 0 to 3 as get, update, delete, response. The value of to is the same string
     * as extend.to.
     */
    public static class HeaderParam {
        public static final int action_get = 0;
        public static final int action_update = 1;
        public static final int action_delete = 2;
        public static final int action_response = 3;

        public static final String from = "client:android";
        public static final String to = "client:7A";
    }


    /**
     * Some field names differ from their values (TYEP holds "type", VERSION_NUM holds "version");
     * the value is the string that gets used.
     */
    public static class wsParam {
        public static final String TYEP = "type";
        public static final String VERSION_NUM = "version";
        public static final String DATA = "data";
        public static final String CONTENT = "content";
        public static final String HEADER = "header";

        public static final String ENDPOINT = "endpoint";
        public static final String OP = "op";
        public static final String IS_MEETING = "isinmeeting";

    }

    /**
     * Every namespace string below ends in a colon. An endpoint name appended directly therefore
     * yields a colon-separated key, e.g. "sr:rmessage:endpoint:srwebsocket:" + "wsconnect" =
     * "sr:rmessage:endpoint:srwebsocket:wsconnect".
     */
    public static class endpoint {
        public static final int app_action = 1;
        public static final String default_endpoint = "default_endpoint";
        public final static String LOGIN = "Login";

        public static class srwebsocket {
            public static final String srwebsocket_namespace = "sr:rmessage:endpoint:srwebsocket:";
            public static final String wsDefault_endpoint = "wsdefaultpoint";
            public static final String wsConnect_endpoint = "wsconnect";
            public static final String wsDisConnect_endpoint = "disconnect";
            public static final String wsReConnect_endpoint = "reconnect";
            public static final String ws_send_hearheart = "request:heartbeat"; //网络心跳
            public static final String wsConnect_connect_status_success = "wsConnect_Status_success";
        }

        public static class srinit {
            public static final String srinit_namespace = "sr:rmessage:endpoint:rtcvideo:extender:";
            public static final String EXTENDER_INIT = "init"; // 初始化
            /**
             * The value itself contains a colon, so after the srinit namespace it reads
             * "...:extender:id:finished".
             */
            public static final String EXTENDER_FINISHED = "id:finished"; // 响应信号
            //终端状态上报
            public static final String HeartBeat = "heartbeat";
            public static final String GET_INFO = "getinfo";
            public static final String CHNAGE_MODEID = "changemodeid";
            public static final String Push_HeartBeat = "terstate"; // 推送服务器心跳
        }

        public static class srapp {
            /**
             * Capitalised differently from the other namespaces (Sr:RMessage:EndPoint vs
             * sr:rmessage:endpoint), so a case-sensitive match treats it as a separate prefix.
             */
            public static final String srapp_namespace = "Sr:RMessage:EndPoint:srapp:";
            //  APP启动或退出控制
            public static final String exit_app = "exitApp";
        }

        public static class conference {
            /**
             * @endpoint  会议信息推送
             */
            public static final String conference_namespace = "conferences:";
            /**
             * @endpoint  会议成员信息
             */
            public static final String action_conference_namespace = "action:conference:";
            /**
             * @endpoint  进入会议
             */
            public static final String conference_enter_endpoint = "enter";
            /**
             * @endpoint  会议ID
             */
            public static final String conference_leave_endpoint = "id";
            /**
             * @endpoint  在等待大厅
             */
            public static final String conference_enterwait_endpoint = "enterwait";

            /**
             * @endpoint 会议状态改变
             */
            public static final String conference_state_change_endpoint = "state:change";
        }

        public static class srlayout {
            /**
             * 布局
             */
            public static final String Layout_namespace = "sr:rmessage:endpoint:rtcvideo:layout:";
            /**
             * Layout names nest with colons; an id segment distinguishes the per-layout variants,
             * e.g. layouts:bingdings vs layouts:id:bingding.
             */
            public static final String layouts_bingdings = "layouts:bingdings";
            public static final String layouts_id_bingding = "layouts:id:bingding";
            public static final String layouts_rects = "layouts:rects";
            public static final String layouts_id_rects = "layouts:id:rects";
            public static final String layouts_layouts = "layouts";

            public static final String layout_selectvideos = "layouts:id:selectvideos";
            /**
             * Formed by adding ":ack" to the layout_selectvideos value.
             */
            public static final String layout_selectvideos_ack = "layouts:id:selectvideos:ack";

            public static final String conference_iframe = "layouts:iframe";
        }


        public static class srDevice {
            public static final String srdevice_namespace = "action:device:";
            /**
             * The value has no leading namespace of its own; it follows srdevice_namespace to give
             * "action:device:cameras:id:mirror".
             */
            public static final String CAMERA_MIRROR = "cameras:id:mirror"; //镜像
        }


    }

    /**
     * 会议状态信息 Type: MeetingStatus
     * 0 – 空闲
     * 1 – 正在会议中
     * 2 – 户在会议等待大厅
     * 3 – 户重新加入会议
     */
    public static class MeetingStatus {
        public static final int meeting_status_default = 0;
        public static final int meeting_status_ing = 1;
        public static final int meeting_status_wait = 2;
        public static final int meeting_status_rejoin = 3;
    }

    /**
     * 外接设备
     */
    public static class extend {
        /**
         * fromheart and from are different sender names, while to matches HeaderParam.to.
         */
        public static final String fromheart = "extender4k";
        public static final String from = "rinvalidto";
        public static final String to = "client:7A";
    }

    public static class netStatus {
        /**
         * States start at 1, so an int left at its default 0 matches neither connect nor
         * dis_connect.
         */
        public static final int net_status_connect = 1;
        public static final int net_status_dis_connect = 2;

    }

    public static class hideLayout {
        public static final double hideWith = 0.01;
        public static final double hideHeight = 0.01;
    }

}
