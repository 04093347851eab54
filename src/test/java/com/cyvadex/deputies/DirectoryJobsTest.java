/*
 * Signs in as the office user and walks from the home menu through the organisation list into a
 * delegation's deputies, then on to a profile. It checks what the profile shows, the filter popup
 * that switches delegations, and the search screen. The last test wraps a server handler so that
 * the city page's search reply is held back until the user has moved to the county page. This
 * shows that a late result lands on the page that asked for it, not the page in front.
 */
package com.cyvadex.deputies;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.activity.home.RepresentativeInfoActivity;
import com.cyvadex.deputies.activity.home.RepresentativeInfoListActivity;
import com.cyvadex.deputies.activity.home.RepresentativeSearchActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionCountActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static com.cyvadex.deputies.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deputy directory. */
public class DirectoryJobsTest extends JobTest {

    /**
     * Shared path: sign in, tap the menu cell by its text, open the organisation screen from the
     * intent it started, wait for both rows, and tap the first row. Returns the delegation list
     * screen opened from that tap's intent.
     */
    private RepresentativeInfoListActivity delegation() {
        MainActivity main = signIn("wangfang", "office123");
        tapRowWithText((AdapterView<?>) main.findViewById(R.id.gridview_model), "代表信息");
        ResumptionCountActivity orgs = follow(next(main, ResumptionCountActivity.class), ResumptionCountActivity.class);
        AdapterView<?> list = (AdapterView<?>) orgs.findViewById(R.id.listview_resumption);
        // Waiting for exactly two rows ensures the server's list is in before row 0 is built and
        // clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The row view is made fresh by the adapter, so the click runs the adapter's own handler
        // for that row.
        row(list, 0).performClick();
        return follow(next(orgs, RepresentativeInfoListActivity.class), RepresentativeInfoListActivity.class);
    }

    @Test
    public void delegationListLeadsToTheDeputysProfile() {
        RepresentativeInfoListActivity people = delegation();
        AdapterView<?> list = (AdapterView<?>) people.findViewById(R.id.listview_info);
        tapRowWithText(list, "李明");
        // tapRowWithText has already waited for the row, so the count here is the fully loaded
        // list.
        assertEquals(2, list.getAdapter().getCount());
        RepresentativeInfoActivity profile = follow(next(people, RepresentativeInfoActivity.class), RepresentativeInfoActivity.class);
        TextView phone = (TextView) profile.findViewById(R.id.txt_tele);
        // Profile fields fill in only when their reply arrives, so the test waits on the phone
        // field before reading the others.
        await(() -> "13800000001".equals(phone.getText().toString()));
        assertEquals("中共党员", ((TextView) profile.findViewById(R.id.txt_party)).getText().toString());
    }

    @Test
    public void filterSwitchesToAnotherDelegation() {
        RepresentativeInfoListActivity people = delegation();
        AdapterView<?> list = (AdapterView<?>) people.findViewById(R.id.listview_info);
        await(() -> rowWithText(list, "李明") >= 0);
        // Opens the filter popup; its organisation list is read from the popup's content view.
        tap(people, R.id.linear_first);
        await(() -> popup() != null && popup().isShowing());
        AdapterView<?> orgs = (AdapterView<?>) popup().getContentView().findViewById(R.id.listview_filter);
        tapRowWithText(orgs, "第二代表团");
        await(() -> rowWithText(list, "刘洋") >= 0);
        // The earlier delegation's deputy must be gone, which shows the list was replaced and not
        // appended to.
        assertEquals(-1, rowWithText(list, "李明"));
        assertEquals("第二代表团", ((TextView) people.findViewById(R.id.txt_first)).getText().toString());
    }

    @Test
    public void profileLabelsTheIdCardAndTheFormerPost() {
        RepresentativeInfoListActivity people = delegation();
        tapRowWithText((AdapterView<?>) people.findViewById(R.id.listview_info), "李明");
        RepresentativeInfoActivity profile = follow(next(people, RepresentativeInfoActivity.class), RepresentativeInfoActivity.class);
        // The label sits in the same parent as the value field, so the search for its text starts
        // from that parent.
        assertTrue(hasText((View) profile.findViewById(R.id.txt_num).getParent(), "身份证号"));
        assertTrue(hasText((View) profile.findViewById(R.id.txt_place).getParent(), "入人大前任职"));
    }

    @Test
    public void profileShowsInServiceEducationAndOccupation() {
        RepresentativeInfoListActivity people = delegation();
        tapRowWithText((AdapterView<?>) people.findViewById(R.id.listview_info), "李明");
        RepresentativeInfoActivity profile = follow(next(people, RepresentativeInfoActivity.class), RepresentativeInfoActivity.class);
        TextView education = (TextView) profile.findViewById(R.id.txt_job);
        await(() -> "在职研究生".equals(education.getText().toString()));
        assertEquals("企业管理人员", ((TextView) profile.findViewById(R.id.txt_career)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchResultOfTheCityPageArrivingAfterASwitchStaysOnTheCityPage() throws Exception {
        // Edits the stored user row before sign-in, so the later replies see the flag.
        server.store.find("users", "usr_login", "wangfang").put("specialcontrol", "1");   // two pages: city and county
        // the city page's answer comes only after the user has switched to the county page, which finds no one
        CountDownLatch cityAsked = new CountDownLatch(1);
        CountDownLatch cityMayAnswer = new CountDownLatch(1);
        // The server keeps its handlers in a private map. Reading it through reflection gets the
        // current handler, so the wrapper can reuse its reply.
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        String path = "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0";
        StubServer.Handler found = ((Map<String, StubServer.Handler>) handlers.get(server)).get(path);
        // The wrapper runs on the server's thread; blocking there delays only this reply.
        server.on(path, req -> {
            Map<String, Object> reply = (Map<String, Object>) found.handle(req);
            // The "self" org type marks the city page's request. It signals that it has arrived,
            // then waits until the test lets it answer.
            if ("self".equals(req.param("orgtype"))) {
                cityAsked.countDown();
                cityMayAnswer.await();
            } else {
                // Any other page, here the county page, gets an empty result list.
                reply.put("dataList", new ArrayList<>());
            }
            return reply;
        });
        try {
            RepresentativeInfoListActivity people = delegation();
            tap(people, R.id.top_bar_right_img);
            RepresentativeSearchActivity search = follow(next(people, RepresentativeSearchActivity.class), RepresentativeSearchActivity.class);
            type(search, R.id.ac_et_search, "李明");
            ((TextView) search.findViewById(R.id.ac_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Only once the city request is held does the user switch pages, so the switch surely
            // comes before the answer.
            await(() -> cityAsked.getCount() == 0);
            tap(search, R.id.btn_county);
            cityMayAnswer.countDown();
            final Fragment[] shows = new Fragment[1];
            // Checks every fragment of the search screen, because the row may show on either page.
            await(() -> {
                for (Fragment page : search.getSupportFragmentManager().getFragments()) {
                    View list = page.getView() == null ? null : page.getView().findViewById(R.id.listview_info);
                    if (list != null && rowWithText((AdapterView<?>) list, "李明") >= 0) {
                        shows[0] = page;
                    }
                }
                return shows[0] != null;
            });
            // The page that shows the row must be the hidden one, the city page, now that the
            // county page is in front.
            assertTrue("the city page's result went to the county page", shows[0].isHidden());
        } finally {
            // Releases the held request even when an assert fails, so the server thread is not
            // left waiting.
            cityMayAnswer.countDown();
        }
    }
}
