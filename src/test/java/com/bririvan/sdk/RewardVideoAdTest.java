package com.bririvan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;

import com.bririvan.sdk.ads.ui.DownloadActivity;
import com.bririvan.sdk.ads.ui.RewardVideoPlayActivity;
import com.bririvan.sdk.ads.ui.WebViewActivity;
import com.bririvan.sdk.click.AdClickHandler;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.proto.DMAdsApi.RTBAdsResponseInfo.Seat.Ad;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import com.hz.drama.Pages;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    @Rule
    public final Pages pages = new Pages();

    private static final String VIDEO = "https://video.example/reward.mp4";

    private final List<String> events = new ArrayList<>();
    private final DMTemplateAd.RewardAdListener listener = new DMTemplateAd.RewardAdListener() {
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onSkipVideo() { events.add("skip"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onVideoError() { events.add("error"); }
        @Override public void onRewardArrived(boolean isValid, Bundle extra) { events.add("reward:" + isValid); }
    };

    private static Ad ad(Ad.Builder builder) {
        return builder.setAppName("Demo").setMaterial(Ad.Material.newBuilder().setTitle("Play").build()).build();
    }

    @Test
    public void watchingTheVideoToTheEndGrantsTheRewardOnce() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RewardVideoPlayActivity.setLaunchData(new DMAdConfig("pos1", 30), ad(Ad.newBuilder()), 1, VIDEO, null,
                new ChannelAdTracker("ch", "pos1"), 3000, listener);
        RewardVideoPlayActivity activity = pages.setup(RewardVideoPlayActivity.class);
        TextureView video = activity.findViewById(activity.getResources().getIdentifier("dm_ads_reward_video_view", "id", activity.getPackageName()));
        SurfaceTexture surface = new SurfaceTexture(0);
        video.setSurfaceTexture(surface);

        activity.onSurfaceTextureAvailable(surface, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("show", "reward:true", "complete"), events);
    }

    @Test
    public void aPlayerStateErrorDuringPlaybackPlaysTheVideoAgain() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        boolean[] failed = {false};
        info.scheduleEventAtOffset(1000, (player, shadow) -> {
            if (!failed[0]) {
                failed[0] = true;
                shadow.invokeErrorListener(-38, 0);
            }
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), info);
        RewardVideoPlayActivity.setLaunchData(new DMAdConfig("pos1", 30), ad(Ad.newBuilder()), 1, VIDEO, null,
                new ChannelAdTracker("ch", "pos1"), 3000, listener);
        RewardVideoPlayActivity activity = pages.setup(RewardVideoPlayActivity.class);
        TextureView video = activity.findViewById(activity.getResources().getIdentifier("dm_ads_reward_video_view", "id", activity.getPackageName()));
        SurfaceTexture surface = new SurfaceTexture(0);
        video.setSurfaceTexture(surface);

        activity.onSurfaceTextureAvailable(surface, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(List.of("show", "reward:true", "complete"), events);
    }

    @Test
    public void aLaunchWithoutAnAdReportsAVideoErrorAndCloses() {
        RewardVideoPlayActivity.setLaunchData(new DMAdConfig("pos1", 30), null, 1, VIDEO, null, null, 0, listener);
        RewardVideoPlayActivity activity = pages.setup(RewardVideoPlayActivity.class);

        assertEquals(List.of("error"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClickOpensTheDownloadOrTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = pages.setup(Activity.class);

        AdClickHandler.handleAdClick(host, ad(Ad.newBuilder().setDownloadUrl("https://apk.example/demo.apk")));
        Intent download = shadowOf(app).getNextStartedActivity();
        AdClickHandler.handleAdClick(host, ad(Ad.newBuilder().setLandingUrl("https://landing.example/p")));
        Intent landing = shadowOf(app).getNextStartedActivity();

        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("https://landing.example/p", landing.getStringExtra("web_url"));
    }

    @Test
    public void aDeeplinkClickOpensOnlyTheInstalledApp() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = pages.setup(Activity.class);
        ComponentName target = new ComponentName("com.demo.app", "com.demo.app.MainActivity");
        IntentFilter deeplinks = new IntentFilter(Intent.ACTION_VIEW);
        deeplinks.addCategory(Intent.CATEGORY_DEFAULT);
        deeplinks.addDataScheme("demoapp");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, deeplinks);

        AdClickHandler.handleAdClick(host, ad(Ad.newBuilder().setDeeplinkUrl("demoapp://open/page")
                .setLandingUrl("https://landing.example/p")));

        assertEquals("demoapp://open/page", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
