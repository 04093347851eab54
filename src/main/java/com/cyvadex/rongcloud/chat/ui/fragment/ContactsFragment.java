/*
 * Lists the user's friends. onCreateView, message REFRESH and the UPDATE_FRIEND broadcast all
 * start the GET_FRIENDS request. doInBackground fetches all friends from the server. On a
 * successful reply, onSuccess replaces the friend cache in SealUserInfoManager and updates
 * RongIM's user-info cache. Whatever the outcome, showFriends then rebuilds the rows from that
 * friend cache. The broadcast receiver is registered in onCreate and removed in onDestroy.
 */
package com.cyvadex.rongcloud.chat.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.db.Friend;
import com.cyvadex.rongcloud.chat.server.SealAction;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.pinyin.CharacterParser;
import com.cyvadex.rongcloud.chat.server.response.UserAllFriendResponse;
import com.cyvadex.rongcloud.chat.ui.activity.NewFriendListActivity;
import com.cyvadex.rongcloud.chat.ui.adapter.UserRowAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人: the signed-in user's friends, loaded from the server (kept in the friend cache, shown
 * from it when the server cannot be reached); a tap opens the private chat. Reloaded when the tab
 * is opened (message 8) and when the friends change ("update_friend").
 */
public class ContactsFragment extends BaseFragment {

    /**
     * Public so other code can send this value to onStateChanged.
     */
    public static final int REFRESH = 8;
    private static final int GET_FRIENDS = 41;
    private static final String UPDATE_FRIEND = "update_friend";

    private UserRowAdapter adapter;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists. A reply that arrives before then is absorbed by the
        // null-adapter check in showFriends.
        BroadcastManager.getInstance(getActivity()).addAction(UPDATE_FRIEND, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                request(GET_FRIENDS);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rong_fragment_contacts, container, false);
        emptyView = view.findViewById(R.id.rong_contacts_empty);
        adapter = new UserRowAdapter(getActivity());
        ListView list = (ListView) view.findViewById(R.id.rong_contacts_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                UserInfo friend = adapter.getItem(position);
                // Opens the chat with the row's user id and its shown name.
                RongIM.getInstance().startPrivateChat(getActivity(), friend.getUserId(), friend.getName());
            }
        });
        view.findViewById(R.id.rong_contacts_new_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewFriendListActivity.class));
            }
        });
        // Runs each time the view is created, so a rebuilt view is reloaded.
        request(GET_FRIENDS);
        return view;
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onStateChanged(Message m) {
        if (m.what == REFRESH) {
            request(GET_FRIENDS);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        if (requestCode == GET_FRIENDS) {
            return new SealAction(eaApp).getAllUserFriend(eaApp.getCurUser().getRongyunid());
        }
        // Any other request code gives a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only a successful reply replaces the cache. A null or failed reply falls through and
        // shows the cache as it is.
        if (requestCode == GET_FRIENDS && result != null && ((UserAllFriendResponse) result).isSucc()) {
            SealUserInfoManager manager = SealUserInfoManager.getInstance();
            // The whole cache is cleared first, so friends the server no longer lists disappear.
            manager.deleteFriends();
            for (UserAllFriendResponse.ResultEntity e : ((UserAllFriendResponse) result).getData()) {
                // An empty userface gives a null portrait rather than a path built from an empty
                // name.
                String face = TextUtils.isEmpty(e.getUserface()) ? null : SealUserInfoManager.getPictureHeaderDir(e.getUserface());
                Uri portrait = face == null ? null : Uri.parse(face);
                // The shown name is the display name if it is set, otherwise the real name. For
                // example, a display name of "" and a real name of "Li" give "Li".
                String shown = TextUtils.isEmpty(e.getDisplayname()) ? e.getRealname() : e.getDisplayname();
                // The last two fields hold the getSpelling results for the real name and the shown
                // name.
                manager.addFriend(new Friend(e.getUsername(), e.getRealname(), portrait, shown, null, "1", null,
                        CharacterParser.getInstance().getSpelling(e.getRealname()), CharacterParser.getInstance().getSpelling(shown)));
                // Updates RongIM's user-info cache with the new name and picture.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(e.getUsername(), shown, portrait));
            }
        }
        showFriends();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // On failure the list is still drawn from the cached friends.
        showFriends();
    }

    private void showFriends() {
        // The adapter is null until onCreateView runs, so an early reply only updates the cache.
        if (adapter == null) {
            return;
        }
        List<UserInfo> rows = new ArrayList<>();
        for (Friend friend : SealUserInfoManager.getInstance().getFriends()) {
            rows.add(new UserInfo(friend.getUserId(), friend.getDisplayName(), friend.getPortraitUri()));
        }
        adapter.setData(rows);
        // The empty view shows only when the cache has no friends.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so later broadcasts no longer reach this
        // fragment.
        BroadcastManager.getInstance(getActivity()).destroy(UPDATE_FRIEND);
        super.onDestroy();
    }
}
