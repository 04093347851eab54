/*
 * Robolectric tests of the report screens run against the stub server and check the server store
 * as well as the screen. In them, a deputy writes a report and opens one with attachments, the
 * author deletes a report, and the office login files a report for a deputy picked through group
 * and search selection. One test wraps the stub's list handler so the survey tab's response is
 * held back until the briefing tab has loaded. It then checks that each tab's rows land in its own
 * list. Another checks that a pull without network ends with a toast.
 */
package com.cyvadex.deputies.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.DelegationSelectionActivity;
import com.cyvadex.deputies.activity.campaign.RepresentativeSearchSelectionActivity;
import com.cyvadex.deputies.activity.report.AddReportActivity;
import com.cyvadex.deputies.activity.report.ReportDetailActivity;
import com.cyvadex.deputies.activity.report.ReportListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write, read and delete reports. */
public class ReportJobTest extends WorkTest {

    @Test
    public void deputyWritesASurveyReportAndReadsOneWithItsAttachment() {
        ReportListActivity reports = openFromHome("liming", "deputy123", "代表报告", ReportListActivity.class);
        AdapterView<?> surveys = list(reports, R.id.my_listview);
        // The fixture's survey report must be listed before the add button is used, so the later
        // wait sees only the newly written title.
        await(() -> rowWith(surveys, "关于乡村振兴情况的调研报告") >= 0);

        // The top bar's right image opens the add screen.
        tap(reports, R.id.top_bar_right_img);
        AddReportActivity add = next(reports, AddReportActivity.class);
        type(add, R.id.edit_name, "关于老旧小区加装电梯的调研报告");
        type(add, R.id.edit_content, "调研了五个小区加装电梯的进展和难点。");
        tap(add, R.id.btn_ok);
        await(add::isFinishing);
        Map<String, String> saved = stored("reports", "title", "关于老旧小区加装电梯的调研报告");
        // A report written from this screen is stored with type 1. That is the same value the tab
        // test below holds back as the survey list request.
        assertEquals("1", saved.get("typedesc"));
        assertEquals("u-0001", saved.get("issueer"));
        // Handing the add screen's result back to the list must make it reload and show the new
        // title.
        returnResult(add, reports);
        await(() -> rowWith(surveys, "关于老旧小区加装电梯的调研报告") >= 0);

        tapRow(surveys, "关于乡村振兴情况的调研报告");
        ReportDetailActivity detail = next(reports, ReportDetailActivity.class);
        // Waiting for the folder section means the attachment data has arrived before the file
        // list and picture section are checked.
        await(() -> detail.findViewById(R.id.linear_folder).isShown());
        assertTrue(shows(detail.findViewById(R.id.listview), "调研报告全文.doc"));
        assertTrue(detail.findViewById(R.id.linear_picture).isShown());
    }

    @Test
    public void theAuthorDeletesHisReport() {
        ReportListActivity reports = openFromHome("liming", "deputy123", "代表报告", ReportListActivity.class);
        tapRow(list(reports, R.id.my_listview), "关于乡村振兴情况的调研报告");
        ReportDetailActivity detail = next(reports, ReportDetailActivity.class);
        // The top bar's right text asks for confirmation in a popup, and the popup's OK button
        // performs the delete.
        tap(detail, R.id.top_bar_right_txt);
        tapInPopup(R.id.alert_btn_ok);
        await(detail::isFinishing);
        // The report row and its folder rows, both keyed by the report id, must be gone from the
        // store.
        assertNull(stored("reports", "u_inv_mainoid", "bg-0001"));
        assertNull(stored("report_folders", "u_inv_mainoid", "bg-0001"));
    }

