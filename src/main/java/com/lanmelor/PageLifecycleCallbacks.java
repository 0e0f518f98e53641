/*
 * Reader event hooks that bind or reset ad views as they show or hide, track the current chapter
 * on page turns, and clear ad and reader caches when the activity starts or resumes. All the work
 * mutates shared singletons such as AdViewHost, ReaderDataManager, AdBannerManager, BannerHolder,
 * PageState and NovelAdRepository, so these callbacks change state that other code reads.
 */
package com.lanmelor;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

public final class PageLifecycleCallbacks extends ReaderEventAdapter {
    @Override
    public void onAdViewShowChange(String tag, View view, boolean visible) {
        if (visible) {
            AdViewHost.getInstance().bindAdView(tag, view);
        } else {
            AdViewHost.getInstance().resetView(tag, view);
        }
    }

    @Override
    public void onTurnPage(int dx, int dy, int scrollX, int scrollY) {
        // Looks up a chapter only when scrollY differs from dy, using scrollY as the chapter
        // index; a cache miss leaves currentChapter as it was.
        if (scrollY != dy) {
            ReaderDataRepository host = ReaderDataManager.instance;
            ResourceSpec chapter = host.getCachedChapterByIndex(scrollY);
            if (chapter != null) {
                host.currentChapter = chapter;
            }
        }
    }

    @Override
    public void onActivityStart(Context context) {
        AdViewHost adViewHost = AdViewHost.getInstance();
        // Clears the same ad view state that onActivityResume resets.
        adViewHost.mAdStateCache.clearAll();
        adViewHost.mCurrentAdState = null;
        adViewHost.mCurrentChapterAd = null;
        if (AdBannerManager.getInstance().dispatcher != null) {
            AdBannerManager.getInstance().dispatcher.clear();
        }
        // Cancels any running banner countdown before the static holder is dropped, so its
        // callbacks stop.
        BannerHolder controller = BannerHolder.instance;
        if (controller != null) {
            CountDownTimer countDownTimer = controller.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        BannerHolder.instance = null;
        AdViewProcessor.releaseStaticPlayers();
    }

    @Override
    public void onActivityResume(Context context) {
        ReaderDataRepository host = ReaderDataManager.instance;
        host.chapterExtraCache.clear();
        host.currentChapter = null;
        host.pendingContentRequest = null;
        // Turns preloading off here; the ad repository is then cleared and given an empty book id
        // with the flag true.
        host.setPreloadEnabled(false);
        ConcurrentHashMap<String, AdData2> adDataMap = PageState.getInstance().adDataMap;
        // The map is null-checked because the field may be unset.
        if (adDataMap != null) {
            adDataMap.clear();
        }
        AdViewHost adViewHost = AdViewHost.getInstance();
        adViewHost.mAdStateCache.clearAll();
        adViewHost.mCurrentAdState = null;
        adViewHost.mCurrentChapterAd = null;
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        repository.clearCache();
        repository.setBookIdAndPreload(true, "");
    }
}
