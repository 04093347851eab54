/*
 * Feeds literal JSON reply strings to one BaseAction built on the Robolectric application and
 * asserts on the beans that jsonToBean returns. The three cases are a list reply with an
 * unexpected key in one row, a row whose keys are upper case, and a failure reply that has no row
 * array at all. No server is involved: each reply is a string literal, so these tests exercise
 * only the mapping from JSON keys to bean getters.
 */
package com.cyvadex.common.library.webapi;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondWordListRetInfo;
import com.cyvadex.rongcloud.chat.server.BaseAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Server replies become beans through BaseAction.jsonToBean, the path every DeputiesAction call
 * takes; the list screens read the nested rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsingTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own BaseAction.
     */
    private final BaseAction action = new BaseAction(RuntimeEnvironment.getApplication());

    @Test
    public void aListReplyKeepsItsNestedRows() throws Exception {
        // The first row carries an "extra" key that GetRddbListRetInfo.RddbListItem has no getter
        // for. The mapping must skip it rather than fail on it.
        String reply = "{\"succ\":true,\"msg\":\"\",\"dataTable\":["
                + "{\"ucml_useroid\":\"u-0001\",\"personname\":\"李明\",\"ucml_divisionoid\":\"d-0001\",\"extra\":1},"
                + "{\"ucml_useroid\":\"u-0003\",\"personname\":\"赵强\",\"ucml_divisionoid\":\"d-0001\"}]}";

        GetRddbListRetInfo info = action.jsonToBean(reply, GetRddbListRetInfo.class);

        assertTrue(info.isSucc());
        assertEquals(2, info.getDataTable().size());
        // Index 1 is the row after the one with the unknown key, so the asserts below show that
        // parsing carried on past it.
        GetRddbListRetInfo.RddbListItem second = info.getDataTable().get(1);
        assertEquals("u-0003", second.getUcml_useroid());
        assertEquals("赵强", second.getPersonname());
        assertEquals("d-0001", second.getUcml_divisionoid());
    }

    @Test
    public void upperCaseKeysOfProposalRowsAreRead() throws Exception {
        String reply = "{\"succ\":true,\"result\":[{\"NPC_KEYWORD_NAME\":\"教育\",\"TotalCount\":3,\"Per\":\"60%\"}]}";

        GetProposalSecondWordListRetInfo info = action.jsonToBean(reply, GetProposalSecondWordListRetInfo.class);

        GetProposalSecondWordListRetInfo.SecondWordInfo row = info.getResult().get(0);
        assertEquals("教育", row.getNPC_KEYWORD_NAME());
        // TotalCount arrives as the JSON number 3 and is compared as an int.
        assertEquals(3, row.getTotalCount());
        // Per stays a string with its percent sign; it is not turned into a number.
        assertEquals("60%", row.getPer());
    }

    @Test
    public void aFailureReplyCarriesTheMessageAndNoRows() throws Exception {
        GetRddbListRetInfo info = action.jsonToBean("{\"succ\":false,\"msg\":\"用户未登录\"}", GetRddbListRetInfo.class);

        assertFalse(info.isSucc());
        assertEquals("用户未登录", info.getMsg());
        // The reply has no dataTable key, yet the test expects size 0. getDataTable must therefore
        // give an empty list, not null, when the rows are absent.
        assertEquals(0, info.getDataTable().size());
    }
}
