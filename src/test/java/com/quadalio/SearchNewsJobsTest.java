package com.quadalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hz.drama.App;
import com.hz.drama.Pages;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanmelor.ServerConfig2;
import com.lanmelor.UserManager;
import com.quadalio.newslibrary.news.NewsWebViewActivity;
import com.quadalio.searchlibrary.search.AggregateSearchActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import standin.StandInServer;

/** News and search as the earn SDK opens them (its route keys), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchNewsJobsTest {
    @Rule
    public final Pages pages = new Pages();

    private static StandInServer server;
    private Application app;
    private final Deque<ActivityController<QuickBasisActivity>> hosts = new ArrayDeque<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        HttpClient.INSTANCE.reCreateRetrofit(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The SDK start, which loads the user the route keys need. */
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
        for (long end = System.currentTimeMillis() + 60_000; UserManager.getInstance().getMineInfo() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull("user info loaded", UserManager.getInstance().getMineInfo());
    }

    /** The route key from a page of the SDK's host (QuickBasisActivity), as its buttons start it; the page it opens. */
    private Intent open(String key) {
        hosts.push(Robolectric.buildActivity(QuickBasisActivity.class, new Intent(app, QuickBasisActivity.class)).setup());
        QuickManager.INSTANCE.startWithAndroid(hosts.peek().get(), key);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The hosts go away with the test (the last first), so their main pages leave QuickManager's page stack now. */
    @After
    public void closeHosts() throws Exception {
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        server.settle(idle);
        hosts.forEach(h -> h.pause().stop().destroy());
        server.settle(idle);
    }

    @Test
    public void openReeSdkOpensTheNewsForTheOperatorAndUser() {
        Intent intent = open("OPEN_REE_SDK");
        assertEquals(NewsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        NewsWebViewActivity page = pages.setup(NewsWebViewActivity.class, intent);
        Uri loaded = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(ContentConfig.mBaseFinalBean.getNews_pid(), loaded.getQueryParameter("pid"));
        assertEquals(UserManager.getInstance().getMineInfo().getDevId(), loaded.getQueryParameter("uid").split(":")[1]);
    }

    /** The news page opens a second popup before the first closes: the first leaves the page. */
    @Test
    public void aSecondPopupOfTheNewsReplacesTheFirst() {
        NewsWebViewActivity page = pages.setup(NewsWebViewActivity.class, open("OPEN_REE_SDK"));
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        Handler main = new Handler(Looper.getMainLooper());
        chrome.onCreateWindow(page.webView, false, true, Message.obtain(main, 0, page.webView.new WebViewTransport()));
        WebView first = page.popupWebView;
        chrome.onCreateWindow(page.webView, false, true, Message.obtain(main, 0, page.webView.new WebViewTransport()));
        assertNull(first.getParent());
    }

    @Test
    public void openSearchSdkOpensTheHotWordsWithTheHostsIds() throws Exception {
        Intent search = open("OPEN_SEARCH_SDK");
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals(AggregateSearchActivity.class.getName(),
                app.getPackageManager().resolveActivity(search, 0).activityInfo.name);

        AggregateSearchActivity page = pages.setup(AggregateSearchActivity.class, search);
        assertEquals("https://cdn.search-portal.example/pages/hotwords/index.html", shadowOf(page.webView).getLastLoadedUrl());
        JSONObject extra = new JSONObject(page.jsApi.getExtraInfo());
        assertEquals(search.getData().getQueryParameter("pid"), extra.getString("pid"));
        assertEquals(search.getData().getQueryParameter("uid"), extra.getString("uid"));
    }

    /** A link that carries the hot-words popup's address (dialog_url) makes it the popup's page. */
    @Test
    public void dialogAddressOfTheLinkIsThePopupsPage() {
        Intent search = open("OPEN_SEARCH_SDK");
        String popup = ServerConfig2.POP_WORD_URL;
        String address = "https://cdn.searchapp.example/pages/hotwords/pop-word-2.html";
        search.setData(search.getData().buildUpon().appendQueryParameter("dialog_url", address).build());
        try {
            pages.setup(AggregateSearchActivity.class, search);
            assertEquals(address, ServerConfig2.POP_WORD_URL);
        } finally {
            ServerConfig2.POP_WORD_URL = popup;
        }
    }
}
