/*
 * Route path strings for business modules. Each nested-class path is PATH_ROOT + a submodule
 * segment + PATH_SERVICE, e.g. "/" + "srbusiness/srmeeting" + "/service" =
 * "/srbusiness/srmeeting/service". Top-level view and service paths are built the same way from a
 * fixed leading segment. The pieces are private and only the finished strings are public. Every
 * piece is a literal constant, so the concatenations are folded at compile time; that is why the
 * nested classes can use PATH_ROOT and PATH_SERVICE declared further down.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class PathConstants {

    /**
     * server server_configure
     */
    private static final String SUBMODULE_SERVER_CONFIGURE = "srbusiness/server/configure";

    public class subServerConfigure {
        /**
         * SERVER CONFIGURE
         * .SERVER CONFIGURE
         * @param SERVER_CONFIGURE_BUSINESS_PATH_SERVICE /srbusiness/server/configure/service
         */
        public static final String SERVER_CONFIGURE_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SERVER_CONFIGURE + PATH_SERVICE;
    }

    /**
     * history
     */
    private static final String SUBMODULE_SRHISTORY = "srbusiness/srmeethistory";

    public class subHistory {
        /**
         * HISTORY BUSINESS
         * .HISTORY BUSINESS
         * @param HISTORY_BUSINESS_PATH_SERVICE /srbusiness/srmeethistory/service
         */
        public static final String HISTORY_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRHISTORY + PATH_SERVICE;
    }

    /**
     * liveing
     */
    private static final String SUBMODULE_SRLIVING = "srbusiness/srliving";

    public class subLiving {
        /**
         * LIVING BUSINESS
         * .LIVING BUSINESS
         * @param LIVING_BUSINESS_PATH_SERVICE /srbusiness/srliving/service
         */
        public static final String LIVING_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRLIVING + PATH_SERVICE;
    }

    /**
     * meeting
     */
    private static final String SUBMODULE_SRMEETING = "srbusiness/srmeeting";

    public class subMeeting {
        /**
         * MEETING BUSINESS
         * .MEETING BUSINESS
         * @param MEETING_BUSINESS_PATH_SERVICE /srbusiness/srmeeting/service
         */
        public static final String MEETING_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRMEETING + PATH_SERVICE;
    }

    /**
     * login
     */
    private static final String SUBMODULE_SRLOGIN = "srbusiness/srlogin";

    public class subLogin {
        /**
         * LOGIN BUSINESS
         * .LOGIN BUSINESS
         * @param LOGIN_BUSINESS_PATH_SERVICE /srbusiness/srlogin/service
         */
        public static final String LOGIN_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRLOGIN + PATH_SERVICE;
    }

    /**
     * sr_xx
     */
    private static final String SUBMODULE_SRVIDEO_DEVICE = "srbusiness/srvideo/device";
    public class subDevice {
        /**
         * device
         * .SRVideo DEVCIE BUSINESS
         * @param DEVICE_BUSINNESS_PATH_SERVICE /srbusiness/srvideo/device/service
         */
        public static final String DEVICE_BUSINNESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRVIDEO_DEVICE + PATH_SERVICE;
    }

    private static final String SUBMODULE_SRVIDEO_VIDOE = "srbusiness/srvideo/video";

    //     sr_video 布局
    private static final String SUBMODULE_SRVIDEO_LAYOUT = "srbusiness/srvideo/layout";
    private static final String SUBMODULE_SRPASS_SRVIDEO_LAYOUT = "srbusiness/srvideo/srpasslayout";
    public class subSRVideo {

        /**
         * VIDEO BUSINESS
         * .SRVideo BUSINNESS
         * @param VIDEO_BUSINESS_PATH_SERVICE /srbusiness/srvideo/layout/service
         */
        public static final String VIDEO_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRVIDEO_LAYOUT + PATH_SERVICE;

        /**
         * Resolves to /srbusiness/srvideo/video/service, because it uses SUBMODULE_SRVIDEO_VIDOE.
         */
        public static final String LAYOUT_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRVIDEO_VIDOE + PATH_SERVICE;

        /**
         * Resolves to /srbusiness/srvideo/srpasslayout/service.
         */
        public static final String SRPASS_LAYOUT_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_SRPASS_SRVIDEO_LAYOUT + PATH_SERVICE;

    }

    /**
     * initialize
     */
    private static final String SUBMODULE_INITIALIZE = "srbusiness/initiallize";

    public class subInitialize {
        /**
         * INITIALIZE BUSINESS
         * .Initialize BUSINNESS
         * @param INITIALIZE_BUSINESS_PATH_SERVICE /srbusiness/initiallize/service
         */
        public static final String INITIALIZE_BUSINESS_PATH_SERVICE =
                PATH_ROOT + SUBMODULE_INITIALIZE + PATH_SERVICE;
    }


    /**
     * PATH_VIEW is used only by the top-level view paths below; the nested classes use PATH_ROOT
     * and PATH_SERVICE.
     */
    private static final String PATH_ROOT = "/";
    private static final String PATH_SERVICE = "/service";
    private static final String PATH_VIEW = "/view";

    /**
     * SRWebSocket
     * @param SRWEBSOCKET_BUSINESS_PATH_VIEW /srwebsocket/view
     */
    public static final String SRWEBSOCKET_BUSINESS_PATH_VIEW =
            "/srwebsocket" + PATH_VIEW;
    /**
     * SRWebsocket Service
     * @param SRWEBSOCKET_BUSINESS_PATH_SERVICE /srwebsocket/service
     */
    public static final String SRWEBSOCKET_BUSINESS_PATH_SERVICE =
            "/srwebsocket" + PATH_SERVICE;

    /**
     * Top-level paths do not use PATH_ROOT and carry their own leading slash: this gives
     * "/initialize/view". That spelling differs from the "initiallize" submodule segment, so the
     * two are distinct strings.
     */
    public static final String INITIALIZE_PATH_VIEW = "/initialize" + PATH_VIEW;
    public static final String INITIALIZE_PATH_SERVICE = "/initialize" + PATH_SERVICE;
    public static final String SRVIDEO_PATH_VIEW = "/srvideo" + PATH_VIEW;
    /**
     * "/srvideo/view" + "/demo" = "/srvideo/view/demo". SRVIDEO_PATH_VIEW must stay declared above
     * this line and the extender path, since a static initializer cannot reference a later field
     * by its simple name.
     */
    public static final String SRVIDEO_PATH_VIEW_DEMO = SRVIDEO_PATH_VIEW+ "/demo";
    public static final String SRVIDEO_PATH_EXTENDER_VIEW = SRVIDEO_PATH_VIEW+ "/extender";
    public static final String SRVIDEO_PATH_SERVICE = "/srvideo" + PATH_SERVICE;
    public static final String SRVERSION_UPDATE_PATH_VIEW = "/srversionUpdate" + PATH_VIEW;
    public static final String SRVERSION_UPDATE_SERVICE = "/srversionUpdate" + PATH_SERVICE;
    /**
     * Both error code paths share the "/srerrorcode" segment: /srerrorcode/service here and
     * /srerrorcode/view below.
     */
    public static final String SRERROR_CODE_PATH_SERVICE = "/srerrorcode" + PATH_SERVICE;
    public static final String SSRERROR_CODE_PATH_VIEW = "/srerrorcode" + PATH_VIEW;
}
