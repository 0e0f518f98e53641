package com.youth.share.profit.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hz.drama.App;
import com.hz.drama.Pages;
import com.youth.share.base.constants.ShareProfitConstants;
import com.youth.share.profit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share-profit page opens its address with the token, and closes without a share link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShareProfitActivityTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void opensPageWithToken() {
        Activity host = pages.setup(Activity.class);
        ShareProfitConstants.shareProfitViewUrl = "https://share.example/page?full_screen_v2=0";
        ShareProfitConstants.shareProfitCallback = (type, title, desc, icon, url) -> { };
        ShareProfitActivity.Companion.startShareProfitActivity(host, "tk1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareProfitActivity page = pages.setup(ShareProfitActivity.class, intent);
        WebView web = page.findViewById(R.id.shareProfitContainer);
        assertEquals("https://share.example/page?full_screen_v2=0&token=tk1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.shareProfitHeader).getVisibility());

        ShareProfitConstants.shareProfitCallback = null;
        ShareProfitConstants.wxApi = null; // as the share SDK's start of an earlier test (LaborJobsTest) set it
        assertTrue(pages.setup(ShareProfitActivity.class, intent).isFinishing());
    }
}
