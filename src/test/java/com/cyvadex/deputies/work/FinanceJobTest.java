/*
 * Follows deputy liming from the finance module grid into a module's tabbed document list, then a
 * document's PDF screen and its comment list. It checks that comments land in finance_comments in
 * server.store. The PDF screen's top-bar label carries the comment count. One test checks that
 * this label keeps the full stored count after the comment list has loaded only its first page,
 * and that it grows by one after a comment is added. Other tests remove a module's tab dictionary
 * rows to show that search then opens nothing, and clear the network to check that each pull ends.
 */
package com.cyvadex.deputies.work;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.finance.FinanceActivity;
import com.cyvadex.deputies.activity.finance.FinanceCommentListActivity;
import com.cyvadex.deputies.activity.finance.FinanceDetailActivity;
import com.cyvadex.deputies.activity.finance.FinanceListActivity;
import com.cyvadex.deputies.activity.finance.FinanceSearchActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Finance documents: browse a module's tab, read the PDF, comment. */
public class FinanceJobTest extends WorkTest {

    @Test
    public void deputyReadsABudgetDocumentAndComments() {
        FinanceActivity modules = openFromHome("liming", "deputy123", "财经监督", FinanceActivity.class);
        tapRow(list(modules, R.id.gridview_model), "预算审查");
        FinanceListActivity documents = next(modules, FinanceListActivity.class);
        await(() -> list(documents, R.id.my_listview) != null);   // the tab pages come with the server's answer
        AdapterView<?> list = list(documents, R.id.my_listview);
        await(() -> rowWith(list, "2025年市级一般公共预算草案") >= 0);
        // Only the open tab's documents are listed; a document from another tab gives -1.
        assertEquals("another tab's document", -1, rowWith(list, "2025年上半年预算执行情况"));
        tapRow(list, "2025年市级一般公共预算草案");

        FinanceDetailActivity pdf = next(documents, FinanceDetailActivity.class);
        // The PDF screen is loaded once txt_all reads 3 and the label reads 评论1.
        await(() -> "3".equals(text(pdf, R.id.txt_all)));
        await(() -> "评论1".equals(text(pdf, R.id.top_bar_right_txt)));
        tap(pdf, R.id.top_bar_right_txt);
        FinanceCommentListActivity comments = next(pdf, FinanceCommentListActivity.class);
        await(() -> rowWith(list(comments, R.id.my_listview), "建议进一步细化民生支出。") >= 0);
        // The comment box is a popup. The send icon posts the text, and the new comment must then
        // appear in the list.
        tap(comments, R.id.btn_comment);
        ((EditText) popup().getContentView().findViewById(R.id.edit_commend)).setText("关注教育支出增长");
        tapInPopup(R.id.img_send);
        await(() -> rowWith(list(comments, R.id.my_listview), "关注教育支出增长") >= 0);
        // Document f-0001 now has two rows: fc-0001, which was already there, and the new one.
        assertEquals(2, server.store.where("finance_comments", "infoid", "f-0001").size());
    }

