/*
 * Fans out reader activity lifecycle, page-turn, ad-visibility and theme events to a list of
 * AttachObserver listeners, then writes a debug log line for each event. getInstance lazily builds
 * one shared dispatcher, and every dispatcher starts with a PageLifecycleCallbacks observer
 * already registered. Each dispatch method has the same shape: walk the list, skip null entries,
 * call the matching method on each listener in list order, then log. The list is a
 * CopyOnWriteArrayList, so listeners can be added or removed while an event is being delivered
 * without breaking the loop.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * wrap observers. just dispatch.
 */
public class MainLiteReaderLifecycleDispatcher implements AttachObserver {

    /**
     * Public and mutable; iterating a CopyOnWriteArrayList walks a snapshot, so a listener added
     * or removed during a dispatch takes effect only from the next event.
     */
    public List<AttachObserver> listeners;

    /**
     * Set by getInstance; because the constructor is public, other dispatchers with their own
     * listener lists can still be created beside it.
     */
    public static MainLiteReaderLifecycleDispatcher instance;

    public static MainLiteReaderLifecycleDispatcher getInstance() {
        // The unlocked test skips synchronization once the instance exists, and the second test
        // under the class lock stops two racing threads from both constructing one.
        if (null == instance) {
            synchronized (MainLiteReaderLifecycleDispatcher.class) {
                if (null == instance) {
                    instance = new MainLiteReaderLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    public MainLiteReaderLifecycleDispatcher() {
        listeners = new CopyOnWriteArrayList<>();

        PageLifecycleCallbacks pageLifecycleCallbacks = new PageLifecycleCallbacks();
        // PageLifecycleCallbacks sits first in the list, so it receives each event before any
        // listener added later.
        listeners.add(pageLifecycleCallbacks);
    }

    @Override
    public void onActivityCreate(Context context) {
        for (AttachObserver listener : listeners) {
            // CopyOnWriteArrayList accepts null elements, so null entries are possible and are
            // skipped here and in every other dispatch method.
            if (listener != null) {
                listener.onActivityCreate(context);
            }
        }
        // Logging happens only after all listeners return; an exception from a listener stops the
        // remaining listeners and this log line.
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityStart(Context context) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onActivityStart(context);
            }
        }
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onActivityResume(Context context) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onActivityResume(context);
            }
        }
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onActivityPause(Context context) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onActivityPause(context);
            }
        }
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onActivityStop(Context context) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onActivityStop(context);
            }
        }
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onActivityDestroy(Context context) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroy(context);
            }
        }
        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex,
            int newChapterIndex) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        // Labels and values run together after the first one, e.g. 3, 1, 4, 1 logs "onTurnPage,
        // oldPageIndex3oldChapterIndex:1newPageIndex:4newChapterIndex:1".
        Logger3
                .logDebug("MainLiteReaderLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex
                        + "oldChapterIndex:" + oldChapterIndex + "newPageIndex:"
                        + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onAdViewShowChange(String type, View view, boolean isShow) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onAdViewShowChange(type, view, isShow);
            }
        }

        Logger3.logDebug("MainLiteReaderLifecycleDispatcher",
                "onAdViewShowChange:" + type + "-" + isShow);
    }

    @Override
    public void onThemeChange(int type) {
        for (AttachObserver listener : listeners) {
            if (listener != null) {
                listener.onThemeChange(type);
            }
        }

        Logger3.logDebug("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + type);
    }
}
