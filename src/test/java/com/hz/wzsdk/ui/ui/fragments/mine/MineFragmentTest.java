package com.hz.wzsdk.ui.ui.fragments.mine;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.libaray.LikeFragment;
import com.hz.wzsdk.ui.ui.fragments.libaray.RecSelectedFragment;
import com.lanmelor.RequestParams;
import com.lanmelor.RiskControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import standin.ScreensState;

/** The SDK's mine page opened by MINE shows the user's balances from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ScreenTest {

    @Test
    public void showsTheBalances() throws Exception {
        user().gold = 1234;
        user().cashCents = 560;

        // Over the main page MINE shows its tab (a React page in this app); over another page it opens MineFragment.
        open("WITHDRAWAL", "", com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment.class);
        com.hz.wzsdk.core.bll.quick.QuickManager.INSTANCE.startWithAndroid(controller.get(), "MINE");
        MineFragment page = waitFor(() -> find(MineFragment.class));
        TextView gold = page.requireView().findViewById(R.id.ctv_gold);
        waitFor(() -> "1234".contentEquals(gold.getText()));

        assertEquals("5.6", ((TextView) page.requireView().findViewById(R.id.ctv_cash)).getText().toString());
    }

    /** The interest tags (LIKE_SETTING) list the backend's; a tag picked there fills the guess-like list with its apps. */
    @Test
    public void pickedTagFillsTheGuessLikeList() throws Exception {
        ScreensState s = server.state.screens;
        s.interestTags.addAll(List.of("休闲", "益智"));
        s.app(new ScreensState.App(31, "消消乐", 1, 80)).tags.add("休闲");
        s.app(new ScreensState.App(32, "数独", 1, 60)).tags.add("益智");

        LikeSettingFragment tags = open("LIKE_SETTING", "", LikeSettingFragment.class);
        RecyclerView rows = tags.requireView().findViewById(R.id.rv_tags);
        waitUntil(() -> texts(rows, R.id.tv_tag_name).equals(List.of("休闲", "益智")));
        onScreen(rows.getChildAt(0)).performClick();
        waitUntil(() -> s.member(user()).likedTags.contains(1));

        QuickManager.INSTANCE.startWithAndroid(controller.get(), "GUESS_LIKE_LIST");
        LikeFragment like = waitFor(() -> find(LikeFragment.class));
        assertEquals(List.of("消消乐"), waitFor(() -> {
            List<String> names = texts(like.requireView(), R.id.ctv_app_name);
            return names.isEmpty() ? null : names;
        }));
    }

    /** 精选推荐 (CULLING_RECOMMEND_LIST) loads 20 apps a page: a full page with an app the risk settings block still loads the next page at its end. */
    @Test
    public void recommendedListLoadsTheNextPageAfterABlockedApp() throws Exception {
        for (int id = 1; id <= 21; id++) {
            server.state.screens.app(new ScreensState.App(id, "推荐应用" + id, 1, 10)).recommended = true;
        }
        JsonObject risk = new JsonObject();
        JsonArray blocked = new JsonArray();
        blocked.add("1");
        risk.add("isItemBlocked", blocked);
        server.state.riskFlags.put(RequestParams.getDeviceId(), risk);
        try {
            RiskControlManager.getInstance().refreshRiskConfig();
            waitUntil(() -> RiskControlManager.getInstance().isItemBlocked("1"));
            RecSelectedFragment page = open("CULLING_RECOMMEND_LIST", "", RecSelectedFragment.class);
            RecyclerView list = ((CustomRecyclerView) page.requireView().findViewById(R.id.rcv)).getRecyclerView();
            waitUntil(() -> shows(list, "推荐应用2"));
            waitUntil(() -> {
                list.scrollBy(0, 5000); // to the list's end, which loads the next page
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shows(list, "推荐应用21");
            });
        } finally {
            RiskControlManager.getInstance().setConfig("{}");
        }
    }
}
