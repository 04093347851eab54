/*
 * Holds the relative request paths for the user, conference, terminal and live endpoints, plus
 * http_overtime. Interface fields are implicitly public static final constants.
 */
package org.fenratia.galmevel.http;

/**
 * Description: 接口地址
 *
 */

public interface PaasHttpURL {
     int http_overtime = 5000;
     String url_user_register = "/user/register";
     String url_user_login = "/user/login";
     String url_user_update = "/user/update";
     String url_meetinglist_url = "/conference/list";
     String HASPWD_url = "/conference/haspwd";
     String url_start_meeting = "/conference/startmeeting";
     String url_join_meeting = "/conference/joinmeeting";
     String getMeetDetail_url = "/conference/get";
     String url_user_invite = "/conference/inviteOnline";
     String url_terminal_register = "/terminal/register";
     String getLivingList_url= "/live/list" ;

}
