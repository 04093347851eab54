/*
 * Stand-in for the RongCloud IM kit's conversation screen (opened through
 * rong://<package>/conversation/<type>?targetId=..&title=..): shows the messages of the
 * conversation with the sender's name, marks them read, and sends what is typed as a text message
 * through the in-memory IM (io.rong.imlib.RongIMClient).
 */
package io.rong.imkit.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> messages;
    private EditText input;
    private final Runnable refresh = new Runnable() {
        public void run() {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        String title = uri.getQueryParameter("title");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setText(title != null ? title : targetId);
        root.addView(titleView);
        ListView list = new ListView(this);
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(messages);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        RongIMClient.getInstance().addConversationChangeListener(refresh);
        showMessages();
    }

    public EditText getInput() {
        return input;
    }

    /** Sends the typed text; nothing when it is empty. */
    public void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        input.setText("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        input.setError(errorCode.getMessage());
                    }
                });
    }

    private void showMessages() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        List<String> rows = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
            UserInfo sender = RongIM.getInstance() == null ? null : RongIM.getInstance().getUserInfo(m.getSenderUserId());
            String name = sender != null ? sender.getName() : m.getSenderUserId();
            rows.add(name + ": " + ConversationListAdapter.summary(m.getContent()));
        }
        messages.clear();
        messages.addAll(rows);
    }

    @Override
    protected void onDestroy() {
        RongIMClient.getInstance().removeConversationChangeListener(refresh);
        super.onDestroy();
    }
}
