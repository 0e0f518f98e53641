/*
 * Fans reader events (activity lifecycle, page turns, theme and ad-visibility changes) out to a
 * list of observers, and is itself such an observer, so it can stand wherever one is expected. The
 * shared instance is built on the first getInstance call. Each handler walks the watcher list in
 * insertion order, skipping null entries, and then writes a log line tagged with the dispatcher's
 * name. The class has no add method, so further watchers can join only through the public
 * mWatchers list.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher 
	implements AttachObserver {
    /**
     * Set by the first getInstance call; nothing in this class clears or replaces it afterwards.
     */
    public static LifecycleDispatcher sInstance;
    /**
     * Copy-on-write list: each dispatch loop iterates a snapshot, so a watcher added or removed
     * during an event neither changes that loop nor throws ConcurrentModificationException, while
     * every change copies the backing array.
     */
    public List<AttachObserver> mWatchers;

    public LifecycleDispatcher() {
        mWatchers = new CopyOnWriteArrayList<>();
        // The reading-time listener is always registered first, so it receives every event before any
        // watcher added later.
        mWatchers.add(new DefaultLifecycleListener());
    }

    /**
     * Returns the cached dispatcher; the first call constructs it, which also registers the
     * default listener.
     */
    public static LifecycleDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new LifecycleDispatcher();
        }
        return sInstance;
    }

    @Override
    public void onActivityResume(Context context) {
        // An exception from any watcher ends the loop, so later watchers and the log line below
        // are skipped for that event.
        for (AttachObserver watcher : mWatchers) {
            // The list accepts null elements, so each loop checks every entry before calling it.
            if (watcher != null) {
                watcher.onActivityResume(context);
            }
        }

        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onAdViewShowChange(String tag, View adView, boolean isShown) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onAdViewShowChange(tag, adView, isShown);
            }
        }
        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onAdViewShowChange:" + tag + "-" + isShown);

    }

    @Override
    public void onThemeChange(int themeType) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onThemeChange(themeType);
            }
        }
        StringUtils3.logValue("onThemeChange:", themeType, "MainLiteReaderLifecycleDispatcher");

    }


    @Override
    public void onActivityDestroy(Context context) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onActivityDestroy(context);
            }
        }
        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");

    }

    @Override
    public void onActivityStop(Context context) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onActivityStop(context);
            }
        }
        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityStop");

    }

    @Override
    public void onActivityCreate(Context context) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onActivityCreate(context);
            }
        }
        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityCreate");

    }

    @Override
    public void onActivityPause(Context context) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onActivityPause(context);
            }
        }
        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    /**
     * Forwards all four page and chapter indices unchanged to each watcher.
     */
    @Override
    public void onTurnPage(int oldChapter, int oldPagIndex, int newChapter, int newPageIndex) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onTurnPage(oldChapter, oldPagIndex, newChapter, newPageIndex);
            }
        }

        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onTurnPage, " 
			+"oldPageIndex" + oldChapter + "oldChapterIndex:" + oldPagIndex
			+ "newPageIndex:" + newChapter + "newChapterIndex:" + newPageIndex);

    }

    @Override
    public void onActivityStart(Context context) {
        for (AttachObserver watcher : mWatchers) {
            if (watcher != null) {
                watcher.onActivityStart(context);
            }
        }

        AppLog2.log("MainLiteReaderLifecycleDispatcher", "onActivityStart");

    }
}
