package com.hz.wzsdk.wzactivities.moneytree;

import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.ui.MoneyTreeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** F1: the money tree opened by OPEN_FACAI_TREE; fertilizing with a video pays into the tree. */
public class MoneyTreeJobTest extends ActivityPageTest {

    @Test
    public void fertilizeWithVideoFillsTheTree() throws Exception {
        MoneyTreeFragment page = open("OPEN_FACAI_TREE", MoneyTreeFragment.class);
        waitFor(() -> member() != null && member().treeReported);

        click(page, R.id.rl_money_tree_btn);
        RewardInfoDialog offer = dialog(RewardInfoDialog.class);
        offer.findViewById(R.id.rl_button).performClick();
        dialog(GetRewardDialog.class);

        assertEquals(1, ads.videos);
        assertEquals(30, member().treePotCents);
        waitFor(() -> "0.3".equals(((com.hz.wzsdk.common.widget.MultipleTextView) page.requireView().findViewById(R.id.tv_money)).getContentText()));
    }
}
