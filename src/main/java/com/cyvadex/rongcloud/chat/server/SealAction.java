/*
 * Wraps chat and meeting server endpoints as methods that each build one HTTP request, send it
 * through the inherited httpManager, and turn a non-empty reply into a response bean with
 * jsonToBean, returning null when the reply is empty. Most methods post a UTF-8 form body to an
 * endpoint under RONG_INTERFACE, and all of those end with the same charset and token fields.
 * setName and setGroupDisplayName post a JSON body instead, and getToken and getUserInfos issue
 * GETs. The meeting methods near the end post to other service paths and take the caller's
 * identity from a UserVo, logging their fields through paramsForLog so the login token is masked.
 * No state is kept between calls beyond the constants and what BaseAction holds, so the methods
 * need no particular call order, and each passes HttpException from the transport to its caller.
 */
package com.cyvadex.rongcloud.chat.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.vo.PhoneInfo;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.live.GetUserListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.request.SetGroupDisplayNameRequest;
import com.cyvadex.rongcloud.chat.server.request.SetNameRequest;
import com.cyvadex.rongcloud.chat.server.response.AddGroupMemberResponse;
import com.cyvadex.rongcloud.chat.server.response.AddToBlackListResponse;
import com.cyvadex.rongcloud.chat.server.response.AgreeFriendsResponse;
import com.cyvadex.rongcloud.chat.server.response.ChangeGroupManagerResponse;
import com.cyvadex.rongcloud.chat.server.response.CreateGroupResponse;
import com.cyvadex.rongcloud.chat.server.response.DeleteGroupMemberResponse;
import com.cyvadex.rongcloud.chat.server.response.DismissGroupResponse;
import com.cyvadex.rongcloud.chat.server.response.FriendInvitationResponse;
import com.cyvadex.rongcloud.chat.server.response.GetBlackListResponse;
import com.cyvadex.rongcloud.chat.server.response.GetFriendInfoByIDResponse;
import com.cyvadex.rongcloud.chat.server.response.GetGroupInfoResponse;
import com.cyvadex.rongcloud.chat.server.response.GetGroupMemberResponse;
import com.cyvadex.rongcloud.chat.server.response.GetGroupResponse;
import com.cyvadex.rongcloud.chat.server.response.GetTokenResponse;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfoByIdResponse;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfoByPhoneResponse;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfosResponse;
import com.cyvadex.rongcloud.chat.server.response.QuitGroupResponse;
import com.cyvadex.rongcloud.chat.server.response.RemoveFromBlackListResponse;
import com.cyvadex.rongcloud.chat.server.response.SetFriendDisplayNameResponse;
import com.cyvadex.rongcloud.chat.server.response.SetGroupDisplayNameResponse;
import com.cyvadex.rongcloud.chat.server.response.SetGroupLevelResponse;
import com.cyvadex.rongcloud.chat.server.response.SetGroupNameResponse;
import com.cyvadex.rongcloud.chat.server.response.SetGroupPortraitResponse;
import com.cyvadex.rongcloud.chat.server.response.SetNameResponse;
import com.cyvadex.rongcloud.chat.server.response.UserAllFriendResponse;
import com.cyvadex.rongcloud.chat.server.response.UserRelationshipResponse;
import com.cyvadex.rongcloud.chat.server.utils.NLog;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Server API 工具类
 */
public class SealAction extends BaseAction {

    /**
     * Content type passed to httpManager.post by every form-encoded call. It matches the
     * UrlEncodedFormEntity bodies, which are built with HTTP.UTF_8.
     */
    private final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    /**
     * Content type for the two JSON-body calls. It is set on the StringEntity itself and is also
     * passed separately to httpManager.post.
     */
    private final String JSON_CONTENT_TYPE = "application/json";
    /**
     * Charset name used only when building the StringEntity JSON bodies. Form bodies take
     * HTTP.UTF_8 instead, and the "thecharset" form field is a separate literal.
     */
    private final String ENCODING = "utf-8";
    /**
     * Log tag shared by every Log.d call in this class. The NLog call in getToken uses its own
     * tag.
     */
    private final String TAG = "DeputiesAction";
    /**
     * Path prefix joined to most endpoint names; for example, "interface_rcd.asmx/" +
     * "rcd_user_getuserinfo" is handed to getURL. It is public and static, so it can be read
     * without an instance.
     */
    public static final String RONG_INTERFACE = "interface_rcd.asmx/";

