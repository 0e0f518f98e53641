package com.hz.wzsdk.ui.ui.fragments.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.libaray.LikeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
}
