package com.hz.wzsdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.view.ViewGroup;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.media.littlered.ui.LittleRedEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.lanmelor.JsBridge2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** OPEN_LITTLE_RED_EARN opens the media earn H5 (its configured url) with the bridge, whose page links open SDK pages. */
@RunWith(RobolectricTestRunner.class)
public class MediaEarnPageTest extends ScreenTest {

    @Test
    public void earnPageLoadsItsUrlAndItsLinksOpenSdkPages() throws Exception {
        ContentConfig.mBaseFinalBean.getUrlConstants().product.little_red = "https://media.example/red";
        LittleRedEarnFragment page = open("OPEN_LITTLE_RED_EARN", "", LittleRedEarnFragment.class);
        com.tencent.smtt.sdk.WebView x5 = waitFor(() -> find((ViewGroup) page.requireView()));
        ShadowWebView web = shadowOf((WebView) x5.getView());
        assertEquals("https://media.example/red", waitFor(web::getLastLoadedUrl));

        ((JsBridge2) web.getJavascriptInterface("android")).startWzPage(2, "WITHDRAWAL", "");
        assertNotNull(waitFor(() -> find(WithdrawalFragment.class)));
    }

    private static com.tencent.smtt.sdk.WebView find(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof com.tencent.smtt.sdk.WebView) {
                return (com.tencent.smtt.sdk.WebView) root.getChildAt(i);
            }
            if (root.getChildAt(i) instanceof ViewGroup && find((ViewGroup) root.getChildAt(i)) != null) {
                return find((ViewGroup) root.getChildAt(i));
            }
        }
        return null;
    }
}
