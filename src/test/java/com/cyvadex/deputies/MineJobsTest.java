/*
 * Exercises the mine area: profile edits and their audit by an office user, memos, help and about
 * pages, cache clearing, logout, notification quiet hours and the audit list. Tests act through
 * the screens, then check tables in the StubServer's store (rddb, rddb_alter, letters) or the
 * app's own state; several seed or change the store before signing in. Replies arrive
 * asynchronously, so outcomes are awaited rather than asserted at once. One test swaps a server
 * handler through reflection to hold a reply until the screen has been switched.
 */
package com.cyvadex.deputies;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.login.LoginActivity;
import com.cyvadex.deputies.activity.login.WelcomeActivity;
import com.cyvadex.deputies.activity.mine.AboutActivity;
import com.cyvadex.deputies.activity.mine.ClauseDetailActivity;
import com.cyvadex.deputies.activity.mine.HelpActivity;
import com.cyvadex.deputies.activity.mine.HelpDetailActivity;
import com.cyvadex.deputies.activity.mine.MemorandumActivity;
import com.cyvadex.deputies.activity.mine.MemorandumListActivity;
import com.cyvadex.deputies.activity.mine.NewsToggleActivity;
import com.cyvadex.deputies.activity.mine.NoticeToggleActivity;
import com.cyvadex.deputies.activity.mine.PersonalActivity;
import com.cyvadex.deputies.activity.mine.PersonalAuditFragmentActivity;
import com.cyvadex.deputies.activity.mine.PersonalAuditListActivity;
import com.cyvadex.deputies.activity.mine.SettingActivity;
import com.cyvadex.deputies.component.NoticeTimePopup;
import com.cyvadex.rongcloud.chat.SealAppContext;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;
import stubserver.StubServer;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and its audit, memos, help, about, settings and logout. */
public class MineJobsTest extends JobTest {

