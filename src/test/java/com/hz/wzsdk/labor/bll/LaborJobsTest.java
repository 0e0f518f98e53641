package com.hz.wzsdk.labor.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.hz.drama.App;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.NoBrushDialog;
import com.hz.wzsdk.labor.scoreexchange.ui.IntegralExchangeFragment;
import com.lanmelor.AdTaskModel;
import com.lanmelor.AdUserConfig;
import com.lanmelor.AppPrefs;
import com.lanmelor.CryptoUtil;
import com.lanmelor.PrefKeys;
import com.lanmelor.UserManager;
import com.tencent.smtt.sdk.QbSdk;
import com.youth.share.base.bean.param.InitializeParams;
import com.youth.share.profit.YouthShareProfit;
import com.youth.share.profit.module.share.ShareProfitActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The labour route keys as the earn SDK starts them (App registers LaborQuickProcessor). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LaborJobsTest {
    private static StandInServer server;
    private Application app;
    private ActivityController<QuickBasisActivity> host;
    private final java.util.Deque<ActivityController<QuickBasisActivity>> hosts = new java.util.ArrayDeque<>();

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
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WZSDK.isInitSuccess = false;
        UserManager.getInstance().clearPending(); // an earlier test's user (static) must not count as this start's
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {
            }
        });
        waitFor(() -> UserManager.getInstance().getMineInfo());
    }

    private static <T> T waitFor(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The route key in the SDK's page host (as QuickManager.startWz opens it). */
    private void run(String key) {
        host = Robolectric.buildActivity(QuickBasisActivity.class, new Intent(app, QuickBasisActivity.class)
                .putExtra(QuickManager.KEY_FUNC_OPT, key).putExtra(QuickManager.KEY_FUNC_PARAM, "")).setup();
        hosts.push(host);
    }

    /** The hosts go away with the test (the last first), so their main pages leave QuickManager's page stack now. */
    @After
    public void closeHosts() throws Exception {
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        server.settle(idle);
        hosts.stream().filter(h -> !h.get().isDestroyed()).forEach(h -> h.pause().stop().destroy());
        server.settle(idle);
        QuickManager.INSTANCE.getQuickProcessores().clear(); // App adds them per test; an earlier one's labour start stays in it
    }

    /** The route key; the page it starts. */
    private Intent open(String key) throws Exception {
        run(key);
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appRegistersTheLabourRoutesAndLeavesOtherKeysToTheRest() {
        LaborQuickProcessor labour = null;
        for (BaseQuickProcessor p : QuickManager.INSTANCE.getQuickProcessores()) {
            if (p instanceof LaborQuickProcessor) labour = (LaborQuickProcessor) p;
        }
        assertNotNull(labour);
        assertFalse(labour.handleQuickAction(app, "WITHDRAWAL", "", null));
    }

    @Test
    public void newsTaskOpensThePartnerPageOnceTheSdkIsStarted() throws Exception {
        Intent page = null;
        for (long end = System.currentTimeMillis() + 60_000; page == null && System.currentTimeMillis() < end; ) {
            run("OPEN_HAPPY_EARN_NEWS");
            for (int j = 0; j < 50 && page == null; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                page = shadowOf(app).getNextStartedActivity();
                Thread.sleep(10); // the host and the SDK's start answer on other threads
            }
        }
        assertNotNull("the partner page opened", page);
        assertEquals(AsoWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isNewsTask", false));
    }

    @Test
    public void cheerfulEarnOpensTheTaskCenterTheSdkInitHandedOut() throws Exception {
        shadowOf(app).grantPermissions(PermissionUtils.getExternalStorageAndReadPhonePermission(app));
        AppPrefs.instance = null; // a static over an earlier test's app
        // the partner init's enter_urls / enter_x5 for the task center (model 1), as AdTaskModel keeps them
        AppPrefs.getInstance(app).putString(PrefKeys.enterUrlPrefix + "1", "https://task.example/center");
        AppPrefs.getInstance(app).putInt(PrefKeys.enterX5Prefix + "1", 0);
        ContentConfig.mBaseFinalBean.setYytLaborCid("c7");
        QuickManager.setUserID(UserManager.getInstance().getMineInfo().getDevId()); // as the main page sets it (HomePagePresenter)
        AdTaskModel.isAllowPlaintext = true; // the init's switch: the common params stand readable
        app.getSharedPreferences("deviceutil_info", 0).edit().putString("device_oaid", "oaid-7").commit(); // the OAID the app keeps
        try {
            Intent page = null;
            for (long end = System.currentTimeMillis() + 60_000; page == null && System.currentTimeMillis() < end; ) {
                run("OPEN_CHEERFUL_EARN");
                for (int j = 0; j < 50 && page == null; j++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    page = shadowOf(app).getNextStartedActivity();
                    Thread.sleep(10);
                }
            }
            assertNotNull("the task center opened", page);
            assertEquals(new ComponentName(app, AsoWebViewActivity.class), page.getComponent());
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://task.example/center?"));
            assertTrue("the page's X5 is off as the init said", QbSdk.getIsSysWebViewForcedByOuter());
            Uri url = Uri.parse(page.getStringExtra("url"));
            assertEquals("the partner's cid the route handed the init", "c7", url.getQueryParameter("cid"));
            assertEquals("the user the task center credits", QuickManager.getUSERID(), url.getQueryParameter("cuid"));
            assertEquals("the device's OAID", "oaid-7", url.getQueryParameter("oaid"));
            AppPrefs prefs = AppPrefs.getInstance(app); // what the partner init (AdTaskModel.doInit) sends
            assertEquals("c7", prefs.getString(PrefKeys.appIdsKey));
            assertTrue(prefs.getString(PrefKeys.cextraKey), prefs.getString(PrefKeys.cextraKey).contains("\"memberId\""));
        } finally {
            ContentConfig.mBaseFinalBean.setYytLaborCid("");
            QuickManager.setUserID(null);
            AdTaskModel.isAllowPlaintext = false;
            QbSdk.unForceSysWebView();
            AppPrefs.instance = null;
        }
    }

    @Test
    public void lightAppEarnOpensThePartnerH5WithTheUserEncrypted() throws Exception {
        Intent page = open("LIGHT_APP_EARN");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("https://hi001.partner.example/#/?data="));
        String data = URLDecoder.decode(url.substring(url.indexOf("data=") + 5), "UTF-8");
        JSONObject user = new JSONObject(CryptoUtil.decrypt(data, ContentConfig.mBaseFinalBean.getUgKey()));
        assertEquals(UserManager.getInstance().getMineInfo().getDevId(), user.getString("devId"));
    }

    @Test
    public void funAppEarnOpensTheLinkItsServiceHandsTheUser() throws Exception {
        BaseFinalBean.UrlConstants urls = ContentConfig.mBaseFinalBean.getUrlConstants();
        urls.product.funny_app = urls.exp.funny_app = urls.test.funny_app = server.url(); // the fun-app host: this machine
        Intent page = open("Open_Quick_earning");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertEquals(UserManager.getInstance().getMineInfo().getMemberId(), url.getQueryParameter("memberId"));
    }

    /** The share-profit SDK starts with the user's rate and member id, and opens its page with the user's token. */
    @Test
    public void shareEarnOpensTheShareProfitPageForTheUser() throws Exception {
        server.state.labor.shareRewardRate = 0.45;
        Intent page = open("OPEN_SHARE_EARN");
        assertEquals(ShareProfitActivity.class.getName(), page.getComponent().getClassName());
        InitializeParams params = YouthShareProfit.INSTANCE.params;
        assertEquals(0.45, params.userProportion, 0.0001);
        assertEquals(UserManager.getInstance().getMineInfo().getMemberId(), new JSONObject(params.extraParams).getString("memberId"));
        assertEquals(AdUserConfig.getAppSha1() + ":" + UserManager.getInstance().getMineInfo().getDevId(), page.getStringExtra("Token"));
    }

    @Test
    public void alipayMiniProgramOpensAlipayForTheUser() throws Exception {
        Intent alipay = open("OPEN_ALIPAY_MINI_PROGRAM");
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        Uri uri = alipay.getData();
        assertEquals("alipays", uri.getScheme());
        assertTrue(uri.getQueryParameter("page").endsWith("uid=" + UserManager.getInstance().getMineInfo().getExtUuid()));
    }

    /** The device's bans, as the black list config sets them. */
    private void fetchBans() throws Exception {
        boolean[] done = new boolean[1];
        BlackManager.getInstance().fetchBlackInfo(new BlackManager.BlackCallback() {
            @Override
            public void onSuccess(int banLogin) {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void aDeviceBannedFromCheerfulEarnGetsTheAntiBrushTip() throws Exception {
        server.state.labor.bans.put(14, "设备存在异常刷量行为");
        try {
            fetchBans();
            run("OPEN_CHEERFUL_EARN");
            android.app.Dialog tip = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof NoBrushDialog && d.isShowing()).findFirst().orElse(null));
            tip.dismiss();
        } finally {
            server.state.labor.bans.clear();
            fetchBans();
        }
    }

    @Test
    public void exchangeOpensThePointsPage() throws Exception {
        run("OPEN_EXCHANGE_H5");
        Fragment page = waitFor(() -> {
            for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof IntegralExchangeFragment) return f;
            }
            return null;
        });
        assertTrue(page.isAdded());
    }
}
