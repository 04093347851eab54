/*
 * Covers writing a proposal, the proposal list and its filter drawer, the detail tabs with
 * evaluation and replies, and the statistics and history charts, as deputy liming or office user
 * wangfang. fill and proposalList are the shared ways in; filter ticks items in the drawer's
 * grids, and pageShowing finds which detail page holds a given text. One test swaps StubServer
 * handlers through reflection and uses latches to hold back the first reply until a second tab has
 * loaded. Other tests feed a touch gesture or set a pull mode to check that loading more keeps the
 * list. The rest clear the network and check that every pull ends.
 */
package com.cyvadex.deputies.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvadex.charting.charts.BarChart;
import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalFirstWordListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.proposal.AddProposalActivity;
import com.cyvadex.deputies.activity.proposal.ProposalCompleteActivity;
import com.cyvadex.deputies.activity.proposal.ProposalCountctivity;
import com.cyvadex.deputies.activity.proposal.ProposalDelegationSelectionActivity;
import com.cyvadex.deputies.activity.proposal.ProposalDetailActivity;
import com.cyvadex.deputies.activity.proposal.ProposalDetailLogFragment;
import com.cyvadex.deputies.activity.proposal.ProposalDetailedListActivity;
import com.cyvadex.deputies.activity.proposal.ProposalHistoryBarChart;
import com.cyvadex.deputies.activity.proposal.ProposalHistoryChatActivity;
import com.cyvadex.deputies.activity.proposal.ProposalHistorySecondActivity;
import com.cyvadex.deputies.activity.proposal.ProposalReportListActivity;
import com.cyvadex.deputies.activity.proposal.ProposalRepresentativeSelectionActivity;
import com.cyvadex.deputies.activity.proposal.ProposalTypeListActivity;
import com.cyvadex.deputies.activity.proposal.ProposalUnitActivity;
import com.cyvadex.deputies.activity.proposal.WordsListActivity;
import com.cyvadex.rongcloud.chat.base.EAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** File a proposal, browse proposals and evaluate handling, proposal statistics and history. */
public class ProposalJobTest extends WorkTest {

