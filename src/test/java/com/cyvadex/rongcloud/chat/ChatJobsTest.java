/*
 * Drives the chat screens and the live-broadcast viewer screens against a server that TestServer
 * starts before each test and stops after it. Each test signs in through the login screen and
 * builds the main screen from the intent that login starts. Robolectric only records a started
 * activity and does not create it, so tests then act on fragments or on screens they build from
 * those recorded intents. Results are checked on screen after await idles the main looper, and
 * also in the server's store. Tests also edit that store first to set up a case. The private
 * helpers at the end repeat, for this class, the waiting and row lookup that WorkTest gives the
 * other tests.
 */
package com.cyvadex.rongcloud.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.deputies.TestServer;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.login.LoginActivity;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClientService;
import com.cyvadex.rongcloud.chat.ui.activity.LiveShowActivity;
import com.cyvadex.rongcloud.chat.ui.activity.LiveShowActivity2;
import com.cyvadex.rongcloud.chat.ui.activity.NewFriendListActivity;
import com.cyvadex.rongcloud.chat.ui.fragment.ContactsFragment;
import com.google.gson.Gson;
import com.ksyun.media.player.KSYTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.rong.imkit.activity.ConversationActivity;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Chat (contacts, private chat, conversation list) and the viewer screen of the meeting live broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Created afresh before each test. Tests read and change its store directly.
     */
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These permissions are granted before any screen starts, so the permission checks the
        // screens make pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TestServer.start(app);
    }

    @After
    public void stopServer() throws Exception {
        // JUnit runs @After even when a test fails, so the server is stopped after every test.
        TestServer.stop(server);
    }

    @Test
    public void messageToContactShowsInTheirConversationListWithUnreadCount() {
        MainActivity hers = signIn("wangfang", "office123");
        // The contacts tab is opened first so that fragment() can find ContactsFragment among the
        // added fragments.
        hers.findViewById(com.cyvadex.deputies.R.id.bottom_tab_contacts).performClick();
        ListView contacts = fragment(hers, ContactsFragment.class).getView().findViewById(R.id.rong_contacts_list);
        // Tapping a contact starts a conversation intent, and its data URI carries the chat target
        // id checked next.
        tapRowWithText(contacts, "李明");
        Intent chat = next(hers);
        assertEquals("r-0001", chat.getData().getQueryParameter("targetId"));
        // The conversation screen is built from the recorded intent, since Robolectric only
        // records started activities.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        conversation.getInput().setText("明天上午九点开会");
        conversation.send();
        // An emptied input box is taken as the sign that the send has finished.
        await(() -> conversation.getInput().getText().length() == 0);

        // Signing in as the recipient in the same test reads the same server store, so the message
        // sent above is waiting there.
        MainActivity his = signIn("liming", "deputy123");
        ConversationListFragment list = fragment(his, ConversationListFragment.class);
        // The conversation list loads asynchronously. Exactly one conversation is expected, and it
        // comes from the sender.
        await(() -> list.getAdapter().getCount() == 1);
        Conversation fromHer = list.getAdapter().getItem(0);
        assertEquals("r-0002", fromHer.getTargetId());
        assertEquals("明天上午九点开会", ((TextMessage) fromHer.getLatestMessage()).getContent());
        // The single message is still unread, so the count is 1, and the bottom news badge must
        // show the same number.
        assertEquals(1, fromHer.getUnreadMessageCount());
        TextView newsBadge = his.findViewById(com.cyvadex.deputies.R.id.bottom_num_news);
        await(() -> newsBadge.getVisibility() == View.VISIBLE && "1".equals(newsBadge.getText().toString()));
    }

    @Test
    public void acceptedFriendRequestAddsTheContact() {
        MainActivity main = signIn("liming", "deputy123");
        main.findViewById(com.cyvadex.deputies.R.id.bottom_tab_contacts).performClick();
        ContactsFragment contacts = fragment(main, ContactsFragment.class);
        ListView friends = contacts.getView().findViewById(R.id.rong_contacts_list);
        // One friend exists before the request is accepted, and the count moves to 2 afterwards.
        await(() -> friends.getAdapter().getCount() == 1);
        contacts.getView().findViewById(R.id.rong_contacts_new_friends).performClick();
        // The new-friends screen is built from the intent the main screen records after the tap.
        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class, next(main)).setup().get();
        ListView rows = requests.findViewById(R.id.shiplistview);
        await(() -> rows.getAdapter().getCount() == 1);
        View request = rows.getAdapter().getView(0, null, rows);
        ((TextView) request.findViewById(R.id.ship_state)).performClick();
        // Waits for state "1" on friend request id 1 in the store, which confirms that the server
        // received the tap.
        await(() -> "1".equals(server.store.find("rcd_friend_requests", "id", "1").get("state")));
        // The contacts list in the already-open main screen must grow to two rows without being
        // reopened.
        await(() -> friends.getAdapter().getCount() == 2);
        // The new contact is at index 1, after the existing friend.
        assertEquals(1, rowWithText(friends, "张伟"));
        // The row is rebuilt from the adapter, so its state text reflects the accepted request.
        TextView state = rows.getAdapter().getView(0, null, rows).findViewById(R.id.ship_state);
        assertEquals(app.getString(R.string.added), state.getText().toString());
    }

    @Test
    public void viewerPlaysTheStreamAndJoinsTheRoom() {
        signIn("liming", "deputy123");
        Gson gson = new Gson();
        Intent intent = new Intent(app, LiveShowActivity2.class);
        // Store rows are converted into the app's response types by a Gson round trip, so the
        // extras have the shape the app parses from replies.
        intent.putExtra("videoInfo", gson.fromJson(gson.toJson(server.store.find("live_video", "intid", "v-0001")),
                GetMeetingVideoListRetInfo.MeetingVideoListItem.class));
        intent.putExtra("meetInfo", gson.fromJson(gson.toJson(server.store.find("live", "u_broadcast_mainoid", "b-0002")),
                GetMeetingLiveListRetInfo.MeetingLiveListItem.class));
        LiveShowActivity2 viewer = Robolectric.buildActivity(LiveShowActivity2.class, intent).setup().get();
        KSYTextureView player = viewer.findViewById(R.id.texture_view);
        // The player must be playing before the room counts are checked.
        await(player::isPlaying);
        TextView inRoom = viewer.findViewById(R.id.txt_num);
        TextView watched = viewer.findViewById(R.id.txt_all_num);
        // Expects one viewer in the room and one view in total, both from this sign-in. The room
        // count carries a suffix character and the total does not.
        await(() -> "1人".equals(inRoom.getText().toString()) && "1".equals(watched.getText().toString()));
        // A watch-log row for the signed-in account shows that the join reached the server.
        assertNotNull(server.store.find("live_watch_log", "usr_login", "liming"));
    }

    @Test
    public void viewerWithoutChatIdStillJoinsTheRoom() {
        // The case under test is an empty chat id on the user's store row, set before sign-in.
        server.store.find("users", "usr_login", "liming").put("rongyunid", "");
        signIn("liming", "deputy123");
        Gson gson = new Gson();
        Intent intent = new Intent(app, LiveShowActivity2.class);
        intent.putExtra("videoInfo", gson.fromJson(gson.toJson(server.store.find("live_video", "intid", "v-0001")),
                GetMeetingVideoListRetInfo.MeetingVideoListItem.class));
        intent.putExtra("meetInfo", gson.fromJson(gson.toJson(server.store.find("live", "u_broadcast_mainoid", "b-0002")),
                GetMeetingLiveListRetInfo.MeetingLiveListItem.class));
        LiveShowActivity2 viewer = Robolectric.buildActivity(LiveShowActivity2.class, intent).setup().get();
        TextView watched = viewer.findViewById(R.id.txt_all_num);
        // Only the total view count is checked here: the join must still be counted without a chat
        // id.
        await(() -> "1".equals(watched.getText().toString()));
    }

    @Test
    public void theOlderViewerOpensTheAudienceTheSocketSends() {
        signIn("liming", "deputy123");
        // The socket service is created by hand and its binder is registered, so the viewer
        // receives this instance when it binds to the service.
        JWebSocketClientService socket = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JWebSocketClientService.class), socket.onBind(null));
        Gson gson = new Gson();
        Intent intent = new Intent(app, LiveShowActivity.class);
        intent.putExtra("videoInfo", gson.fromJson(gson.toJson(server.store.find("live_video", "intid", "v-0001")),
                GetMeetingVideoListRetInfo.MeetingVideoListItem.class));
        intent.putExtra("meetInfo", gson.fromJson(gson.toJson(server.store.find("live", "u_broadcast_mainoid", "b-0002")),
                GetMeetingLiveListRetInfo.MeetingLiveListItem.class));
        LiveShowActivity viewer = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        ListView audience = viewer.findViewById(R.id.listview);
        // A heartbeat listing one delegation with one online user, so the audience list should
        // hold exactly one row.
        String update = "{\"responseType\":\"heartBeat\",\"onlineuserCount\":\"2人\",\"hot\":\"3\",\"datalist\":"
                + "[{\"dbtmc\":\"第一代表团\",\"count\":\"2\",\"onlineCount\":\"1\",\"userlist\":[{\"realname\":\"李明\",\"state\":\"1\"}]}]}";
        // The message is resent on every poll, because the viewer may not yet be listening for
        // socket messages when the first one arrives.
        await(() -> {
            socket.onMessage(update);
            return audience.getAdapter().getCount() == 1;
        });
        viewer.findViewById(R.id.img_personal).performClick();
        // The panel is checked right after the tap with no wait, so the tap has to show it at
        // once.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.linear_personal).getVisibility());
    }

    // ------------------------------------------------------------------ driving the screens

    private MainActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.cyvadex.deputies.R.id.edit_user)).setText(user);
        ((EditText) login.findViewById(com.cyvadex.deputies.R.id.edit_pwd)).setText(password);
        // Logging in starts the main screen. next() waits for that intent, and the main screen is
        // built from it.
        login.findViewById(com.cyvadex.deputies.R.id.img_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, next(login)).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of this type. An AssertionError here means the screen
        // never added one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper between polls so that posted
     * replies and UI updates run.
     */
    private static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail() throws an AssertionError, which is an Error and passes through this catch.
            // Only exceptions from the condition or from sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike WorkTest.next, this returns the intent without checking its class or building it, so
     * the caller builds whatever screen it needs.
     */
    private static Intent next(Activity activity) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity that was started.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static int rowWithText(ListView list, String text) {
        // Only a row's rong_item_name view is compared, so a row with no such view never matches;
        // the method returns -1 when no row matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.rong_item_name);
            if (name != null && text.equals(name.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static void tapRowWithText(ListView list, String text) {
        await(() -> rowWithText(list, text) >= 0);
        int position = rowWithText(list, text);
        // The position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
