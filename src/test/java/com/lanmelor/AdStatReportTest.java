package com.lanmelor;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/**
 * The launcher's module start (WZSDK.initModuleSdk -> MediaAdManager.init) starts the ad stat reporter; an ad show a page
 * reports (QuickManager.reportAdStat, as the video pages do) while the backend is out of reach stays
 * stored, and reaches the stat endpoint when the network comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatReportTest extends ScreenTest {

    @Test
    public void adShowReportedOfflineReachesTheStatEndpointWhenTheNetworkReturns() throws Exception {
        // A fresh process: an earlier test of this JVM registered the receiver with its own app.
        AdEventReporter2.getInstance().connectivityReceiver = null;
        Application app = RuntimeEnvironment.getApplication();
        WZSDK.initModuleSdk(app);
        server.stop();
        WzAdInfo ad = new WzAdInfo();
        ad.setHzPlaceId("stat-place-1");
        QuickManager.INSTANCE.reportAdStat("drawvideo", ad, "HZ_AD_STAT_NODE_SHOW");
        waitFor(() -> TimeProvider.getInstance().getBizInfoList().stream().anyMatch(r -> "stat-place-1".equals(r.hzPlaceId)));
        Thread.sleep(500);

        server = StandInServer.start();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> uploads = waitFor(() -> server.state.ads.stats.get("/ad/api/stat/biz"));

        String stats = CryptoUtils.aesDecrypt(uploads.get(0), null);
        assertTrue(stats, stats.contains("HZ_AD_STAT_NODE_SHOW") && stats.contains("stat-place-1"));
    }

    /** A shown ad's creative record is kept under the ad's uuid and uploaded to the resource stat endpoint. */
    @Test
    public void shownAdCreativeReachesTheResourceStatEndpoint() throws Exception {
        AdEventReporter2.reportAdInfo("interstitial", new HzAdInfo("creative-place-1", 5));
        List<String> uploads = waitFor(() -> server.state.ads.stats.get("/ad/api/stat/resource"));

        assertTrue(CryptoUtils.aesDecrypt(uploads.get(0), null).contains("creative-place-1"));
    }
}
