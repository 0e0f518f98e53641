package com.drabevia.sdk.mddatasdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;
import com.hz.drama.Pages;
import com.lanmelor.AdListener2;
import com.lanmelor.BuildConfig;
import com.lanmelor.PreferenceStore;
import com.lanmelor.StatsCallback;
import com.lanmelor.StorageKeys;
import com.lanmelor.TaskInfo2;
import com.lanmelor.TaskManager5;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A jump task's reward needs its time in the app; an outside-link (reading) task of the task wall opens its page, which shows the task's reading page. */
@RunWith(RobolectricTestRunner.class)
public class TaskWallPageTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void outsideLinkTaskOpensReadingPage() {
        Activity host = pages.setup(Activity.class);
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

    @Test
    public void jumpTaskRewardNeedsItsTimeInTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        BuildConfig.instance = null;
        BuildConfig sdk = BuildConfig.getInstance(app);
        List<String> events = new ArrayList<>();
        sdk.callback = new AdListener2() {
            @Override
            public void onJumpProgress(String taskName, int remainTime) {
                events.add(taskName + " " + remainTime);
            }

            @Override
            public void onClaimFailed(int taskId, String errorMsg) {
                events.add(taskId + " " + errorMsg);
            }
        };
        TaskInfo2 task = new TaskInfo2();
        task.setTaskId(7);
        task.setName("game");
        task.setPackageName("com.example.game");
        task.setDuration(6);
        TaskManager5.submitTask(task);
        sdk.removeTask(8);
        sdk.removeTask(7);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.game", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND); // before the look-up's end (exclusive)
        JumpMonitorTask monitor = new JumpMonitorTask(app);
        monitor.run();
        monitor.run();
        assertEquals(Arrays.asList("8 未开始任务", "7 体验时长未满足", "game 3", "game 0"), events);
        assertEquals(true, task.isTimeEnough());
    }

    @Test
    public void initSendsTheIdsTheHostHandedIn() {
        Context app = RuntimeEnvironment.getApplication();
        BuildConfig.instance = null;
        PreferenceStore.instance = null;
        // as JumpAdController/YytDownloadAdLoader start the SDK: cid, uid, app key, ..., extra
        BuildConfig.getInstance(app).reportAdEvent("c7", "u9", "k1", "t", "m", "{\"memberId\":\"5\"}", new StatsCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        PreferenceStore store = PreferenceStore.getInstance(app); // what AdService.requestInit sends
        assertEquals("c7", store.getString(StorageKeys.KEY_APP_IDS));
        assertEquals("u9", store.getString(StorageKeys.KEY_CUID));
        assertEquals("{\"memberId\":\"5\"}", store.getString(StorageKeys.KEY_CEXTRA));
        PreferenceStore.instance = null;
    }

    @Test
    public void closingADetailPageLoadsItsListPageAsGiven() throws Exception {
        Activity host = pages.setup(Activity.class);
        OutsideLinkInfo item = new OutsideLinkInfo();
        item.id = "12";
        AsoWebViewActivitySys.openOutsideLink(host, item, "{\"taskId\":12}");
        ActivityController<AsoWebViewActivitySys> page = Robolectric.buildActivity(AsoWebViewActivitySys.class,
                shadowOf(host).getNextStartedActivity()).setup();
        WebView main = page.get().findViewById(R.id.webview);
        String listPage = "https://news.example/list?kw=a%2Bb";
        shadowOf(main).getWebViewClient().shouldOverrideUrlLoading(main,
                "mdtec://newDetailPageClose?listPageUrl=" + URLEncoder.encode(listPage, "UTF-8"));
        assertEquals(listPage, shadowOf(main).getLastLoadedUrl());
        page.pause().stop().destroy();
    }
}
