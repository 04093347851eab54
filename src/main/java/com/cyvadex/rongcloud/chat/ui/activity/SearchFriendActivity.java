/*
 * Looks up one user on the server by the typed key, shows at most that one user as a row, and
 * sends them a friend request from the row's button. The click handlers start requests with SEARCH
 * or ADD_FRIEND, doInBackground makes the matching server call, and onSuccess updates the list or
 * shows the reply. The field found links the two steps: a successful search sets it and the add
 * request reads it. An add can only start after a search has put a row on screen.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.response.FriendInvitationResponse;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfoByPhoneResponse;
import com.cyvadex.rongcloud.chat.server.utils.NToast;
import com.cyvadex.rongcloud.chat.ui.adapter.UserRowAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加好友: finds a user by phone number or name on the server and sends them a friend request.
 */
public class SearchFriendActivity extends BaseSealActivity {

    /**
     * Request codes that doInBackground and onSuccess use to tell a search from an invitation.
     */
    private static final int SEARCH = 21;
    private static final int ADD_FRIEND = 22;
    private EditText searchEdit;
    private View emptyView;
    private UserRowAdapter adapter;
    /**
     * The user from the last search, or null. The add request sends its invitation to this user's
     * id.
     */
    private UserInfo found;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_activity_search);
        setTitle(R.string.rong_add_friend);
        topBar.setOnTopButtonClickedListener(new BackListener());
        searchEdit = (EditText) findViewById(R.id.rong_search_edit);
        emptyView = findViewById(R.id.rong_search_empty);
        adapter = new UserRowAdapter(this);
        adapter.setAction(getString(R.string.rong_add_friend), new UserRowAdapter.OnActionListener() {
            @Override
            public void onAction(int position) {
                // The tapped position is not read, because the only row a search shows is found.
                showProgressDialog("");
                request(ADD_FRIEND);
            }
        });
        ((ListView) findViewById(R.id.rong_search_list)).setAdapter(adapter);
        findViewById(R.id.rong_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEdit.getText().toString().trim();
                // A key that is empty after trimming starts no request, so no progress dialog is
                // left open.
                if (!TextUtils.isEmpty(key)) {
                    showProgressDialog("");
                    request(key, SEARCH);
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case SEARCH:
                return action.getUserInfoFromPhone(eaApp.getCurUser().getRongyunid(), parameter);
            case ADD_FRIEND:
                // Reads found when the request runs. A search has already set it, since its row
                // was tapped.
                return action.sendFriendInvitation(eaApp.getCurUser().getRongyunid(), found.getUserId(), "");
            default:
                return super.doInBackground(requestCode, parameter);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The dialog is dismissed before the null check, so a null result still closes it. The
        // shown list then stays as it was.
        dismissProgressDialog("");
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case SEARCH:
                GetUserInfoByPhoneResponse user = (GetUserInfoByPhoneResponse) result;
                List<UserInfo> rows = new ArrayList<>();
                // Cleared before each result is read, so a failed or empty search leaves no
                // earlier user behind for the add button.
                found = null;
                if (user.isSucc() && !TextUtils.isEmpty(user.getUsername())) {
                    // An empty userface gives a null portrait rather than a path built from an
                    // empty name.
                    String face = TextUtils.isEmpty(user.getUserface()) ? null : SealUserInfoManager.getPictureHeaderDir(user.getUserface());
                    // The username becomes the user id and the real name becomes the shown name.
                    found = new UserInfo(user.getUsername(), user.getRealname(), face == null ? null : Uri.parse(face));
                    rows = Collections.singletonList(found);
                }
                adapter.setData(rows);
                // The empty view shows whenever no user was found, including when isSucc is false.
                emptyView.setVisibility(found == null ? View.VISIBLE : View.GONE);
                break;
            case ADD_FRIEND:
                NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                break;
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
