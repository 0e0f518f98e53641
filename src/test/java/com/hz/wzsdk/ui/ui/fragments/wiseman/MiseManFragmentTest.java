package com.hz.wzsdk.ui.ui.fragments.wiseman;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The expert program opened by OPEN_WANZ_GREAT_PLAYER; a member in the QQ group sees the conditions to meet. */
@RunWith(RobolectricTestRunner.class)
public class MiseManFragmentTest extends ScreenTest {

    @Test
    public void groupMemberSeesTheConditions() throws Exception {
        server.state.screens.member(user()).qqFinish = 1;

        MiseManFragment page = open("OPEN_WANZ_GREAT_PLAYER", "", MiseManFragment.class);
        TextView rule = page.requireView().findViewById(R.id.tv_rule_content);
        waitFor(() -> rule.getText().toString().contains("玩赚达人"));

        assertEquals("已加入", ((TextView) page.requireView().findViewById(R.id.tv_join_start)).getText().toString());
    }
}