    @Test
    public void theDetailKeepsTheTrueCountOfMoreThanAPageOfComments() {
        for (int i = 2; i <= 35; i++) {              // 35 comments: more than the list's page of 30
            // Each copy of fc-0001 keeps its infoid and text and gets a fresh id, fc-1002 to
            // fc-1035. The 34 copies plus the original give 35.
            Map<String, String> comment = new LinkedHashMap<>(stored("finance_comments", "id", "fc-0001"));
            comment.put("id", "fc-" + (1000 + i));
            server.store.insert("finance_comments", comment);
        }
        FinanceActivity modules = openFromHome("liming", "deputy123", "财经监督", FinanceActivity.class);
        tapRow(list(modules, R.id.gridview_model), "预算审查");
        FinanceListActivity documents = next(modules, FinanceListActivity.class);
        await(() -> list(documents, R.id.my_listview) != null);
        tapRow(list(documents, R.id.my_listview), "2025年市级一般公共预算草案");
        FinanceDetailActivity pdf = next(documents, FinanceDetailActivity.class);
        // The label shows the full count of 35, not the 30 a page holds.
        await(() -> "评论35".equals(text(pdf, R.id.top_bar_right_txt)));

        tap(pdf, R.id.top_bar_right_txt);                     // one page loaded, then back
        FinanceCommentListActivity comments = next(pdf, FinanceCommentListActivity.class);
        await(() -> list(comments, R.id.my_listview).getAdapter().getCount() == 31);   // a page of 30 and the footer
        comments.onBackPressed();
        returnResult(comments, pdf);
        // Coming back from a list that loaded only 30 rows must not lower the label to the page
        // size.
        assertEquals("评论35", text(pdf, R.id.top_bar_right_txt));

        tap(pdf, R.id.top_bar_right_txt);                     // and with a comment added
        FinanceCommentListActivity again = next(pdf, FinanceCommentListActivity.class);
        tap(again, R.id.btn_comment);
        ((EditText) popup().getContentView().findViewById(R.id.edit_commend)).setText("关注教育支出增长");
        tapInPopup(R.id.img_send);
        await(() -> rowWith(list(again, R.id.my_listview), "关注教育支出增长") >= 0);
        again.onBackPressed();
        returnResult(again, pdf);
        // 36 is the 35 before plus the comment just sent.
        assertEquals("评论36", text(pdf, R.id.top_bar_right_txt));
    }

    @Test
    public void aPullWithoutNetworkEndsSoTheListCanBePulledAgain() {
        FinanceActivity modules = openFromHome("liming", "deputy123", "财经监督", FinanceActivity.class);
        tapRow(list(modules, R.id.gridview_model), "预算审查");
        FinanceListActivity documents = next(modules, FinanceListActivity.class);
        await(() -> list(documents, R.id.my_listview) != null);
        tapRow(list(documents, R.id.my_listview), "2025年市级一般公共预算草案");
        FinanceDetailActivity pdf = next(documents, FinanceDetailActivity.class);
        await(() -> "评论1".equals(text(pdf, R.id.top_bar_right_txt)));
        tap(pdf, R.id.top_bar_right_txt);
        FinanceCommentListActivity comments = next(pdf, FinanceCommentListActivity.class);
        await(() -> rowWith(list(comments, R.id.my_listview), "建议进一步细化民生支出。") >= 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) comments.findViewById(R.id.pulltorefresh);
        pull.setRefreshing();
        await(() -> "当前网络不可用，请检查你的网络设置".equals(toast()));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void searchInAModuleWithoutTabsOpensNothing() {
        // Removing the finance_dic rows with dicid czjd_gz leaves the 国有资产 module without tabs;
        // its search icon then starts no activity.
        server.store.table("finance_dic").removeIf(r -> "czjd_gz".equals(r.get("dicid")));
        FinanceActivity modules = openFromHome("liming", "deputy123", "财经监督", FinanceActivity.class);
        tapRow(list(modules, R.id.gridview_model), "国有资产");
        FinanceListActivity documents = next(modules, FinanceListActivity.class);
        tap(documents, R.id.top_bar_right_img);
        assertNull(shadowOf(documents).getNextStartedActivity());
    }

    @Test
    public void aPullWithoutNetworkEndsOnTheDocumentsAndTheirSearch() {
        FinanceActivity modules = openFromHome("liming", "deputy123", "财经监督", FinanceActivity.class);
        tapRow(list(modules, R.id.gridview_model), "预算审查");
        FinanceListActivity documents = next(modules, FinanceListActivity.class);
        await(() -> list(documents, R.id.my_listview) != null && rowWith(list(documents, R.id.my_listview), "2025年市级一般公共预算草案") >= 0);
        tap(documents, R.id.top_bar_right_img);
        FinanceSearchActivity search = next(documents, FinanceSearchActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The document list and its search screen are each pulled with the network off, and each
        // must leave the refreshing state.
        for (Activity list : new Activity[]{documents, search}) {
            PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pulltorefresh);
            pull.setRefreshing();
            await(() -> !pull.isRefreshing());
        }
    }
}
