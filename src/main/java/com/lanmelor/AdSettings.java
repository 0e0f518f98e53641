package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The reader's ad rewards and ad flags (prefs "sp_novel"): a rewarded video gives ad-free reading
 * for a time ("time", ms: ad_free_end_time, which NovelUtility.isAdFreeMode reads) or for a number
 * of chapters ("chapter"); and one-time tags the reader asks about.
 */
public class AdSettings {
    public static final String PREFS = "sp_novel";
    private static volatile AdSettings instance;

    public long adFreeEndTime;
    public int freeChapters;
    public String lastChapterKey;
    public final Set<String> tags = new HashSet<>();
    public ResultCallback callback;
    public BannerHandler bannerListener;

    public static AdSettings getInstance() {
        if (instance == null) {
            synchronized (AdSettings.class) {
                if (instance == null) {
                    instance = new AdSettings();
                    instance.reload();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        Context context = NovelRuntime.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void reload() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        adFreeEndTime = sp.getLong("ad_free_end_time", 0L);
        freeChapters = sp.getInt("ad_free_chapters", 0);
        tags.clear();
        tags.addAll(sp.getStringSet("ad_tags", new HashSet<String>()));
    }

    public synchronized void save() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong("ad_free_end_time", adFreeEndTime).putInt("ad_free_chapters", freeChapters)
                    .putStringSet("ad_tags", new HashSet<>(tags)).apply();
        }
    }

    /** Drops the page's listeners and the chapter being read (the reader closed). */
    public synchronized void clear() {
        callback = null;
        bannerListener = null;
        lastChapterKey = null;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setBannerListener(BannerHandler listener) {
        this.bannerListener = listener;
    }

    /** Stores a reward: "time" in ms from now, "chapter" as a count of chapters; others nothing. */
    public synchronized void setRewardValue(String type, long value) {
        if ("time".equals(type)) {
            adFreeEndTime = System.currentTimeMillis() + value;
        } else if ("chapter".equals(type)) {
            freeChapters = (int) value;
        } else {
            return;
        }
        save();
        if (callback != null) {
            callback.onResult(type);
        }
    }

    /** The jump (skip the ads) reward of the chapter-tail video: the same as a reward. */
    public void saveJumpTime(String type, long value) {
        setRewardValue(type, value);
    }

    /** Whether a reward is already in force (the video's reward is then not granted twice). */
    public synchronized boolean isAllowed(Object unused) {
        return adFreeEndTime > System.currentTimeMillis() || freeChapters > 0;
    }

    public boolean canShowAd(Object unused) {
        return isAllowed(unused);
    }

    /**
     * Whether the ad of the page with this key stays hidden: during ad-free time, or while free
     * chapters are left (each new chapter key uses one).
     */
    public synchronized boolean isDisabled(String adKey) {
        if (adFreeEndTime > System.currentTimeMillis()) {
            return true;
        }
        if (freeChapters <= 0) {
            return false;
        }
        String chapter = adKey == null ? null : adKey.split(":")[0];
        if (chapter != null && !chapter.equals(lastChapterKey)) {
            lastChapterKey = chapter;
            freeChapters--;
            save();
        }
        return true;
    }

    /** Whether the tag was set before; the tag is set now (persisted by save()). */
    public synchronized boolean hasTag(String tag) {
        return !tags.add(tag);
    }
}