    /**
     * Opens the writing form as liming and waits for the deputy's name to fill in. It types the
     * title and content, picks a keyword, submits and confirms the no-seconders prompt. It returns
     * without waiting, so each caller chooses whether to await the finish or a later popup.
     */
    private AddProposalActivity fill(String title) {
        AddProposalActivity add = openFromHome("liming", "deputy123", "建议撰写", AddProposalActivity.class);
        await(() -> "李明".equals(text(add, R.id.txt_deputy)));
        type(add, R.id.edit_title, title);
        type(add, R.id.edit_content, "建议推行企业开办全程网上办理，压缩审批时限。");
        tap(add, R.id.linear_words);
        WordsListActivity words = next(add, WordsListActivity.class);
        // The keyword groups come with the server's answer; both groups must be there before group
        // 0 is expanded.
        await(() -> words.findViewById(R.id.expand_list) != null
                && ((ExpandableListView) words.findViewById(R.id.expand_list)).getExpandableListAdapter() != null
                && ((ExpandableListView) words.findViewById(R.id.expand_list)).getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListView keywords = (ExpandableListView) words.findViewById(R.id.expand_list);
        keywords.expandGroup(0);
        // getPackedPositionForChild(0, 1) is the second child of the first group.
        // getFlatListPosition turns it into the row index performItemClick needs, which holds only
        // while that group is expanded.
        keywords.performItemClick(null, keywords.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        returnResult(words, add);
        assertEquals("融资支持", text(add, R.id.txt_words));
        tap(add, R.id.btn_ok);
        tapInPopup(R.id.alert_btn_ok);          // no seconders: file it anyway
        return add;
    }

    /**
     * Logs in, opens the given menu and taps the 代表建议清单 row, returning the proposal list that tap
     * started.
     */
    private ProposalDetailedListActivity proposalList(String user, String password, String menu) {
        ProposalReportListActivity reports = openFromHome(user, password, menu, ProposalReportListActivity.class);
        tapRow(list(reports, R.id.my_listview), "代表建议清单");
        return next(reports, ProposalDetailedListActivity.class);
    }

    @Test
    public void deputyFilesAProposalAndTheListShowsIt() {
        AddProposalActivity add = fill("关于扩大中小企业融资渠道的建议");
        await(add::isFinishing);
        // The filed row records the login plus the category code K11 and keyword code K112 of the
        // picked keyword.
        Map<String, String> filed = stored("proposals", "npcProposalTitle", "关于扩大中小企业融资渠道的建议");
        assertEquals("liming", filed.get("userLogin"));
        assertEquals("K11", filed.get("npcProposalCategory"));
        assertEquals("K112", filed.get("npcProposalKeyword"));

        ProposalDetailedListActivity proposals = proposalList("liming", "deputy123", "建议查询");
        await(() -> rowWith(list(proposals, R.id.listview_represent), "关于扩大中小企业融资渠道的建议") >= 0);
    }

    @Test
    public void aTitleThatExistsIsQueriedBeforeItIsSent() {
        AddProposalActivity add = fill("关于进一步优化营商环境的建议");
        // The title already exists, so submitting stops at a confirm popup naming it. The
        // proposals table keeps its 3 rows because nothing is sent.
        await(() -> popup().isShowing() && shows(popup().getContentView(),
                "已存在标题为“关于进一步优化营商环境的建议”的建议，是否继续提交？"));
        assertEquals(3, server.store.table("proposals").size());
    }

    @Test
    public void deputyReadsHisProposalAndRatesTheHandlingUnit() {
        ProposalDetailedListActivity proposals = proposalList("liming", "deputy123", "建议查询");
        AdapterView<?> list = list(proposals, R.id.listview_represent);
        await(() -> rowWith(list, "关于支持先进制造业发展的建议") >= 0);
        assertEquals("another deputy's proposal stays hidden", -1, rowWith(list, "关于加强职业教育产教融合的建议"));
        tapRow(list, "关于进一步优化营商环境的建议");
        ProposalDetailActivity detail = next(proposals, ProposalDetailActivity.class);
        AdapterView<?> tabs = list(detail, R.id.gridView_tab);
        tapRow(tabs, "满意度评价");
        await(() -> detail.findViewById(R.id.linear_add).isShown());
        // Checking the first radio of result_rg and saving writes 1 to npc_REPLY_RATE_RESULT of
        // evaluation 1. The page then shows the saved result 满意.
        RadioGroup result = (RadioGroup) detail.findViewById(R.id.result_rg);
        ((RadioButton) result.getChildAt(0)).setChecked(true);
        tap(detail, R.id.btn_save);
        await(() -> "1".equals(stored("proposal_evals", "id", "1").get("npc_REPLY_RATE_RESULT")));
        // the evaluation page (other pages have views of the same ids)
        View page = (View) detail.findViewById(R.id.linear_add).getParent();
        await(() -> page.findViewById(R.id.linear_detail).isShown());
        assertEquals("满意", ((TextView) page.findViewById(R.id.txt_result)).getText().toString());
    }

    @Test
    public void onlyTheProposerMayEvaluate() {
        // The office user reaches the same evaluation form, but saving is refused with a toast and
        // the stored result stays 0.
        ProposalDetailedListActivity proposals = proposalList("wangfang", "office123", "统计分析");
        tapRow(list(proposals, R.id.listview_represent), "关于进一步优化营商环境的建议");
        ProposalDetailActivity detail = next(proposals, ProposalDetailActivity.class);
        tapRow(list(detail, R.id.gridView_tab), "满意度评价");
        await(() -> detail.findViewById(R.id.btn_save).isShown());
        tap(detail, R.id.btn_save);
        await(() -> "只有建议提出人可以评价".equals(toast()));
        assertEquals("0", stored("proposal_evals", "id", "1").get("npc_REPLY_RATE_RESULT"));
    }

    @Test
    public void officeSeesTheCompletionTableAndTheYearlyKeywordCharts() {
        ProposalReportListActivity reports = openFromHome("wangfang", "office123", "统计分析", ProposalReportListActivity.class);
        tapRow(list(reports, R.id.my_listview), "办理完成情况");
        ProposalCompleteActivity table = next(reports, ProposalCompleteActivity.class);
        AdapterView<?> units = list(table, R.id.left_container_listview);
        await(() -> rowWith(units, "合计") >= 0);
        // The left list holds unit names and the right list their figures, row for row. The unit's
        // index on the left therefore selects its figures on the right, which must include 2.
        int row = rowWith(units, "市发展和改革委员会");
        assertTrue(shows(row(list(table, R.id.right_container_listview), row), "2"));

        tapRow(list(reports, R.id.my_listview), "历史建议查询");
        ProposalHistoryChatActivity history = next(reports, ProposalHistoryChatActivity.class);
        await(() -> text(history, R.id.txt_number).endsWith("件"));     // this year's chart has come
        tap(history, R.id.top_bar_right_txt);
        // The year picker is a popup list. Picking 2025 changes the count to 2件, and the pie then
        // has two entries.
        tapRow((AdapterView<?>) popup().getContentView().findViewById(R.id.my_listview), "2025");
        await(() -> "2件".equals(text(history, R.id.txt_number)));
        PieChart pie = (PieChart) history.findViewById(R.id.mPieChart);
        assertEquals(2, pie.getData().getDataSet().getEntries().size());
        tapRow(list(history, R.id.my_listview), "营商环境");
        ProposalHistorySecondActivity second = next(history, ProposalHistorySecondActivity.class);
        await(() -> rowWith(list(second, R.id.my_listview), "政务服务") >= 0);

        tap(history, R.id.btn_trend);
        ProposalHistoryBarChart trend = next(history, ProposalHistoryBarChart.class);
        BarChart bars = (BarChart) trend.findViewById(R.id.barchart);
        // The trend screen's bar data arrives after the screen opens, so the test waits for it to
        // exist and to hold 2 entries.
        await(() -> bars.getData() != null && bars.getData().getDataSet().getEntries().size() == 2);
    }

    @Test
    public void theTotalsTableShowsItsRows() {
        ProposalReportListActivity reports = openFromHome("wangfang", "office123", "统计分析", ProposalReportListActivity.class);
        tapRow(list(reports, R.id.my_listview), "代表建议汇总");
        ProposalCountctivity totals = next(reports, ProposalCountctivity.class);
        AdapterView<?> items = list(totals, R.id.left_container_listview);
        // The rows must exist both in the adapter and as child views before visibility is checked.
        // getGlobalVisibleRect returns false for a row that is laid out but not visible on screen.
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0 && items.getChildCount() > 0);
        assertTrue("the totals rows are hidden", items.getChildAt(0).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theNewProposalNamesTheSessionInOffice() {
        // Changes the session of the first period row before login, so the form's session text has
        // to come from the store.
        server.store.table("period").get(0).put("session", "十五届三次会议");
        AddProposalActivity add = openFromHome("liming", "deputy123", "建议撰写", AddProposalActivity.class);
        await(() -> "十五届三次会议".equals(text(add, R.id.txt_time)));
    }

    /** Opens the list's filter drawer (at once: its slide does not run here) and ticks an item of a group. */
    private static void filter(ProposalDetailedListActivity proposals, String group, String item) {
        ((DrawerLayout) proposals.findViewById(R.id.activity_na)).openDrawer(Gravity.RIGHT, false);
        // The drawer's list has one row per filter group, each with its own grid of items; the
        // item is tapped inside that group's grid.
        AdapterView<?> groups = list(proposals, R.id.filter_listview);
        await(() -> rowWith(groups, group) >= 0);
        tapRow((AdapterView<?>) row(groups, rowWith(groups, group)).findViewById(R.id.gridview_item), item);
    }

    @Test
    public void theListKeepsToTheSatisfactionAndAnswerTypeAsked() {
        ProposalDetailedListActivity proposals = proposalList("wangfang", "office123", "统计分析");
        AdapterView<?> list = list(proposals, R.id.listview_represent);
        await(() -> rowWith(list, "关于支持先进制造业发展的建议") >= 0);
        filter(proposals, "满意度", "满意");                 // only proposal 1 has a unit rated 满意
        tap(proposals, R.id.txt_ok);
        // After filtering, the list holds exactly one row, the proposal with a unit rated 满意, at
        // index 0.
        await(() -> list.getAdapter().getCount() == 1 && rowWith(list, "关于进一步优化营商环境的建议") == 0);
        filter(proposals, "答复类别", "B类");                // its replies are A类
        tap(proposals, R.id.txt_ok);
        // With both filters ticked, no proposal matches and the list is empty.
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void pullingUpAShortListKeepsItsProposals() {
        ProposalDetailedListActivity proposals = proposalList("liming", "deputy123", "建议查询");
        AdapterView<?> list = list(proposals, R.id.listview_represent);
        await(() -> rowWith(list, "关于支持先进制造业发展的建议") >= 0);
        // The count before the pull. A pull-up on a list that is already complete must leave the
        // count unchanged.
        int shown = list.getAdapter().getCount();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) proposals.findViewById(R.id.pulltorefresh);
        pull.getRefreshableView().scrollTo(0, 2000);       // the user scrolls to the end and pulls up there
        // The gesture is a down at y 300, then ten moves 28 px up and 16 ms apart ending at y 20,
        // then an up at y 20. That is a 280 px upward drag made at the end of the scroll.
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 100, 300 - i * 28, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, 20, 0));
        // The pull must really have started a load; otherwise the checks after it would pass
        // without testing anything.
        assertTrue("the pull-up started no load", pull.isRefreshing());
        await(() -> !pull.isRefreshing());
        assertEquals(shown, list.getAdapter().getCount());
        assertTrue(rowWith(list, "关于支持先进制造业发展的建议") >= 0);
    }

    @Test
    public void pullingUpTheUnitListTwiceKeepsItsPartPage() {
        for (int i = 4; i <= 35; i++) {              // 35 units: a full page of 30 and a part page of 5
            Map<String, String> unit = new LinkedHashMap<>();
            // Adds codes 104 to 135 named 单位4 to 单位35, which with the units already stored makes
            // 35.
            unit.put("code", "" + (100 + i));
            unit.put("name", "单位" + i);
            server.store.insert("proposal_orgs", unit);
        }
        ProposalDetailedListActivity proposals = proposalList("wangfang", "office123", "统计分析");
        // 更多... opens the full unit list in a popup, with its own list and pull view.
        filter(proposals, "办理单位", "更多...");
        AdapterView<?> units = (AdapterView<?>) popup().getContentView().findViewById(R.id.my_listview);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) popup().getContentView().findViewById(R.id.pulltorefresh);
        await(() -> units.getAdapter().getCount() == 30);
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);     // a pull from the bottom
        pull.setRefreshing();
        await(() -> !pull.isRefreshing());
        // The first pull brings the remaining 5: 30 + 5 = 35.
        assertEquals(35, units.getAdapter().getCount());
        pull.setRefreshing();                                   // and again: nothing new has come
        await(() -> !pull.isRefreshing());
        // A second pull finds nothing new and must not append the part page again.
        assertEquals(35, units.getAdapter().getCount());
    }

    /** The page of the screen whose view id shows the text, or null. */
    private static View pageShowing(ProposalDetailActivity detail, int id, String text) {
        // Walks every fragment held by the detail's manager and skips pages without a view yet. It
        // returns the first page whose view of that id is a TextView showing exactly that text.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            View view = page.getView() == null ? null : page.getView().findViewById(id);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void replyOfTheFirstRoundArrivingAfterASwitchStaysInItsTab() throws Exception {
        // Reads the server's private handlers map to keep the original GetAllView and
        // GetProposalReply handlers, so the replacements below can wrap them.
        Field field = StubServer.class.getDeclaredField("handlers");
        field.setAccessible(true);
        Map<String, StubServer.Handler> handlers = (Map<String, StubServer.Handler>) field.get(server);
        String pa = "ProposalApi.do?method=";
        StubServer.Handler views = handlers.get(pa + "GetAllView");
        StubServer.Handler replies = handlers.get(pa + "GetProposalReply");
        // the proposal was answered twice: a second reply tab after the first
        server.on(pa + "GetAllView", req -> {
            Map<String, Object> reply = (Map<String, Object>) views.handle(req);
            Map<String, Object> again = new LinkedHashMap<>();
            again.put("code", 3);
            again.put("name", "再次答复");
            again.put("data", "GetProposalReplyAgain");
            ((List<Object>) reply.get("result")).add(2, again);
            return reply;
        });
        // The second reply reuses the first reply's answer with another document number, so the
        // two pages can be told apart by txt_company.
        server.on(pa + "GetProposalReplyAgain", req -> {
            Map<String, Object> reply = (Map<String, Object>) replies.handle(req);
            ((Map<String, Object>) ((List<Object>) reply.get("result")).get(0)).put("npc_REPLY_DOCUMENT_NUMBER", "发改函〔2025〕30号");
            return reply;
        });
        // the first reply answers only after the second one has been opened and has come
        CountDownLatch firstAsked = new CountDownLatch(1);
        CountDownLatch firstMayAnswer = new CountDownLatch(1);
        // The first reply's handler signals that it was asked, then blocks until the test releases
        // it.
        server.on(pa + "GetProposalReply", req -> {
            firstAsked.countDown();
            firstMayAnswer.await();
            return replies.handle(req);
        });
        try {
            ProposalDetailedListActivity proposals = proposalList("liming", "deputy123", "建议查询");
            AdapterView<?> list = list(proposals, R.id.listview_represent);
            await(() -> rowWith(list, "关于进一步优化营商环境的建议") >= 0);
            tapRow(list, "关于进一步优化营商环境的建议");
            ProposalDetailActivity detail = next(proposals, ProposalDetailActivity.class);
            AdapterView<?> tabs = list(detail, R.id.gridView_tab);
            // The tabs come from the wrapped GetAllView, so 再次答复 shows only after that answer
            // arrives.
            await(() -> rowWith(tabs, "再次答复") >= 0);
            tapRow(tabs, "办理答复");
            // The first reply is now pending; switching tabs before it answers sets up its late
            // arrival.
            await(() -> firstAsked.getCount() == 0);
            tapRow(tabs, "再次答复");
            await(() -> pageShowing(detail, R.id.txt_company, "发改函〔2025〕30号") != null);
            View second = pageShowing(detail, R.id.txt_company, "发改函〔2025〕30号");
            // The first reply is released only after the second page shows 30号. The late answer
            // must fill a different page and leave 30号 on the second.
            firstMayAnswer.countDown();
            await(() -> pageShowing(detail, R.id.txt_company, "发改函〔2025〕12号") != null);
            assertTrue("the first reply went to the second reply's tab", pageShowing(detail, R.id.txt_company, "发改函〔2025〕12号") != second);
            assertEquals("发改函〔2025〕30号", ((TextView) second.findViewById(R.id.txt_company)).getText().toString());
        } finally {
            // Releasing again in finally keeps a failed test from leaving the handler blocked;
            // counting down a latch already at zero does nothing.
            firstMayAnswer.countDown();
        }
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheHandlingLogAndEachProposalList() throws Exception {
        ProposalDetailedListActivity proposals = proposalList("liming", "deputy123", "建议查询");
        tapRow(list(proposals, R.id.listview_represent), "关于进一步优化营商环境的建议");
        ProposalDetailActivity detail = next(proposals, ProposalDetailActivity.class);
        tapRow(list(detail, R.id.gridView_tab), "办理日志");
        // The log page must be loaded before the network is cleared.
        await(() -> shows(detail.getWindow().getDecorView(), "李明提出建议"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<View> lists = new ArrayList<>();
        // Collects the view of each ProposalDetailLogFragment page. With the six screens below
        // that makes 7 views, so exactly one log page is expected.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof ProposalDetailLogFragment) {
                lists.add(page.getView());
            }
        }
        ((EAApplication) app).setCurrProposalOrg(new GetProposalDeputiesListRetInfo.ProposalDeputiesInfo());
        GetProposalListRetInfo.ProposalInfo proposal = new GetProposalListRetInfo.ProposalInfo();
        // A proposal with only pga mode 1 set is passed to the type and unit screens.
        proposal.setNpcPgaMode("1");
        for (Intent screen : Arrays.asList(new Intent(app, ProposalDelegationSelectionActivity.class),
                new Intent(app, ProposalRepresentativeSelectionActivity.class).putExtra("hashMap", new HashMap<Integer, Object>()),
                new Intent(app, ProposalTypeListActivity.class).putExtra("ProposalInfo", proposal),
                new Intent(app, ProposalUnitActivity.class).putExtra("currProposal", proposal),
                new Intent(app, ProposalHistoryChatActivity.class),
                new Intent(app, ProposalHistorySecondActivity.class).putExtra("item", new GetProposalFirstWordListRetInfo.FirstWordInfo()))) {
            // Each Intent names its activity class, which is loaded back by name, so one loop
            // builds all six screens with their extras.
            lists.add(Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                    .setup().get().getWindow().getDecorView());
        }
        assertEquals(7, lists.size());
        // Every collected view must hold a pulltorefresh view, and each pull, started with no
        // network, must end.
        for (View list : lists) {
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            pull.setRefreshing();
            await(() -> !pull.isRefreshing());
        }
    }
}
