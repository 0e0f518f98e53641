package com.hz.drama;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusComfortDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusCurrentDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusPassDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusSurprisedDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusTimerDialog;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.core.ui.dialog.login.LoginCheckBlackDialog;
import com.hz.wzsdk.ui.ui.activitys.AppLimitActivity;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.lanmelor.RequestParams;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The start part's features through the app's own wiring, against the stand-in
 * backend. The way from the launcher to the next screen is the start command (StartRun).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartJobsTest {
    private static StandInServer server;
    private Application app;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        // ContentConfig reads the property once per JVM: a class that ran first without it left the shipped address
        com.hz.wzsdk.common.http.HttpClient.INSTANCE.reCreateRetrofit(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        server.state.bannedDevices.clear();
        server.state.unavailable = null;
        server.state.latestVersionCode = 0;
        server.state.interceptType = 0;
        server.state.levelHide.clear();
        server.state.screens.newbieTasks.clear();
        server.state.screens.notices.clear();
        QuickManager.INSTANCE.setLevelHideBean(null);
        WZSDK.isInitSuccess = false;
    }

    /**
     * Ends the activities a test started, so their timers do not run into the next test, after the
     * replies of its requests came in; App registers its processors again for the next test.
     */
    @org.junit.After
    public void tearDown() throws Exception {
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        server.settle(idle);
        started.forEach(c -> c.pause().stop().destroy());
        server.settle(idle);
        QuickManager.INSTANCE.getQuickProcessores().clear();
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Polls the main looper (and real time, for the io threads) until the value shows up. */
    static <T> T waitFor(Callable<T> probe) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static Dialog waitForDialog(Class<? extends Dialog> type) throws Exception {
        return waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().orElse(null));
    }

    /** The launcher after a past privacy consent with every permission held: it goes straight to the splash flow. */
    private Activity launch() {
        SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermission(app));
        return start(AppActivity.class, null);
    }

    private Intent nextStarted() throws Exception {
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    private Activity host() {
        return start(AppCompatActivity.class, null);
    }

    @Test
    public void initRegistersTheDevice() throws Exception {
        final boolean[] ok = new boolean[1];
        WZSDK.initModuleSdk(app); // the launcher's module start comes first (AppActivity.showAd): the ad places and the ad mediation
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onFail(String message) {
            }
        });
        assertNotNull("init answered", waitFor(() -> ok[0] ? true : null));
        assertTrue(WZSDK.isInitSuccess);
        assertEquals(server.state.users.get(RequestParams.getDeviceId()).token, RequestParams.getToken());
    }

    /** A shortcut the host publishes opens its page in the SDK host (wz_sdk_type 1: "<package>.main_action"). */
    @Test
    public void launcherShortcutOpensItsPage() throws Exception {
        com.hz.wzsdk.core.bll.DynamicShortCutsHelper.instance = null; // this test's application, not an earlier one's
        com.hz.wzsdk.core.bll.DynamicShortCutsHelper helper = com.hz.wzsdk.core.bll.DynamicShortCutsHelper.getInstance();
        helper.shortcuts = new java.util.ArrayList<>(helper.shortcuts); // a device hands a mutable list, Robolectric an immutable one
        assertTrue(helper.updateShortcuts(java.util.Collections.singletonList(
                new com.hz.wzsdk.core.bll.DynamicShortCutsHelper.ShortCutBean(R.mipmap.ic_splash_bg, "提现",
                        "WITHDRAWAL", com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key, 1))));
        Intent intent = app.getSystemService(android.content.pm.ShortcutManager.class).getDynamicShortcuts().get(0).getIntent();
        assertEquals(QuickBasisActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        QuickBasisActivity host = start(QuickBasisActivity.class, intent);
        assertNotNull(waitFor(() -> host.getTopFragment() instanceof com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment ? true : null));
    }

    @Test
    public void unavailableProductOpensTheLimitPage() throws Exception {
        JsonObject status = new JsonObject();
        status.addProperty("title", "产品维护中");
        server.state.unavailable = status;
        launch();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(AppLimitActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("appStatus"));
    }

    @Test
    public void bannedDeviceGetsTheBanDialog() throws Exception {
        server.state.bannedDevices.add(RequestParams.getDeviceId());
        launch();
        assertNotNull(waitForDialog(LoginCheckBlackDialog.class));
    }

    /** The dialog names the installed version and the new one; 立即更新 downloads the new one and asks to install it. */
    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        server.state.latestVersionCode = 1_000_000;
        server.state.latestVersionName = "9.9.9";
        launch();
        Dialog update = waitForDialog(CheckVersionDialog.class);
        assertEquals("V1.0.0-V9.9.9", ((android.widget.TextView) update.findViewById(com.hz.wzsdk.core.R.id.tv_update_title)).getText().toString());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // the user lets the app install
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000); // the device's free storage
        update.findViewById(com.hz.wzsdk.core.R.id.tv_right_red).performClick();
        Intent install = Pages.waitForInstallPrompt();
        assertNotNull("the downloaded update is offered for install", install);
        assertTrue(install.getData().getPath().endsWith("9.9.9.apk"));
    }

    /** The installer gets the update as a content uri of the app's file provider, which it can read, not as a plain file uri. */
    @Test
    public void updateIsHandedToTheInstallerThroughTheFileProvider() throws Exception {
        // FileProvider keeps the folders of the first app that asked for an authority: an earlier test's app
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        server.state.latestVersionCode = 1_000_000;
        server.state.latestVersionName = "9.9.9";
        launch();
        Dialog update = waitForDialog(CheckVersionDialog.class);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        update.findViewById(com.hz.wzsdk.core.R.id.tv_right_red).performClick();
        Intent install = Pages.waitForInstallPrompt();
        assertEquals("content", install.getData().getScheme());
        assertNotNull("a provider of the app serves it", app.getPackageManager().resolveContentProvider(install.getData().getAuthority(), 0));
    }

    /** An intercepting version check (type 4: no way on) offers the app to download instead. */
    @Test
    public void interceptOffersTheTargetAppOnly() throws Exception {
        initRegistersTheDevice();
        server.state.interceptType = 4;
        server.state.interceptApp = com.google.gson.JsonParser.parseString("{\"appId\":7,\"appName\":\"新版短剧\","
                + "\"packageName\":\"com.example.drama2\",\"versionCode\":3,\"appDownUrl\":\"" + server.url() + "/d.apk\"}").getAsJsonObject();
        DialogApi.getInstance().checkUpdate(host());
        Dialog intercept = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.hz.wzsdk.core.R.id.tv_app_name) != null ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(intercept);
        assertEquals("新版短剧", ((android.widget.TextView) intercept.findViewById(com.hz.wzsdk.core.R.id.tv_app_name)).getText().toString());
        assertEquals(android.view.View.GONE, intercept.findViewById(com.hz.wzsdk.core.R.id.tv_continue).getVisibility());
    }

    @Test
    public void exitShowsTheTipOfTheUsersGold() throws Exception {
        initRegistersTheDevice();
        server.state.users.get(RequestParams.getDeviceId()).gold = 12345;
        DialogApi.getInstance().showExitDialog(host());
        Dialog exit = waitForDialog(ExitDialog.class);
        assertNotNull(exit);
        assertTrue(StartRun.text(exit.getWindow().getDecorView()).contains("12345"));
    }

    @Test
    public void launchApiOpensTheSdkHostWithThePage() throws Exception {
        LaunchApi.getInstance().startWzSingle(app, LaunchApi.LaunchEnum.TO_EARN);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickBasisActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TO_EARN", intent.getStringExtra(QuickManager.KEY_FUNC_OPT));
    }

    private QuickBasisActivity shell() throws Exception {
        Intent intent = new Intent(app, QuickBasisActivity.class).putExtra(QuickManager.KEY_FUNC_OPT, "TO_EARN");
        return start(QuickBasisActivity.class, intent);
    }

    @Test
    public void hostShowsTheMainShell() throws Exception {
        server.state.levelHide.add("1");
        QuickBasisActivity host = shell();
        MainFragment main = waitFor(() -> host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().orElse(null));
        assertNotNull("MainFragment is the root", main);
        assertTrue("main shell has its tabs", main.getChildFragmentManager().getFragments().size() > 0 || main.isAdded());
        // the host's start action TO_EARN is the main page's earn tab ({3})
        androidx.viewpager.widget.ViewPager tabs = main.requireView().findViewById(com.hz.wzsdk.ui.R.id.fragment_container);
        assertNotNull("TO_EARN shows the earn tab", waitFor(() -> tabs.getCurrentItem() == 3 ? true : null));
        // the level-hide list the ad dialogs read (AdDialog: "1" loads the ad at once) comes from the server
        assertNotNull("level-hide list", waitFor(() -> QuickManager.INSTANCE.getLevelHideBean() == null ? null
                : QuickManager.INSTANCE.getLevelHideBean().getHideOtherList().contains("1") ? true : null));
    }

    /** The start chain ends with the new-user red packet while the newcomer plan has tasks; it opens the plan. */
    @Test
    public void newcomerGetsTheNewRedPacket() throws Exception {
        initRegistersTheDevice();
        com.hz.wzsdk.core.bll.login.api.HZWzLogin.setLogin(true);
        server.state.screens.newbieTasks.add(new standin.ScreensState.NewbieTask(1, "看一个视频", "OPERATE_WATCH_VIDEO", 30));
        server.state.screens.notice(7, "系统公告", "提现通道已升级");
        // process-wide: the check answer an earlier main page cached, the dialog shown once per process
        com.lanmelor.NoviceCheckManager.getInstance().noviceCheck = null;
        java.lang.reflect.Field shown = MainFragment.class.getDeclaredField("isShowNewRedDialog");
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        QuickBasisActivity host = shell();
        // the user closes the popups before it in the chain
        Dialog red = waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof com.hz.wzsdk.core.ui.dialog.NewRedDialog) {
                    return d;
                }
                if (d.isShowing() && d instanceof com.hz.wzsdk.core.ui.dialog.SplashNoticeDialog) {
                    d.findViewById(com.hz.wzsdk.core.R.id.btn_not_notice).performClick(); // the notice: not to be noticed again
                    continue;
                }
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
            return null;
        });
        assertNotNull("new red packet offered", red);
        assertTrue("the notice was shown and is off", server.state.screens.member(server.state.users.get(RequestParams.getDeviceId())).noticesClosed.contains("7"));
        assertTrue(StartRun.text(red.getWindow().getDecorView()).contains("0.30"));
        StartRun.click(red, "立即领取");
        assertNotNull("it opens the newcomer plan", waitFor(() -> host.getTopFragment() instanceof com.hz.wzsdk.ui.ui.fragments.novice.NoviceFragment ? true : null));
    }

    /** The voice red packet runs on the video limits of the dynamic config the launcher's start fetched, up to the voice ad. */
    @Test
    public void voiceRedPacketRunsToTheVoiceAd() throws Exception {
        launch();
        assertNotNull("the server's dynamic config", waitFor(() -> SPUtils.getString(com.lanmelor.DynamicConfigManager.CONFIG_KEY, "").isEmpty() ? null : true));
        String[] heard = new String[1];
        QuickManager.INSTANCE.start(host(), 2, "OPERATE_VOICE_RED_POCKET", "", new QuickManager.QuickCallback() {
            public void onSuccess(String operate) { heard[0] = "ok"; }
            public void onFail(String operate, String msg) { heard[0] = msg; }
            public void onVideoPlayComplete() {}
            public void onRewardStatus(boolean isReward) {}
            public void onAdInfo(com.hz.wzsdk.core.ad.WzAdInfo adInfo) {}
        });
        // the voice ad's loader (VoiceRewardAd) is reached and fails with its code for no voice placement configured here
        assertEquals("0000", waitFor(() -> heard[0]));
    }

    @Test
    public void builtInActionOpensItsH5PageOnTheMainShell() throws Exception {
        QuickBasisActivity host = shell();
        waitFor(() -> host.getTopFragment() instanceof MainFragment ? true : null);
        QuickManager.INSTANCE.startWithAndroid(host, "COMMON_PROBLEM");
        WebViewFragment page = waitFor(() -> host.getTopFragment() instanceof WebViewFragment ? (WebViewFragment) host.getTopFragment() : null);
        assertTrue(waitFor(() -> WebViewFragment.getWebView(page).getUrl()).contains("/problem.html?"));
    }

    @Test
    public void floatingBallShowsAndOpensItsPage() throws Exception {
        BaseWindow ball = UiApi.getInstance().buildExchangeFloat(host());
        ball.show();
        assertTrue(ball.isShowing());
        java.lang.reflect.Field view = BaseWindow.class.getDeclaredField("mFloatView");
        view.setAccessible(true);
        ((android.view.View) view.get(ball)).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickBasisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GOLD_EXCHANGE", next.getStringExtra(QuickManager.KEY_FUNC_OPT));
    }

    /** The red ball turns once its info arrives (the page already shown) and reports the finished turn; a limited one stays still. */
    @Test
    public void redBallTurnsOnceItsInfoArrives() throws Exception {
        initRegistersTheDevice();
        BaseWindow ball = UiApi.getInstance().buildRedFloat(host(), 1);
        ball.show();
        android.view.View face = (android.view.View) field(BaseWindow.class, "mFloatView").get(ball);
        assertNotNull("the first turn starts", waitFor(() -> StartRun.text(face).contains("0/5") ? true : null));
        assertNotNull("the first turn is reported", waitFor(() -> server.state.users.values().stream().anyMatch(u -> u.events.contains("4:1")) ? true : null));
        assertNotNull("the turn pays its gold", waitFor(() -> server.state.users.values().stream()
                .anyMatch(u -> u.goldIncome.stream().anyMatch(g -> "转圈红包".equals(g.get("title")))) ? true : null));
        server.state.redLimitFlag = 1;
        try {
            BaseWindow limited = UiApi.getInstance().buildRedFloat(host(), 1);
            limited.show();
            android.view.View view = (android.view.View) field(BaseWindow.class, "mFloatView").get(limited);
            assertNotNull(waitFor(() -> StartRun.text(view).contains("今日转圈红包已达上限") ? true : null));
        } finally {
            server.state.redLimitFlag = 0;
        }
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void timerBonusDialogShowsTheServersGold() throws Exception {
        initRegistersTheDevice();
        server.state.defaultBonusGold = 321;
        DialogApi.getInstance().showTimerBonus(host(), null, 1);
        Dialog bonus = waitForDialog(BonusBaseDialog.class);
        assertNotNull(bonus);
        assertTrue(StartRun.text(bonus.getWindow().getDecorView()).contains("321"));
        assertNotNull("the bonus dialog's ad", waitFor(() -> StartRun.text(bonus.getWindow().getDecorView()).contains("广告") ? true : null));
        // claimed at once (the bonus's precondition), it pays the gold offered
        standin.State.User user = server.state.users.get(RequestParams.getDeviceId());
        int gold = user.gold;
        onScreen(((BonusBaseDialog) bonus).rewardButton).performClick();
        assertNotNull(waitFor(() -> user.gold != gold ? true : null));
        assertEquals(gold + 321, user.gold);
    }

    /** A task's bonus to receive at once (preCondType 1) shows, in each style, its dialog's button; a tap claims the gold. */
    @Test
    public void directTaskBonusPaysOnItsButton() throws Exception {
        initRegistersTheDevice();
        int usual = server.state.bonusPreCondType;
        server.state.bonusPreCondType = 1;
        standin.State.User user = server.state.users.get(RequestParams.getDeviceId());
        try {
            BonusBaseDialog.BonusStyle[] styles = {BonusBaseDialog.BonusStyle.PASS, BonusBaseDialog.BonusStyle.CURRENT,
                    BonusBaseDialog.BonusStyle.COMFORT, BonusBaseDialog.BonusStyle.SURPRISED, BonusBaseDialog.BonusStyle.TIMER};
            Class<?>[] dialogs = {BonusPassDialog.class, BonusCurrentDialog.class, BonusComfortDialog.class,
                    BonusSurprisedDialog.class, BonusTimerDialog.class};
            for (int i = 0; i < styles.length; i++) {
                int gold = user.gold;
                String sign = "task_direct_" + styles[i];
                DialogApi.getInstance().showTaskBonus(host(), styles[i].indexOf(), sign, null);
                BonusBaseDialog bonus = (BonusBaseDialog) waitForDialog(dialogs[i].asSubclass(Dialog.class));
                assertNotNull(sign, bonus);
                assertTrue(sign, StartRun.text(bonus.getWindow().getDecorView()).contains(server.state.defaultBonusGold + "金币"));
                onScreen(bonus.rewardButton).performClick();
                assertNotNull(sign, waitFor(() -> user.bonusClaims.containsKey(sign) ? true : null));
                assertTrue(sign, user.gold > gold);
            }
        } finally {
            server.state.bonusPreCondType = usual;
        }
    }

    /**
     * The share bonus is earned by a share: the user picks WeChat in the share dialog and the share completes.
     * A timer bonus whose condition is a share (preCondType 3) opens the share dialog over itself from 分享领取,
     * and pays once the user is back from WeChat (away 5 s or more).
     */
    @Test
    public void shareBonusIsEarnedByAShare() throws Exception {
        initRegistersTheDevice();
        String[] heard = new String[1];
        Activity host = host();
        DialogApi.getInstance().showShareBonus(host, 5, "", new DialogApi.BonusCallback() {
            public void onSuccess() { heard[0] = "earned"; }
            public void onFail(String msg) { heard[0] = msg; }
            public void onSkip() {}
        });
        Dialog picker = waitForDialog(com.hz.wzsdk.core.ui.dialog.ShareDialog.class);
        onScreen(StartRun.find(picker.getWindow().getDecorView(), "微信")).performClick();
        assertEquals("earned", waitFor(() -> heard[0]));

        int usual = server.state.bonusPreCondType;
        server.state.bonusPreCondType = 3;
        standin.State.User user = server.state.users.get(RequestParams.getDeviceId());
        String sign = "timer_share";
        int gold = user.gold;
        int claimed = user.bonusClaims.getOrDefault(sign, 0);
        try {
            DialogApi.getInstance().showTimerBonus(host, null, 5, sign);
            BonusBaseDialog bonus = (BonusBaseDialog) waitForDialog(BonusTimerDialog.class);
            assertTrue(StartRun.text(bonus.getWindow().getDecorView()).contains("分享领取"));
            onScreen(bonus.rewardButton).performClick();
            Dialog sharePicker = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d != picker && d instanceof com.hz.wzsdk.core.ui.dialog.ShareDialog && d.isShowing()).findFirst().orElse(null));
            assertNotNull("the share dialog shows over the bonus", sharePicker);
            onScreen(StartRun.find(sharePicker.getWindow().getDecorView(), "微信")).performClick();
            // the user is in WeChat for 5 s (ShareManager times it on the wall clock) and comes back
            org.robolectric.android.controller.ActivityController<?> c = started.get(started.size() - 1);
            c.pause();
            Thread.sleep(5_100);
            c.resume();
            assertNotNull(waitFor(() -> user.bonusClaims.getOrDefault(sign, 0) > claimed ? true : null));
            assertEquals(gold + user.bonusClaims.get(sign) - claimed, user.gold);
            assertTrue(!bonus.isShowing());
        } finally {
            server.state.bonusPreCondType = usual;
        }
    }

    /** A closed activity dialog brings an interstitial; the next waits the configured seconds since its close. */
    @Test
    public void closedDialogInterstitialWaitsItsInterval() throws Exception {
        server.state.dynamicConfig = com.google.gson.JsonParser.parseString("{\"appIn\":{\"event_advertising_configuration\":"
                + "{\"closePop_ups_table_plaque\":1,\"interval_time_table_plaque\":60}}}").getAsJsonObject();
        WZSDK.initModuleSdk(app); // the launcher's module start: the ad places, the ad mediation and the dynamic config
        waitFor(() -> com.lanmelor.AdConfigHolder.INSTANCE.getActivityAdConfig() != null ? true : null);
        DialogApi.getInstance().interstitialCloseTime = 0;
        try {
            Activity host = host();
            DialogApi.getInstance().showActivityChap(host);
            // the interstitial's page (the ad network's placeholder), closed by the user
            Dialog ad = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && StartRun.find(d.getWindow().getDecorView(), "关闭") != null).findFirst().orElse(null));
            StartRun.click(ad, "关闭");
            DialogApi.getInstance().showActivityChap(host);
            server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals("one interstitial within 60 s of its close", 1,
                    ShadowDialog.getShownDialogs().stream().filter(d -> StartRun.find(d.getWindow().getDecorView(), "关闭") != null).count());
        } finally {
            server.state.dynamicConfig = new standin.State().dynamicConfig; // the stand-in's own (appIn), for the next tests
            com.lanmelor.AdConfigHolder.INSTANCE.setActivityAdConfig(null);
        }
    }

    @Test
    public void refusedBonusTellsTheServersMessage() throws Exception {
        initRegistersTheDevice();
        server.state.bonusRefusal = "当前账号暂不能领取奖励";
        String[] heard = new String[1];
        try {
            DialogApi.getInstance().showTimerBonus(host(), new DialogApi.BonusCallback() {
                public void onSuccess() {}
                public void onFail(String msg) { heard[0] = msg; }
                public void onSkip() {}
            }, 1, "", "", false);
            assertEquals("当前账号暂不能领取奖励", waitFor(() -> heard[0]));
        } finally {
            server.state.bonusRefusal = null;
        }
    }
}
