/*
 * Builds the reader's bottom banner view from an ad item and hands it to the attached container.
 * One shared instance, reached through getInstance, holds the current view and the container.
 * updateBanner queues a BannerLoadTask on the dispatcher. showAd picks a view class from the
 * item's subType, and for "afd" items also from the ad name, then sets its picture, texts,
 * download button and click listener, registers an attach-state listener and shows the view if a
 * container is present. The build helpers turn a ConfigBean or SplashAd2 into the listener and
 * download-info objects those views take.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;
import novel.sdk.core.stat.event.constants.PageId;
import novel.ad.banner.AdBannerView;
import novel.ad.banner.AdContainerBannerView;
import novel.ad.banner.BottomBannerAdView;
import novel.ad.banner.Pic11AdBannerView;
import novel.ad.banner.Pic169ButtonAdBannerView;
import novel.ad.banner.Pic169DownloadAdBannerView;
import novel.ad.banner.Pic32AdBannerView;
import novel.ad.banner.ReaderBottomBannerDownloadView;
import novel.ad.banner.ReaderBottomBannerTextView;
import novel.ad.banner.Video169ButtonAdBannerView;
import novel.ad.banner.Video169DownloadAdBannerView;

public class AdBannerManager {

    /**
     * Lazily created shared instance; volatile so that the unlocked read in getInstance sees a
     * fully constructed object once another thread has published it.
     */
    public static volatile AdBannerManager instance = null;

    /**
     * Set to true only by the two fallback branches of showAd that show the completed-download
     * banner; nothing here resets it.
     */
    public boolean downloadFinished;
    public PresenterState currentAd;
    public String sourceTag;
    /**
     * Static, so it is shared by every instance; updateBanner sets it and reads it to drop
     * non-immediate requests while it is true, and no code here clears it.
     */
    public static boolean loadInProgress = false;
    /**
     * The last view built by showAd; an unknown subType, or an afd item that yields no view, sets
     * it to null, while a call that builds nothing in its case leaves the previous view here.
     */
    public View bannerView;
    /** The reader's banner panel while it is attached (it shows bannerView). */
    public AdContainerBannerView container;

    /**
     * Receives each BannerLoadTask created by updateBanner.
     */
    public TaskQueue2 dispatcher = new TaskQueue2();

    /**
     * Double-checked locking: the outer null test keeps later calls lock-free, and the inner test
     * stops two threads that both saw null from each creating an instance.
     */
    public static AdBannerManager getInstance() {
        if (instance == null) {
            synchronized (AdBannerManager.class){
                if (instance == null) {
                    instance = new AdBannerManager();
                }
            }
        }
        return instance;
    }


    /**
     * Starts a banner load unless one is already flagged as running; passing true bypasses the
     * flag, so an immediate request queues another task even while one is pending.
     */
    public void updateBanner(boolean requestImmediately){
        NovelLogger.logDebug("bannerCountDown", "update bannerview :"+bannerView);

        if (!requestImmediately && loadInProgress) {
            return;
        }
        // Set before queuing so that a non-immediate call made while this load is still flagged
        // returns early.
        loadInProgress = true;
        BannerLoadTask task = new BannerLoadTask(this);
        dispatcher.runNext(task);
    }

    /**
     * Returns true when the ad has no operate block; otherwise the answer comes from
     * DownloadPolicy for that block's policy.
     */
    public final boolean canShowAd(ConfigBean adData) {
        boolean allow = true;
        if (adData.operate != null) {
             allow = DownloadPolicy.isDownloadAllowed(adData.operate.policy);
        }
        return allow;
    }

    /**
     * A null item or an empty subType does nothing and leaves bannerView as it was.
     */
    public final void showAd(PresenterState item){
        if (item != null && !TextUtils.isEmpty(item.subType)) {
            switch (item.subType){
                case "banner_pic": {
                    PresenterState ad = item;
                    if (ad != null && ad instanceof BannerPicItem) {
                        // An item that is not enabled is replaced by the completed-download banner
                        // when a banner ad config exists; if the config is null, the regular
                        // picture banner below is built instead.
                        if (!ad.enabled && NovelAdUtils2.getBannerAdConfig(false) != null) {
                            final SplashAd2 bannerAdInfo = NovelAdUtils2.getBannerAdConfig(false);
                            // The config's mimeType becomes the picture and fileName the ad name,
                            // with a fixed description text and a download button built by
                            // toAdInfo.
                            bannerView = new Pic11AdBannerView(false)
                                    .setPicUrl(bannerAdInfo.mimeType, false)
                                    .setAdName(bannerAdInfo.fileName)
                                    .setDescText("应用下载已完成，记得点击安装哟")
                                    .bindDownloadButton(toAdInfo(bannerAdInfo))
                                    .setListener(new ClickInfo(false, bannerAdInfo.coverUrl));
                            NovelAdUtils2.noOp(bannerAdInfo.height, bannerAdInfo.width + 1);
                            downloadFinished = true;
                            // Leaves the whole subType switch, so the regular BottomBannerAdView
                            // below is skipped.
                            break;
                        }
                        BannerPicItem bannerPicItem = (BannerPicItem) ad;
                        bannerView = new BottomBannerAdView(false, bannerPicItem.pic, new
                                BannerClickHandler(false, bannerPicItem.androidCmd));
                    }
                    break;
                }
                case "afd": {
                    PresenterState ad = item;
                    if (ad != null && ad instanceof ConfigBean) {
                        ConfigBean bannerAd = (ConfigBean) ad;
                        AdBannerView newBannerView = null;
                        if (!TextUtils.isEmpty(bannerAd.name))
                        {
                            // The download helper exists only when the ad has an operate block;
                            // otherwise the download styles pass null to
                            // setNovelAdDownloadViewManager.
                            DownloadPolicy adUtils = bannerAd.operate != null ? new DownloadPolicy(bannerAd.operate.policy, bannerAd.extraValue)
                                    : null;
                            switch (bannerAd.name){
                                // Download styles need canShowAd; when it refuses, the failure is
                                // reported with extraValue and the ad name, and newBannerView
                                // stays null, which later clears bannerView.
                                case "ad_small_image_download":
                                    if (canShowAd(bannerAd)) {
                                        newBannerView = new ReaderBottomBannerDownloadView(false)
                                                .setPicUrl(bannerAd.title, false)
                                                .setAdName(bannerAd.description)
                                                .setDescText(bannerAd.url)
                                                .bindDownloadButton(buildDownloadInfo(bannerAd))
                                                .setListener(buildAdEntry(bannerAd, "smallDownload"));
                                        newBannerView.setNovelAdDownloadViewManager(adUtils);
                                    } else {
                                        AdStatsReporter.logAdFailure(bannerAd.extraValue, bannerAd.name);
                                    }
                                    break;
                                case "ad_big_image_download":
                                    if (canShowAd(bannerAd)) {
                                        newBannerView = new Pic169DownloadAdBannerView(false)
                                                .setPicUrl(bannerAd.title, false)
                                                .setAdName(bannerAd.description)
                                                .setDescText(bannerAd.url)
                                                .bindDownloadButton(buildDownloadInfo(bannerAd))
                                                .setListener(buildAdEntry(bannerAd, "largeDownload"));
                                        newBannerView.setNovelAdDownloadViewManager(adUtils);
                                    } else {
                                        AdStatsReporter.logAdFailure(bannerAd.extraValue, bannerAd.name);
                                    }
                                    break;
                                // The video-with-button style has no download button and needs a
                                // source for its picture; without a source it builds nothing and
                                // reports no failure.
                                case "ad_video_check":
                                    if (bannerAd.source != null)
                                    {
                                        newBannerView = new Video169ButtonAdBannerView(false)
                                                .setPicUrl(bannerAd.source.url, false)
                                                .setAdName(bannerAd.description)
                                                .setDescText(bannerAd.url)
                                                .bindDownloadButton(null)
                                                .setListener(buildBannerAd(bannerAd,"largeVideo"));
                                    }
                                    break;
                                case "ad_video_download":
                                    // Needs both a download policy that allows the ad and a
                                    // source; failing either is reported the same way as the image
                                    // download styles.
                                    if (canShowAd(bannerAd) && bannerAd.source != null) {
                                        newBannerView = new Video169DownloadAdBannerView(false)
                                                .setPicUrl(bannerAd.source.url, false)
                                                .setAdName(bannerAd.description)
                                                .setDescText(bannerAd.url)
                                                .bindDownloadButton(buildDownloadInfo(bannerAd))
                                                .setListener(buildBannerAd(bannerAd,"largeVideoDownload"));
                                        newBannerView.setNovelAdDownloadViewManager(adUtils);
                                    } else {
                                        AdStatsReporter.logAdFailure(bannerAd.extraValue, bannerAd.name);
                                    }
                                    break;
                                // The plain image styles have no download button and no policy
                                // check.
                                case "ad_big_image":
                                    newBannerView = new Pic169ButtonAdBannerView(false)
                                            .setPicUrl(bannerAd.title, false)
                                            .setAdName(bannerAd.description)
                                            .setDescText(bannerAd.url)
                                            .bindDownloadButton(null)
                                            .setListener(buildAdEntry(bannerAd, "large"));
                                    break;
                                case "ad_small_image":
                                    newBannerView = new ReaderBottomBannerTextView(false)
                                            .setPicUrl(bannerAd.title, false)
                                            .setAdName(bannerAd.description)
                                            .setDescText(bannerAd.url)
                                            .bindDownloadButton(null)
                                            .setListener(buildAdEntry(bannerAd, "small"));
                                    break;
                                // An unrecognised ad name leaves newBannerView null.
                                default:
                                    break;
                            }
                        }
                        // Assigned even when null, so an afd item that yields no view clears the
                        // previous banner.
                        bannerView = newBannerView;
                    }
                    break;
                }
                case "banner_pic_text": {
                    PresenterState ad = item;
                    if (ad != null && ad instanceof BannerPicTextItem) {
                        // Same completed-download fallback as in the banner_pic case.
                        if (!ad.enabled && NovelAdUtils2.getBannerAdConfig(false) != null) {
                            final SplashAd2 bannerAdInfo2 = NovelAdUtils2.getBannerAdConfig(false);
                            bannerView = new Pic11AdBannerView(false)
                                    .setPicUrl(bannerAdInfo2.mimeType, false)
                                    .setAdName(bannerAdInfo2.fileName)
                                    .setDescText("应用下载已完成，记得点击安装哟")
                                    .bindDownloadButton(toAdInfo(bannerAdInfo2))
                                    .setListener(new ClickInfo(false, bannerAdInfo2.coverUrl));
                            NovelAdUtils2.noOp(bannerAdInfo2.height, bannerAdInfo2.width + 1);
                            downloadFinished = true;
                            break;
                        }
                        BannerPicTextItem bannerPicTextItem = (BannerPicTextItem) ad;
                        // Picture-and-text banner: it sets only the picture, the text and the
                        // listener, with no ad name or download button.
                        bannerView = new Pic32AdBannerView(false)
                                .setPicUrl(bannerPicTextItem.pic, false)
                                .setDescText(bannerPicTextItem.text)
                                .setListener(new BannerStatTracker(false,bannerPicTextItem.androidCmd));
                    }
                    break;
                }
                case "banner_baidu": {
                    PresenterState ad = item;
                    if (ad != null && ad instanceof LabelledItem) {
                        LabelledItem labelledItem = (LabelledItem) ad;
                        // title fills the argument where banner_pic passes its picture, and
                        // description goes to the ReadPageBannerAd listener.
                        bannerView = new BottomBannerAdView(false, labelledItem.title, new
                                ReadPageBannerAd(false, labelledItem.description));
                    }
                    break;
                }
                default:
                    // Unknown subTypes clear the banner.
                    bannerView = null;
                    break;
            }
            // The view gets an attach-state listener bound to this manager; it is shown at once
            // only when a container is attached, otherwise it waits in bannerView.
            if (bannerView != null) {
                AttachListener handler = new AttachListener(this);
                bannerView.addOnAttachStateChangeListener(new AttachStateListener(this,handler));
                if (container != null) {
                    container.showBanner(bannerView);
                }
            }
        }
    }

    /**
     * Wraps the ad's path, key, extraValue, description, label, excludedKeys, tags, priority and
     * category with the given style name for the image styles; a null ad gives null.
     */
    public final BannerAdEntry buildAdEntry(ConfigBean bannerAd, String style) {
        if (bannerAd == null) {
            return null;
        }
        return new BannerAdEntry(false, style, bannerAd.path, bannerAd.key, bannerAd.extraValue, bannerAd.description, bannerAd.label, bannerAd.excludedKeys, bannerAd.tags, bannerAd.priority, bannerAd.category);
    }

    /**
     * Returns null unless both the ad and its operate block exist, so a download style whose ad
     * has no operate block gets a null download button.
     */
    public final DownloadInfo2 buildDownloadInfo(ConfigBean bannerAd) {
        if (bannerAd == null || bannerAd.operate == null) {
            return null;
        }
        ReaderLinkInfo readerLinkInfo = new ReaderLinkInfo();
        readerLinkInfo.format = bannerAd.description;
        readerLinkInfo.extra = bannerAd.label;
        Operate operateInfo = bannerAd.operate;
        readerLinkInfo.sourceUrl = operateInfo.sourceUrl;
        // token and chapterName both take operate.sourceId, and chapterId takes the ad's
        // extraValue.
        readerLinkInfo.token = operateInfo.sourceId;
        readerLinkInfo.chapterName = operateInfo.sourceId;
        readerLinkInfo.chapterId = bannerAd.extraValue;
        return new DownloadInfo2(readerLinkInfo);
    }


    /**
     * Like buildAdEntry, but passes true as the first flag and also sets the video URL when the ad
     * has a source; both video styles use it.
     */
    public final BannerAd2 buildBannerAd(ConfigBean bannerAd, String id) {
        if (bannerAd == null) {
            return null;
        }
        BannerAd2 banner = new BannerAd2(true, id, bannerAd.path, bannerAd.key, bannerAd.extraValue, bannerAd.description, bannerAd.label, bannerAd.excludedKeys, bannerAd.tags, bannerAd.priority, bannerAd.category);
        ConfigItem config = bannerAd.source;
        if (config != null) {
            banner.url = config.videoUrl;
        }
        return banner;
    }

    /**
     * Maps a SplashAd2 config into download info for the completed-download banner; a null config
     * gives null.
     */
    public final DownloadInfo2 toAdInfo(SplashAd2 ad) {
        if (ad == null) {
            return null;
        }
        ReaderLinkInfo item = new ReaderLinkInfo();
        item.format = ad.fileName;
        item.extra = ad.mimeType;
        item.sourceUrl = ad.description;
        // Prefers altTitle: with altTitle empty and title "X", chapterName is "X"; with altTitle
        // "Y" it is "Y".
        item.chapterName = TextUtils.isEmpty(ad.altTitle) ? ad.title : ad.altTitle;
        item.token = ad.title;
        item.chapterId = ad.coverUrl;
        item.uri = ad.uri;
        // bookId is always the RETARGET page id value, whatever the ad.
        item.bookId = PageId.RETARGET.value;
        return new DownloadInfo2(item);
    }
}
