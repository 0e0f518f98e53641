package com.lanmelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.drabevia.sdk.mduisdk.model.AppInfo;

/**
 * Reader ad helper: the static ad statistics and lookups are ReaderFlags' (inherited); an
 * instance shows the app-offer popup for the ad manager.
 */
public class AdHelper extends ReaderFlags {
    public final Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    /**
     * Draws the ad state kept for owner into the view that was just attached.
     */
    public static void bindView(String owner, View view) {
        AdViewHost.getInstance().bindAdView(owner, view);
    }

    /**
     * Shows the app's title and description; confirming opens its download address.
     */
    public void showPopup(Activity activity, AppInfo appInfo, int index) {
        if (activity == null || activity.isFinishing() || appInfo == null) {
            return;
        }
        final String url = appInfo.getDownloadUrl();
        new AlertDialog.Builder(activity)
                .setTitle(appInfo.getTitle())
                .setMessage(appInfo.getDesc())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (!TextUtils.isEmpty(url)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
