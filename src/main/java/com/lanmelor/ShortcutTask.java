package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Asks the launcher to pin a home-screen shortcut (label = business id, icon, target intent). */
public class ShortcutTask implements Runnable {
    public final Context context;
    public final String businessId;
    public final Bitmap icon;
    public final Intent intent;

    public ShortcutTask(Context context, String businessId, Bitmap icon, Intent intent) {
        this.context = context;
        this.businessId = businessId;
        this.icon = icon;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, businessId)
                .setShortLabel(businessId)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