    /**
     * Only passes the context up. The methods below rely on mContext, httpManager, getURL and
     * jsonToBean from BaseAction, none of which is set here.
     */
    public SealAction(Context context) {
        super(context);
    }

    /**
     * 获取token
     */
    public GetTokenResponse getToken() throws HttpException {

        // Plain GET with no parameters. Unlike getUserInfos, it calls the one-argument get without
        // mContext. A null or empty reply gives null; otherwise the raw text is logged through
        // NLog.e and then parsed. Any HttpException from httpManager reaches the caller unchanged.
        String url = getURL("user/get_token");
        String response = httpManager.get(url);
        GetTokenResponse result = null;

        if (!TextUtils.isEmpty(response)) {
            NLog.e("GetTokenResponse", response);
            result = jsonToBean(response, GetTokenResponse.class);
        }

        return result;
    }

    /**
     * 设置用户昵称
     *
     * @throws HttpException
     */
    public SetNameResponse setName(String name) throws HttpException {

        // First of the two JSON-body calls. JsonMananger serializes the SetNameRequest, the JSON
        // is wrapped in a UTF-8 StringEntity marked application/json, and the entity is posted.
        // The path sits outside RONG_INTERFACE.
        String url = getURL("user/set_nickname");
        SetNameRequest request = new SetNameRequest(name);
        String json = JsonMananger.beanToJson(request);
        SetNameResponse result = null;
        StringEntity entity = null;
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run in practice.
        try {
            entity = new StringEntity(json, ENCODING);
            entity.setContentType(JSON_CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String response = httpManager.post(mContext, url, entity, JSON_CONTENT_TYPE);

        // TextUtils.isEmpty covers both null and "", so either kind of empty reply leaves result
        // null for the caller to handle.
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, SetNameResponse.class);
        }

        return result;
    }

