/*
 * Picks a reading-mode toast text from the dialog config and shows it at the bottom of the
 * widget's screen when run. The text depends on whether a dialog-style switch was asked for,
 * whether the network should be checked, the network type, and the ad provider's state from the
 * config reader. Nothing is shown when the chosen text is empty.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.sdk.core.config.ConfigReader;

public class ReadTypeToastTask implements Runnable {
    public final boolean checkNetwork;
    public final boolean showDialog;
    public final ZLAndroidWidget widget;

    public ReadTypeToastTask(ZLAndroidWidget widget, boolean showDialog, boolean checkNetwork) {
        this.widget = widget;
        this.showDialog = showDialog;
        this.checkNetwork = checkNetwork;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdProvider adProvider = ConfigReader.getInstance(this.widget.getContext()).adProvider;
        String advertiser = "";
        String message = "";
        boolean showToast = false;
        // Ready state and ad id are each read once up front; a missing provider counts as not
        // ready with an empty ad id.
        boolean isReady = adProvider != null && adProvider.isReady();
        if (adProvider != null) {
            advertiser = adProvider.getAdId();
        }
        if (this.showDialog) {
            // Network-specific texts are used only when the network is checked and there is no ad
            // id; otherwise the changeToOffline text is used. This branch shows its text whatever
            // the provider's readiness.
            if (this.checkNetwork && TextUtils.isEmpty(advertiser)) {
                int networkType = MathUtils.getNetworkType(this.widget.getContext());
                if (networkType == 0) {
                    message = ConfigPath.of("dialog").child("readType").child("changeToOnlineNoNetWork").value();
                } else if (networkType == 1) {
                    message = ConfigPath.of("dialog").child("readType").child("changeToOnlineWifi").value();
                } else {
                    message = ConfigPath.of("dialog").child("readType").child("changeToOnlineNoWifi").value();
                }
            } else {
                message = ConfigPath.of("dialog").child("readType").child("changeToOffline").value();
            }
            showToast = true;
        } else {
            if (this.checkNetwork) {
                int networkType2 = MathUtils.getNetworkType(this.widget.getContext());
                if (networkType2 == 0) {
                    // With network type 0 nothing is shown.
                    return;
                }
                // Type 1 skips this block and leaves the message empty, so nothing is shown for
                // it; any type other than 0 and 1 gets a no-wifi text.
                if (networkType2 != 1) {
                    if (adProvider == null || !adProvider.isAdEnabled()) {
                        message = ConfigPath.of("dialog").child("readType").child("onlineNoWifi").value();
                    } else {
                        // With ads enabled, this text is shown at once, skipping the ready and ad
                        // id check below.
                        String daSheng = ConfigPath.of("dialog").child("readType").child("onlineNoWifiDaSheng").value();
                        MathUtils.showToast(this.widget.getContext(), ConfigPath.of("toastType").child("bottom_normal").value(), daSheng);
                        return;
                    }
                }
            } else {
                message = ConfigPath.of("dialog").child("readType").child("offline").value();
            }
            // Outside the dialog case the toast appears only when the provider is not ready and
            // has no ad id, for example when the provider is null.
            if (!isReady && TextUtils.isEmpty(advertiser)) {
                showToast = true;
            }
        }
        if (showToast && !TextUtils.isEmpty(message)) {
            MathUtils.showToast(this.widget.getContext(), ConfigPath.of("toastType").child("bottom_normal").value(), message);
        }
    }
}
