/*
 * Loads the current user's friend requests, shows them newest first, and lets the user accept or
 * reject each one. onCreate checks the network and issues the GET_ALL request. doInBackground maps
 * each request code to a server call, and onSuccess handles the matching result. The row button
 * callbacks record the clicked position and server id in index and friendId, then issue
 * AGREE_FRIENDS or UNAGREE_FRIENDS. An accepted request is also stored as a local Friend and
 * announced with the "update_friend" broadcast, and both outcomes reload the whole list through
 * GET_ALL.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.db.Friend;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.pinyin.CharacterParser;
import com.cyvadex.rongcloud.chat.server.response.AgreeFriendsResponse;
import com.cyvadex.rongcloud.chat.server.response.UserRelationshipResponse;
import com.cyvadex.rongcloud.chat.server.utils.CommonUtils;
import com.cyvadex.rongcloud.chat.server.utils.NToast;
import com.cyvadex.rongcloud.chat.ui.adapter.NewFriendListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class NewFriendListActivity extends BaseSealActivity implements NewFriendListAdapter.OnItemButtonClick {
    /**
     * Request codes passed to request(); the same code comes back to doInBackground to choose the
     * server call and to onSuccess to choose how the result is handled.
     */
    private static final int GET_ALL = 11;
    private static final int AGREE_FRIENDS = 12;
    private static final int UNAGREE_FRIENDS = 13;
    /**
     * Result code for the search screen opened from the top bar's right image.
     */
    public static final int FRIEND_LIST_REQUEST_CODE = 1001;
    private ListView shipListView;
    private NewFriendListAdapter adapter;
    private TextView isData;
    /**
     * Last loaded list, sorted in place before its entries go into the adapter, so an adapter row
     * position is also an index into getData().
     */
    private UserRelationshipResponse userRelationshipResponse;
    /**
     * Server id of the most recently clicked entry; set just before request(), and doInBackground
     * reads it when it runs the agree or reject call.
     */
    private int friendId;
    /**
     * Adapter position of the most recently clicked row; AGREE_FRIENDS success reads it to find
     * which entry to store locally.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friendlist);
        initView();
        // Offline, the screen shows a toast and issues no request.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            NToast.shortToast(mContext, R.string.check_network);
            return;
        }
        showProgressDialog("");
        request(GET_ALL);
        adapter = new NewFriendListAdapter(mContext);
        shipListView.setAdapter(adapter);

    }

    protected void initView() {
        setTitle(R.string.new_friends);
        shipListView = (ListView) findViewById(R.id.shiplistview);
        isData = (TextView) findViewById(R.id.isData);
        topBar.changeRightImgDrawable(R.drawable.de_address_new_friend);
        topBar.setOnTopButtonClickedListener(listener);
    }

    private TopBarViewHolder.OnTopButtonClickedListener listener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            Intent intentWithData = new Intent(NewFriendListActivity.this, SearchFriendActivity.class);
            startActivityForResult(intentWithData, FRIEND_LIST_REQUEST_CODE);
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_ALL:
                // The relationship list is fetched by the current user's Rongyun id, taken from
                // the app's logged-in user.
                return action.getAllUserRelationship(eaApp.getCurUser().getRongyunid());
            case AGREE_FRIENDS:
                return action.agreeFriends(friendId);
            case UNAGREE_FRIENDS:
                return action.unAgreeFriends(friendId);
            default:
                // Any other request code is left to the base activity.
                return super.doInBackground(requestCode, id);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case GET_ALL:
                    userRelationshipResponse = (UserRelationshipResponse) result;
                    // An empty result reveals the isData view and clears the adapter's rows.
                    if (userRelationshipResponse.getData().size() == 0) {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        isData.setVisibility(View.VISIBLE);
                        dismissProgressDialog("");
                    } else {
                        // Sorts newest first: an entry whose date is earlier than the other's goes
                        // after it. Equal dates return 0.
                        Collections.sort(userRelationshipResponse.getData(), new Comparator<UserRelationshipResponse.ResultEntity>() {
                            @Override
                            public int compare(UserRelationshipResponse.ResultEntity lhs, UserRelationshipResponse.ResultEntity rhs) {
                                return stringToDate(rhs).compareTo(stringToDate(lhs));
                            }
                        });
                        adapter.removeAll();
                        adapter.addData(userRelationshipResponse.getData());
                        adapter.notifyDataSetChanged();
                        adapter.setOnItemButtonClick(this);
                        dismissProgressDialog("");
                    }
                    break;
                case AGREE_FRIENDS:
                    AgreeFriendsResponse agreeFriendsResponse = (AgreeFriendsResponse) result;
                    if (agreeFriendsResponse.isSucc()) {

                        // Reads the entry at the clicked position, which is still the list the
                        // click was made on because the reload happens only below.
                        UserRelationshipResponse.ResultEntity resultEntity = userRelationshipResponse.getData().get(index);

                        // realname fills two of the Friend fields and its pinyin spelling fills
                        // two more; verify is stored as a string.
                        SealUserInfoManager.getInstance().addFriend(new Friend(resultEntity.getUsername(),resultEntity.getRealname(), Uri.parse(SealUserInfoManager.getPictureHeaderDir(resultEntity.getUserface())), resultEntity.getRealname(),
                                null, String.valueOf(resultEntity.getVerify()), null, CharacterParser.getInstance().getSpelling(resultEntity.getRealname()), CharacterParser.getInstance().getSpelling(resultEntity.getRealname())));

                        BroadcastManager.getInstance(mContext).sendBroadcast("update_friend");

                        // Reloading the list shows the request's new state instead of patching the
                        // row in place.
                        request(GET_ALL);
                    }
                    // The server message is shown whether the call succeeded or not.
                    NToast.shortToast(mContext, agreeFriendsResponse.getMsg());
                    dismissProgressDialog("");
                    break;
                case UNAGREE_FRIENDS:
                    AgreeFriendsResponse unagreeFriendsResponse = (AgreeFriendsResponse) result;
                    // A rejection stores nothing locally; it only reloads the list.
                    if (unagreeFriendsResponse.isSucc()) {
                        request(GET_ALL);
                    }
                    NToast.shortToast(mContext, unagreeFriendsResponse.getMsg());
                    dismissProgressDialog("");
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter = null;
    }

    @Override
    public boolean onButtonClick(int postion, View view, int status) {
        // Only status 0 acts; any other status changes nothing but index, and the method returns
        // false in every case.
        index = postion;
        switch (status) {
            case 0:
                if (!CommonUtils.isNetworkConnected(mContext)) {
                    NToast.shortToast(mContext, R.string.check_network);
                } else {
                    showProgressDialog("");
                    // The position maps directly into the response list because onSuccess adds the
                    // sorted list to the adapter unchanged.
                    UserRelationshipResponse.ResultEntity resultEntity = userRelationshipResponse.getData().get(postion);
                    friendId = resultEntity.getId();
                    request(AGREE_FRIENDS);

                }
                break;
        }
        return false;
    }

    @Override
    public boolean onButtonUnagreenClick(int postion, View view, int status) {
        // Same steps as onButtonClick, ending in the reject request instead.
        index = postion;
        switch (status) {
            case 0:
                if (!CommonUtils.isNetworkConnected(mContext)) {
                    NToast.shortToast(mContext, R.string.check_network);
                } else {
                    showProgressDialog("");
                    UserRelationshipResponse.ResultEntity resultEntity = userRelationshipResponse.getData().get(postion);
                    friendId = resultEntity.getId();
                    request(UNAGREE_FRIENDS);
                }
                break;
        }
        return false;
    }

    /**
     * 字符串转化为日期
     */
    private Date stringToDate(UserRelationshipResponse.ResultEntity resultEntity) {
        Date date = null;
        String createdate = resultEntity.getCreatedate();
        // Keeps characters 0 to 9 and 11 to 15 joined by a space, so a value shaped
        // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm" and its seconds are dropped. A value
        // shorter than 16 characters makes substring throw StringIndexOutOfBoundsException.
        createdate = createdate.substring(0, 10) + " " + createdate.substring(11, 16);
        // Parses in the device's default time zone and locale; a new formatter is built on each
        // call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = format.parse(createdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void initMessageHandler() {
    }
}
