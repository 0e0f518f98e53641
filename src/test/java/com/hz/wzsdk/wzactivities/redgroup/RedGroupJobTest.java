package com.hz.wzsdk.wzactivities.redgroup;

import static org.junit.Assert.assertEquals;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;

import org.junit.Test;

/**
 * The part that runs without the group's chat texts (encrypted assets that are not shipped):
 * OPEN_ALIPAY_RED_POCKET_GROUP joins the group (the entered report) and shows the user's gold. The
 * stand-in lists no members, so the chat feed, which draws its lines from those texts, stays off.
 */
public class RedGroupJobTest extends ActivityPageTest {

    @Test
    public void joiningReportsTheEntryAndShowsTheGold() throws Exception {
        server.state.activities.groupMembers = 0;
        settle(); // the registration's user info (gold 0) must not land after the page's
        user().gold = 2345;
        ActRedGroupFragment page = open("OPEN_ALIPAY_RED_POCKET_GROUP", ActRedGroupFragment.class);

        waitFor(() -> "2345".equals(text(page, R.id.stv_gold)) && member() != null && !member().groupReports.isEmpty());
        settle(); // and no second report
        assertEquals(java.util.Collections.singletonList(1), member().groupReports);
    }
}
