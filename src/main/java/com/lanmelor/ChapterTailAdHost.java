/*
 * Drives an ad slot shown at the end of a chapter in the reader. makeAdView inflates the container
 * layout. It then either shows a reward text read from shared preferences or pops a queued ad
 * result and hands it to chapterCallback. refreshAd later reads chapterInfo, places a large video
 * view or a fallback view into adContainer, and marks adState ready. adState guards re-entry: 2
 * makes makeAdView return at once, and 1 stops a second request while one is pending. On a tap,
 * two reward handlers are registered, one keyed by this instance and one by the static eventKey,
 * and each unregisters its key when it fires.
 */
package com.lanmelor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.AbstractCollection;
import java.util.List;

import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;
import app.novel.ad.data.model.AdData;
import novel.sdk.core.report.event.constants.ActionType;

public class ChapterTailAdHost {
    /**
     * Static, so all hosts share this one key; the close-event handler is registered and
     * unregistered under it.
     */
    public static final Object eventKey = new Object();
    public AdRecord2 adConfig;
    public RelativeLayout adContainer;
    public RelativeLayout adBitmapContainer;
    public AdRequestContext adInfo;
    /**
     * Built with this host and fed the entry popped in makeAdView.
     */
    public AdDataCallback2<AdData2> chapterCallback = new ChapterAdResultCallback(this);
    public AdEventListener4 adLoader;
    public AdData adData;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    public String pageTag;
    // 0-empty, 1-preparing, 2-ready
    public volatile int adState;
    public AdData2 chapterInfo;

    /**
     * When true, makeAdView shows the stored reward text instead of requesting an ad.
     */
    public boolean isLegalContent;
    public NovelAdRootView rootView;
    /**
     * Selects the illegal layouts in addLargeVideoView and suppresses the bitmap update and root
     * invalidation in refreshAd.
     */
    public boolean isIllegalAd = false;
    public ClickTarget videoAdPresenter;

    /**
     * These static helpers only read or write fields or forward to instance methods, with no added
     * logic.
     */
    public static AdRecord2 getAdConfig(ChapterTailAdHost host) {
        return host.adConfig;
    }

    public static String getPageTag(ChapterTailAdHost host) {
        return host.pageTag;
    }

    public static void listenForReward(ChapterTailAdHost host, AdData data) {
        host.registerRewardListener(data);
    }

    public static Object getEventKey() {
        return eventKey;
    }

    public static AdData2 setChapterInfo(ChapterTailAdHost host, AdData2 info) {
        host.chapterInfo = info;
        return info;
    }

    public static void listenForRewardFailure(ChapterTailAdHost host) {
        host.registerRewardFailListener();
    }

