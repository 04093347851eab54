/*
 * Filters the friends held by SealUserInfoManager as text is typed or the search button is
 * pressed. A friend matches when the lower-cased text appears in its shown name or when the text's
 * spelling appears in its stored spelling. Tapping a row opens a private chat through RongIM. No
 * server call is made; the whole friend list is scanned on the main thread for each edit.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.db.Friend;
import com.cyvadex.rongcloud.chat.server.pinyin.CharacterParser;
import com.cyvadex.rongcloud.chat.ui.adapter.UserRowAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索联系人: finds friends by name or its spelling as it is typed; a tap opens the chat.
 */
public class SealSearchActivity extends BaseSealActivity {

    private EditText searchEdit;
    private View emptyView;
    private UserRowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_activity_search);
        setTitle(R.string.rong_search_friends);
        topBar.setOnTopButtonClickedListener(new BackListener());
        searchEdit = (EditText) findViewById(R.id.rong_search_edit);
        emptyView = findViewById(R.id.rong_search_empty);
        adapter = new UserRowAdapter(this);
        ListView list = (ListView) findViewById(R.id.rong_search_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo user = adapter.getItem(position);
                // The row's id and name come from search, where the name is the display name when
                // one is set.
                RongIM.getInstance().startPrivateChat(SealSearchActivity.this, user.getUserId(), user.getName());
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the field clears the
                // rows.
                search(s.toString());
            }
        });
        findViewById(R.id.rong_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
    }

    private void search(String text) {
        // "  Li " becomes "li"; both sides are lower-cased in the default locale before comparing.
        String key = text.trim().toLowerCase(Locale.getDefault());
        List<UserInfo> rows = new ArrayList<>();
        // An empty or all-space key gives no rows and hides the empty view.
        if (!TextUtils.isEmpty(key)) {
            // Chinese in the key becomes its spelling, e.g. 张 gives zhang; Latin text passes
            // through unchanged.
            String keySpelling = CharacterParser.getInstance().getSpelling(key);
            for (Friend friend : SealUserInfoManager.getInstance().getFriends()) {
                // A set display name wins over the friend's own name for both matching and the
                // row.
                String name = friend.getDisplayName() != null ? friend.getDisplayName() : friend.getName();
                // A null spelling becomes "", which never contains the non-empty key spelling, so
                // that friend can only match by name.
                String spelling = friend.getNameSpelling() == null ? "" : friend.getNameSpelling();
                // Either test suffices: key "li" matches name "Li Lei"; key 李 matches through
                // spelling. The spelling test is a plain substring, so "an" also matches a
                // spelling containing zhang.
                if ((name != null && name.toLowerCase(Locale.getDefault()).contains(key)) || spelling.contains(keySpelling)) {
                    rows.add(new UserInfo(friend.getUserId(), name, friend.getPortraitUri()));
                }
            }
        }
        adapter.setData(rows);
        // The empty view shows only for a non-empty key with no matches.
        emptyView.setVisibility(!TextUtils.isEmpty(key) && rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initMessageHandler() {
    }
}
