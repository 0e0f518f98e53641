package com.lanmelor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The novel ad and statistics helpers. Most are StatsReporter's (inherited); the names the callers
 * use for the same helpers are kept here.
 */
public abstract class NovelAdUtils2 extends StatsReporter {

    /** The "from" value of the novel statistics: legal, pirated or transcoded book. */
    public static String getTrackType(boolean hijack) {
        return getStatFrom(hijack);
    }

    public static String createStatsArgs(boolean hijack) {
        return getStatFrom(hijack);
    }

    public static String buildAdRequestParams(boolean hijack) {
        return getStatFrom(hijack);
    }

    public static String getStatSource(boolean hijack) {
        return getStatFrom(hijack);
    }

    public static String resolveType(boolean hijack) {
        return getStatFrom(hijack);
    }

    public static String formatRatio(double ratio) {
        return formatPercent(ratio);
    }

    public static boolean isFastClick(long intervalMs) {
        return isThrottled(intervalMs);
    }

    public static IOException networkError(Exception e) {
        return wrapNoNetworkException(e);
    }

    public static void sendUbcStat(String id, String type, String page, String source, String from,
                                   String value, HashMap<String, String> payload) {
        logStatEvent(id, type, page, source, from, value, payload);
    }

    public static void showCreateGroup(Context context, int from) {
        openCreateShelfGroup(context, from);
    }

    public static void applyButtonInfo(String type, BottomButtonInfo config, JSONObject json) {
        applyGuideAction(type, config, json);
    }

    public static SplashAd2 getBannerAdConfig(boolean legal) {
        return getAppendDownloadAdConfig(legal);
    }

    /** The book the reader has open, which the chapter belongs to. */
    public static String resolveGid(String cid) {
        return AdBannerManager.getInstance().sourceTag;
    }

    /** The key of a pirated book's source site, or the fallback when it has none. */
    public static String resolveHijackValue(String hijackKey, String fallback) {
        return TextUtils.isEmpty(hijackKey) ? fallback : hijackKey;
    }

    public static boolean checkNotEmpty(int position, String url) {
        return position >= 0 && !TextUtils.isEmpty(url);
    }

    public static ViewGroup findBannerContainer(View root, AdData2 model) {
        return findAdContainer(root);
    }

    public static ViewGroup findChapterContainer(View root, AdData2 model) {
        return findAdContainer(root);
    }

    public static ViewGroup findAdContainer(View root) {
        return root == null ? null : (ViewGroup) root.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
    }

    public static boolean isLoggedIn() {
        return NovelUtility.isLoggedIn();
    }

    public static boolean isTiebaPluginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.baidu.tieba", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The page only signals that a purchase changed; it passes nothing the native side keeps. */
    public static void updatePurchaseStatus() {
    }

    public static void reportStats(String type, String value, int from, String slog) {
        logStatWithType(type, value, from, slog);
    }
}
