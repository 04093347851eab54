/*
 * Signs in through the JobTest helpers, often after editing rows in server.store so the replies
 * take a given shape. Then drives the home screen and the screens it opens. Covered here are the
 * server-built menu and counter grid, the update offer at start and in settings, alerts, the
 * office to-do list, both rankings, the festival page, a menu item whose conference account is
 * missing, and pulls made with no network. home() is the shared start: it waits for the menu
 * reply, then refreshes once so the counters are built.
 */
package com.cyvadex.deputies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.campaign.CampaignManagerActivity;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.deputies.activity.home.InformationListActivity;
import com.cyvadex.deputies.activity.home.NewYearActivity;
import com.cyvadex.deputies.activity.home.TodoReminderActivity;
import com.cyvadex.deputies.activity.login.LoginRankActivity;
import com.cyvadex.deputies.activity.mine.SettingActivity;
import com.cyvadex.deputies.activity.news.NewsFragmentListActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionRankActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceListActivity;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.component.VersionUpdatePopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home dashboard, update check, message centre, to-do reminders, rankings. */
public class HomeJobsTest extends JobTest {

    private static AdapterView<?> grid(MainActivity main, int id) {
        return (AdapterView<?>) main.findViewById(id);
    }

    /**
     * The home screen once the menu reply is in. The counter row is rebuilt from the counts that
     * follow it, so the user pulls to refresh once, as after a first start.
     */
    private MainActivity home(String user, String password) {
        MainActivity main = signIn(user, password);
        // The menu reply is known to have arrived once it is saved under "home_user_power" in
        // preferences.
        await(() -> !new PreferenceUtil(app).getStringValue("home_user_power").isEmpty());
        ((PullToRefreshScrollView) main.findViewById(R.id.pulltorefresh)).setRefreshing();
        // The refresh started just above rebuilds the counter row; it is ready when all four cells
        // are there.
        AdapterView<?> m4 = grid(main, R.id.gridview_representative);
        await(() -> m4.getAdapter().getCount() == 4);
        return main;
    }

    @Test
    public void menuAndCountersComeFromTheServerAndTheMenuOpensItsScreen() {
        // Dropping one user_power row before sign-in leaves the server menu one entry short, so
        // the counts told apart below show where the menu came from.
        server.store.table("user_power").removeIf(r -> "user_cjjd".equals(r.get("key")));
        MainActivity main = home("liming", "deputy123");
        AdapterView<?> menu = grid(main, R.id.gridview_model);
        await(() -> menu.getAdapter().getCount() == 17);                  // the fallback arrays hold 18
        AdapterView<?> m4 = grid(main, R.id.gridview_representative);
        await(() -> hasText(row(m4, rowWithText(m4, "登录排名")), "2"));    // 42 logins: second of four

        tapRowWithText(menu, "通知通报");
        Intent news = next(main, NewsFragmentListActivity.class);
        // The news screen is told which table to show through the "table" extra.
        assertEquals("cv_inform", news.getStringExtra("table"));
    }

    @Test
    public void officeStaffGetTheOfficeMenu() {
        MainActivity main = signIn("wangfang", "office123");
        AdapterView<?> menu = grid(main, R.id.gridview_model);
        // The office menu holds a management entry but not the deputies' writing entry.
        await(() -> rowWithText(menu, "活动管理") >= 0);
        assertEquals(-1, rowWithText(menu, "建议撰写"));
    }

    @Test
    public void newerEditionIsOfferedAtStartAndInTheSettings() {
        MainActivity main = signIn("liming", "deputy123");
        await(() -> popup() instanceof VersionUpdatePopup && popup().isShowing());
        // Confirming the popup starts an ACTION_VIEW intent whose URL is built from server.base()
        // and the edition's file.
        tapInPopup(R.id.img_ok);
        Intent download = next(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.base() + "files/deputies-1.7.0.apk", download.getData().toString());

        // The settings screen reads the same update state and labels the newer edition.
        SettingActivity setting = open(SettingActivity.class);
        TextView version = (TextView) setting.findViewById(R.id.txt_version);
        await(() -> version.getText().toString().equals("发现新版本：1.7.0"));
    }

    @Test
    public void aTwoDigitMinorEditionIsOfferedAsNewer() {
        // As text "1.10.0" sorts before "1.6.0", but taken part by part 10 is greater than 6. The
        // offer therefore shows the comparison is numeric.
        server.store.table("app_edition").get(0).put("activeeditionname", "1.10.0");
        signIn("liming", "deputy123");
        await(() -> popup() instanceof VersionUpdatePopup && popup().isShowing());
        SettingActivity setting = open(SettingActivity.class);
        TextView version = (TextView) setting.findViewById(R.id.txt_version);
        await(() -> version.getText().toString().equals("发现新版本：1.10.0"));
    }

    @Test
    public void sameEditionIsNotOffered() {
        // With the same edition as the app, no popup comes, settings shows the current version,
        // and the version_update preference stays false.
        server.store.table("app_edition").get(0).put("activeeditionname", "1.6.0");
        signIn("liming", "deputy123");
        SettingActivity setting = open(SettingActivity.class);
        TextView version = (TextView) setting.findViewById(R.id.txt_version);
        await(() -> version.getText().toString().equals("当前版本：1.6.0"));
        assertFalse(new PreferenceUtil(app).getBooleanValue("version_update"));
    }

