package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

/**
 * Fills a self-rendered native ad's layout from the network's material: its title, text and call
 * to action, each of which becomes a click area of the ad.
 */
public final class AdRenderer {
    private AdRenderer() {
    }

    public static void render(Context context, IATThirdPartyMaterial material, View root, ATNativePrepareInfo prepareInfo) {
        render(context, material, root, prepareInfo, 0);
    }

    /** position is the ad's index in its feed; the layout is the same for every position. */
    public static void render(Context context, IATThirdPartyMaterial material, View root, ATNativePrepareInfo prepareInfo, int position) {
        if (material == null || !(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (String text : new String[]{material.getTitle(), material.getDescriptionText(), material.getCallToActionText()}) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(text);
            group.addView(view);
            if (prepareInfo != null) {
                prepareInfo.getClickViewList().add(view);
            }
        }
    }
}
