// Stand-in for the content ads' reward page (the quick app or landing page at the address AdConfigManager opens, an
// outside service, not rebuilt): a placeholder page that says "广告" with its address and a close; watched for
// PLAY_MILLIS it reports its reward, and its close, to the reward callback it was opened with.
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ContentRewardPage {
    public static final long PLAY_MILLIS = 15_000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int pages;

    private ContentRewardPage() {
    }

    /** Shows the page over the activity; the reward names the page's task (adUniqueId). */
    public static void open(Activity activity, String url, RewardCallback callback) {
        String taskId = "content-task-" + (++pages);
        Runnable reward = () -> callback.onRewarded("{\"adUniqueId\":\"" + taskId + "\"}");
        Dialog page = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        page.setCancelable(false);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView address = new TextView(activity);
        address.setText(url);
        address.setTextColor(Color.LTGRAY);
        frame.addView(address, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            MAIN.removeCallbacks(reward);
            page.dismiss();
            callback.onAdClose();
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        page.setContentView(frame);
        page.show();
        MAIN.postDelayed(reward, PLAY_MILLIS);
    }
}
