package com.hz.wzsdk.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One-shot timers, repeating intervals and second-by-second countdowns on RxJava, with callbacks
 * on the main thread. Each instance runs one job: starting another cancels the one before.
 */
public class RxTimerUtils {

    /** Ticks of a timer or an interval; a timer completes after its one tick. */
    public interface OnRxTimer {
        void doNext(long number);

        void onComplete();
    }

    /** Ticks of a countdown with the milliseconds left, then completion. */
    public interface OnRxCountdown {
        void doNext(long number);

        void onComplete();
    }

    private Disposable mDisposable;
    private long mCtTime;

    public static RxTimerUtils get() {
        return new RxTimerUtils();
    }

    /** Calls back once after the delay, then completes. */
    public void timer(long milliseconds, OnRxTimer callback) {
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (callback != null) {
                        callback.doNext(number);
                    }
                }, Throwable::printStackTrace, () -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
    }

    /** Calls back every period, the first one period from now, until cancelled. */
    public void interval(long period, OnRxTimer callback) {
        interval(period, period, callback);
    }

    public void interval(long initialDelay, long period, OnRxTimer callback) {
        cancel();
        mDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (callback != null) {
                        callback.doNext(number);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Counts the milliseconds down once a second: doNext gets the time left (from the full time
     * on), onComplete comes when none is left.
     */
    public void countdown(long milliseconds, OnRxCountdown callback) {
        cancel();
        mCtTime = Math.max(0, milliseconds);
        long total = mCtTime;
        long ticks = (total + 999) / 1000;
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(ticks + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (i < ticks) {
                        mCtTime = total - i * 1000;
                        if (callback != null) {
                            callback.doNext(mCtTime);
                        }
                    } else {
                        mCtTime = 0;
                        cancel();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Ticks the given number of times, one tick every periodMillis: doNext gets the ticks left,
     * onComplete comes after the last one.
     */
    public void countdown(long times, long periodMillis, OnRxCountdown callback) {
        cancel();
        mDisposable = Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS)
                .take(Math.max(0, times))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (callback != null) {
                        callback.doNext(times - i - 1);
                    }
                }, Throwable::printStackTrace, () -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
    }

    /** Milliseconds left in the last countdown. */
    public long getCtTime() {
        return mCtTime;
    }

    /** Stops the countdown and keeps the time left, for a later countdown(getCtTime(), ...). */
    public void pauseCountDown() {
        cancel();
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
