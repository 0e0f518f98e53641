package com.hz.wzsdk.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.hz.drama.Pages;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.JsBridge2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app H5 page loads its url and gives the page the "android" bridge: the user's session
 * token, and requestApi, which proxies a call to the app's API and hands the answer to the page's
 * success callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void pageGetsTheTokenAndProxiesAnApiCall() throws Exception {
        server.state.coreTwo.isNature = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://h5.example/task").putExtra("title", "任务");
        WebViewActivity page = pages.setup(WebViewActivity.class, intent);
        WebView webView = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView();
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://h5.example/task"));

        JsBridge2 bridge = (JsBridge2) shadow.getJavascriptInterface("android");
        assertEquals(user().token, bridge.getUserToken());

        // The page passes its data first and the API path second (JsonParamsRequest(data, path)).
        bridge.requestApi("{}", "/user/api/wz/user/tracking/nature", "onOk", "onFail");
        String script = waitFor(() -> shadow.getLastEvaluatedJavascript());
        assertTrue(script, script.startsWith("var result = {\"isNature\":\"1\"}; onOk("));
    }

    /** An app the page downloads through the bridge is offered for install. */
    @Test
    public void pageDownloadsAnAppAndOffersItForInstall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://h5.example/task");
        WebViewActivity page = pages.setup(WebViewActivity.class, intent);
        JsBridge2 bridge = (JsBridge2) shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView())
                .getJavascriptInterface("android");
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);

        bridge.downloadFile("{\"packageName\":\"com.example.h5app\",\"appDownUrl\":\"" + server.url() + "/apk/h5app.apk\"}", "onDown");
        Intent install = Pages.waitForInstallPrompt();
        assertNotNull("the downloaded app is offered for install", install);
        assertTrue(install.getData().getPath().endsWith("/h5app.apk"));
    }

    /** The user id and session token go into the url of the app's own H5 pages only, not to other hosts. */
    @Test
    public void onlyOwnPagesGetTheTokenInTheUrl() throws Exception {
        String own = ContentConfig.mBaseFinalBean.getWebUrlConstants().getWeb_main() + "task.html";
        String[] loaded = new String[2];
        String[] urls = {own, "https://help.other.example/faq"};
        for (int i = 0; i < urls.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", urls[i]);
            WebViewActivity page = pages.setup(WebViewActivity.class, intent);
            loaded[i] = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView()).getLastLoadedUrl();
        }
        assertTrue(loaded[0], loaded[0].contains("uid=") && loaded[0].contains("hzToken="));
        assertTrue(loaded[1], loaded[1].startsWith(urls[1] + "?") && !loaded[1].contains("hzToken") && !loaded[1].contains("uid="));
    }
}
