/*
 * Runs the video-conference list, its create form and its detail as office user wangfang and as
 * deputy liming, and compares the list against the conferences rows in server.store. A conference
 * created by the office records the creator as chairman and is removed by a long press plus
 * confirmation. A deputy sees only conferences that include the deputy and gets no create icon or
 * linear_btn area. One test picks a deputy in the group list, checks that pick is already ticked
 * in the search screen, and then confirms it reached the deputy's own list. The last test clears
 * the network and checks that the pull ends with the no-network toast.
 */
package com.cyvadex.deputies.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.DelegationSelectionActivity;
import com.cyvadex.deputies.activity.campaign.RepresentativeSearchSelectionActivity;
import com.cyvadex.deputies.activity.campaign.RepresentativeSelectionActivity;
import com.cyvadex.deputies.activity.videoconferencing.AddConferenceActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceDetailActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video-conference list, create and delete (joining belongs to the video module's tests). */
public class ConferenceJobTest extends WorkTest {

    @Test
    public void officeCreatesAConferenceAndDeletesIt() {
        ConferenceListActivity conferences = openFromHome("wangfang", "office123", "视频会议", ConferenceListActivity.class);
        AdapterView<?> list = list(conferences, R.id.my_listview);
        await(() -> rowWith(list, "代表建议办理工作视频推进会") >= 0);
        // The existing conference is under way, so its row shows 进行中.
        assertTrue(shows(row(list, rowWith(list, "代表建议办理工作视频推进会")), "进行中"));

        tap(conferences, R.id.top_bar_right_img);
        AddConferenceActivity add = next(conferences, AddConferenceActivity.class);
        type(add, R.id.edit_title, "财经委员会视频座谈会");
        // Start and end keep the picker's preset times, confirmed unchanged.
        tap(add, R.id.txt_start);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.txt_end);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.btn_submit);
        await(add::isFinishing);
        Map<String, String> created = stored("conferences", "confName", "财经委员会视频座谈会");
        // The new row records the logged-in office user as chairman, with s-c-0002 as its suid.
        assertEquals("s-c-0002", created.get("suid"));
        assertEquals("王芳", created.get("chairmanName"));
        returnResult(add, conferences);
        await(() -> rowWith(list, "财经委员会视频座谈会") >= 0);

        // A long press on the row offers deletion; after confirming, the row leaves both the list
        // and the store.
        row(list, rowWith(list, "财经委员会视频座谈会")).performLongClick();
        tapInPopup(R.id.alert_btn_ok);
        await(() -> rowWith(list, "财经委员会视频座谈会") < 0);
        assertNull(stored("conferences", "confName", "财经委员会视频座谈会"));
    }

    @Test
    public void aDeputySeesHisConferencesButCannotCreateOrChangeThem() {
        ConferenceListActivity conferences = openFromHome("liming", "deputy123", "视频会议", ConferenceListActivity.class);
        AdapterView<?> list = list(conferences, R.id.my_listview);
        await(() -> rowWith(list, "代表建议办理工作视频推进会") >= 0);
        // A conference the deputy is not in does not appear in the deputy's list at all.
        assertEquals("not invited", -1, rowWith(list, "第二代表团视频学习会"));
        assertFalse(conferences.findViewById(R.id.top_bar_right_img).isShown());
        row(list, rowWith(list, "代表建议办理工作视频推进会")).performClick();
        ConferenceDetailActivity detail = next(conferences, ConferenceDetailActivity.class);
        // The detail lists the members comma-separated; for a deputy, the linear_btn area stays
        // hidden.
        await(() -> "李明，张伟".equals(text(detail, R.id.txt_personnel)));
        assertFalse(detail.findViewById(R.id.linear_btn).isShown());
    }

    @Test
    public void aDeputyPickedFromTheListIsTickedInTheSearchAndSeesTheConference() {
        ConferenceListActivity conferences = openFromHome("wangfang", "office123", "视频会议", ConferenceListActivity.class);
        tap(conferences, R.id.top_bar_right_img);
        AddConferenceActivity add = next(conferences, AddConferenceActivity.class);
        type(add, R.id.edit_title, "代表小组视频学习会");
        tap(add, R.id.txt_start);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.txt_end);
        tapInPopup(R.id.txt_ok);
        tap(add, R.id.txt_personnel);
        DelegationSelectionActivity groups = next(add, DelegationSelectionActivity.class);
        tapRow(list(groups, R.id.listview_type), "第一代表团 (0/2)");
        RepresentativeSelectionActivity people = next(groups, RepresentativeSelectionActivity.class);
        tapRow(list(people, R.id.listview_represent), "李明");
        tap(people, R.id.top_bar_left_txt);
        returnResult(people, groups);
        // The top-right icon of the group list opens the search screen. A pick already made in the
        // group list must show there as ticked.
        tap(groups, R.id.top_bar_right_img);
        RepresentativeSearchSelectionActivity search = next(groups, RepresentativeSearchSelectionActivity.class);
        type(search, R.id.ac_et_search, "李明");
        ((EditText) search.findViewById(R.id.ac_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> found = list(search, R.id.listview_represent);
        await(() -> rowWith(found, "李明") >= 0);
        assertTrue(row(found, rowWith(found, "李明")).findViewById(R.id.img_check).isSelected());

        // Backing out of search and the group list, then handing the group list's result to the
        // form, carries 李明 into the conference before submitting.
        search.onBackPressed();
        groups.onBackPressed();
        returnResult(groups, add);
        tap(add, R.id.btn_submit);
        await(add::isFinishing);
        // Logging in as 李明 afterwards checks that the pick reached the stored members.
        AdapterView<?> his = list(openFromHome("liming", "deputy123", "视频会议", ConferenceListActivity.class), R.id.my_listview);
        await(() -> rowWith(his, "代表小组视频学习会") >= 0);
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheConferenceList() {
        ConferenceListActivity conferences = openFromHome("wangfang", "office123", "视频会议", ConferenceListActivity.class);
        await(() -> rowWith(list(conferences, R.id.my_listview), "代表建议办理工作视频推进会") >= 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Old toasts are cleared so the check sees only the toast raised by this pull.
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) conferences.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        assertFalse(pull.isRefreshing());
    }
}
