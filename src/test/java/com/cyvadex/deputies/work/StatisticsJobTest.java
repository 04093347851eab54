/*
 * Walks the duty-statistics tables and charts as an office user and as a deputy, checking shown
 * counts against the server's seeded records. Tests open a screen through WorkTest.openFromHome,
 * wait for list rows by their text, and drill down by tapping rows; next() checks and builds each
 * screen a tap starts. Table counts sit in two side-by-side lists: the left list names the rows
 * and the right list holds the numbers at the same positions. A row's index in one list is
 * therefore used to read the other. The last test cuts the network and checks that each count list
 * ends its pull-to-refresh.
 */
package com.cyvadex.deputies.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.resumption.PersonalTreeResumptionActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionChatActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionChatDetailFragment;
import com.cyvadex.deputies.activity.resumption.ResumptionCountActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionDelegationCountActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionGroupActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionRepresentativeCountActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionRepresentativeTableActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionTableDIVActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionTableORGActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Duty statistics tables, statistics charts. */
public class StatisticsJobTest extends WorkTest {

    /**
     * Waits for the row showing this text, then fires an item click on a freshly built view for
     * it. The list's item listener therefore runs with that position as both position and id.
     */
    private static void pick(AdapterView<?> list, String text) {
        await(() -> rowWith(list, text) >= 0);
        int position = rowWith(list, text);
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void officeDrillsFromDelegationsToADeputysRecords() {
        ResumptionTableORGActivity orgs = openFromHome("wangfang", "office123", "履职统计", ResumptionTableORGActivity.class);
        ListView names = (ListView) orgs.findViewById(R.id.left_container_listview);
        await(() -> rowWith(names, "第一代表团") >= 0);
        // The first column heading of the right-hand table is checked, which pins the column order
        // that the counts below rely on.
        assertEquals("调研视察", text(orgs, R.id.tv_table_title_0));
        // 第一代表团: one approved record of type 1 (张伟) and one of type 2 (李明); the submitted one is not counted
        android.view.View counts = row(list(orgs, R.id.right_container_listview), rowWith(names, "第一代表团"));
        // The counts row is taken at the delegation's index in the name list. Its item0 and item4
        // columns must read 1 and 2 for the records described above.
        assertEquals("1", ((android.widget.TextView) counts.findViewById(R.id.tv_table_content_right_item0)).getText().toString());
        assertEquals("2", ((android.widget.TextView) counts.findViewById(R.id.tv_table_content_right_item4)).getText().toString());

        // Tapping the delegation opens its deputies' table. next() checks the class of the started
        // screen and builds it from that intent.
        pick(names, "第一代表团");
        ResumptionTableDIVActivity deputies = next(orgs, ResumptionTableDIVActivity.class);
        pick(list(deputies, R.id.left_container_listview), "张伟");
        PersonalTreeResumptionActivity records = next(deputies, PersonalTreeResumptionActivity.class);
        // The drill-down ends on the chosen deputy's own records list, which must show one of that
        // deputy's approved records.
        await(() -> rowWith(list(records, R.id.listview_resumption), "走访社区卫生服务中心了解基层医疗") >= 0);
    }

    @Test
    public void deputySeesOnlyHisApprovedRecordsPerType() {
        ResumptionRepresentativeTableActivity table = openFromHome("liming", "deputy123", "履职统计", ResumptionRepresentativeTableActivity.class);
        ListView types = (ListView) table.findViewById(R.id.left_container_listview);
        await(() -> rowWith(types, "建言献策") >= 0);
        AdapterView<?> counts = list(table, R.id.right_container_listview);
        // The type's index in the left list selects the matching count row in the right list.
        // shows() compares whole text, so "1" would not match a "10".
        assertTrue(shows(row(counts, rowWith(types, "履职总数")), "1"));
        // A duty type with no approved records still has a row, and that row shows 0.
        assertTrue(shows(row(counts, rowWith(types, "调研视察")), "0"));
        pick(types, "建言献策");
        PersonalTreeResumptionActivity records = next(table, PersonalTreeResumptionActivity.class);
        await(() -> rowWith(list(records, R.id.listview_resumption), "就老旧小区改造提出书面建议") >= 0);
    }

    @Test
    public void tableRowsShowBelowTheHeader() {
        ResumptionRepresentativeTableActivity mine = openFromHome("liming", "deputy123", "履职统计", ResumptionRepresentativeTableActivity.class);
        ListView types = (ListView) mine.findViewById(R.id.left_container_listview);
        // The wait also requires an attached child view, since getChildAt(0) below needs laid-out
        // rows and not only adapter data.
        await(() -> rowWith(types, "建言献策") >= 0 && types.getChildCount() > 0);
        // getGlobalVisibleRect returns false when the first row is fully clipped or covered, which
        // is the failure the message names.
        assertTrue("the deputy's rows are hidden", types.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // A second sign-in in the same test opens the office table from a new login screen,
        // against the same server store.
        ResumptionTableORGActivity orgs = openFromHome("wangfang", "office123", "履职统计", ResumptionTableORGActivity.class);
        ListView names = (ListView) orgs.findViewById(R.id.left_container_listview);
        await(() -> rowWith(names, "第一代表团") >= 0 && names.getChildCount() > 0);
        assertTrue("the delegations' rows are hidden", names.getChildAt(0).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void officeSeesDutyTypesAsAPieAndAList() {
        ResumptionChatActivity chart = openFromHome("wangfang", "office123", "代表统计", ResumptionChatActivity.class);
        // The chart's data arrives with the server's reply, so one condition checks the view, its
        // data and the three slices to avoid reading null.
        await(() -> chart.findViewById(R.id.mPieChart) != null
                && ((PieChart) chart.findViewById(R.id.mPieChart)).getData() != null
                && ((PieChart) chart.findViewById(R.id.mPieChart)).getData().getDataSet().getEntries().size() == 3);
        PieChart pie = (PieChart) chart.findViewById(R.id.mPieChart);
        float sum = 0;
        for (PieEntry slice : pie.getData().getDataSet().getEntries()) {
            sum += slice.getValue();
        }
        // The slice values must sum to exactly 3. A delta of 0 works because small whole numbers
        // add exactly in float.
        assertEquals(3f, sum, 0f);
        AdapterView<?> rows = list(chart, R.id.my_listview);
        // The list beside the pie must name at least these two duty types.
        await(() -> rowWith(rows, "调研视察") >= 0 && rowWith(rows, "学习培训") >= 0);
    }

    @Test
    public void theSummaryHeadsEachGroupOnceAndNamesTheTermInOffice() {
        // The first period row is renamed in the store before sign-in, so the term label on the
        // summary page can be traced to the server's data.
        server.store.table("period").get(0).put("periodname", "第十六届");
        ResumptionChatActivity chart = openFromHome("wangfang", "office123", "代表统计", ResumptionChatActivity.class);
        await(() -> list(chart, R.id.my_listview) != null && rowWith(list(chart, R.id.my_listview), "调研视察") >= 0);     // the first page's reply is in
        // Selecting the tab brings in the summary fragment, whose view can appear only after the
        // fragment manager commits it.
        tapRow(list(chart, R.id.gridView_tab), "综合统计");
        View[] page = new View[1];
        // The loop keeps the last ResumptionChatDetailFragment found. The wait also needs that
        // page's term label to be filled, so the counting below sees a loaded page.
        await(() -> {
            for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
                page[0] = f instanceof ResumptionChatDetailFragment ? f.getView() : page[0];
            }
            return page[0] != null && "第十六届".equals(((TextView) page[0].findViewById(R.id.txt_jiebie)).getText().toString());
        });
        AdapterView<?> rows = (AdapterView<?>) page[0].findViewById(R.id.my_listview);
        int headers = 0;
        // Every row is built from the adapter, not only the ones laid out, so the header count
        // covers the whole list.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A row whose title block is visible starts a group. Exactly two visible titles means
            // each group is headed once.
            headers += row(rows, i).findViewById(R.id.linear_title).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, headers);   // 按履职类型, 按代表团
    }

    @Test
    public void aPullWithoutNetworkEndsOnEachCountList() throws Exception {
        // The sign-in is done only for its effect on the app's state; the screen it opens is not
        // used.
        openFromHome("wangfang", "office123", "履职统计", ResumptionTableORGActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // One empty statistics item is the item extra for both screens that are given one.
        GetLvzhiTongjiDBRetInfo.TongjiDBInfo type = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
        // Each intent carries only the extras set here. The delegation list gets an empty org
        // item, and the group and personal lists get the empty item and a deputy id.
        for (Intent screen : Arrays.asList(new Intent(app, ResumptionCountActivity.class),
                new Intent(app, ResumptionDelegationCountActivity.class).putExtra("user", new GetOrgListRetInfo.OrgListItem()),
                new Intent(app, ResumptionRepresentativeCountActivity.class),
                new Intent(app, ResumptionGroupActivity.class).putExtra("item", type).putExtra("dbId", "u-0001"),
                new Intent(app, PersonalTreeResumptionActivity.class).putExtra("item", type).putExtra("dbId", "u-0001"))) {
            // The activity class is read from the intent's component, so each screen is built with
            // the intent that names it.
            Activity list = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            pull.setRefreshing();
            // No message is checked here. Each screen only has to end its refresh, or await fails
            // after 30 seconds.
            await(() -> !pull.isRefreshing());
        }
    }
}