    /**
     * Does nothing until chapterInfo has been set. Pending reports and logs are flushed before any
     * view is built.
     */
    public static void refreshAd(ChapterTailAdHost host) {
        if (host.chapterInfo == null) {
            return;
        }
        AdEventFlusher.flushPendingReports();
        AdEventFlusher.flushPendingLogs();
        AdData2 adInfo = host.chapterInfo;

        boolean isAdViewAdded = false;
        // Type 1 builds a view from the first ad slot, type 2 logs a detail image and returns, and
        // any other type skips straight to the loader setup below.
        if (adInfo.adType == 1) {
            AdItemGroup adItemGroup = AdHelper.findFirstAdSlot(adInfo);
            // A missing or empty slot leaves isAdViewAdded false, which later posts HideViewTask
            // to the main thread.
            if (adItemGroup == null || adItemGroup.items == null || adItemGroup.items.size() == 0) {
                isAdViewAdded = false;
            } else {
                AdItem adItem = adItemGroup.items.get(0);
                if (adItem == null) {
                    isAdViewAdded = false;
                } else {
                    // Only these two item types go through addLargeVideoView. Type and URL are
                    // copied onto the AdInfo because addLargeVideoView picks its layout from
                    // adData.templateType.
                    if ("largeVideo".equals(adItem.sizeType) || "largeVideoDownload".equals(adItem.sizeType)) {

                        AdInfo adData = adItem.getAdInfo();
                        if (adData != null) {
                            adData.templateType = adItem.sizeType;
                            adData.adUrl = adItem.adUrl;
                            isAdViewAdded = host.addLargeVideoView(adData);
                        }
                    }

                    // The fallback view is added only when the request content has an item without
                    // its own AdInfo and both the root view and the container exist. It passes
                    // !isIllegalAd as the first flag.
                    if (!isAdViewAdded) {
                        AdRequestContext adInfo1 = host.adInfo;
                        if (adInfo1 != null && adInfo1.content != null && adInfo1.content.item != null && adInfo1.content.item.getAdInfo() == null && host.rootView != null && host.adContainer != null) {
                            host.adContainer.addView(NovelAdUtils2.createAdView(!host.isIllegalAd, true, adInfo1));
                            isAdViewAdded = true;
                        }
                    }
                }
            }
            // Ready state is set only after a view was really added. Non-members with a legal ad
            // also get an "updateAdBitmap" event.
            if (isAdViewAdded) {
                host.setAdState(2);
                if (!MemberManager.getInstance().isMember() && !host.isIllegalAd) {
                    ConfigReader.getInstance(null).sendEvent("updateAdBitmap", "");
                }
                Logger3.logDebug("adinside", "step1 in host: make AFD ad suc");
            } else {
                CursorUtils.postToMainThread(new HideViewTask(host));
            }
        } else if (adInfo.adType == 2) {
            AdHelper.logNovelDetailImage(ActionType.SHOW);
            ConfigReader.getInstance(AppContext.getContext()).sendEvent("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);
            // This early return keeps the previous adLoader and skips the invalidate below.
            return;
        }

        // Each refresh that reaches here replaces the loader with a new one bound to this host.
        host.adLoader = new ReaderCallbackImpl(host);
        if (!host.isIllegalAd) {
            if (host.rootView != null) {
                host.rootView.invalidate();
            }
        }
    }

    public static AdRequestContext setAdInfo(ChapterTailAdHost host, AdRequestContext info) {
        host.adInfo = info;
        return info;
    }

    public static AdData2 getChapterInfo(ChapterTailAdHost host) {
        return host.chapterInfo;
    }

    public static AdData getAdData(ChapterTailAdHost host) {
        return host.adData;
    }

    public final int getLayoutResId() {
        return R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
    }


    /**
     * No transition check is made; any value, including a repeat, is stored.
     */
    public void setAdState(final int adState) {
        Logger3.logDebug("adinside", "step2 in host: updateAdState 0-empty" + " 1-preparing" + " 2-ready = " + adState);
        this.adState = adState;
    }

    public void makeAdView() {
        Logger3.logDebug("adinside", "step1.1 in host: makeAdView");
        // A ready slot keeps its existing views; nothing is inflated again.
        if (adState == 2) {
            return;
        }
        int layoutId = getLayoutResId();
        LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
        // Inflated without a parent. Every call past the guard replaces rootView and the four
        // child references found below.
        rootView = (NovelAdRootView) inflater.inflate(layoutId, null);
        if (rootView != null) {
            adContainer = (RelativeLayout) rootView.findViewById(R.id.ad_view_container);

            adBitmapContainer = (RelativeLayout) rootView.findViewById(R.id.ad_view_container_bitmap);

            jiliTextView = (NovelAdInnerJiliTextView) rootView.findViewById(R.id.ad_jili_text_view);

            jiliTextLayout = (RelativeLayout) rootView.findViewById(R.id.ad_jili_text_view_layout);

        }

        if (isLegalContent) {
            AdData adDataInfo = null;

            SharedPreferences prefs = SpManager.getInstance("NOVEL_SP_READER").preferences;
            // Missing preferences or a missing key give "", which skips parsing, leaves adData
            // null and returns.
            String legalContentData = prefs == null ? "" : prefs.getString("key_legal_content_jili_text_data", "");

            if (!TextUtils.isEmpty(legalContentData)) {
                JSONObject jsonObject = null;
                // Malformed JSON prints the trace and leaves jsonObject null, with the same
                // outcome as an empty value.
                try {
                    jsonObject = new JSONObject(legalContentData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    adDataInfo = new AdData(jsonObject);
                }
            }

            // Overwritten even with null, so an adData from an earlier call is dropped.
            adData = adDataInfo;

            if (adDataInfo == null) {
                return;
            }

            String chapterId = adDataInfo.chapterId;
            // Falls back to "" when no config is set.
            String adKey = adConfig != null ? adConfig.adId : "";
            final AdData reward = adDataInfo;
            // The reward and failure handlers are registered before the base click handling runs,
            // so they are in place when the video starts.
            AdClickListener2 clickListener = new AdClickListener2(true, adDataInfo, adKey) {
                @Override
                public void onAdClick() {
                    // the video this tap plays pays this chapter end's reward, or is reported unfinished
                    listenForReward(ChapterTailAdHost.this, reward);
                    listenForRewardFailure(ChapterTailAdHost.this);
                    super.onAdClick();
                }
            };

            jiliTextView.getRewardView(chapterId).setClickListener(clickListener);
            jiliTextLayout.setVisibility(View.VISIBLE);
            // The legal-content path ends here: adState is never changed and no ad is requested.
            return;
        }

        // Reached only for states other than 1 and 2, since 2 already returned. Setting 1 before
        // the callback blocks overlapping requests.
        if (adState != 1) {

            // A new presenter is made for each request; addLargeVideoView binds the ad through it.
            videoAdPresenter = new ClickTarget(!isIllegalAd);

            setAdState(1);

            AdData2 adInfo = null;
            StackGuard innerEvensStrStack = StackGuard.getInstance();
            AbstractCollection entries = innerEvensStrStack.entries;
            // One entry is popped only when the collection is non-empty; otherwise the callback
            // receives null.
            if (entries != null && !entries.isEmpty()) {
                adInfo = (AdData2) (Object) innerEvensStrStack.entries.pop();
            }
            // Called whether or not an entry was popped.
            innerEvensStrStack.markReady(StackGuard.MAX_COUNT);
            AdDataCallback2<AdData2> callback = chapterCallback;
            if (callback != null) {
                callback.onResult(adInfo);
            }
        }
    }

    /**
     * Returns true only when a layout was inflated into adContainer. A false result makes
     * refreshAd try the fallback view.
     */
    public final boolean addLargeVideoView(AdInfo adData) {
        if (rootView == null || adData == null) {
            return false;
        }
        AdProvider adProvider = AdUtils.getAdProvider();
        // adContainer is used without a null check below, so the root layout must contain
        // ad_view_container.
        boolean isAdAvailable = adProvider != null && adProvider.isAdAvailable();
        if (isAdAvailable) {
            int layoutId;
            int ainmScrollLayoutId = 0;
            // The main layout depends on both the template and isIllegalAd, while the bitmap
            // layout depends only on the template. For example, "largeVideo" with isIllegalAd
            // false gives novel_view_ad_inner_large_video and
            // novel_view_ad_inner_large_video_bitmap.
            if ("largeVideoDownload".equals(adData.templateType)) {
                if (isIllegalAd) {
                    layoutId = R.layout.novel_view_ad_inner_large_video_download_illegal;
                } else {
                    layoutId = R.layout.novel_view_ad_inner_large_video_download;
                }
                ainmScrollLayoutId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
            } else {
                if (isIllegalAd) {
                    layoutId = R.layout.novel_view_ad_inner_large_video_illegal;
                } else {
                    layoutId = R.layout.novel_view_ad_inner_large_video;
                }
                ainmScrollLayoutId = R.layout.novel_view_ad_inner_large_video_bitmap;
            }

            View adView = LayoutInflater.from(AppContext.getContext()).inflate(layoutId, null);
            adContainer.addView(adView);

            if (adBitmapContainer != null) {
                adBitmapContainer.addView(LayoutInflater.from(AppContext.getContext()).inflate(ainmScrollLayoutId, null));
            }

            if (videoAdPresenter != null) {
                String adKey = null;
                List<String> clickUrl = null;
                List<String> showUrl = null;

                AdRequestContext adInfo = this.adInfo;
                // Without request content, the ad key and both URL lists are passed as null.
                if (adInfo != null && adInfo.content != null) {

                    clickUrl = adInfo.content.clickUrls;
                    showUrl = adInfo.content.showUrls;
                    adKey = adInfo.content.adId;
                }

                videoAdPresenter.bindAd(adData, rootView, adKey, clickUrl, showUrl);
            }
            if (isIllegalAd) {
                AdHelper.trackShowUrls();
            } else {
                AdEventFlusher.scheduleCacheClear();
            }
            return true;
        } else {
            // With no provider, or a provider reporting no ad, show state 3 is recorded and no
            // view is added.
            NovelAdUtils.setAdShowState(3);
            return false;
        }
    }

    /**
     * Fires on the video's CloseEvent: it removes every handler under the shared eventKey and logs
     * "reward_not_complete".
     */
    public final void registerRewardFailListener() {
        CursorUtils.registerEventHandler(eventKey, NovelAdJiliVideoView.CloseEvent.class, new TypedCallback() {

            @Override
            public void onEvent(Object event) {
                Object key = ChapterTailAdHost.getEventKey();
                EventRegistry.getInstance().unregister(key);
                AdStatistics.logEvent("reward_not_complete");
            }
        });
    }

    /**
     * Fires once on the video's ReloadEvent, keyed by this host, and unregisters itself first. It
     * stops early when AdSettings.isAllowed(null) is true, and a null adInfo only hides the ad.
     */
    public final void registerRewardListener(final AdData adInfo) {
        CursorUtils.registerEventHandler(this, NovelAdJiliVideoView.ReloadEvent.class, new TypedCallback() {

            @Override
            public void onEvent(Object data) {
                EventRegistry.getInstance().unregister(ChapterTailAdHost.this);
                if (AdSettings.getInstance().isAllowed(null)) {
                    return;
                }

                if (adInfo == null) {
                    NovelAdUtils.hideChapterTailAd();
                } else {
                    long rewardTime = 0;
                    // A "time" value is read as seconds and stored in milliseconds ("30" gives
                    // 30000). A "chapter" value is stored as is ("3" gives 3). Other types, or an
                    // unparsable number (which is logged), store 0.
                    if (adInfo.type.equals("time")) {
                        try {
                            rewardTime = Long.valueOf(adInfo.value) * 1000;
                        } catch (NumberFormatException e) {
                            Logger3.logException(e);
                        }
                    } else if (adInfo.type.equals("chapter")) {
                        try {
                            rewardTime = Long.valueOf(adInfo.value);
                        } catch (NumberFormatException e) {
                            Logger3.logException(e);
                        }
                    }
                    // The reward is stored before the ad is hidden and the success guide opens.
                    AdSettings.getInstance().setRewardValue(adInfo.type, rewardTime);
                    NovelAdUtils.hideChapterTailAd();

                    AdStatistics.logEvent("unclick");
                    Intent intent = new Intent(AppContext.getContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "reward_ad_success_dialog");
                    intent.putExtra("is_fullscreen", true);
                    intent.putExtra("reward_ad_data_info", adInfo);
                    // Android requires this flag when starting an activity from a context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(intent);
                }
            }
        });
    }
}
