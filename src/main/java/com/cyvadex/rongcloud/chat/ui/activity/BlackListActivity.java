/*
 * Lists the users the current user has blocked and lets each one be removed. Each request code
 * goes through request: doInBackground runs the matching SealAction call for the current user's
 * rongyunid, and onSuccess turns the reply into rows. After a removal, onSuccess shows the reply
 * message and reloads the list when it succeeded. removeUserId carries the tapped user from the
 * row button to the background call.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.response.GetBlackListResponse;
import com.cyvadex.rongcloud.chat.server.response.RemoveFromBlackListResponse;
import com.cyvadex.rongcloud.chat.server.utils.NToast;
import com.cyvadex.rongcloud.chat.ui.adapter.UserRowAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单: the users blocked by the signed-in user; each can be removed from the list.
 */
public class BlackListActivity extends BaseSealActivity {

    /**
     * Request codes route both doInBackground and onSuccess, so the two values must stay distinct.
     */
    private static final int GET_BLACK_LIST = 31;
    private static final int REMOVE = 32;
    private TextView emptyView;
    private UserRowAdapter adapter;
    /**
     * Set just before request(REMOVE) and read in doInBackground; a second tap before the first
     * removal ends overwrites it.
     */
    private String removeUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_activity_list);
        setTitle(R.string.rong_black_list);
        topBar.setOnTopButtonClickedListener(new BackListener());
        emptyView = (TextView) findViewById(R.id.rong_list_empty);
        emptyView.setText(R.string.rong_black_list_empty);
        adapter = new UserRowAdapter(this);
        adapter.setAction(getString(R.string.rong_remove), new UserRowAdapter.OnActionListener() {
            @Override
            public void onAction(int position) {
                // The row's user id is the blocked user's username, as built in onSuccess.
                removeUserId = adapter.getItem(position).getUserId();
                showProgressDialog("");
                request(REMOVE);
            }
        });
        ((ListView) findViewById(R.id.rong_list)).setAdapter(adapter);
        // This progress dialog is closed in onSuccess for either request.
        showProgressDialog("");
        request(GET_BLACK_LIST);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case GET_BLACK_LIST:
                // Both calls pass the current user's rongyunid as the owner of the list.
                return action.getBlackList(eaApp.getCurUser().getRongyunid());
            case REMOVE:
                return action.removeFromBlackList(eaApp.getCurUser().getRongyunid(), removeUserId);
            default:
                // Other codes fall through to the base handling.
                return super.doInBackground(requestCode, parameter);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        dismissProgressDialog("");
        // A null result returns after closing the dialog, leaving the list unchanged.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case GET_BLACK_LIST:
                GetBlackListResponse list = (GetBlackListResponse) result;
                List<UserInfo> rows = new ArrayList<>();
                // A failed reply leaves rows empty, so it shows as an empty list with the empty
                // text rather than as an error.
                if (list.isSucc()) {
                    for (GetBlackListResponse.ResultEntity e : list.getData()) {
                        // The username becomes the row's id and the realname its name; the
                        // portrait is null.
                        rows.add(new UserInfo(e.getUsername(), e.getRealname(), null));
                    }
                }
                adapter.setData(rows);
                // E.g. three entries show the list and hide the empty text; zero entries show it.
                emptyView.setVisibility(rows.isEmpty() ? TextView.VISIBLE : TextView.GONE);
                break;
            case REMOVE:
                RemoveFromBlackListResponse removed = (RemoveFromBlackListResponse) result;
                // The server message is toasted on success and failure alike; an empty message
                // shows nothing.
                NToast.shortToast(mContext, removed.getMsg());
                if (removed.isSucc()) {
                    // Reloads instead of dropping the row locally, so the rows match the server;
                    // no progress dialog appears for this reload.
                    request(GET_BLACK_LIST);
                }
                break;
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
