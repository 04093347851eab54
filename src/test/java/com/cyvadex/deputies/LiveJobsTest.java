/*
 * Drives the meeting-live screens against the StubServer. Each test signs in as the deputy liming,
 * opens the meeting list from a main-screen grid item, and taps list rows by their visible text.
 * Each step pairs next, which returns the Intent a screen started for the given class, with
 * follow, which brings that Intent up as the next screen. Lists fill from server replies, so
 * checks on row contents first await the row's text.
 */
package com.cyvadex.deputies;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.live.MeetingLiveListActivity;
import com.cyvadex.deputies.activity.live.ReviewListActivity;
import com.cyvadex.deputies.activity.live.WatchLiveListActivity;
import com.cyvadex.rongcloud.chat.ui.activity.LiveShowActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Meeting live broadcasts and replays. */
public class LiveJobsTest extends JobTest {

    /**
     * Shared entry for every test in this class; the meeting list is reached by the grid item's
     * label, not its position.
     */
    private MeetingLiveListActivity meetings() {
        MainActivity main = signIn("liming", "deputy123");
        tapRowWithText((AdapterView<?>) main.findViewById(R.id.gridview_model), "会议直播");
        return follow(next(main, MeetingLiveListActivity.class), MeetingLiveListActivity.class);
    }

    @Test
    public void liveMeetingOpensTheViewer() {
        MeetingLiveListActivity meetings = meetings();
        AdapterView<?> list = (AdapterView<?>) meetings.findViewById(R.id.listview_represent);
        tapRowWithText(list, "代表履职培训直播");
        WatchLiveListActivity rooms = follow(next(meetings, WatchLiveListActivity.class), WatchLiveListActivity.class);
        tapRowWithText((AdapterView<?>) rooms.findViewById(R.id.listview_represent), "播放人：会场一");
        Intent viewer = next(rooms, LiveShowActivity2.class);
        // The viewer gets the tapped room's meeting item as a Serializable under meetInfo, and its
        // broadcast main id must be b-0002 as held in the store.
        assertEquals("b-0002", ((com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo.MeetingLiveListItem)
                viewer.getSerializableExtra("meetInfo")).getU_broadcast_mainoid());
    }

    @Test
    public void endedMeetingPlaysItsReplays_notStartedOneOpensNothing() {
        MeetingLiveListActivity meetings = meetings();
        AdapterView<?> list = (AdapterView<?>) meetings.findViewById(R.id.listview_represent);
        tapRowWithText(list, "代表座谈会直播");
        // A meeting that has not started must start no screen. Robolectric's
        // getNextStartedActivity also removes what it returns, so this check has to come before
        // the next tap.
        assertNull(shadowOf(meetings).getNextStartedActivity());
        tapRowWithText(list, "市人大常委会第十次会议直播");
        WatchLiveListActivity rooms = follow(next(meetings, WatchLiveListActivity.class), WatchLiveListActivity.class);
        tapRowWithText((AdapterView<?>) rooms.findViewById(R.id.listview_represent), "播放人：会场一");
        ReviewListActivity replay = follow(next(rooms, ReviewListActivity.class), ReviewListActivity.class);
        AdapterView<?> parts = (AdapterView<?>) replay.findViewById(R.id.gridview_parts);
        // An ended meeting's room leads to the replay list, which here has exactly one part and
        // carries the meeting's title.
        assertEquals(1, parts.getAdapter().getCount());
        assertEquals("市人大常委会第十次会议直播", ((TextView) replay.findViewById(R.id.txt_title)).getText().toString());
    }

    private static String play(android.view.View row) {
        return ((TextView) row.findViewById(R.id.txt_play)).getText().toString();
    }

    @Test
    public void buttonsNameTheirState() {
        MeetingLiveListActivity meetings = meetings();
        AdapterView<?> list = (AdapterView<?>) meetings.findViewById(R.id.listview_represent);
        // rowWithText gives a negative index until the row has arrived, so the wait ends once the
        // server's list is shown.
        await(() -> rowWithText(list, "代表座谈会直播") >= 0);
        assertEquals("未开始", play(row(list, rowWithText(list, "代表座谈会直播"))));
        tapRowWithText(list, "市人大常委会第十次会议直播");
        WatchLiveListActivity ended = follow(next(meetings, WatchLiveListActivity.class), WatchLiveListActivity.class);
        AdapterView<?> replays = (AdapterView<?>) ended.findViewById(R.id.listview_represent);
        await(() -> rowWithText(replays, "播放人：会场一") >= 0);
        assertEquals("观看", play(row(replays, 0)));
        // The store marks video v-0001 as master before the next tap, so the rooms list fetched
        // afterwards carries the changed flag and its button reads 进入直播 instead of 观看.
        server.store.find("live_video", "intid", "v-0001").put("ismaster", "1");
        tapRowWithText(list, "代表履职培训直播");
        WatchLiveListActivity live = follow(next(meetings, WatchLiveListActivity.class), WatchLiveListActivity.class);
        AdapterView<?> rooms = (AdapterView<?>) live.findViewById(R.id.listview_represent);
        await(() -> rowWithText(rooms, "播放人：会场一") >= 0);
        assertEquals("进入直播", play(row(rooms, 0)));
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheRoomsOfAMeeting() {
        MeetingLiveListActivity meetings = meetings();
        tapRowWithText((AdapterView<?>) meetings.findViewById(R.id.listview_represent), "代表履职培训直播");
        WatchLiveListActivity rooms = follow(next(meetings, WatchLiveListActivity.class), WatchLiveListActivity.class);
        await(() -> rowWithText((AdapterView<?>) rooms.findViewById(R.id.listview_represent), "播放人：会场一") >= 0);
        // The network is dropped only after the rooms have loaded, so only the pull meets it.
        // Earlier toasts are reset so toast() can report only this pull's message.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) rooms.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        // The pull must leave its refreshing state even though no request could go out.
        assertFalse(pull.isRefreshing());
    }
}