    @Test
    public void deputysChangeWaitsForTheAuditThenApplies() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_mine);
        PersonalActivity me = follow(next(main, PersonalActivity.class), PersonalActivity.class);
        TextView phone = (TextView) me.findViewById(R.id.txt_tele);
        // The profile loads from the server, so the phone is awaited before editing.
        await(() -> "13800000001".equals(phone.getText().toString()));
        tap(me, R.id.top_bar_right_txt);                       // 修改
        // The new number is typed straight into the field while the screen is in edit mode.
        phone.setText("13900000009");
        tap(me, R.id.top_bar_right_txt);                       // 保存
        await(() -> server.store.find("rddb_alter", "ucml_contactoid", "c-0001") != null);
        // Saving only files a pending rddb_alter row. The rddb record is locked with islocked 1
        // and still holds the old phone.
        assertEquals("1", cell("rddb", "ucml_contactoid", "c-0001", "islocked"));
        assertEquals("13800000001", cell("rddb", "ucml_contactoid", "c-0001", "mobilephone"));

        // A second sign-in in the same test, this time as the office user, whose mine tab has the
        // audit row a deputy lacks.
        MainActivity office = signIn("wangfang", "office123");
        tap(office, R.id.linear_shenhe);
        PersonalAuditListActivity waiting = follow(next(office, PersonalAuditListActivity.class), PersonalAuditListActivity.class);
        tapRowWithText((AdapterView<?>) waiting.findViewById(R.id.my_listview), "李明");
        PersonalAuditFragmentActivity audit = follow(next(waiting, PersonalAuditFragmentActivity.class), PersonalAuditFragmentActivity.class);
        // The audit button exists only after the detail has loaded, so the wait checks both its
        // presence and its visibility.
        await(() -> audit.findViewById(R.id.btn_audit) != null && audit.findViewById(R.id.btn_audit).isShown());
        tap(audit, R.id.btn_audit);
        await(() -> "13900000009".equals(cell("rddb", "ucml_contactoid", "c-0001", "mobilephone")));
        // Approval writes the new phone into rddb and unlocks the record.
        assertEquals("0", cell("rddb", "ucml_contactoid", "c-0001", "islocked"));
    }

    @Test
    public void memoIsWrittenListedAndDeleted() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_memorandum);
        MemorandumListActivity memos = follow(next(main, MemorandumListActivity.class), MemorandumListActivity.class);
        AdapterView<?> list = (AdapterView<?>) memos.findViewById(R.id.listview_resumption);
        // The seeded memo must be listed before a new one is written.
        await(() -> rowWithText(list, "5月20日参加专题调研") >= 0);
        tap(memos, R.id.top_bar_right_img);
        MemorandumActivity memo = follow(next(memos, MemorandumActivity.class), MemorandumActivity.class);
        type(memo, R.id.edit_content, "6月1日代表小组学习");
        tap(memo, R.id.top_bar_right_txt);
        // A memo is stored as a letters row, and the wait ends when liming owns two such rows.
        await(() -> server.store.where("letters", "usr_login", "liming").size() == 2);

        row(list, rowWithText(list, "5月20日参加专题调研")).findViewById(R.id.img_delete).performClick();
        tapInPopup(R.id.alert_btn_ok);
        // Tapping the seeded memo's delete icon and then the confirm popup must remove store row
        // l-0001.
        await(() -> server.store.find("letters", "letteroid", "l-0001") == null);
    }

    @Test
    public void helpArticleAndPrivacyPageOpen() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_help);
        HelpActivity help = follow(next(main, HelpActivity.class), HelpActivity.class);
        tapRowWithText((AdapterView<?>) help.findViewById(R.id.listview_represent), "如何使用扫码签到");
        HelpDetailActivity article = follow(next(help, HelpDetailActivity.class), HelpDetailActivity.class);
        WebView page = (WebView) article.findViewById(R.id.webview);
        // webData is null until the page has loaded, hence the null check before contains.
        await(() -> webData(page) != null && webData(page).contains("扫描活动二维码"));

        // The main screen stays usable after starting others, so the about page is opened from it.
        tap(main, R.id.linear_about);
        AboutActivity about = follow(next(main, AboutActivity.class), AboutActivity.class);
        tap(about, R.id.txt_agreement);
        next(about, ClauseDetailActivity.class);
    }

    @Test
    public void cacheIsClearedFromTheSettings() throws Exception {
        signIn("liming", "deputy123");
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            // 4096 zero bytes make the settings show 4.00KB (4096 / 1024). After clearing, the
            // file is gone and the label reads 0K.
            out.write(new byte[4096]);
        }
        SettingActivity setting = open(SettingActivity.class);
        TextView size = (TextView) setting.findViewById(R.id.txt_size);
        assertEquals("4.00KB", size.getText().toString());
        tap(setting, R.id.linear_clear);
        tapInPopup(R.id.alert_btn_ok);
        assertFalse(new File(app.getCacheDir(), "page.html").exists());
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void logoutStopsPushAndForgetsTheUser() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.btn_exit);
        tapInPopup(R.id.alert_btn_ok);
        await(() -> eaApp().getCurUser() == null);
        // A confirmed logout clears the current user, stops push and finishes the main screen.
        assertTrue(JPushInterface.isPushStopped(app));
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterLogoutTheNextLaunchShowsLogin() throws Exception {
        // The app's singletons outlive each test's application; start them afresh with this one, as a process does.
        for (Class<?> holder : new Class<?>[]{SealAppContext.class, BroadcastManager.class, LocalBroadcastManager.class}) {
            // LocalBroadcastManager keeps its instance in mInstance and the app's two holders keep
            // theirs in instance. Nulling them makes the next getInstance build on this test's
            // application.
            java.lang.reflect.Field field = holder.getDeclaredField(holder == LocalBroadcastManager.class ? "mInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        SealAppContext.init(app);
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.btn_exit);
        tapInPopup(R.id.alert_btn_ok);
        // Runs the logout work posted to the main looper before the relaunch, so the saved user is
        // already gone.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        new PreferenceUtil(app).setFirstLogin();
        next(open(WelcomeActivity.class), LoginActivity.class);
    }

    /** The quiet hours the chat SDK holds, as "start/span". */
    private String quietHours() {
        // A one-element array lets the callback write the result. An error is stored as the code's
        // text, so the wait ends once either callback runs.
        final String[] hours = new String[1];
        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            public void onSuccess(String startTime, int spanMinutes) {
                hours[0] = startTime + "/" + spanMinutes;
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
                hours[0] = "" + errorCode;
            }
        });
        await(() -> hours[0] != null);
        return hours[0];
    }

    @Test
    public void quietHoursOverMidnightKeepTheirStartAndSpan() {
        signIn("liming", "deputy123");
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.linear_notice);
        NewsToggleActivity news = follow(next(setting, NewsToggleActivity.class), NewsToggleActivity.class);
        tap(news, R.id.linear_notice);
        NoticeToggleActivity notice = follow(next(news, NoticeToggleActivity.class), NoticeToggleActivity.class);
        tap(notice, R.id.mTogBtn_news);
        tap(notice, R.id.linear_start);
        ((NoticeTimePopup) popup()).setCurrValue("22:00:00");
        tapInPopup(R.id.txt_ok);
        tap(notice, R.id.linear_end);
        ((NoticeTimePopup) popup()).setCurrValue("07:00:00");
        tapInPopup(R.id.txt_ok);
        // 22:00 to 07:00 crosses midnight: 120 minutes before midnight plus 420 after gives a span
        // of 540.
        assertEquals("22:00:00/540", quietHours());

        tap(news, R.id.linear_notice);
        // Reopening the toggle screen must leave the stored start and span untouched.
        follow(next(news, NoticeToggleActivity.class), NoticeToggleActivity.class);
        assertEquals("22:00:00/540", quietHours());
    }

    @Test
    public void deputysMineTabHasNoAuditRow() {
        MainActivity main = signIn("liming", "deputy123");
        // The deputy's mine tab hides the audit row.
        assertEquals(View.GONE, main.findViewById(R.id.linear_shenhe).getVisibility());
    }

    @Test
    public void profileValuesStayClearOfTheirLabelsAndTheAuditBandSaysWhy() {
        // The record is locked before sign-in so the profile shows the audit band with its reason.
        server.store.find("rddb", "ucml_contactoid", "c-0001").put("islocked", "1");
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_mine);
        PersonalActivity me = follow(next(main, PersonalActivity.class), PersonalActivity.class);
        TextView phone = (TextView) me.findViewById(R.id.txt_tele);
        View row = (View) phone.getParent();
        await(() -> "13800000001".equals(phone.getText().toString()) && phone.getWidth() > 0);
        // Waiting for a nonzero width makes sure layout has run. The phone's right edge must then
        // meet the row's inner right edge, its width minus its right padding.
        assertEquals(row.getWidth() - row.getPaddingRight(), phone.getRight());
        assertFalse(((TextView) me.findViewById(R.id.txt_audit)).getText().toString().isEmpty());
    }

    @Test
    public void pullingUpTheShortAuditListKeepsItsRows() {
        Map<String, String> alter = new LinkedHashMap<>();
        alter.put("u_contact_alteroid", "a-0001");
        alter.put("ucml_contactoid", "c-0001");
        // A pending change for liming gives the office's audit list a row.
        server.store.insert("rddb_alter", alter);
        MainActivity office = signIn("wangfang", "office123");
        tap(office, R.id.linear_shenhe);
        PersonalAuditListActivity waiting = follow(next(office, PersonalAuditListActivity.class), PersonalAuditListActivity.class);
        AdapterView<?> list = (AdapterView<?>) waiting.findViewById(R.id.my_listview);
        await(() -> rowWithText(list, "李明") >= 0);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) waiting.findViewById(R.id.pulltorefresh);
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);              // the user pulls up at the end
        pull.setRefreshing();
        // Pulling from the end asks for more rows; once refreshing ends, the existing row must
        // still be listed.
        await(() -> !pull.isRefreshing());
        assertTrue(rowWithText(list, "李明") >= 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchingToTheOldCardBeforeTheCardsHaveComeShowsItWhenTheyCome() throws Exception {
        Map<String, String> alter = new LinkedHashMap<>();
        alter.put("u_contact_alteroid", "a-0001");
        alter.put("ucml_contactoid", "c-0001");
        alter.put("mobilephone", "13900000009");
        server.store.insert("rddb_alter", alter);
        // the two cards come only after the user has switched to the old one
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch mayAnswer = new CountDownLatch(1);
        // The handlers map is private, so reflection fetches the existing handler for the cards
        // path to delegate to after the hold.
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        String path = "interface_master.asmx/get_RddbDBXX_duibi";
        StubServer.Handler cards = ((Map<String, StubServer.Handler>) handlers.get(server)).get(path);
        server.on(path, req -> {
            asked.countDown();
            mayAnswer.await();
            return cards.handle(req);
        });
        try {
            MainActivity office = signIn("wangfang", "office123");
            tap(office, R.id.linear_shenhe);
            PersonalAuditListActivity waiting = follow(next(office, PersonalAuditListActivity.class), PersonalAuditListActivity.class);
            AdapterView<?> list = (AdapterView<?>) waiting.findViewById(R.id.my_listview);
            await(() -> rowWithText(list, "李明") >= 0);
            tapRowWithText(list, "李明");
            PersonalAuditFragmentActivity audit = follow(next(waiting, PersonalAuditFragmentActivity.class), PersonalAuditFragmentActivity.class);
            // The switch to the old card happens while the cards request is still unanswered, and
            // only then is the reply released.
            await(() -> asked.getCount() == 0);
            tap(audit, R.id.btn_old);
            mayAnswer.countDown();
            await(() -> hasText(audit.findViewById(R.id.viewpager), "13800000001"));     // the old card's phone
        } finally {
            // Releasing the latch again in finally keeps the server thread from waiting forever if
            // an earlier step fails.
            mayAnswer.countDown();
        }
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheHelpList() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_help);
        Intent opened = next(main, HelpActivity.class);
        // The network goes before the help screen is built from its intent, so its first load also
        // runs without it; the pull must still end.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) follow(opened, HelpActivity.class).findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> !pull.isRefreshing());
    }
}
