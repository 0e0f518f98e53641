package com.hz.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hz.drama.entity.DramaBean;
import com.hz.drama.ui.WzDramaActivity;
import com.hz.drama.ui.activity.GuidePagesActivity;
import com.hz.drama.ui.dialog.DramaAppLimitDialog;
import com.hz.drama.ui.dialog.DramaPlatformLimitDialog;
import com.hz.drama.ui.dialog.DramaUnlockDialog;
import com.hz.drama.ui.fragment.detail.CsjMustDjxDetailActivity;
import com.hz.drama.ui.fragment.search.DramaSearchFragment;
import com.hz.drama.widget.TaskProgressObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.activitys.AppLimitActivity;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.RequestParams;
import com.lanmelor.RewardVideoManager2;
import com.meishu.sdk.core.ad.MsAd;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;

import standin.State;
import standin.StandInServer;

/** The drama part's features (home, history and search, player, guide, limit dialogs) through the app's own pages, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DramaJobsTest {
    @Rule
    public final Pages pages = new Pages();

    private static StandInServer server;
    private State.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        server.state.dynamicConfig.getAsJsonObject("appIn").addProperty("itemIntervalNum", 1); // a feed ad after every third drama watched
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        HttpClient.INSTANCE.reCreateRetrofit(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The replies of the test's requests (the SDK start's risk config too) come in now, not in a later test. */
    @After
    public void settle() throws InterruptedException {
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** The app's SDK start as the launcher runs it after the privacy consent: the device, then the modules. */
    @Before
    public void setUp() throws Exception {
        final boolean[] ok = new boolean[1];
        WZSDK.isInitSuccess = false;
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onFail(String message) {
            }
        });
        assertNotNull(StartJobsTest.waitFor(() -> ok[0] ? true : null));
        WZSDK.initModuleSdk(RuntimeEnvironment.getApplication());
        user = server.state.users.get(RequestParams.getDeviceId());
        // the SDK start's fetch of this server's dynamic config is in, not an earlier test's: the history reads its
        // ad interval from it once, the player its watch time
        assertNotNull(StartJobsTest.waitFor(() -> DynamicConfigManager.getInstance().getItemIntervalNum() == 1 ? true : null));
    }

    /**
     * The drama home shows the dramas watched, latest first at the episode reached, with a feed ad
     * after the third, and a tap opens the player there; its search finds a drama by a word of its name.
     */
    @Test
    public void homeShowsTheWatchedDramasAndSearches() throws Exception {
        LinkedHashMap<Long, Integer> watched = new LinkedHashMap<>();
        watched.put(7001L, 2);
        watched.put(7000L, 3);
        watched.put(7002L, 5);
        server.state.drama.history.put(user.devId, watched);
        WzDramaActivity home = pages.setup(WzDramaActivity.class);
        RecyclerView history = StartJobsTest.waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.rv_history);
            return rv.getAdapter().getItemCount() == 4 ? rv : null;
        });
        assertNotNull("the history loaded", history);
        ViewGroup ad = history.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.search_ad_container);
        assertNotNull("the ad row shows a feed ad", StartJobsTest.waitFor(() -> ad.isShown() && ad.getChildCount() > 0 ? ad : null));
        View first = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("战神归来", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("战神·40集全", ((TextView) first.findViewById(R.id.title_desc)).getText().toString());
        onScreen(first).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CsjMustDjxDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(40, next.getIntExtra(CsjMustDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, 0));
        assertEquals(5, CsjMustDjxDetailActivity.Companion.getOuterDrama().getCurrentWatchEpisodes());

        onScreen(home.findViewById(R.id.tv_search)).performClick();
        View search = StartJobsTest.waitFor(() -> {
            DramaSearchFragment page = (DramaSearchFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DramaSearchFragment).findFirst().orElse(null);
            RecyclerView labels = page == null ? null : page.requireView().findViewById(R.id.rv_label);
            return labels != null && labels.getAdapter().getItemCount() == 4 ? page.requireView() : null;
        });
        assertNotNull("the search page loaded", search);
        ((EditText) search.findViewById(R.id.et_search)).setText("甜蜜");
        onScreen(search.findViewById(R.id.tv_search)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rv_result);
        assertEquals(1, results.getAdapter().getItemCount());
        View found = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("甜蜜时光", ((TextView) found.findViewById(R.id.title)).getText().toString());
        onScreen(found).performClick();
        assertEquals("甜蜜时光", CsjMustDjxDetailActivity.Companion.getOuterDrama().getShortPlayName());
    }

    /**
     * The first-run guide saves the liked categories of the chosen gender (a ticked one shows another colour) and opens the
     * drama home, whose tabs are those categories.
     */
    @Test
    public void guideSavesTheLikedCategories() throws Exception {
        GuidePagesActivity guide = pages.setup(GuidePagesActivity.class);
        RecyclerView list = guide.findViewById(R.id.category_recycler);
        // the gender choice shows (the category list hides) once the tree is in
        assertNotNull("the tree loaded", StartJobsTest.waitFor(() -> list.getVisibility() == View.GONE ? true : null));
        onScreen(guide.findViewById(R.id.ll_male)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
        int unticked = colour(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCategory));
        onScreen(list.findViewHolderForAdapterPosition(2).itemView).performClick();
        // the ticked category shows another colour than it did, and than an unticked one (once its row is redrawn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ticked = onScreen(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCategory));
        assertNotEquals(unticked, colour(ticked));
        assertEquals(unticked, colour(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCategory)));
        onScreen(guide.findViewById(R.id.tv_action)).performClick();
        Intent next = StartJobsTest.waitFor(() -> shadowOf(guide).getNextStartedActivity());
        assertEquals(WzDramaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"mode\":0,\"categoryLevelOneId\":1,\"categoryLevelTwoIds\":[102]}",
                server.state.drama.choices.get(user.devId).toString());

        WzDramaActivity home = pages.setup(WzDramaActivity.class, next);
        RecyclerView dramas = StartJobsTest.waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.rv_drama);
            return rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        assertNotNull("the category listed", dramas);
        ViewGroup tabs = home.findViewById(R.id.ll_tabs);
        assertEquals(1, tabs.getChildCount());
        assertEquals("战神", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(1, dramas.getAdapter().getItemCount());
        assertEquals("战神归来", ((TextView) dramas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    /** The colour a view's background shows in the view's state. */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground().getCurrent()).getColor();
    }

    /** The limit page offers an app to install instead, or with none the platform notice. */
    @Test
    public void limitPageOffersTheRecommendedApp() throws Exception {
        JsonObject app = new JsonObject();
        app.addProperty("appId", 9);
        app.addProperty("appName", "好看短剧");
        app.addProperty("packageName", "com.example.other");
        server.state.drama.apps.add(app);
        pages.setup(AppLimitActivity.class);
        Dialog offer = StartJobsTest.waitForDialog(DramaAppLimitDialog.class);
        assertEquals("好看短剧", ((TextView) offer.findViewById(R.id.tv_app_name)).getText().toString());

        server.state.drama.apps = new JsonArray();
        pages.setup(AppLimitActivity.class);
        assertNotNull(StartJobsTest.waitForDialog(DramaPlatformLimitDialog.class));
    }

    /**
     * The player loads the watch reward, pays it from the panel up to the day's limit, and unlocks the next (locked) episode by a reward
     * ad watched to its reward, then the one after; a cancelled prompt, an ad closed early (it leaves the player
     * uncovered), or a later episode asked for with no ad plays nothing past the last episode earned, and the next move
     * to the locked episode asks again.
     */
    @Test
    public void playerPaysTheRewardAndUnlocksTheNextEpisode() throws Exception {
        CsjMustDjxDetailActivity.Companion.setOuterDrama(new DramaBean(1, 1, 7000, "逆袭人生", null, null, 1, null,
                1, "都市", 20, 0, null, null, "djx", null, 1, 0, 0, 0, 0, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsjMustDjxDetailActivity.class)
                .putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, 20);
        server.state.drama.rewardGold = 55; // two rewards a day
        server.state.drama.rewardLimit = 2;
        CsjMustDjxDetailActivity player = pages.setup(CsjMustDjxDetailActivity.class, intent);
        TextView today = StartJobsTest.waitFor(() -> {
            TextView t = player.findViewById(R.id.tvCurrentGet);
            return t != null && t.getText().toString().startsWith("今日") ? t : null;
        });
        assertEquals("今日已得0金币", today.getText().toString());
        // the panel has its own place on the page, below the header and its banner, not over the drama's name
        assertTrue(((View) today.getParent()).getTop() >= player.findViewById(R.id.bannerLayout).getBottom());
        // each claim pays; once its 领取成功 is closed the panel shows the day's gold, and at the limit the button is off
        for (int paid = 55; paid <= 110; paid += 55) {
            int gold = paid;
            player.findViewById(R.id.ivGetReward).performClick();
            assertNotNull("reward paid", StartJobsTest.waitFor(() -> user.gold == gold ? true : null));
            Dialog done = StartJobsTest.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && StartRun.find(d.getWindow().getDecorView(), "好的") != null).findFirst().orElse(null));
            onScreen(StartRun.find(done.getWindow().getDecorView(), "好的")).performClick();
            assertNotNull("panel", StartJobsTest.waitFor(() -> ("今日已得" + gold + "金币").equals(today.getText().toString()) ? true : null));
        }
        assertFalse(player.findViewById(R.id.ivGetReward).isEnabled());

        // the player asks to unlock only while its bottom banner ad is not showing: the user closes the banner
        View banner = player.findViewById(R.id.bannerLayout);
        StartRun.find(banner, "关闭").performClick();
        assertNotNull("banner closed", StartJobsTest.waitFor(() -> banner.getVisibility() != View.VISIBLE ? true : null));
        TextView episode = (TextView) player.getSupportFragmentManager().findFragmentById(R.id.fragment_content_detail).getView();
        // 取消 on the prompt: episode 2 stays locked
        onScreen(StartRun.find(askUnlock(episode).getWindow().getDecorView(), "取消")).performClick();
        assertEquals("第1集", episode.getText().toString());
        // the ad closed at 3 s pays nothing (as in a fresh process: no reward video an earlier test's host preloaded,
        // no preload still pending): the app tells the stand-in ad's reward time, the player stays on episode 1 with
        // no unlock loading (dialog_video_djx_unlock) left over it, and a tap asks for episode 2 again
        RewardVideoManager2.getInstance().rewardVideoAd = null;
        RewardVideoManager2.getInstance().loadPending = false;
        watchUnlockAd(askUnlock(episode), 3_000);
        assertEquals("第1集", episode.getText().toString());
        assertEquals("观看时长要超过15秒才能解锁哦～", ShadowToast.getTextOfLatestToast());
        assertFalse("no unlock loading left over the player", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.fragment_content_detail) != null));
        // the user watches the reward ad to its end and closes it: the unlocked episode 2 plays
        watchUnlockAd(askUnlock(episode), MsAd.PLAY_MILLIS);
        assertEquals("第2集", episode.getText().toString());
        // episode 3 asks for its own ad; declined, it stays locked; its ad watched, it plays (the app's unlock quota is
        // refilled during the ad)
        onScreen(StartRun.find(askUnlock(episode).getWindow().getDecorView(), "取消")).performClick();
        assertEquals("第2集", episode.getText().toString());
        watchUnlockAd(askUnlock(episode), MsAd.PLAY_MILLIS);
        assertEquals("第3集", episode.getText().toString());
    }

    /**
     * Taps the player (to the next episode), every 5 s, until the app asks to unlock it: it asks once its unlock quota
     * is refilled, about 4 s after it reported an unlock.
     */
    private static Dialog askUnlock(TextView episode) throws Exception {
        long[] tap = {0};
        Dialog ask = StartJobsTest.waitFor(() -> {
            Dialog shown = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof DramaUnlockDialog && d.isShowing()).findFirst().orElse(null);
            if (shown == null && System.currentTimeMillis() >= tap[0]) {
                tap[0] = System.currentTimeMillis() + 5_000;
                episode.performClick();
            }
            return shown;
        });
        assertNotNull("unlock asked", ask);
        return ask;
    }

    /**
     * 看广告解锁 on the prompt, then the ad watched for the time given, the clock in 1 s steps as the wall clock runs
     * (the app's timers run on it), and closed.
     */
    private static void watchUnlockAd(Dialog ask, long millis) throws Exception {
        onScreen(StartRun.find(ask.getWindow().getDecorView(), "看广告解锁")).performClick();
        Dialog ad = StartJobsTest.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && StartRun.find(d.getWindow().getDecorView(), "关闭") != null).findFirst().orElse(null));
        for (long watched = 0; watched < millis; watched += 1_000) {
            Thread.sleep(1_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        onScreen(StartRun.find(ad.getWindow().getDecorView(), "关闭")).performClick();
    }

    /** Back on the unlock prompt declines it as 取消 does: no unlock ad starts and the episode stays locked. */
    @Test
    public void unlockPromptClosedByBackStartsNoAd() throws Exception {
        CsjMustDjxDetailActivity.Companion.setOuterDrama(new DramaBean(1, 1, 7000, "逆袭人生", null, null, 1, null,
                1, "都市", 20, 0, null, null, "djx", null, 1, 0, 0, 0, 0, false));
        CsjMustDjxDetailActivity player = pages.setup(CsjMustDjxDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CsjMustDjxDetailActivity.class).putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, 20));
        View banner = player.findViewById(R.id.bannerLayout);
        StartJobsTest.waitFor(() -> StartRun.find(banner, "关闭")).performClick();
        assertNotNull("banner closed", StartJobsTest.waitFor(() -> banner.getVisibility() != View.VISIBLE ? true : null));
        TextView episode = (TextView) player.getSupportFragmentManager().findFragmentById(R.id.fragment_content_detail).getView();
        askUnlock(episode).onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("取消解锁", ShadowToast.getTextOfLatestToast());
        assertFalse("no unlock loading or ad", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (d.findViewById(R.id.fragment_content_detail) != null || StartRun.find(d.getWindow().getDecorView(), "关闭") != null)));
        assertEquals("第1集", episode.getText().toString());
        // the panel's last reward state is process-wide: the next player shows its own, not this one's
        Field last = TaskProgressObserver.class.getDeclaredField("last");
        last.setAccessible(true);
        last.set(null, null);
    }
}
