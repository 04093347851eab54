/*
 * Groups integer error codes for the app module by operation, such as joining and starting
 * meetings, login, version update and lookup, and invitations, inside one nested holder class. It
 * holds only constants, which callers read through the class names. No two constants here share a
 * value, so each code points to one failure point.
 */
package com.fenratia.galmevel.base.error;

public class AppConfigure {
    /**
     * ExcCode is an inner, non-static class, but Java allows static final primitive constants in
     * it, so the codes are read as AppConfigure.ExcCode.NAME with no instance. As compile-time
     * constants, their values are copied into calling classes when those compile, so changing a
     * number needs a rebuild of every user.
     */
    public class ExcCode {
        //new  joinMeeting
        public static final int joinMeeting_NumberFormatException = 16089111;//NumberFormatException
        /**
         * Declaration order does not follow numeric order within a group; here 16089111 comes
         * before 16089108, so search by value, not by position, when adding a code.
         */
        public static final int joinMeeting_Exception = 16089108;
        public static final int joinMeeting_MeetInfo_null = 16089104;
        public static final int joinMeeting_restful_MeetInfo_null = 16089105;
        public static final int joinMeeting_SpaasInfo_null =16089106 ;
        public static final int joinMeeting_OkHttp_onError = 16089107;
        public static final int joinMeeting_MeetingBean_null = 16089109;
        public static final int joinMeeting_conference_null = 16089110;
        public static final int joinMeeting_Restful_Callback_MeetInfo_null = 16089112;
        public static final int sdkJoinMeetInfo_MeetInfo_null = 16089113;
        public static final int sdkJoinMeetInfo_NumberFormatException = 16089120;

        //new  startMeeting
        public static final int startMeeting_MeetInfo_null = 16089089;
        public static final int startMeeting_Restful_Callback_MeetInfo_null =16089090;
        public static final int startMeeting_restful_MeetInfo_null = 16089091;
        public static final int startMeeting_SpaasInfo_null = 16089092;
        public static final int startMeeting_MeetingBean_null = 16089093;
        public static final int startMeeting_conference_null = 16089094;
        public static final int startMeeting_Exception = 16089095;
        public static final int startMeeting_NumberFormatException = 16089096;
        public static final int startMeeting_OkHttp_onError = 16089097;

        //new  Login
        public static final int login_restful_AuthInfo_null = 16090369;
        public static final int login_AuthInfo_null = 16090368;
        public static final int login_OkHttp_onError = 16090370;
        public static final int login_Exception = 16090371;
        public static final int login_restful_LoginBean_null = 16090372;
        public static final int login_restful_data_null = 16090373;
        public static final int login_NumberFormatException = 16090374;
        public static final int login_restful_UserInfo_null = 16090375;

        //new  VersionUpdate
        public static final int versionUpdate_Restful_Callback_VersionInfo_null = 16090385;
        public static final int versionUpdate_restful_VersionInfo_null = 16090384;
        public static final int versionUpdate_VersionInfo_null = 16090377;
        public static final int versionUpdate_OkHttp_onError = 16090386;
        public static final int versionUpdate_Exception = 16090387;
        public static final int versionUpdate_VersionBean_null = 16090388;
        public static final int versionUpdate_version_null = 16090389;
        public static final int versionUpdate_NumberFormatException = 16090390;


        //new  getVerion
        public static final int getVerion_NumberFormatException = 16090391;
        public static final int getVerion_Exception = 16090392;

        //new  loadRestfulVersion  异常
        public static final int loadRestfulVersion_domian_is_null =16090393 ;
        /**
         * 16090393 is followed by 16090400, leaving a gap; no constant here uses the numbers in
         * between.
         */
        public static final int loadRestfulVersion_localDomain_format_error = 16090400;
        public static final int loadRestfulVersion_proxyDomain_format_error = 16090401;
        public static final int getServerVersion_request_server_fail = 16090402;

        //new  meetingInvite  异常
        public static final int meetingInvite_restful_InviteInfo_is_null=16090404;
        public static final int meetingInvite_InviteInfo_is_null=16090403;
        public static final int meetingInvite_OkHttp_onError = 16090405;
        public static final int meetingInvite_Exception =  16090406;
        public static final int meetingInvite_InviteBean_null =  16090407;
        public static final int meetingInvite_NumberFormatException =  16090408;
    }
}
