package com.hz.wzsdk.ui.ui.fragments.earn;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskMoreAdapter;
import com.hz.wzsdk.core.ui.dialog.NodeMoreSignDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.nodes.common.ui.daily.NodesDailyFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.PunchPreviewDialog;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.clock.ClockInFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hz.wzsdk.wzactivities.ActivityPageTest;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import standin.ScreensState;

/** Today's sign-in opens once its task (a video) is done, and pays the day's reward. */
public class EarnSignJobTest extends ActivityPageTest {

    @Test
    public void signsInAfterTheTaskVideo() throws Exception {
        ScreensState s = server.state.screens;
        s.signCents.addAll(Arrays.asList(30L, 40L, 50L, 60L, 70L, 80L, 100L));
        s.signTasks.put("sign_video", new String[]{"看一个视频", "OPERATE_WATCH_VIDEO"});
        HZWzLogin.setLogin(true);
        long cash = user().cashCents;

        s.app(new ScreensState.App(8, "签到小程序", 2, 50)).signTask = true;

        EarnFragment page = earnPage();
        RecyclerView tasks = page.requireView().findViewById(R.id.rv_sign_task);
        waitFor(() -> tasks.getChildCount() == 1);
        waitFor(() -> findText(page.requireView(), "签到小程序")); // the other apps' sign-in
        TextView operate = tasks.getChildAt(0).findViewById(R.id.tv_operate);
        assertEquals("去完成", operate.getText().toString()); // status 1: not done yet
        operate.performClick();
        watchAd();
        waitFor(() -> s.member(user()).tasksDone.size() == 1);
        // the page reloads 2 s after the report's answer, which may come in later on a slow machine
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(page.requireView(), "点击领取今日红包");
        });
        RecyclerView days = page.requireView().findViewById(R.id.rv_sign_list);
        days.getLayoutManager().findViewByPosition(2).performClick(); // today is the middle day
        dialog(WithdrawalToBalanceDialog.class); // the cash went into the balance
        assertEquals(cash + 30, user().cashCents);
    }

    /** A "turn on notifications" task opens the settings and is reported when the user comes back. */
    @Test
    public void notificationTaskIsReportedOnReturn() throws Exception {
        // today not signed yet (the other test signs), one sign day, and only this task
        ScreensState s = server.state.screens;
        s.member(user()).signedOn = "";
        s.signCents.clear();
        s.signCents.add(30L);
        s.signTasks.clear();
        s.signTasks.put("sign_notice", new String[]{"开启通知", "OPEN_NOTIFICATION"});
        try {
            HZWzLogin.setLogin(true);
            EarnFragment page = earnPage();
            RecyclerView tasks = page.requireView().findViewById(R.id.rv_sign_task);
            waitFor(() -> tasks.getChildCount() == 1);
            tasks.getChildAt(0).findViewById(R.id.tv_operate).performClick();
            controller.pause().resume();
            waitFor(() -> user().events.contains("11:PLAT_NOTICE_POWER"));
            waitFor(() -> s.member(user()).tasksDone.contains(LocalDate.now() + "PLAT_NOTICE_POWER")); // the permission task's submission
        } finally {
            s.member(user()).tasksDone.clear();
            s.signTasks.clear();
            s.signCents.clear();
        }
    }

    /** The daily-task page (OPEN_NODES_DAILY_TASK away from the main page) claims today's sign-in too. */
    @Test
    public void dailyTaskPageClaimsTheSignIn() throws Exception {
        ScreensState s = server.state.screens;
        s.member(user()).signedOn = "";
        s.member(user()).signedDays = 0;
        s.signCents.clear();
        s.signCents.addAll(Arrays.asList(30L, 40L, 50L, 60L, 70L, 80L, 100L));
        s.signTasks.clear();
        s.signTasks.put("sign_done", new String[]{"看一个视频", "OPERATE_WATCH_VIDEO"}); // done today already
        s.member(user()).tasksDone.add(LocalDate.now() + "sign_done");
        s.app(new ScreensState.App(8, "签到小程序", 2, 50)).signTask = true;
        try {
            HZWzLogin.setLogin(true);
            long cash = user().cashCents;
            open("CLOCK_IN", ClockInFragment.class);
            QuickManager.INSTANCE.startWithAndroid(controller.get(), "OPEN_NODES_DAILY_TASK");
            NodesDailyFragment page = waitFor(() -> {
                for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                    if (f instanceof NodesDailyFragment && f.isResumed()) {
                        return (NodesDailyFragment) f;
                    }
                }
                return null;
            });
            RecyclerView days = page.requireView().findViewById(R.id.rv_sign_list);
            onScreen(waitFor(() -> days.getLayoutManager().findViewByPosition(2))).performClick(); // today is the middle day
            dialog(WithdrawalToBalanceDialog.class); // the cash went into the balance
            assertEquals(cash + 30, user().cashCents);
            RecyclerView more = page.requireView().findViewById(R.id.rv_sign_task_more); // the other apps' sign-in
            waitFor(() -> more.getAdapter().getItemCount() == 1);
            assertEquals("签到小程序", ((EarnSignTaskMoreAdapter) more.getAdapter()).getData(0).getAppName());
            click(page, R.id.tv_more_sign); // the more-sign dialog lists the same apps
            RecyclerView dialogList = dialog(NodeMoreSignDialog.class).findViewById(R.id.rv_list);
            waitFor(() -> dialogList.getAdapter().getItemCount() == 1);
            assertEquals("签到小程序", ((EarnSignTaskMoreAdapter) dialogList.getAdapter()).getData(0).getAppName());
        } finally {
            // the first test signs in on a fresh cycle, its task not done yet
            s.member(user()).signedOn = "";
            s.member(user()).signedDays = 0;
            s.member(user()).tasksDone.clear();
            s.signTasks.clear();
            s.signCents.clear();
        }
    }

    /** The more-sign page (OPEN_MORE_SIGN) lists the other apps' sign-in and what each pays, the recommended one's row in its sign section. */
    @Test
    public void moreSignPageListsTheOtherApps() throws Exception {
        server.state.screens.app(new ScreensState.App(8, "签到小程序", 2, 50)).signTask = true;
        HZWzLogin.setLogin(true);
        MoreSignFragment page = open("OPEN_MORE_SIGN", MoreSignFragment.class);
        RecyclerView more = page.requireView().findViewById(R.id.rv_sign_task_more);
        waitFor(() -> more.getChildCount() == 1);
        assertEquals("签到小程序", ((EarnSignTaskMoreAdapter) more.getAdapter()).getData(0).getAppName());
        assertEquals("+0.5元", ((TextView) more.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        onScreen(more.getChildAt(0).findViewById(R.id.tv_operate));
    }

    /** On the more-sign page a video task tapped twice within the task videos' cool-down counts down, then shows its own text again. */
    @Test
    public void moreSignTaskShowsItsTextAgainAfterTheCoolDown() throws Exception {
        ScreensState s = server.state.screens;
        s.member(user()).signedOn = "";
        s.signCents.clear();
        s.signCents.add(30L);
        s.signTasks.clear();
        s.signTasks.put("sign_more_video", new String[]{"看一个视频", "OPERATE_WATCH_VIDEO"});
        s.signTasks.put("sign_more_video_again", new String[]{"再看一个视频", "OPERATE_WATCH_VIDEO"});
        try {
            HZWzLogin.setLogin(true);
            MoreSignFragment page = open("OPEN_MORE_SIGN", MoreSignFragment.class);
            RecyclerView tasks = page.requireView().findViewById(R.id.rv_sign_task);
            waitFor(() -> tasks.getChildCount() == 2);
            onScreen(tasks.getChildAt(0).findViewById(R.id.tv_operate)).performClick();
            watchAd();
            // the page reloads after the report: the first task is done, the second still to do
            waitFor(() -> "已完成".contentEquals(((TextView) tasks.getChildAt(0).findViewById(R.id.tv_operate)).getText()));
            TextView operate = tasks.getChildAt(1).findViewById(R.id.tv_operate);
            assertEquals("去完成", operate.getText().toString());
            onScreen(operate).performClick();
            waitFor(() -> operate.getText().toString().endsWith("s"));
            onScreen(operate).performClick();
            waitFor(() -> "去完成".contentEquals(operate.getText()));
        } finally {
            s.member(user()).tasksDone.clear();
            s.signTasks.clear();
            s.signCents.clear();
        }
    }

    /** A sign-in task's video on the daily-task page is reported, so today's sign-in opens. */
    @Test
    public void dailyTaskPageReportsTheSignTaskVideo() throws Exception {
        ScreensState s = server.state.screens;
        s.member(user()).signedOn = "";
        s.signCents.add(30L);
        s.signTasks.put("sign_daily_video", new String[]{"看一个视频", "OPERATE_WATCH_VIDEO"});
        try {
            HZWzLogin.setLogin(true);
            open("CLOCK_IN", ClockInFragment.class);
            QuickManager.INSTANCE.startWithAndroid(controller.get(), "OPEN_NODES_DAILY_TASK");
            NodesDailyFragment page = waitFor(() -> {
                for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                    if (f instanceof NodesDailyFragment && f.isResumed()) {
                        return (NodesDailyFragment) f;
                    }
                }
                return null;
            });
            RecyclerView tasks = page.requireView().findViewById(R.id.rv_sign_task);
            waitFor(() -> tasks.getChildCount() == 1);
            onScreen(tasks.getChildAt(0).findViewById(R.id.tv_operate)).performClick();
            watchAd();
            waitFor(() -> s.member(user()).tasksDone.contains(LocalDate.now() + "sign_daily_video"));
        } finally {
            s.member(user()).tasksDone.clear();
            s.signTasks.clear();
            s.signCents.clear();
        }
    }

    /** The earn page lists the daily tasks; a video task is reported done and its reward waits to be claimed. */
    @Test
    public void dailyVideoTaskIsReported() throws Exception {
        ScreensState s = server.state.screens;
        s.dailyTasks.put("daily_video", new String[]{"每日看视频", "OPERATE_WATCH_VIDEO"});
        try {
            HZWzLogin.setLogin(true);
            EarnFragment page = earnPage();
            RecyclerView daily = page.requireView().findViewById(R.id.rv_daily_task);
            View title = waitFor(() -> findText(daily, "每日看视频")); // after the group entry, if one is configured
            daily.findContainingItemView(title).findViewById(R.id.tv_operate).performClick();
            watchAd();
            waitFor(() -> s.member(user()).tasksDone.contains(LocalDate.now() + "daily_video"));
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page reloads after the report
                return findText(daily, "领取");
            });
            // the claim: its reward notice pays the task's gold, and the page shows the task done and today's gold
            int gold = user().gold;
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0)); // its coin sound
            daily.findContainingItemView(findText(daily, "领取")).findViewById(R.id.tv_operate).performClick();
            onScreen(dialog(RewardNoticeDialog.class).findViewById(R.id.ll_witch_video)).performClick(); // 直接领取
            assertEquals(gold + s.dailyTaskGold, user().gold);
            waitFor(() -> findText(daily, "已完成"));
            waitFor(() -> findText(page.requireView(), "今日已赚" + user().todayGold() + "金币"));
        } finally {
            s.dailyTasks.clear();
            s.member(user()).tasksDone.clear();
        }
    }

    /** The earn page lists the achievement tasks; one reached by doing it as often as its count (its videos, reported) is claimed through its reward notice and pays its own gold. */
    @Test
    public void reachedAchievementIsClaimedAndPays() throws Exception {
        ScreensState s = server.state.screens;
        s.achieveTasks.put("achieve_video", new ScreensState.Achievement("累计看2个视频", "OPERATE_WATCH_VIDEO", 2, 800));
        try {
            HZWzLogin.setLogin(true);
            EarnFragment page = earnPage();
            RecyclerView achieve = page.requireView().findViewById(R.id.rv_achieve_task);
            View title = waitFor(() -> findText(achieve, "累计看2个视频"));
            assertEquals("+800金币", ((TextView) achieve.findContainingItemView(title).findViewById(R.id.tv_desc)).getText().toString());
            onScreen(achieve.findContainingItemView(title).findViewById(R.id.tv_operate)).performClick();
            watchAd();
            // one report short of the count: the page reloads after the report (new rows), and it is not claimable
            waitFor(() -> s.member(user()).achieveReports.get("achieve_video"));
            Object shown = ((RVAdapter<?>) achieve.getAdapter()).getData(0);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ((RVAdapter<?>) achieve.getAdapter()).getData(0) != shown;
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView operate = achieve.findContainingItemView(findText(achieve, "累计看2个视频")).findViewById(R.id.tv_operate);
            assertEquals("进行中", operate.getText().toString());
            // the next video: within the task videos' cool-down (videoIntervalTime, 30 s) the button counts down first
            onScreen(operate).performClick();
            waitFor(() -> operate.getText().toString().endsWith("s"));
            waitFor(() -> "进行中".contentEquals(operate.getText()));
            onScreen(operate).performClick();
            watchAd();
            View claim = waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page reloads after the report
                return findText(achieve, "领取");
            });
            int gold = user().gold;
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0)); // its coin sound
            onScreen(achieve.findContainingItemView(claim).findViewById(R.id.tv_operate)).performClick();
            onScreen(dialog(RewardNoticeDialog.class).findViewById(R.id.ll_witch_video)).performClick(); // 直接领取
            assertEquals(gold + 800, user().gold);
            waitFor(() -> findText(achieve, "已完成"));
        } finally {
            s.achieveTasks.clear();
            s.member(user()).achieved.clear();
            s.member(user()).achieveReports.clear();
            s.member(user()).tasksDone.clear();
        }
    }

    /** On its first load the earn page counts the done tasks on the main page's tab badge. */
    @Test
    public void firstLoadCountsTheDoneTasks() throws Exception {
        ScreensState s = server.state.screens;
        s.dailyTasks.put("daily_badge", new String[]{"每日看视频", "OPERATE_WATCH_VIDEO"});
        s.member(user()).tasksDone.add(LocalDate.now() + "daily_badge");
        s.achieveTasks.put("achieve_badge", new ScreensState.Achievement("累计看2个视频", "OPERATE_WATCH_VIDEO", 2, 800));
        try {
            HZWzLogin.setLogin(true);
            MainFragment main = open("", MainFragment.class);
            ViewGroup tab = (ViewGroup) ((ViewGroup) main.requireView().findViewById(R.id.main_nav_view)).getChildAt(2);
            TextView badge = (TextView) tab.getChildAt(1);
            earnPage();
            waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        } finally {
            s.dailyTasks.clear();
            s.achieveTasks.clear();
            s.member(user()).tasksDone.clear();
        }
    }

    /** The punch-in page lists the cycle's days; a tap previews that day's reward, the last day as the gift. */
    @Test
    public void punchInPreviewsTheDaysReward() throws Exception {
        ScreensState s = server.state.screens;
        s.signCents.addAll(Arrays.asList(30L, 40L, 150L));
        try {
            ClockInFragment page = open("CLOCK_IN", ClockInFragment.class);
            RecyclerView days = page.requireView().findViewById(R.id.rv_days);
            waitFor(() -> days.getLayoutManager().findViewByPosition(2)).performClick();
            PunchPreviewDialog preview = dialog(PunchPreviewDialog.class);
            assertEquals("1.5", ((TextView) preview.findViewById(R.id.ctv_amount)).getText().toString());
            assertEquals("连续打卡大礼包", ((TextView) preview.findViewById(R.id.ctv_title)).getText().toString());
        } finally {
            s.signCents.clear();
        }
    }

    /** With no quick entries the earn page still shows the balance and the gold, and their details open the withdrawal and the gold exchange. */
    @Test
    public void balanceAndGoldShowWithoutQuickEntries() throws Exception {
        user().gold = 4321;
        com.lanmelor.UserManager.getInstance().refreshUserInfo(); // as after a reward: the page shows the info the app holds
        waitFor(() -> com.lanmelor.UserManager.getInstance().getMineInfo().getGold() == 4321);
        EarnFragment page = earnPage();
        onScreen(waitFor(() -> findText(page.requireView(), "4321")));
        click(page, R.id.tv_amount_detail);
        waitFor(() -> resumed(WithdrawalFragment.class));
        controller.get().onBackPressed();
        waitFor(() -> page.isResumed());
        click(page, R.id.tv_gold_detail);
        waitFor(() -> resumed(ExchangeFragment.class));
    }

    /** The punch-in page's button leads to the tasks (TO_EARN away from the main page). */
    private EarnFragment earnPage() throws Exception {
        click(open("CLOCK_IN", ClockInFragment.class), R.id.tv_go);
        return waitFor(() -> resumed(EarnFragment.class));
    }

    /** The resumed page of this class in the host, or null. */
    private <T extends Fragment> T resumed(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
