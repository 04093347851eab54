/*
 * Drives the app's news screens end to end against the server inherited through JobTest. Most
 * tests sign in, walk from the main menu through intents captured with next and started with
 * follow, and then check both the screen and the rows the server stored. Tab pages are fragments
 * whose views and lists appear only after the fragment manager attaches them and their data
 * arrives, so tabList, listShowing and tabView all poll with await. marked reads the server's
 * store directly, so likes, collections and confirmations are checked where they land and not only
 * on screen.
 */
package com.cyvadex.deputies;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.webkit.WebView;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.login.WelcomeActivity;
import com.cyvadex.deputies.activity.mine.CollectionListActivity;
import com.cyvadex.deputies.activity.news.CommentListActivity;
import com.cyvadex.deputies.activity.news.MeetingListDetailActivity;
import com.cyvadex.deputies.activity.news.NewsDetailActivity;
import com.cyvadex.deputies.activity.news.NewsFragmentListActivity;
import com.cyvadex.deputies.activity.news.NewsListActivity;
import com.cyvadex.deputies.activity.news.NewsNoticePersonalFragmentActivity;
import com.cyvadex.deputies.activity.news.PDFViewActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News (list, detail, like, collect, confirm, comment), confirmations, meeting guide, periodicals, collections. */
public class NewsJobsTest extends JobTest {

    /** The list inside the index-th tab page of a tabbed screen. */
    private static AdapterView<?> tabList(FragmentActivity screen, int index, int listId) {
        // tabView does all the waiting; this cast throws ClassCastException if the view under
        // listId in that page is not an AdapterView.
        return (AdapterView<?>) tabView(screen, index, listId);
    }

