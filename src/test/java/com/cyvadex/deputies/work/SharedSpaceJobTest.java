/*
 * Drives the shared-space screen end to end against the per-test server that WorkTest starts. Each
 * test signs in as a deputy, opens the 共享空间 menu entry and waits for the feed to load before
 * acting on it. One test checks that a like and a comment reach the server's store and then show
 * on the record's row. The other test removes the network, pulls the feed down, and checks for the
 * no-network toast and a stopped refresh.
 */
package com.cyvadex.deputies.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.resumption.SharedSpaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared space: browse others' approved records, like and comment. */
public class SharedSpaceJobTest extends WorkTest {

    @Test
    public void deputyLikesAndCommentsOnARecord() {
        SharedSpaceActivity space = openFromHome("liming", "deputy123", "共享空间", SharedSpaceActivity.class);
        AdapterView<?> feed = list(space, R.id.listview_resumption);
        // The feed loads asynchronously, so await idles the main looper until a row with this
        // title exists and later lookups by title can find it.
        await(() -> rowWith(feed, "走访社区卫生服务中心了解基层医疗") >= 0);
        // This is checked only after the approved record shows, so an empty or unloaded feed
        // cannot pass it.
        assertEquals("drafts and records awaiting audit stay out", -1, rowWith(feed, "赴开发区开展营商环境专题调研"));
        // The position is looked up once. Later steps rebuild the row from the adapter at this
        // index, which holds only while the feed keeps its order.
        int position = rowWith(feed, "走访社区卫生服务中心了解基层医疗");

        row(feed, position).findViewById(R.id.txt_favorite).performClick();
        // Waits until the server's store holds two like rows for record lz-0003, so the tap has
        // reached the server before the screen is checked.
        await(() -> server.store.where("lvzhi_zan", "u_res_mainoid", "lz-0003").size() == 2);
        // row() builds a fresh view from the adapter each time, so the selected state here comes
        // from the adapter's data, not from the view that was clicked.
        await(() -> row(feed, position).findViewById(R.id.txt_favorite).isSelected());

        row(feed, position).findViewById(R.id.txt_comment).performClick();
        // The comment box is in the latest popup window, which the tap opened, not in the
        // activity's layout.
        EditText box = (EditText) popup().getContentView().findViewById(R.id.edit_commend);
        box.setText("调研很扎实");
        // Firing the send editor action, as the keyboard's send key would, is what submits the
        // comment.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> server.store.where("lvzhi_comment", "u_res_mainoid", "lz-0003").size() == 2);
        await(() -> shows(row(feed, position), "调研很扎实"));
        // The comment line also shows the commenter's display name followed by a full-width colon.
        assertTrue(shows(row(feed, position), "李明："));
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheFeed() {
        SharedSpaceActivity space = openFromHome("liming", "deputy123", "共享空间", SharedSpaceActivity.class);
        await(() -> rowWith(list(space, R.id.listview_resumption), "走访社区卫生服务中心了解基层医疗") >= 0);
        // With no active network info, the app finds no connection when the pull starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing the toast record stops an earlier toast from satisfying the wait below.
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) space.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        // The pull has to end its refresh on its own once the no-network message is shown.
        assertFalse(pull.isRefreshing());
    }
}
