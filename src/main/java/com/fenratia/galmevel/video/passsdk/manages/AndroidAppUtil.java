/*
 * String key constants, each prefixed extra_, for the meeting id, subject, participant list and
 * password; MyPrivate holds further keys for invite urls, term id, conference id and user name.
 */
package com.fenratia.galmevel.video.passsdk.manages;

public class AndroidAppUtil {
	// 定义消息
	public static final String EXTRA_MEETING_ID = "extra_meeting_id";
	public static final String EXTRA_SUBJECT = "extra_subject";
	public static final String EXTRA_PARTICIPANT_LIST = "extra_participant_list";
	public static final String EXTRA_MEETING_PSW = "extra_meeting_psw";

	public static class MyPrivate {
		public static final String EXTRA_INVITE_URL = "extra_invite_url";
		public static final String EXTRA_PROXY_INVITE_URL = "extra_proxy_invite_url";
		public static final String EXTRA_TERMID = "extra_termid";
		public static final String EXTRA_CONFID = "extra_confid";
		public static final String EXTRA_USERNAME = "extra_username";
	}

}