    /**
     * 根据ID获取用户信息
     *
     * @param userId 用户id
     * @return 根据ID返回用户信息
     * @throws HttpException 实例化异常
     */
    public GetUserInfoByIdResponse getUserInfoById(String userId) throws HttpException {

        // The form-post flow that most methods below repeat. It builds name/value fields, posts
        // them as application/x-www-form-urlencoded, logs the URL, the fields and the reply, then
        // parses a non-empty reply into the given response class or returns null. Here the account
        // name, sent as "username", is the only field that says whose info to fetch.
        String url = getURL(RONG_INTERFACE + "rcd_user_getuserinfo");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        // The "thecharset" and "tokenstring" pair is appended last in every RONG_INTERFACE call in
        // this class, after the endpoint-specific fields.
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        // params.toString prints every value in full. The token-masking paramsForLog is used only
        // by the methods that send a logintoken field.
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            // UrlEncodedFormEntity percent-encodes names and values as UTF-8, so non-ASCII user
            // and group names reach the form body intact. The same UTF-8 availability means this
            // catch is not expected to run.
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            // Only a non-empty reply is parsed. The response class decides which JSON fields are
            // read.
            return jsonToBean(result, GetUserInfoByIdResponse.class);
        }
        return null;
    }

    /**
     * 根据 手机号或要查询的用户名 获取 用户信息
     *
     * @param userId     用户id
     * @param phoneOrKey 手机号或要查询的用户名
     * @return 查询到的用户信息
     * @throws HttpException 实例化异常
     */
    public GetUserInfoByPhoneResponse getUserInfoFromPhone(String userId, String phoneOrKey) throws HttpException {

        // Same form-post flow as getUserInfoById, with one extra field. phoneOrKey is sent as
        // "searchname" whether it holds a phone number or a name, and this method does not tell
        // the two apart.
        String url = getURL(RONG_INTERFACE + "rcd_user_searchuser");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("searchname", phoneOrKey));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetUserInfoByPhoneResponse.class);
        }
        return null;
    }

    /**
     * 发送好友邀请
     *
     * @param userId     用户id
     * @param phoneOrKey 被邀请的用户名
     * @param text       未发送到服务器
     * @return 好友邀请结果
     * @throws HttpException 实例化异常
     */
    public FriendInvitationResponse sendFriendInvitation(String userId, String phoneOrKey, String text) throws HttpException {

        // The invitee's name goes in "friendname". getFriendInfoByID and setFriendDisplayName
        // reuse that field name for the other party.
        String url = getURL(RONG_INTERFACE + "rcd_friend_sendaddfriend");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("friendname", phoneOrKey));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, FriendInvitationResponse.class);
        }
        return null;
    }

    /**
     * 获取所有的未处理的好友请求
     *
     * @param userId 用户id
     * @return 获取所有的未处理的好友请求
     * @throws HttpException 实例化异常
     */
    public UserRelationshipResponse getAllUserRelationship(String userId) throws HttpException {

        // Only the user's name is sent. The list of pending requests is returned parsed into
        // UserRelationshipResponse.
        String url = getURL(RONG_INTERFACE + "rcd_friend_sendlist");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, UserRelationshipResponse.class);
        }
        return null;
    }

    /**
     * 获取所有的好友列表
     *
     * @param userId 用户id
     * @return 好友列表
     * @throws HttpException 实例化异常
     */
    public UserAllFriendResponse getAllUserFriend(String userId) throws HttpException {

        // Sends the same three fields as getAllUserRelationship and differs only in endpoint and
        // response class.
        String url = getURL(RONG_INTERFACE + "rcd_friend_myfriends");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, UserAllFriendResponse.class);
        }
        return null;
    }

    /**
     * 获取好友信息
     *
     * @param userId   用户id
     * @param friendId 好友id
     * @return 好友信息
     * @throws HttpException 实例化异常
     */
    public GetFriendInfoByIDResponse getFriendInfoByID(String userId, String friendId) throws HttpException {

        // userId and friendId are both account names here. friendId travels in "friendname" next
        // to the caller's "username".
        String url = getURL(RONG_INTERFACE + "rcd_friend_myfriendinfo");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("friendname", friendId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetFriendInfoByIDResponse.class);
        }
        return null;
    }

    /**
     * 同意好友邀请
     *
     * @param id id
     * @return 同意好友邀请
     * @throws HttpException 实例化异常
     */
    public AgreeFriendsResponse agreeFriends(int id) throws HttpException {

        // The invitation is identified by a numeric id, not by user names. id + "" turns it into
        // its decimal text, so 42 becomes "42".
        String url = getURL(RONG_INTERFACE + "rcd_friend_agreefriend");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id + ""));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, AgreeFriendsResponse.class);
        }
        return null;
    }

    /**
     * 拒绝好友邀请
     *
     * @param id id
     * @return 拒绝好友邀请
     * @throws HttpException 实例化异常
     */
    public AgreeFriendsResponse unAgreeFriends(int id) throws HttpException {

        // Mirrors agreeFriends with a different endpoint. The reply is parsed into the same
        // AgreeFriendsResponse class, so callers read both outcomes the same way.
        String url = getURL(RONG_INTERFACE + "rcd_friend_unagreefriend");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id + ""));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, AgreeFriendsResponse.class);
        }
        return null;
    }

    /**
     * 创建群组
     *
     * @param userId           群主用户ID
     * @param groupName        群组名称
     * @param usernamelistData 群成员
     * @param imageUri         群头像
     */
    public CreateGroupResponse createGroup(String userId, String groupName, List<String> usernamelistData, String imageUri) throws HttpException {

        // Member names are joined into one comma-separated string before sending, because the form
        // carries them in a single "usernamelist" field.
        String url = getURL(RONG_INTERFACE + "rcd_group_addgroup");
        Log.d(TAG, "URL:" + url);
        String usernamelist = "";
        // The first element starts the string and each later one adds "," plus the item. So
        // ["a","b","c"] gives "a,b,c", ["a"] gives "a", and an empty list leaves "". The list must
        // be non-null because size() is called on it.
        for (int i = 0; i < usernamelistData.size(); i++) {
            if (i == 0) {
                usernamelist = usernamelistData.get(i);
            } else {
                usernamelist = usernamelist + "," + usernamelistData.get(i);
            }
        }
        // TextUtils.isEmpty is true for null as well, so a missing image is replaced and the
        // "grouppic" field always carries a non-null string.
        if (TextUtils.isEmpty(imageUri)) {
            imageUri = "";
        }
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("usernamelist", usernamelist));
        params.add(new BasicNameValuePair("groupname", groupName));
        params.add(new BasicNameValuePair("grouppic", imageUri));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, CreateGroupResponse.class);
        }
        return null;
    }

    /**
     * 修改群组头像
     *
     * @param userId    群主用户ID
     * @param gourpId   群组ID
     * @param groupPic 群组头像id
     */
    public SetGroupPortraitResponse setGroupPortrait(String userId, String gourpId, String groupPic) throws HttpException {

        // Only the picture changes. The caller's name travels in "username" alongside the group id
        // and the new picture value.
        String url = getURL(RONG_INTERFACE + "rcd_group_refreshgrouppic");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("groupid", gourpId));
        params.add(new BasicNameValuePair("grouppic", groupPic));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, SetGroupPortraitResponse.class);
        }
        return null;
    }

    /**
     * 获取群组列表
     *
     * @param userId 用户ID
     */
    public GetGroupResponse getGroups(String userId) throws HttpException {

        // Sends just the user's name and gets back that user's group list parsed into
        // GetGroupResponse.
        String url = getURL(RONG_INTERFACE + "rcd_group_mygroup");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetGroupResponse.class);
        }
        return null;
    }

    /**
     * 获取群组详细信息
     *
     * @param userId  用户ID
     * @param groupId 群id
     */
    public GetGroupInfoResponse getGroupInfo(String userId, String groupId) throws HttpException {

        // Sends both the viewer's name and the group id, unlike getGroupMember, which sends only
        // the group id.
        String url = getURL(RONG_INTERFACE + "rcd_group_groupinfo");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetGroupInfoResponse.class);
        }
        return null;
    }

    /**
     * 获取群成员
     *
     * @param groupId 群id
     */
    public GetGroupMemberResponse getGroupMember(String groupId) throws HttpException {

        // No user name is sent, only the group id plus two paging fields.
        String url = getURL(RONG_INTERFACE + "rcd_group_groupuserinfo");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        // Asks for page 1 with a page size of 10000 in one call. No later page is requested here.
        params.add(new BasicNameValuePair("pagesize", "10000"));
        params.add(new BasicNameValuePair("pageindex", "1"));
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetGroupMemberResponse.class);
        }
        return null;
    }

    /**
     * 添加群成员
     *
     * @param userId       用户ID
     * @param groupId      群id
     * @param addUserIds   添加群成员
     * @param invitAddName 群名称
     */
    public AddGroupMemberResponse addGroupMember(String userId, String groupId, List<String> addUserIds, String invitAddName) throws HttpException {

        // Uses the same comma join as createGroup, so ["u1","u2"] is sent as "u1,u2". invitAddName
        // is sent in "groupname".
        String url = getURL(RONG_INTERFACE + "rcd_group_joingroup");
        Log.d(TAG, "URL:" + url);
        String userlist = "";
        for (int i = 0; i < addUserIds.size(); i++) {
            if (i == 0) {
                userlist = addUserIds.get(i);
            } else {
                userlist = userlist + "," + addUserIds.get(i);
            }
        }
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("usernamelist", userlist)); // 人名
        params.add(new BasicNameValuePair("groupname", invitAddName)); // 群名
        params.add(new BasicNameValuePair("username", userId)); // 你的人名
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, AddGroupMemberResponse.class);
        }
        return null;
    }

    /**
     * 移除群成员
     *
     * @param groupId  群id
     * @param userlist 移除成员
     */
    public DeleteGroupMemberResponse deleGroupMember(String groupId, List<String> userlist) throws HttpException {

        // The operator's name is not sent, only the group id and the comma-joined names of the
        // members to remove.
        String url = getURL(RONG_INTERFACE + "rcd_group_kickedgroup");
        Log.d(TAG, "URL:" + url);
        String usernamelist = "";
        for (int i = 0; i < userlist.size(); i++) {
            if (i == 0) {
                usernamelist = userlist.get(i);
            } else {
                usernamelist = usernamelist + "," + userlist.get(i);
            }
        }
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("usernamelist", usernamelist));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, DeleteGroupMemberResponse.class);
        }
        return null;
    }

    /**
     * 修改群名称
     *
     * @param userId    用户ID
     * @param groupId   群id
     * @param groupname 群名称
     */
    public SetGroupNameResponse setGroupName(String userId, String groupId, String groupname) throws HttpException {

        // The new name goes in "groupname", and the caller's name is sent as "username".
        String url = getURL(RONG_INTERFACE + "rcd_group_refreshgroupname");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("groupname", groupname));
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, SetGroupNameResponse.class);
        }
        return null;
    }

    /**
     * 设置群成员等级
     *
     * @param userId   操作者用户ID
     * @param userlist 人名
     * @param groupId  群id
     * @param level    等级
     */
    public SetGroupLevelResponse SetGroupLevel(String userId, String userlist, String groupId, String level) throws HttpException {

        // userlist is passed straight into "groupusername" without any joining here, so callers
        // supply it already formatted. level is likewise sent exactly as the caller's string.
        String url = getURL(RONG_INTERFACE + "rcd_group_setlevel");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("groupusername", userlist));
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("level", level));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, SetGroupLevelResponse.class);
        }
        return null;
    }

    /**
     * 更换群主
     *
     * @param userId 人名
     * @param groupId 群id
     */
    public ChangeGroupManagerResponse ChangeGroupManager(String userId, String groupId) throws HttpException {

        // The only person field sent is userId, in "username", together with the group id.
        String url = getURL(RONG_INTERFACE + "rcd_group_changemanager");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, ChangeGroupManagerResponse.class);
        }
        return null;
    }

    /**
     * 退群
     *
     * @param userId  用户ID
     * @param groupId 群组ID
     */
    public QuitGroupResponse quitGroup(String userId, String groupId) throws HttpException {

        // quitGroup and dissmissGroup send identical fields (groupid, then username) and differ
        // only in endpoint and response class.
        String url = getURL(RONG_INTERFACE + "rcd_group_quitgroup");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, QuitGroupResponse.class);
        }
        return null;
    }

    /**
     * 解散群
     *
     * @param userId  用户ID
     * @param groupId 群id
     */
    public DismissGroupResponse dissmissGroup(String userId, String groupId) throws HttpException {

        // Same two fields as quitGroup. Whether the sender may dismiss the group is left to the
        // server's reply.
        String url = getURL(RONG_INTERFACE + "rcd_group_dismissgroup");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupid", groupId));
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, DismissGroupResponse.class);
        }
        return null;
    }

    /**
     * 设置群备注
     *
     * @param groupId     群Id
     * @param displayName 群备注
     * @return 设置结果
     * @throws HttpException 实例化异常
     */
    public SetGroupDisplayNameResponse setGroupDisplayName(String groupId, String displayName) throws HttpException {

        // Second JSON-body call, built the same way as setName. SetGroupDisplayNameRequest carries
        // both the group id and the name, and the body is posted to a path outside RONG_INTERFACE.
        String url = getURL("group/set_display_name");
        SetGroupDisplayNameRequest request = new SetGroupDisplayNameRequest(groupId, displayName);
        String json = JsonMananger.beanToJson(request);
        SetGroupDisplayNameResponse result = null;
        StringEntity entity = null;
        try {
            entity = new StringEntity(json, ENCODING);
            entity.setContentType(JSON_CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String response = httpManager.post(mContext, url, entity, JSON_CONTENT_TYPE);

        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, SetGroupDisplayNameResponse.class);
        }

        return result;
    }

    /**
     * 设置好友的备注
     *
     * @param userId     用户ID
     * @param phoneOrKey 备注好友名字
     * @param text       好友备注
     * @return 设置结果
     * @throws HttpException 实例化异常
     */
    public SetFriendDisplayNameResponse setFriendDisplayName(String userId, String phoneOrKey, String text) throws HttpException {

        // The remark goes in "displayname" and the friend's name in "friendname". The caller's
        // name is sent as "username".
        String url = getURL(RONG_INTERFACE + "rcd_friend_frienddisplayname");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("friendname", phoneOrKey));
        params.add(new BasicNameValuePair("displayname", text));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, SetFriendDisplayNameResponse.class);
        }
        return null;
    }

    /**
     * 获取黑名单列表
     *
     * @param userId 用户Id
     * @return 黑名单列表
     * @throws HttpException 实例化异常
     */
    public GetBlackListResponse getBlackList(String userId) throws HttpException {

        // Sends only the user's name. The blacklist comes back parsed into GetBlackListResponse.
        String url = getURL(RONG_INTERFACE + "rcd_user_blackuserlist");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, GetBlackListResponse.class);
        }
        return null;
    }

    /**
     * 添加进黑名单
     *
     * @param userId     用户Id
     * @param phoneOrKey 添加到黑名单的好友
     * @return 添加结果
     * @throws HttpException 实例化异常
     */
    public AddToBlackListResponse addToBlackList(String userId, String phoneOrKey) throws HttpException {

        // addToBlackList and removeFromBlackList send the same "blackusername" field and differ
        // only in endpoint and response class.
        String url = getURL(RONG_INTERFACE + "rcd_user_addblackuser");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("blackusername", phoneOrKey));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, AddToBlackListResponse.class);
        }
        return null;
    }

    /**
     * 从黑名单录取消对方
     *
     * @param userId     用户Id
     * @param phoneOrKey 从黑名单移除的用户
     * @return 移除结果
     * @throws HttpException 实例化异常
     */
    public RemoveFromBlackListResponse removeFromBlackList(String userId, String phoneOrKey) throws HttpException {

        // Field layout is identical to addToBlackList, so any change to one field name should be
        // checked against the other.
        String url = getURL(RONG_INTERFACE + "rcd_user_removeblackuser");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", userId));
        params.add(new BasicNameValuePair("blackusername", phoneOrKey));
        params.add(new BasicNameValuePair("thecharset", "utf-8"));
        params.add(new BasicNameValuePair("tokenstring", ""));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, RemoveFromBlackListResponse.class);
        }
        return null;
    }

    /**
     * 批量获取用户信息
     *
     * @param userIds 用户ID
     * @return 用户信息
     * @throws HttpException 实例化异常
     */
    public GetUserInfosResponse getUserInfos(List<String> userIds) throws HttpException {

        // A GET that puts the ids in the query string instead of a form body. The "?" is already
        // part of the path, so the id pairs are appended directly after it.
        String url = getURL("user/batch?");
        StringBuilder ids = new StringBuilder();
        // Each id adds "id=<id>&", so ["7","9"] builds "id=7&id=9&". The ids are appended exactly
        // as given.
        for (String userId : userIds) {
            ids.append("id=");
            ids.append(userId);
            ids.append("&");
        }
        // The trailing "&" is cut off with substring, which yields "...batch?id=7&id=9". With an
        // empty list nothing is appended and the URL ends at "?".
        if (ids.length() > 0) {
            url += ids.substring(0, ids.length() - 1);
        }
        // Unlike getToken, this GET passes mContext to httpManager.
        String response = httpManager.get(mContext, url);
        GetUserInfosResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = jsonToBean(response, GetUserInfosResponse.class);
        }
        return result;
    }

    /**
     * 修改会议开关状态
     *
     * @param vo            用户信息
     * @param intId         会议主Id
     * @param SignStateType SignState类型
     * @return VO
     */
    public CommonAsyncTaskRetInfoVO setMeetingWatchState(UserVo vo, String intId, int SignStateType) throws HttpException {

        // Posts to interface_master.asmx rather than RONG_INTERFACE. The caller is identified by
        // four UserVo fields instead of the charset and token pair. vo must be non-null, because
        // its getters are called directly.
        String url = getURL("interface_master.asmx/" + "set_ShipinHuiYiliu");
        Log.d(TAG, "url:" + url);

        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("intid", intId));
        // The int state is sent as decimal text, so 1 becomes "1".
        params.add(new BasicNameValuePair("signincondition", SignStateType + ""));
        // paramsForLog replaces the logintoken value with asterisks, so the token does not reach
        // the log while the other fields still do.
        Log.d(TAG, "params:" + paramsForLog(params));
        String result = null;

        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "result:" + result);
        if (!TextUtils.isEmpty(result)) {
            // The reply is parsed into the shared CommonAsyncTaskRetInfoVO, which setException and
            // setShipinhuiyiMinute also return.
            return jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 会议日志
     *
     * @param vo   用户信息
     * @param oid  会议ID
     */
    public SetAlertLogReadRetInfo set_ShipinhuiyiLog(UserVo vo, String oid) throws HttpException {

        // Sends the same four UserVo identity fields as setMeetingWatchState, followed by the
        // meeting id in "u_broadcast_mainoid". The reply is parsed into SetAlertLogReadRetInfo.
        String url = getURL("interface_public.asmx/" + "set_ShipinhuiyiLog");
        Log.d(TAG, "url:" + url);

        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_broadcast_mainoid", oid));
        Log.d(TAG, "params:" + paramsForLog(params));
        String result = null;

        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "result:" + result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, SetAlertLogReadRetInfo.class);
        }
        return null;
    }

    /**
     * 上报异常信息
     *
     * @param vo           用户信息
     * @param voEM         错误信息
     * @param mPhoneInfoVO 手机信息
     * @return VO
     */
    public CommonAsyncTaskRetInfoVO setException(UserVo vo, String voEM, PhoneInfo mPhoneInfoVO) throws HttpException {

        // Sends only logintoken from the UserVo, unlike the other meeting calls, which send four
        // identity fields. Device model and system version are read from PhoneInfo, so
        // mPhoneInfoVO must be non-null as well as vo.
        String url = getURL("interface_login.asmx/" + "set_ExceptionMessage");
        Log.d(TAG, "url:" + url);

        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("phonemodel", mPhoneInfoVO.getModelname()));
        params.add(new BasicNameValuePair("systemversion", mPhoneInfoVO.getSystemversion()));
        params.add(new BasicNameValuePair("exceptionmodel", ""));
        // The caller's error text is sent as given in "exceptionmessage", and the log prints it
        // through paramsForLog with the token masked.
        params.add(new BasicNameValuePair("exceptionmessage", voEM));
        Log.d(TAG, "params:" + paramsForLog(params));
        String result = null;

        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "result:" + result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * Sends the same identity fields and meeting id as set_ShipinhuiyiLog, plus start and end
     * times that are passed through as the caller's strings without parsing or checks. Its log
     * lines name the endpoint in their text, unlike the other methods.
     */
    public CommonAsyncTaskRetInfoVO setShipinhuiyiMinute(UserVo vo, String oid, String starttime, String stoptime) throws HttpException {

        String url = getURL("interface_public.asmx/" + "set_ShipinhuiyiMinute");
        Log.d(TAG, "url:" + url);

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("usr_login", vo.getUsr_login()));
        params.add(new BasicNameValuePair("ucml_divisionoid", vo.getUcml_divisionoid()));
        params.add(new BasicNameValuePair("ucml_organizeoid", vo.getUcml_organizeoid()));
        params.add(new BasicNameValuePair("logintoken", vo.getLogintoken()));
        params.add(new BasicNameValuePair("u_broadcast_mainoid", oid));
        // These two field names are camel-case, unlike the lowercase names used elsewhere in this
        // class.
        params.add(new BasicNameValuePair("startTime", starttime));
        params.add(new BasicNameValuePair("endTime", stoptime));
        Log.d(TAG, "interface_public.asmx/set_ShipinhuiyiMinute接口：params:" + paramsForLog(params));
        String result = null;

        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "interface_public.asmx/set_ShipinhuiyiMinute接口：result:" + result);
        if (!TextUtils.isEmpty(result)) {
            return jsonToBean(result, CommonAsyncTaskRetInfoVO.class);
        }
        return null;
    }

    /**
     * 根据ID返回与会人
     *
     * @param userid    用户id
     * @param boradcaid 会议main
     * @return 与会人列表
     * @throws HttpException 实例化异常
     */
    public GetUserListRetInfo getUserList(String userid, String boradcaid) throws HttpException {

        // Posts under "api/Socket/" with a two-field body: the user id as "userid" and the meeting
        // id as "hyid". No charset or token fields are added, and the fields are logged with plain
        // toString because none of them is a logintoken.
        String url = getURL("api/Socket/" + "GetUserList");
        Log.d(TAG, "URL:" + url);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("hyid", boradcaid));
        Log.d(TAG, "params:" + params.toString());
        String result = null;
        try {
            result = httpManager.post(mContext, url, new UrlEncodedFormEntity(params, HTTP.UTF_8), CONTENT_TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            // A non-empty reply is parsed into GetUserListRetInfo, otherwise null is returned.
            return jsonToBean(result, GetUserListRetInfo.class);
        }
        return null;
    }

    /**
     * 日志输出参数时隐藏 logintoken
     */
    private static String paramsForLog(List<BasicNameValuePair> params) {
        // Builds a new list holding each pair's text and leaves the caller's list unchanged. Only
        // a pair named "logintoken" has its value replaced, so [usr_login=a, logintoken=xyz] is
        // returned as "[usr_login=a, logintoken=***]".
        List<String> items = new ArrayList<>();
        for (BasicNameValuePair pair : params) {
            // The match is exact and case-sensitive. Calling equals on the literal means a pair
            // with a null name is still handled, and other pairs print through
            // BasicNameValuePair.toString as name=value.
            items.add("logintoken".equals(pair.getName()) ? pair.getName() + "=***" : pair.toString());
        }
        return items.toString();
    }
}
