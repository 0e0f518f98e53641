package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reader-bottom activities (Act) parsed from the acts config; parsed once until the reader
 * state is reset (initialized), which also drops the instance.
 */
public class CommonActManager {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static CommonActManager instance;

    public final List<Act> acts = new ArrayList<>();

    public static List<Act> getActs(CommonActManager manager) {
        return manager.acts;
    }

    /** Each act puts its text on the reader's bottom line once its trigger time comes. */
    public void refreshActs() {
        Handler handler = new Handler(Looper.getMainLooper());
        long now = System.currentTimeMillis();
        for (Act act : new ArrayList<>(acts)) {
            handler.postDelayed(new NovelBottomTextTask(AnimationHost2.getInstance(), act.text),
                    Math.max(0L, act.triggerTime - now));
        }
    }
}
