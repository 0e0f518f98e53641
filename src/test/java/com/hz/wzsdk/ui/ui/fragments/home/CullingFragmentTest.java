package com.hz.wzsdk.ui.ui.fragments.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.RanksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.ScreensState;
import standin.State;

import static org.junit.Assert.assertEquals;

/** The SDK's home tab (the main page's first tab) shows the backend's recommended and hot apps. */
@RunWith(RobolectricTestRunner.class)
public class CullingFragmentTest extends ScreenTest {

    @Test
    public void homeShowsRecommendedAndHotApps() throws Exception {
        server.state.screens.app(new ScreensState.App(1, "速赚小游戏", 1, 350)).recommended = true;
        server.state.screens.app(new ScreensState.App(2, "天天答题", 2, 80)).hot = true;
        State.User rich = server.state.register("rich-device");
        rich.cashCents = 2000;
        server.state.register("other-device").gold = 50000;

        MainFragment main = open("", "", MainFragment.class);
        CullingFragment page = waitFor(() -> culling(main));

        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "速赚小游戏"));
        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "天天答题"));

        // A home route over the main page shows its tab of the home (TOPIC_LIST: {0, 3}).
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "TOPIC_LIST");
        HomeFragment home = waitFor(() -> find(HomeFragment.class));
        ViewPager tabs = home.requireView().findViewById(R.id.nsv_home);
        waitFor(() -> tabs.getCurrentItem() == 3);

        // The home's rich list (HOME_DISCOVER_RICH_RANK: {0, 2, 1}) puts the user who earned most first.
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "HOME_DISCOVER_RICH_RANK");
        waitFor(() -> tabs.getCurrentItem() == 2);
        waitFor(() -> viewWith(home.requireView(), R.id.tv_gold_name, "用户" + rich.memberId));

        // 在玩 (HOME_PLAY_ALL: {0, 0}) lists the favourites: its 应用 the app alone, its 游戏 the two games.
        server.state.screens.app(new ScreensState.App(3, "开心消消乐", 1, 120));
        server.state.screens.member(user()).favourites.addAll(Arrays.asList(1, 2, 3));
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "HOME_PLAY_ALL");
        waitFor(() -> tabs.getCurrentItem() == 0);
        View play = waitFor(() -> find(HomeFragment.PlayPage.class)).requireView();
        ViewGroup filters = play.findViewById(R.id.sbtn_tab);
        ViewPager lists = play.findViewById(R.id.nsv_lists);
        waitFor(() -> rows(lists, 0)); // 全部 first
        filters.getChildAt(1).performClick();
        assertEquals(Arrays.asList("天天答题"), waitFor(() -> rows(lists, 1)));
        filters.getChildAt(2).performClick();
        assertEquals(Arrays.asList("速赚小游戏", "开心消消乐"), waitFor(() -> rows(lists, 2)));
        // With only the games kept, 全部 lists them and 应用 nothing, no tip counting them.
        server.state.screens.member(user()).favourites.remove(Integer.valueOf(2));
        filters.getChildAt(0).performClick();
        waitFor(() -> Arrays.asList("速赚小游戏", "开心消消乐").equals(rows(lists, 0)));
        filters.getChildAt(1).performClick();
        waitFor(() -> !Arrays.asList("天天答题").equals(rows(lists, 1)));
        assertEquals(null, rows(lists, 1));
        assertEquals("", ((TextView) play.findViewById(R.id.tv_page_tip)).getText().toString());
    }

    /** The discover route as the SDK host's start action shows the home's discover tab. */
    @Test
    public void discoverAsStartActionShowsTheDiscoverTab() throws Exception {
        HomeFragment home = open("HOME_DISCOVER_DYNAMIC", "", HomeFragment.class);
        ViewPager tabs = home.requireView().findViewById(R.id.nsv_home);
        waitFor(() -> tabs.getCurrentItem() == 2);
    }

    /**
     * A rank route over another page opens the rank boards: the apps by reward (income), latest
     * added (new) and players (hot), the users by invite income.
     */
    @Test
    public void rankBoardsRankTheAppsAndUsers() throws Exception {
        server.state.screens.app(new ScreensState.App(1, "速赚小游戏", 1, 350));
        server.state.screens.app(new ScreensState.App(2, "天天答题", 2, 80));
        server.state.screens.app(new ScreensState.App(4, "记账本", 2, 60)); // three apps fill the 应用 podium
        server.state.screens.app(new ScreensState.App(5, "天气通", 2, 40));
        server.state.screens.app(new ScreensState.App(3, "开心消消乐", 1, 120));
        server.state.screens.member(user()).favourites.add(2);
        State.User inviter = server.state.register("inviter-device");
        inviter.fissionCents = 300;
        server.state.register("other-device");

        open("GOLD_EXCHANGE", "", ExchangeFragment.class);
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "RANK_PROFIT_ALL");
        RanksFragment ranks = waitFor(() -> find(RanksFragment.class));
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_gold_name, "速赚小游戏"));
        // The spinner's 应用 asks for the apps (appType 2): the three apps on the podium, 天天答题 first; back to 全部.
        AdapterView<?> filter = ranks.requireView().findViewById(R.id.spinner);
        filter.setSelection(1);
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_gold_name, "天天答题"));
        // 游戏 has two apps: both on the podium; back to 全部, 天天答题 third.
        filter.setSelection(2);
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_gold_name, "速赚小游戏")
                != null && viewWith(ranks.requireView(), R.id.ctv_sliver_name, "开心消消乐") != null);
        // no third place: its box hides its name (not 应用's 记账本)
        org.junit.Assert.assertFalse(viewWith(ranks.requireView(), R.id.ctv_bronze_name, "").isShown());
        filter.setSelection(0);
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_bronze_name, "天天答题"));

        ViewGroup boards = ranks.requireView().findViewById(R.id.sbtn_tab);
        boards.getChildAt(1).performClick();
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_gold_name, "开心消消乐"));
        boards.getChildAt(2).performClick();
        waitFor(() -> viewWith(ranks.requireView(), R.id.ctv_gold_name, "天天答题"));
        boards.getChildAt(4).performClick();
        waitFor(() -> viewWith(ranks.requireView(), R.id.tv_gold_name, "用户" + inviter.memberId));
    }

    /** The app names in the list at this position of the pager (laid out side by side), once it has rows; else null. */
    private static List<String> rows(ViewPager lists, int position) {
        for (int i = 0; i < lists.getChildCount(); i++) {
            List<String> names = texts(lists.getChildAt(i), R.id.tv_app_name);
            if (lists.getChildAt(i).getLeft() == position * lists.getWidth() && !names.isEmpty()) {
                return names;
            }
        }
        return null;
    }

    /** The home tab inside the main page's tabs. */
    private static CullingFragment culling(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            CullingFragment found = f instanceof CullingFragment ? (CullingFragment) f : culling(f);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
