package com.bririvan.sdk.dislike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bririvan.sdk.config.AdConfig2;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lists the config's dislike reasons; picking one reports its position and text. */
public class DislikeDialog {
    private final AlertDialog dialog;

    public DislikeDialog(Activity activity, AdConfig2 config, DMTemplateAd.DislikeAdListener listener) {
        final List<Integer> positions = new ArrayList<>();
        final List<String> reasons = new ArrayList<>();
        for (Map.Entry<Integer, String> e : config.getDislikeReasons().entrySet()) {
            positions.add(e.getKey());
            reasons.add(e.getValue());
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(reasons.toArray(new String[0]), (d, which) -> {
                    if (listener != null) {
                        listener.onItemClick(positions.get(which), reasons.get(which));
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onClose();
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onShow();
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }
}
