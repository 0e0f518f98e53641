package com.bririvan.sdk.ads.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririvan.sdk.common.base.BaseActivity;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.download.AdPlayerCallback;
import com.bririvan.sdk.download.DownloadTask;

/**
 * Asks whether to download the app of the ad set with setPendingAd; on yes the download starts and
 * reports to the ad's player callback. Either way the screen closes.
 */
public class DownloadActivity extends BaseActivity {
    private static DMAdsApi.RTBAdsResponseInfo.Seat.Ad pendingAd;
    private static AdPlayerCallback pendingCallback;

    public static void setPendingAd(DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, AdPlayerCallback callback) {
        pendingAd = ad;
        pendingCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad = pendingAd;
        final AdPlayerCallback callback = pendingCallback;
        pendingAd = null;
        pendingCallback = null;
        if (ad == null || TextUtils.isEmpty(ad.getDownloadUrl())) {
            finish();
            return;
        }
        String name = TextUtils.isEmpty(ad.getAppName()) ? String.valueOf(System.currentTimeMillis()) : ad.getAppName();
        new AlertDialog.Builder(this)
                .setMessage("下载 " + name + "？")
                .setPositiveButton("下载", (d, w) -> new DownloadTask().setCallback(callback)
                        .start(getApplicationContext(), name, ad.getDownloadUrl()))
                .setNegativeButton("取消", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
