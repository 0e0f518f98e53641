package com.hz.wzsdk.ui.ui.adsdk.earnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adsdk.quickmore.QuickMoreDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ScreensState;

/** The ad-SDK home shows the balances and eight quick entries, the last one opening the rest; the school and rank entries open their H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class EarnEarnFragmentTest extends ScreenTest {

    @Test
    public void showsBalancesAndTheQuickEntries() throws Exception {
        user().gold = 23456;
        user().cashCents = 1230;
        // the page shows the user info the app holds: the app asks again (as a refresh after a reward does)
        com.lanmelor.UserManager.getInstance().refreshUserInfo();
        waitUntil(() -> com.lanmelor.UserManager.getInstance().getMineInfo().getGold() == 23456);
        List<ScreensState.Func> funcs = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            funcs.add(new ScreensState.Func(i, "入口" + i, "MINE"));
        }
        server.state.screens.funcs.put(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_quick(), funcs);

        server.state.nodes.entrance(1, 3, "商学院", server.url() + "/school");
        EarnEarnFragment page = open("EARN_EARN", "", EarnEarnFragment.class);
        View grid = page.requireView().findViewById(R.id.rv_quick);
        waitUntil(() -> texts(grid, R.id.tv_name).size() == 8);
        assertEquals("更多", texts(grid, R.id.tv_name).get(7));
        waitUntil(() -> ((TextView) page.requireView().findViewById(R.id.tv_user_gold)).getText().toString().startsWith("2w+"));
        assertEquals("12.3", ((TextView) page.requireView().findViewById(R.id.tv_user_amount)).getText().toString().substring(0, 4));

        clickRow(grid, R.id.tv_name, "更多");
        waitUntil(() -> showing(QuickMoreDialog.class));
        // the school's entrance came with the page: a tap opens it in the app's web page; so does the rank entry
        server.settle(() -> org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle());
        onScreen(page.requireView().findViewById(R.id.rl_school)).performClick();
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("获取商学院信息失败，请稍后重试"));
        assertEquals(server.url() + "/school?source=guanggao&tab=guanggao", webPageOpened());
        onScreen(page.requireView().findViewById(R.id.rl_ad_rank)).performClick();
        assertEquals(ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=3&rank_type=0", webPageOpened());
    }

    private String webPageOpened() {
        Intent next = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }
}
