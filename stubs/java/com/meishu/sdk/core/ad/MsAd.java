// Stand-in for the Meishu ad SDK (com.meishu.sdk): not served, its ad service is not rebuilt. A load answers one plain ad; shown, it is a placeholder that says "广告" and has a close.
package com.meishu.sdk.core.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One ad of a Meishu slot. load() answers on the main thread: a plain ad, or no fill when a test set
 * {@link #testNoFill}. Its view reports the exposure once it is on a window. A video (a full-screen
 * page) plays for {@link #PLAY_MILLIS}, then reports its reward (a reward video, unless a test set
 * {@link #testNoReward}) and its end; a splash closes itself after {@link #SPLASH_MILLIS}. A tap on "关闭"
 * closes any ad (a video closed before its end has no reward). Each report goes to the ad's listener.
 */
public class MsAd {
    public interface Listener {
        void onAdLoaded();

        void onAdError(String message);

        void onAdExposure();

        default void onReward() {
        }

        default void onVideoComplete() {
        }

        void onAdClosed();
    }

    public static final long PLAY_MILLIS = 15_000;
    public static final long SPLASH_MILLIS = 5_000;
    /** The plain ad's price, in RMB cents. */
    public static final double PRICE = 1250;
    /** Set only by tests: every load answers no fill. */
    public static volatile boolean testNoFill;
    /** Set only by tests: a reward video that plays to its end grants no reward. */
    public static volatile boolean testNoReward;
    /** Reward videos that reported their reward in this process (the drama SDK stand-in counts an unlock ad's reward by it). */
    public static volatile int rewardsPaid;
    /** Told when a reward video's page has closed, after its listener (the drama SDK stand-in ends an unlock by it). */
    public static Runnable rewardPageClosed;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Listener listener;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private View view;
    private Dialog page;
    private final Runnable timeUp = this::timeUp;
    private boolean rewarded;
    private boolean splash;
    private long showMillis;

    public MsAd(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (testNoFill) {
                listener.onAdError("no fill");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return loaded && !shown;
    }

    /** Shows the ad as a full-screen page over the activity: a video, rewarded or not. */
    public void showPage(Activity activity, boolean rewardVideo) {
        rewarded = rewardVideo;
        showMillis = PLAY_MILLIS;
        page = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        page.setCancelable(false);
        page.setContentView(createView(activity));
        page.show();
    }

    /** Shows a splash in the container; it closes itself after {@link #SPLASH_MILLIS}. */
    public void showSplash(ViewGroup container) {
        showMillis = SPLASH_MILLIS;
        splash = true;
        container.removeAllViews();
        container.addView(createView(container.getContext()), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The ad's view (a banner, a feed item, or the page's content): exposed once it is attached to a window. */
    public View createView(Context context) {
        if (view != null) {
            return view;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.DKGRAY);
        frame.setMinimumHeight(160);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> close());
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                exposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = frame;
        return frame;
    }

    /** Tells the exposure once; a timed ad's time starts now. */
    private void exposed() {
        if (shown) {
            return;
        }
        shown = true;
        listener.onAdExposure();
        if (showMillis > 0) {
            MAIN.postDelayed(timeUp, showMillis);
        }
    }

    private void timeUp() {
        if (closed) {
            return;
        }
        if (splash) {
            close();
            return;
        }
        if (rewarded && !testNoReward) {
            rewardsPaid++;
            listener.onReward();
        }
        listener.onVideoComplete();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        MAIN.removeCallbacks(timeUp);
        if (page != null) {
            page.dismiss();
        } else if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onAdClosed();
        if (rewarded && rewardPageClosed != null) {
            rewardPageClosed.run();
        }
    }
}