    @Test
    public void officeFilesAReportForADeputyFoundBySearch() {
        ReportListActivity reports = openFromHome("wangfang", "office123", "代表报告", ReportListActivity.class);
        tap(reports, R.id.top_bar_right_img);
        AddReportActivity add = next(reports, AddReportActivity.class);
        type(add, R.id.edit_name, "关于社区养老服务的调研报告");
        type(add, R.id.edit_content, "调研了社区养老服务站点的运营情况。");
        // The deputy is picked through two screens, the group screen and then its search screen,
        // and each result is handed back in reverse order.
        tap(add, R.id.linear_personnel);
        DelegationSelectionActivity groups = next(add, DelegationSelectionActivity.class);
        tap(groups, R.id.top_bar_right_img);
        RepresentativeSearchSelectionActivity search = next(groups, RepresentativeSearchSelectionActivity.class);
        type(search, R.id.ac_et_search, "张伟");
        ((EditText) search.findViewById(R.id.ac_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(list(search, R.id.listview_represent), "张伟");
        // The left text of the top bar confirms the pick on the search screen.
        tap(search, R.id.top_bar_left_txt);
        returnResult(search, groups);
        // Going back from the group screen yields its result for the add screen.
        groups.onBackPressed();
        returnResult(groups, add);
        tap(add, R.id.btn_ok);
        await(add::isFinishing);
        // The stored report carries the real name of the deputy picked in the search.
        assertEquals("张伟", stored("reports", "title", "关于社区养老服务的调研报告").get("realname"));
    }

    /** The list of the tab's fragment (0 surveys, 1 briefings). */
    private static AdapterView<?> tabList(ReportListActivity reports, int tab) {
        // Reaches through the pager's adapter to the fragment at the tab index. The result is null
        // until that fragment's view exists, so callers await a non-null list first.
        ViewPager pager = (ViewPager) reports.findViewById(R.id.viewpager);
        android.view.View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return view == null ? null : (AdapterView<?>) view.findViewById(R.id.my_listview);
    }

    @Test
    public void surveysLoadingWhenTheBriefingTabIsOpenedStayInTheSurveyTab() throws Exception {
        // the survey list answers only after the briefing tab has been opened and has loaded
        CountDownLatch surveysMayAnswer = new CountDownLatch(1);
        // The StubServer handler map is private, so reflection is used to take out the existing
        // handler for the list path.
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        String path = "interface_public.asmx/get_DbbgList";
        StubServer.Handler list = ((Map<String, StubServer.Handler>) handlers.get(server)).get(path);
        // The replacement blocks only requests with type 1 on the latch, then delegates to the
        // original handler. It waits on the server side, so the app keeps running while the survey
        // response is held back.
        server.on(path, req -> {
            if ("1".equals(req.params.get("typedesc"))) {
                surveysMayAnswer.await();
            }
            return list.handle(req);
        });
        try {
            ReportListActivity reports = openFromHome("liming", "deputy123", "代表报告", ReportListActivity.class);
            // The briefing tab's fragment view must exist before its cell is clicked and its list
            // is read.
            await(() -> tabList(reports, 1) != null);
            // Clicking the second cell of the tab grid switches the pager to the briefing tab.
            row(list(reports, R.id.gridView_tab), 1).performClick();
            AdapterView<?> briefings = tabList(reports, 1);
            await(() -> rowWith(briefings, "张伟代表2023年度述职报告") >= 0);
            // Surveys are released only after the briefings have rendered, so the late survey
            // response arrives while the briefing tab is open.
            surveysMayAnswer.countDown();
            AdapterView<?> surveys = tabList(reports, 0);
            await(() -> rowWith(surveys, "关于乡村振兴情况的调研报告") >= 0);
            // The late survey response must not be written into the briefing list, which is the
            // tab on screen when it arrives.
            assertFalse(rowWith(briefings, "关于乡村振兴情况的调研报告") >= 0);
        } finally {
            // A second countDown on a latch already at zero has no effect. Counting down here
            // frees the blocked server thread if an earlier step fails.
            surveysMayAnswer.countDown();
        }
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheReportList() {
        ReportListActivity reports = openFromHome("liming", "deputy123", "代表报告", ReportListActivity.class);
        await(() -> rowWith(list(reports, R.id.my_listview), "关于乡村振兴情况的调研报告") >= 0);
        // Clearing the active network in the shadow connectivity manager makes the app see no
        // connection from here on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Resetting toasts means the awaited toast must come from the pull.
        ShadowToast.reset();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) reports.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        // The refresh indicator must stop after the failed pull.
        assertFalse(pull.isRefreshing());
    }
}