    /** The list of a tab page of a tabbed screen that shows a row with this text, waiting for it. */
    private static AdapterView<?> listShowing(FragmentActivity screen, int listId, String text) {
        // A one-element array lets the lambda given to await hand its result back, since a lambda
        // can only capture effectively final locals.
        final AdapterView<?>[] found = new AdapterView<?>[1];
        await(() -> {
            // Scans every attached page rather than a fixed index, so no assumption is made about
            // which fragment holds which tab; if several pages show the text, the last one in the
            // manager's list wins.
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                // A page whose view is not created yet gives null here, which fails the instanceof
                // check and is skipped until a later poll.
                View list = page.getView() == null ? null : page.getView().findViewById(listId);
                if (list instanceof AdapterView && rowWithText((AdapterView<?>) list, text) >= 0) {
                    found[0] = (AdapterView<?>) list;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A view inside the index-th tab page of a tabbed screen. */
    private static View tabView(FragmentActivity screen, int index, int listId) {
        final View[] page = new View[1];
        await(() -> {
            List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
            // Until the manager holds more than index fragments and that fragment has its view,
            // page stays null and await keeps polling; for example, index 0 needs at least one
            // fragment with a created view.
            page[0] = pages.size() > index ? pages.get(index).getView() : null;
            return page[0] != null;
        });
        // findViewById gives null if the page has no view with this id, and callers cast the
        // result without checking.
        return page[0].findViewById(listId);
    }

    /**
     * Taps the main grid cell whose row text matches item; the caller then picks up the resulting
     * intent with next.
     */
    private MainActivity openMenu(String user, String password, String item) {
        MainActivity main = signIn(user, password);
        tapRowWithText((AdapterView<?>) main.findViewById(R.id.gridview_model), item);
        return main;
    }

    /**
     * True when any row of table stored for this news id carries the given login; rows are
     * filtered by newsmainoid first and then compared on usr_login.
     */
    private boolean marked(String table, String user, String news) {
        for (Map<String, String> r : server.store.where(table, "newsmainoid", news)) {
            if (r.get("usr_login").equals(user)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newsFromTheTabbedListIsReadLikedAndCollected() {
        // Opens the notices menu as a deputy, reads the first tab's notice, then likes it once and
        // toggles collection on and off, checking both the on-screen counter and the store each
        // time.
        MainActivity main = openMenu("liming", "deputy123", "通知通报");
        NewsFragmentListActivity tabs = follow(next(main, NewsFragmentListActivity.class), NewsFragmentListActivity.class);
        AdapterView<?> list = tabList(tabs, 0, R.id.my_listview);
        tapRowWithText(list, "关于召开市人大常委会第十次会议的通知");
        NewsDetailActivity detail = follow(next(tabs, NewsDetailActivity.class), NewsDetailActivity.class);
        // The detail screen records a visit on the server; waiting for the visittimes cell of
        // n-0001 to read 6 proves that request arrived before the page content is checked.
        await(() -> "6".equals(cell("news", "newsmainoid", "n-0001", "visittimes")));
        await(() -> webData((WebView) detail.findViewById(R.id.webview)) != null);
        assertTrue(webData((WebView) detail.findViewById(R.id.webview)).contains("定于5月20日召开常委会会议"));

        // Each tap is followed by a wait on the counter text, so the store is only checked after
        // the round trip has finished.
        tap(detail, R.id.img_txt_zan);
        await(() -> "1".equals(((TextView) detail.findViewById(R.id.txt_zan)).getText().toString()));
        assertTrue(marked("news_zan", "liming", "n-0001"));
        tap(detail, R.id.img_txt_collection);
        await(() -> "1".equals(((TextView) detail.findViewById(R.id.txt_collection)).getText().toString()));
        assertTrue(marked("news_collect", "liming", "n-0001"));
        // A second tap on collection removes the mark: the counter falls back to 0 and the
        // news_collect row for this login disappears.
        tap(detail, R.id.img_txt_collection);
        await(() -> "0".equals(((TextView) detail.findViewById(R.id.txt_collection)).getText().toString()));
        assertTrue(!marked("news_collect", "liming", "n-0001"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageOfTheFirstTabArrivingAfterASwitchStaysInTheFirstTab() throws Exception {
        // the first tab's page answers only after the second tab has been opened and has loaded
        CountDownLatch firstAsked = new CountDownLatch(1);
        // firstAsked says the first tab's request has reached the server; firstMayAnswer holds
        // that request until the test releases it.
        CountDownLatch firstMayAnswer = new CountDownLatch(1);
        // Reflection fetches the server's current get_NewsList handler so the wrapper below can
        // delegate to it, keeping the normal response while controlling when it is sent.
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        String path = "interface_public.asmx/get_NewsList";
        StubServer.Handler list = ((Map<String, StubServer.Handler>) handlers.get(server)).get(path);
        // Only requests with typedesc 1, the first tab's, are held: they signal firstAsked and
        // then block on firstMayAnswer, while other tabs' requests pass straight through.
        server.on(path, req -> {
            if ("1".equals(req.params.get("typedesc"))) {
                firstAsked.countDown();
                firstMayAnswer.await();
            }
            return list.handle(req);
        });
        try {
            MainActivity main = openMenu("liming", "deputy123", "通知通报");
            NewsFragmentListActivity tabs = follow(next(main, NewsFragmentListActivity.class), NewsFragmentListActivity.class);
            // Waits until the first tab's request is parked in the handler, so the tab switch
            // below happens while that request is still pending.
            await(() -> firstAsked.getCount() == 0);
            tapRowWithText((AdapterView<?>) tabs.findViewById(R.id.gridView_tab), "通报");
            AdapterView<?> notices = listShowing(tabs, R.id.my_listview, "关于做好代表联络站工作的通报");
            // Releasing only after the second tab shows its rows makes the first tab's answer
            // arrive late, which is the case under test.
            firstMayAnswer.countDown();
            AdapterView<?> first = listShowing(tabs, R.id.my_listview, "关于召开市人大常委会第十次会议的通知");
            // The late rows must land in a different list from the second tab's, and the second
            // tab must not show them.
            assertTrue(first != notices);
            assertFalse(rowWithText(notices, "关于召开市人大常委会第十次会议的通知") >= 0);
        } finally {
            // Releasing again here keeps the server's handler thread from blocking forever if an
            // await or assertion fails first; countDown on a latch already at zero has no effect.
            firstMayAnswer.countDown();
        }
    }

    @Test
    public void noticeIsConfirmedAndCommented() {
        MainActivity main = openMenu("liming", "deputy123", "通知通报");
        NewsFragmentListActivity tabs = follow(next(main, NewsFragmentListActivity.class), NewsFragmentListActivity.class);
        // Waiting for the first tab to fill before switching keeps its answer from racing with the
        // second tab's.
        listShowing(tabs, R.id.my_listview, "关于召开市人大常委会第十次会议的通知");   // the first tab has loaded
        // Tab headers are rows of gridView_tab, chosen by their title text.
        tapRowWithText((AdapterView<?>) tabs.findViewById(R.id.gridView_tab), "通报");
        AdapterView<?> notices = listShowing(tabs, R.id.my_listview, "关于做好代表联络站工作的通报");
        tapRowWithText(notices, "关于做好代表联络站工作的通报");
        Intent open = next(tabs, NewsDetailActivity.class);
        // The intent for a notice from this tab carries PUSH_MESSAGE 3; with 0 as the default, the
        // assertion also proves the extra is present.
        assertEquals(3, open.getIntExtra("PUSH_MESSAGE", 0));
        NewsDetailActivity detail = follow(open, NewsDetailActivity.class);
        await(() -> webData((WebView) detail.findViewById(R.id.webview)) != null);   // the detail has arrived
        // The confirm button becomes visible only once the detail has loaded; tapping it must
        // store a news_confirm row for this login and n-0002.
        await(() -> detail.findViewById(R.id.btn_unselected).getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_unselected);
        await(() -> marked("news_confirm", "liming", "n-0002"));

        // The top bar's right text, shown after the detail loads, opens the comment list.
        await(() -> detail.findViewById(R.id.top_bar_right_txt).getVisibility() == View.VISIBLE);
        tap(detail, R.id.top_bar_right_txt);
        CommentListActivity comments = follow(next(detail, CommentListActivity.class), CommentListActivity.class);
        // The comment editor lives in a popup window, so its text is set through popup() and sent
        // with tapInPopup.
        tap(comments, R.id.btn_comment);
        ((TextView) popup().getContentView().findViewById(R.id.edit_commend)).setText("支持，按时参加");
        tapInPopup(R.id.img_send);
        // Exactly one stored comment for n-0002 shows the send reached the server once; only then
        // is the list expected to show the text.
        await(() -> server.store.where("news_comment", "newsmainoid", "n-0002").size() == 1);
        AdapterView<?> list = (AdapterView<?>) comments.findViewById(R.id.my_listview);
        await(() -> rowWithText(list, "支持，按时参加") >= 0);
    }

    @Test
    public void officeSeesWhoConfirmedANotice() {
        // Seeds one confirmation of n-0002 before the office account signs in, so the confirmed
        // tab starts with exactly one row.
        Map<String, String> confirm = new LinkedHashMap<>();
        confirm.put("newsmainoid", "n-0002");
        confirm.put("usr_login", "liming");
        server.store.insert("news_confirm", confirm);
        MainActivity main = openMenu("wangfang", "office123", "通知通报");
        NewsFragmentListActivity tabs = follow(next(main, NewsFragmentListActivity.class), NewsFragmentListActivity.class);
        listShowing(tabs, R.id.my_listview, "关于召开市人大常委会第十次会议的通知");   // the first tab has loaded
        tapRowWithText((AdapterView<?>) tabs.findViewById(R.id.gridView_tab), "通报");
        AdapterView<?> notices = listShowing(tabs, R.id.my_listview, "关于做好代表联络站工作的通报");
        // The row's own img_btn, not the row itself, opens the screen listing who has and has not
        // confirmed.
        row(notices, rowWithText(notices, "关于做好代表联络站工作的通报")).findViewById(R.id.img_btn).performClick();
        NewsNoticePersonalFragmentActivity who = follow(next(tabs, NewsNoticePersonalFragmentActivity.class), NewsNoticePersonalFragmentActivity.class);
        // The confirmed tab holds only the seeded confirmation, so its adapter must count exactly
        // one row.
        AdapterView<?> confirmed = listShowing(who, R.id.my_listview, "李明");
        assertEquals(1, confirmed.getAdapter().getCount());
        // Switching to the unconfirmed tab must list three rows.
        tapRowWithText((AdapterView<?>) who.findViewById(R.id.gridView_tab), "未确认");
        AdapterView<?> open = listShowing(who, R.id.my_listview, "张伟");
        assertEquals(3, open.getAdapter().getCount());
    }

    @Test
    public void meetingGuideShowsItsPages() {
        MainActivity main = openMenu("liming", "deputy123", "大会指南");
        Intent guide = next(main, NewsListActivity.class);
        // The meeting guide menu item starts NewsListActivity with PUSH_MESSAGE 2; -1 as the
        // default makes a missing extra fail the check.
        assertEquals(2, guide.getIntExtra("PUSH_MESSAGE", -1));
        NewsListActivity list = follow(guide, NewsListActivity.class);
        AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.my_listview);
        await(() -> rows.getAdapter().getCount() == 1);           // only the guide (typedesc 2) of cv_inform
        tapRowWithText(rows, "第十五届人民代表大会第三次会议指南");
        MeetingListDetailActivity detail = follow(next(list, MeetingListDetailActivity.class), MeetingListDetailActivity.class);
        // The guide detail puts its pages in tab fragments; the WebView is looked up again on each
        // poll because the first page may not exist yet when polling starts.
        final WebView[] page = new WebView[1];
        await(() -> {
            page[0] = (WebView) tabView(detail, 0, R.id.webview);
            return webData(page[0]) != null;
        });
        assertTrue(webData(page[0]).contains("开幕大会"));
    }

    @Test
    public void periodicalOpensAsPagedPdf() {
        MainActivity main = openMenu("liming", "deputy123", "人大期刊");
        NewsListActivity list = follow(next(main, NewsListActivity.class), NewsListActivity.class);
        tapRowWithText((AdapterView<?>) list.findViewById(R.id.my_listview), "人大期刊 2024年第5期");
        PDFViewActivity pdf = follow(next(list, PDFViewActivity.class), PDFViewActivity.class);
        // txt_all shows how many pages the opened PDF has; reading 2 proves the document was
        // opened and paged.
        await(() -> "2".equals(((TextView) pdf.findViewById(R.id.txt_all)).getText().toString()));
    }

    @Test
    public void collectionIsListedOpenedAndRemoved() {
        // Seeds a collection row for n-0004 in table u_iknow_main, so the list shows it without
        // any earlier tap on collect.
        Map<String, String> collect = new LinkedHashMap<>();
        collect.put("newsmainoid", "n-0004");
        collect.put("newstablename", "u_iknow_main");
        collect.put("usr_login", "liming");
        server.store.insert("news_collect", collect);
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_collection);
        CollectionListActivity mine = follow(next(main, CollectionListActivity.class), CollectionListActivity.class);
        AdapterView<?> list = (AdapterView<?>) mine.findViewById(R.id.my_listview);
        tapRowWithText(list, "上半年全市经济运行情况");
        // Tapping the row opens the detail with the whole list item serialized under the news
        // extra; only its id is checked here.
        GetNewsListRetInfo.NewsListItem item = (GetNewsListRetInfo.NewsListItem) next(mine, NewsDetailActivity.class).getSerializableExtra("news");
        assertEquals("n-0004", item.getNewsmainoid());

        // A long click on the first row brings up a confirm popup; OK must remove the row from the
        // store first and then from the list.
        row(list, 0).performLongClick();
        tapInPopup(R.id.alert_btn_ok);
        await(() -> server.store.where("news_collect", "usr_login", "liming").isEmpty());
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void pushedArticleOpensAtLaunchAndShowsItsDetail() {
        // Logging in and setting the first-login preference before WelcomeActivity starts lets the
        // launch path go on to MainActivity, which the next call expects.
        login("liming", "deputy123");
        eaApp().clear();
        new PreferenceUtil(app).setFirstLogin();
        // The push carries type 3, table u_inform_main and id n-0001; MainActivity must open that
        // news's detail by itself.
        PushRetInfo push = new PushRetInfo();
        push.setAlerttype("3");
        push.setAlerttabname("u_inform_main");
        push.setAlertinfoid("n-0001");
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent().putExtra("push", push));
        MainActivity main = follow(next(welcome, MainActivity.class), MainActivity.class);
        NewsDetailActivity detail = follow(next(main, NewsDetailActivity.class), NewsDetailActivity.class);
        WebView page = (WebView) detail.findViewById(R.id.webview);
        await(() -> webData(page) != null);
        assertTrue(webData(page).contains("定于5月20日召开常委会会议"));
        // The title is not in the push, so matching it shows the detail was fetched from the
        // server for that id.
        assertEquals("关于召开市人大常委会第十次会议的通知", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aNoticeCountsThoseWhoConfirmedIt() {
        // Seeds one confirmation of n-0002, so the office's row for that notice must show a
        // confirmed count of one.
        Map<String, String> confirm = new LinkedHashMap<>();
        confirm.put("newsmainoid", "n-0002");
        confirm.put("usr_login", "liming");
        server.store.insert("news_confirm", confirm);
        MainActivity main = openMenu("wangfang", "office123", "通知通报");
        NewsFragmentListActivity tabs = follow(next(main, NewsFragmentListActivity.class), NewsFragmentListActivity.class);
        listShowing(tabs, R.id.my_listview, "关于召开市人大常委会第十次会议的通知");   // the first tab has loaded
        tapRowWithText((AdapterView<?>) tabs.findViewById(R.id.gridView_tab), "通报");
        AdapterView<?> notices = listShowing(tabs, R.id.my_listview, "关于做好代表联络站工作的通报");
        // hasText looks through the row's views for the confirmed-count label.
        assertTrue(hasText(row(notices, rowWithText(notices, "关于做好代表联络站工作的通报")), "已确认1人"));
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheCollection() {
        MainActivity main = signIn("liming", "deputy123");
        tap(main, R.id.linear_collection);
        Intent opened = next(main, CollectionListActivity.class);
        // The active network is set to null after the intent is captured but before the collection
        // screen is created, so every request that screen makes finds no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) follow(opened, CollectionListActivity.class).findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        // The test passes only if the refresh ends by itself; a refresh that never stops makes
        // await fail.
        await(() -> !pull.isRefreshing());
    }
}