    @Test
    public void alertIsMarkedReadAndOpensItsScreen() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.top_bar_right_img);
        InformationListActivity alerts = follow(next(main, InformationListActivity.class), InformationListActivity.class);
        AdapterView<?> list = (AdapterView<?>) alerts.findViewById(R.id.listview_sign);
        awaitRows(alerts, R.id.listview_sign, 2);
        tapRowWithText(list, "您有新的活动通知：市人大代表专题调研活动");
        next(alerts, CampaignNoticeActivity.class);
        // Tapping the alert marks its store row read, isreaded set to "1", besides opening the
        // activity notice screen.
        assertEquals("1", cell("alerts", "intid", "a-0001", "isreaded"));
        assertEquals(1, new PreferenceUtil(app).getIntegerValue("InformationPush"));
    }

    @Test
    public void officeToDoListCountsOpenItemsAndOpensTheManager() {
        MainActivity main = home("wangfang", "office123");
        AdapterView<?> m4 = grid(main, R.id.gridview_representative);
        tapRowWithText(m4, "待办提醒");
        TodoReminderActivity todo = follow(next(main, TodoReminderActivity.class), TodoReminderActivity.class);
        AdapterView<?> list = (AdapterView<?>) todo.findViewById(R.id.listview_resumption);
        await(() -> rowWithText(list, "活动提醒") >= 0);
        // The expected count is worked out from the store: each huodong row whose condition is not
        // "2" counts as open. For example, three rows with one at "2" give 2.
        int open = 0;
        for (java.util.Map<String, String> h : server.store.table("huodong")) {
            open += "2".equals(h.get("condition")) ? 0 : 1;
        }
        // Appending to "" turns the count into the text the row must show.
        assertTrue(hasText(row(list, rowWithText(list, "活动提醒")), "" + open));
        tapRowWithText(list, "活动提醒");
        next(todo, CampaignManagerActivity.class);
    }

    @Test
    public void loginRankShowsOwnPlaceAndTheList() {
        MainActivity main = home("liming", "deputy123");
        AdapterView<?> m4 = grid(main, R.id.gridview_representative);
        tapRowWithText(m4, "登录排名");
        LoginRankActivity rank = follow(next(main, LoginRankActivity.class), LoginRankActivity.class);
        TextView place = (TextView) rank.findViewById(R.id.txt_rank);
        await(() -> "2".equals(place.getText().toString()));
        AdapterView<?> list = (AdapterView<?>) rank.findViewById(R.id.listview_rank);
        awaitRows(rank, R.id.listview_rank, 4);
        // Row 0 is the top of the ranking.
        assertTrue(hasText(row(list, 0), "张伟"));
    }

    @Test
    public void deputysOwnPlaceIsLabelledAsTheLoginRank() {
        MainActivity main = home("liming", "deputy123");
        tapRowWithText(grid(main, R.id.gridview_representative), "登录排名");
        LoginRankActivity rank = follow(next(main, LoginRankActivity.class), LoginRankActivity.class);
        assertEquals(app.getString(R.string.login_rank_my), ((TextView) rank.findViewById(R.id.txt_rank_title)).getText().toString());
    }

    @Test
    public void dutyRankTitleReadsOnWhatIsBehindTheBar() {
        MainActivity main = home("liming", "deputy123");
        tapRowWithText(grid(main, R.id.gridview_representative), "履职排名");
        ResumptionRankActivity rank = follow(next(main, ResumptionRankActivity.class), ResumptionRankActivity.class);
        View bar = rank.findViewById(R.id.top_bar);
        // When the bar has no background of its own, the colour behind the title is its parent's.
        View behind = bar.getBackground() != null ? bar : (View) bar.getParent();
        int title = ((TextView) rank.findViewById(R.id.top_bar_title)).getCurrentTextColor();
        // The ratio from ColorUtils.calculateContrast must be at least 3. The cast means the
        // background must be a plain ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(title, ((ColorDrawable) behind.getBackground()).getColor()) >= 3);
    }

    @Test
    public void theFestivalPictureOpensTheFestivalPage() throws Exception {
        MainActivity main = signIn("liming", "deputy123");
        // The festival picture is tapped only once it is shown.
        await(() -> main.findViewById(R.id.img_new_year).isShown());
        tap(main, R.id.img_new_year);
        String page = next(main, NewYearActivity.class).getStringExtra("url");
        assertEquals(server.base() + "files/festival/index.html", page);
        // Fetches the page over HTTP to check that the URL handed to the screen really serves
        // HTML.
        HttpURLConnection answer = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, answer.getResponseCode());
        assertTrue(answer.getContentType().startsWith("text/html"));
    }

    @Test
    public void videoConferencesWithoutAConferenceAccountDoNotCrashTheHome() {
        // Removing the conference app row leaves the video conference item without its account.
        server.store.delete("video_apps", "appId", "srd");
        MainActivity main = home("liming", "deputy123");
        tapRowWithText(grid(main, R.id.gridview_model), "视频会议");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        // Passes when no screen was started or a different one was, but not the conference list.
        assertTrue(started == null || !ConferenceListActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheAlertsToDosAndRankings() {
        signIn("wangfang", "office123");
        // With no active network info the app sees itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(InformationListActivity.class, TodoReminderActivity.class,
                ResumptionRankActivity.class, LoginRankActivity.class)) {
            // Clears earlier toasts, so each wait only matches the toast of the screen just
            // opened.
            ShadowToast.reset();
            // Each screen is opened directly with a "title" extra holding an empty UserPowerInfo.
            Activity list = open(screen, new Intent().putExtra("title", new GetUserPowerRetInfo.UserPowerInfo()));
            await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
            ShadowToast.reset();
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            // A pull while offline must show the same toast and then end the refresh.
            pull.setRefreshing();
            await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
            assertFalse(screen.getSimpleName(), pull.isRefreshing());
        }
    }
}
