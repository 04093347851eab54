/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.fragment.ConversationListFragment): a support
 * Fragment that lists the current user's conversations of the types named in its rong://...
 * /conversationlist address (each type a query parameter), through the adapter it is given, newest
 * first, refreshed after every change in the IM. Tapping a row opens that conversation.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Conversation.ConversationType[] types = new Conversation.ConversationType[0];
    private final Runnable refresh = new Runnable() {
        public void run() {
            onRestoreUI();
        }
    };

    public void setUri(Uri uri) {
        List<Conversation.ConversationType> list = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
            if (type != null) {
                list.add(type);
            }
        }
        types = list.toArray(new Conversation.ConversationType[0]);
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        RongIMClient.getInstance().addConversationChangeListener(refresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(),
                        c.getConversationTitle());
            }
        });
        onRestoreUI();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRestoreUI();
    }

    /** Reloads the list from the IM. */
    public void onRestoreUI() {
        if (adapter != null) {
            adapter.setConversations(RongIMClient.getInstance().getConversationList(types));
        }
    }

    @Override
    public void onDestroy() {
        RongIMClient.getInstance().removeConversationChangeListener(refresh);
        super.onDestroy();
    }
}
