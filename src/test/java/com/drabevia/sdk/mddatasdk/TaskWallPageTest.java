package com.drabevia.sdk.mddatasdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

/** I6: an outside-link (reading) task of the task wall opens its page, which shows the task's reading page. */
@RunWith(RobolectricTestRunner.class)
public class TaskWallPageTest {
    @Test
    public void outsideLinkTaskOpensReadingPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OutsideLinkInfo item = new OutsideLinkInfo();
        item.id = "12";
        item.url = "https://news.example/list";
        item.title = "读新闻";
        String json = "{\"taskId\":12}";
        AsoWebViewActivitySys.openOutsideLink(host, item, json);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AsoWebViewActivitySys.class.getName(), intent.getComponent().getClassName());

        TaskMonitor.pendingCount = 0;
        ActivityController<AsoWebViewActivitySys> page = Robolectric.buildActivity(AsoWebViewActivitySys.class, intent).setup();
        assertEquals(1, TaskMonitor.pendingCount);
        WebView reading = page.get().findViewById(R.id.webview2);
        assertEquals(View.VISIBLE, reading.getVisibility());
        assertEquals("https://news2.example/#/news-earn2?data=" + URLEncoder.encode(json) + "&isNew=0",
                shadowOf(reading).getLastLoadedUrl());
        page.pause().stop().destroy();
        assertEquals(0, TaskMonitor.pendingCount);
    }
}
