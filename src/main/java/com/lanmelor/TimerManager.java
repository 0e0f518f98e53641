package com.lanmelor;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Today's short-video online time in seconds, which the online reward boxes unlock on. It counts
 * while started (the video page is visible), survives restarts within the day (today's store,
 * which starts again at 0 the next day) and tells its listeners on every tick.
 */
public class TimerManager {
    private static final String KEY_ONLINE_TIME = "sp_video_online_time";
    private static final TimerManager INSTANCE = new TimerManager();

    private final List<TimerListener> listeners = new CopyOnWriteArrayList<>();
    private RxTimerUtils ticker;

    public interface TimerListener {
        /** currentTime: today's online seconds. */
        void onTick(long currentTime);
    }

    public static TimerManager instance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return TodaySpUtils.getLong(KEY_ONLINE_TIME, 0L);
    }

    public boolean isRunning() {
        return ticker != null;
    }

    /** Starts counting one second at a time; a second start while running does nothing. */
    public void start() {
        if (ticker != null) {
            return;
        }
        ticker = RxTimerUtils.get();
        ticker.interval(1000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                long time = getCurrentTime() + 1;
                TodaySpUtils.putLong(KEY_ONLINE_TIME, time);
                for (TimerListener listener : listeners) {
                    listener.onTick(time);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void stop() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    public void addListener(TimerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimerListener listener) {
        listeners.remove(listener);
    }
}
