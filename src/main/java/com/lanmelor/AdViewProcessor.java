/*
 * Builds the chapter ad view shown inside the reader and fills it from ad data. createAdView
 * inflates a root view, picks out its child containers, wires attach listeners and creates the two
 * video helpers, moving adState from 1 to 2. The static renderAd then reads adModel. For adType 1
 * it tries a vertical video, then a large video, then a banner, then a generic view built from
 * adResponse, stopping at the first that succeeds. If all fail, it marks the ad hidden and posts a
 * hide task. Static accessors let outside callback classes reach instance fields, and static
 * page-view fields are shared by every instance.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;

import java.util.List;

import app.novel.ad.data.model.AdData;
import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.report.event.constants.ActionType;

public class AdViewProcessor implements Subscriber, View.OnClickListener {
    /**
     * Shared by all instances. It starts at 0, so on the first trackPageViewInternal call the
     * interval is the whole epoch time in milliseconds, far above the 1000 ms threshold.
     */
    public static long lastPvTimeMillis = 0L;
    /**
     * Starts as null, and TextUtils.equals(null, null) is true, so a first call whose page key is
     * also null counts as a repeat and is skipped.
     */
    public static String lastPvKey;
    public String chapterId;
    /**
     * Changes the layout choice and the video templates used, and is passed negated to both
     * display helpers. When set, it also suppresses page-view tracking and bitmap update events.
     */
    public boolean isBlocked = false;
    /** The ad is drawn in the lite reader (the light reading page). */
    public boolean isLiteReader;
    public NovelAdRootView rootView;
    public View rootLayout;
    public AdDisplayManager adDisplayManager;
    public AdStateHolder videoProcessor;

    public AdData2 adModel;
    public AdRecord2 readerInfo;
    public AdRequestContext adResponse;
    public RelativeLayout adViewContainer;
    public RelativeLayout bitmapContainer;

    public String bannerImageUrl;
    public NovelContainerImageView bannerImageView;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    public static final Object rewardToken = new Object();

    public AdEventListener4 stateCallback;
    /**
     * Holds 0, 1 or 2, as logged in setAdState. It is volatile so a write on one thread is seen by
     * readers on others; createAdView reads it to decide how much setup to do.
     */
    public volatile int adState;

    /**
     * The callback keeps a reference to this processor, so it can reach the fields through the
     * static accessors below.
     */
    public AdDataCallback2<AdData2> adDataCallback = new AdDataCallbackImpl(this);

    // 供外部回调类访问的静态入口
    public static void bindJumpClick(AdViewProcessor processor, AdData jumpParam) {
        processor.registerJumpClick(jumpParam);
    }

    public static AdStateHolder getVideoProcessor(AdViewProcessor processor) {
        return processor.videoProcessor;
    }

    public static AdRecord2 getReaderInfo(AdViewProcessor processor) {
        return processor.readerInfo;
    }

    public static boolean isAdBlocked(AdViewProcessor processor) {
        return processor.isBlocked;
    }

    public static void registerThemeChange(AdViewProcessor processor) {
        processor.subscribeThemeChange();
    }

    public static void trackPageView(AdViewProcessor processor) {
        processor.trackPageViewInternal();
    }

    public static AdData2 getAdModel(AdViewProcessor processor) {
        return processor.adModel;
    }

    public static String getChapterId(AdViewProcessor processor) {
        return processor.chapterId;
    }

    public static AdDisplayManager getAdDisplayManager(AdViewProcessor processor) {
        return processor.adDisplayManager;
    }

    /**
     * Both setters return the value they stored, so a caller can assign and use it in one
     * expression.
     */
    public static AdRequestContext setAdResponse(AdViewProcessor processor, AdRequestContext adResponse) {
        processor.adResponse = adResponse;
        return adResponse;
    }

    public static AdData2 setAdModel(AdViewProcessor processor, AdData2 adModel) {
        processor.adModel = adModel;
        return adModel;
    }

    public static AdRequestContext getAdResponse(AdViewProcessor processor) {
        return processor.adResponse;
    }

    public static void registerRewardEvent(AdViewProcessor processor) {
        processor.subscribeRewardEvent();
    }

    public final void subscribeThemeChange() {
        // The handler is keyed by the theme-change tag string and gets this processor, so theme
        // events can reach its instance state.
        CursorUtils.registerEventHandler("EVENT_TAG_THEME_CHANGE", ShelfItem.class, new ShelfResultHandler(this));
    }

    public final void subscribeRewardEvent() {
        // Registration is keyed by the shared static rewardToken, so it is not tied to this
        // instance.
        CursorUtils.registerEventHandler(rewardToken, NovelAdJiliVideoView.CloseEvent.class, new TypedCallback() {
            @Override
            public void onEvent(Object o) {
                NovelAdJiliVideoView.CloseEvent event = (NovelAdJiliVideoView.CloseEvent) o;
                // The handler unregisters the token before recording, so one subscription reports
                // at most one incomplete-reward close.
                InstanceProvider.getInstance().unregister(AdViewProcessor.rewardToken);
                AdStatistics.record("reward_not_complete");
            }
        });
    }

    public final void registerJumpClick(final AdData jumpParam) {
        CursorUtils.registerEventHandler(this, NovelAdJiliVideoView.ReloadEvent.class, new TypedCallback() {
            @Override
            public void onEvent(Object o) {
                NovelAdJiliVideoView.ReloadEvent event = (NovelAdJiliVideoView.ReloadEvent) o;
                // Unregisters with the same key used to register, this processor, before anything
                // else, so each registerJumpClick call handles at most one reload event.
                InstanceProvider.getInstance().unregister(AdViewProcessor.this);
                // When canShowAd returns true the handler stops here: no jump time is saved and
                // the chapter-tail ad stays.
                if (AdSettings.getInstance().canShowAd(null)) {
                    return;
                }
                // With no jump data the ad is hidden but no jump time is saved and no unclick
                // statistic is recorded.
                if (jumpParam == null) {
                    NovelAdUtils.hideChapterTailAd();
                    return;
                }
                long jumpTime = 0;
                // type must be non-null here. Example: type "time" with value "30" gives 30 * 1000
                // = 30000, while type "chapter" with value "3" gives 3, unscaled. A value that
                // fails to parse, or any other type, leaves jumpTime at 0.
                if (jumpParam.type.equals("time")) {
                    try {
                        jumpTime = Long.valueOf(jumpParam.value) * 1000;
                    } catch (NumberFormatException e) {
                        Logger3.logException(e);
                    }
                } else if (jumpParam.type.equals("chapter")) {
                    try {
                        jumpTime = Long.valueOf(jumpParam.value);
                    } catch (NumberFormatException e) {
                        Logger3.logException(e);
                    }
                }
                // Saved even when jumpTime stayed 0 after a parse failure or an unknown type.
                AdSettings.getInstance().saveJumpTime(jumpParam.type, jumpTime);
                NovelAdUtils.hideChapterTailAd();
                AdStatistics.record("unclick");
            }
        });
    }

    public void createAdView(Context context) {
        Logger3.logDebug("adinside", "step1.1 in host: makeAdView");
        // Once the state is 2 (ready) the whole method does nothing, so a built view is not
        // replaced.
        if (this.adState != 2) {
            int layoutId = this.getAdLayoutRes();
            // Inflates from the application context with no parent, so the root carries no layout
            // params from a container until it is added somewhere.
            NovelAdRootView view = (NovelAdRootView) LayoutInflater.from(AppContext.getApplicationContext())
                    .inflate(layoutId, null);
            this.rootView = view;
            if (view != null) {
                view.setAdViewProcessor(this);
                this.rootLayout = this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_root_layout);
                RelativeLayout container = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
                this.adViewContainer = container;
                if (container != null) {
                    container.setTag("ad_view_container");
                }
                this.bitmapContainer = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container_bitmap);
                this.jiliTextView = (NovelAdInnerJiliTextView) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view);
                this.jiliTextLayout = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view_layout);
            }
            if (this.rootLayout != null) {
                this.rootLayout.setOnClickListener(this);
            }
            AdStateWatcher stateWatcher = new AdStateWatcher(this);
            // This listener is added on every call that passes the state check, including calls
            // made while the state is 1.
            this.rootView.addOnAttachStateChangeListener(new AttachStateWatcher(this, stateWatcher));
            // With adState already 1, the view is inflated again and the fields replaced, but the
            // helpers are not recreated and the state is not advanced.
            if (this.adState != 1) {
                // Both helpers get the inverse of isBlocked. renderLargeVideo later binds through
                // adDisplayManager, renderVerticalVideo through videoProcessor.
                this.adDisplayManager = new AdDisplayManager(!this.isBlocked);
                this.videoProcessor = new AdStateHolder(!this.isBlocked);
                this.setAdState(1);
                if (this.rootView != null) {
                    this.rootView.setTag(com.lofia.htes.R.color.BC132_n, true);
                }
                if (!MemberManager.getInstance().isMember()) {
                    ConfigReader.getInstance(null).sendEvent("updateAdBitmap", "");
                }
                // For a non-member when the ad is not blocked, updateAdBitmap is sent three times
                // in this block: once above, once inside applyTheme, and once below. The boolean
                // passed does not change the color, since applyTheme reads it from AdHelper.
                this.applyTheme(ServiceLocator.hasPendingEvents());
                this.setAdState(2);
                if (!MemberManager.getInstance().isMember() && !this.isBlocked) {
                    ConfigReader.getInstance(null).sendEvent("updateAdBitmap", "");
                }
                this.rootView.addOnAttachStateChangeListener(new ChapterAdAttachListener(this));
                if (!this.isBlocked && this.rootView != null) {
                    this.rootView.invalidate();
                }
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        applyTheme(nightMode);
    }

    /**
     * 按阅读器背景色刷新广告区域
     */
    public void applyTheme(boolean isNightMode) {

        // Returns without effect until createAdView has set rootView.
        if (this.rootView == null)
            return;
        Context context = this.rootView.getContext();
        context.getResources();

        int backgroundColor;

        // The color comes from the reader's current background, so the ad blends with the page in
        // either day or night theme.
        backgroundColor = AdHelper.getReaderBackgroundColor(context);

        // Any failure while recoloring or reloading the banner is logged and swallowed, so a theme
        // change can never throw out of here.
        try {
            if (this.rootLayout != null) {
                this.rootLayout.setBackgroundColor(backgroundColor);
            }
            // The banner image is only reloaded once showBanner has created it and stored a URL;
            // its parent view gets the same background.
            if (this.bannerImageView != null && !TextUtils.isEmpty(this.bannerImageUrl)) {
                this.bannerImageView.setImageURI(this.bannerImageUrl);
                ViewParent parent = this.bannerImageView.getParent();
                if (parent instanceof View) {
                    View view = (View) parent;
                    view.setBackgroundColor(backgroundColor);
                }
            }
            // Sent on every applyTheme call that reaches this point, with the application context,
            // whatever the member or blocked status.
            ConfigReader.getInstance(AppContext.getApplicationContext()).sendEvent("updateAdBitmap", "");
        } catch (Exception e) {
            Logger3.logException(e);
        }

    }

    public void setAdState(int state) {
        Logger3.logDebug("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + state);
        this.adState = state;
    }

    public boolean isCustomAd() {
        // Always false for this processor.
        return false;
    }

    public void resetAdState() {
        // Returning to 0 lets the next createAdView call run its full setup again.
        setAdState(0);
    }

    /**
     * Members and blocked ads get the list-view container; everyone else gets the empty container.
     * Example: a non-member with isBlocked false gets novel_ad_empty_container.
     */
    public final int getAdLayoutRes() {
        boolean isVip = MemberManager.getInstance().isMember();
        boolean isEncode = this.isBlocked;
        int layoutId = com.example.novelaarmerge.R.layout.novel_ad_empty_container;

        if (isVip || isEncode) {
            layoutId = com.example.novelaarmerge.R.layout.novel_inner_ad_container_portrait_listview_layout;
        }

        return layoutId;
    }

    public final void trackPageViewInternal() {
        // The shared time and key are overwritten before the checks, so a skipped call still
        // restarts the window. Example: calls at 5000 and 5600 ms give an interval of 600, which
        // is skipped; a third call at 6800 measures 1200 from 5600, not from 5000.
        long now = System.currentTimeMillis();
        long last = lastPvTimeMillis;
        lastPvTimeMillis = now;

        PageState pageState = PageState.getInstance();
        String newPvKey = pageState.currentKey;
        boolean keyEqual = TextUtils.equals(newPvKey, lastPvKey);
        lastPvKey = newPvKey;

        long intervalMs = now - last;

        // A page view is reported only when at least one second has passed, the page key changed,
        // the user is not a member and the ad is not blocked.
        if (intervalMs < 1000 || keyEqual || MemberManager.getInstance().isMember() || this.isBlocked)
            return;

        // Pending reports are flushed before pending logs.
        AdEventFlusher.flushPendingReports();
        AdEventFlusher.flushPendingLogs();

        StringBuilder message = new StringBuilder();
        message.append("adinside show pv");
        Logger3.logDebug("bannerAls", message.toString());
    }

    public static void renderAd(AdViewProcessor processor) {
        // adModel must be set through setAdModel before this runs. rootView must also exist,
        // because the listener near the end is added without a null check.
        final AdData2 update = processor.adModel;
        if (update == null) {
            return;
        }
        if (processor.rootView != null) {
            processor.rootView.setTag(com.lofia.htes.R.color.BC132_n, true);
        }
        AdEventFlusher.scheduleBannerShow();

        AdData jumpParam = null;
        // Jump wiring needs the first slot's jump data. The reward view is looked up by the jump
        // key, jiliTextView and jiliTextLayout come from createAdView, and adId falls back to an
        // empty string when readerInfo is null.
        if (NovelUtils.isAdEnabled() && !processor.isBlocked && processor.adModel != null && processor.adModel.container != null && processor.adModel.container.slots != null && processor.adModel.container.slots.get(0) != null && processor.adModel.container.slots.get(0).jump != null) {
            jumpParam = processor.adModel.container.slots.get(0).jump;
            final String key = jumpParam.key;
            String adId = processor.readerInfo == null ? "" : processor.readerInfo.adId;
            final AdClickListener2 novelAdClickListener = new AdClickListener2(jumpParam, adId);
            processor.jiliTextView.getRewardView(key).setClickListener(novelAdClickListener);
            processor.jiliTextLayout.setVisibility(View.VISIBLE);
            if (!MemberManager.getInstance().isMember()) {
                ConfigReader.getInstance(null).sendEvent("updateAdBitmap", "");
            }
        }

        boolean success = false;
        // Only type 1 goes through the render chain below; type 2 just logs a show, and any other
        // type renders nothing here.
        final int adType = processor.adModel.adType;
        if (adType == 1) {
            AdItemGroup adItemGroup = AdHelper.findFirstAdSlot(processor.adModel);
            if (adItemGroup != null && adItemGroup.items != null && adItemGroup.items.size() != 0) {
                AdItem adItem = adItemGroup.items.get(0);
                if (adItem != null) {
                    AdInfo videoAdItem;
                    AdConfig2 config = processor.adModel.config;

                    // Vertical templates copy both sizeType and templateId onto the ad info before
                    // rendering.
                    if (("largeVideoVertical".equals(adItem.sizeType) || "largeVideoDownloadVertical".equals(adItem.sizeType)) && (videoAdItem = adItem.getAdInfo()) != null) {
                        videoAdItem.templateType = adItem.sizeType;
                        videoAdItem.templateId = adItem.templateId;
                        success = processor.renderVerticalVideo(videoAdItem, config);
                    }

                    if (!success) {
                        // Only tried if the vertical render did not succeed. Just sizeType is
                        // copied, and renderLargeVideo uses it to choose the download or plain
                        // layouts.
                        if (("largeVideo".equals(adItem.sizeType) || "largeVideoDownload".equals(adItem.sizeType)) && (videoAdItem = adItem.getAdInfo()) != null) {
                            videoAdItem.templateType = adItem.sizeType;
                            success = processor.renderLargeVideo(videoAdItem, config);
                        }

                        if (!success) {
                            success = processor.showBanner(adItem);
                            if (!success) {
                                AdItem bannerItem;
                                // Last fallback. It runs only when the response item has no video
                                // ad info and both rootView and adViewContainer exist; the
                                // generated view is added to the container.
                                if (processor.adResponse != null && processor.adResponse.content != null && (bannerItem = processor.adResponse.content.item) != null && bannerItem.getAdInfo() == null && processor.rootView != null && processor.adViewContainer != null) {
                                    View adView = NovelAdUtils2.createAdView(!processor.isBlocked, false, processor.adResponse);
                                    processor.adViewContainer.addView(adView);
                                    success = true;
                                }
                            }
                        }
                    }
                }
            }

            // On success the theme is applied and the state set to 2 (ready). A non-member with an
            // unblocked ad also gets a bitmap update.
            if (success) {
                processor.applyTheme(ServiceLocator.hasPendingEvents());
                processor.setAdState(2);
                if (!MemberManager.getInstance().isMember()) {
                    if (!processor.isBlocked) {
                        ConfigReader.getInstance(null).sendEvent("updateAdBitmap", "");
                    }
                }

                Logger3.logDebug("adinside", "step1 in host: make AFD ad suc");
            } else {
                // Non-members only set a pending discard flag for later reporting, while members
                // log the discard and content error right away.
                if (!MemberManager.getInstance().isMember()) {
                    AdEventFlusher.pendingDiscardReport = true;
                } else {
                    AdHelper.logNovelDetailImage(ActionType.DISCARD);
                    AdHelper.logReaderEvent("adcontenterror");
                }

                StringBuilder message = new StringBuilder();
                message.append("show afd ad fail\uff0c hide ad");
                Logger3.logDebug("adinside", message.toString());
                // The show state is set to 3 before the hide task is posted to the main thread.
                NovelAdUtils.setAdShowState(3);
                CursorUtils.postToMainThread(new HideAdTask(processor));
            }
        } else if (adType == 2) {
            AdHelper.logNovelDetailImage(ActionType.SHOW);
        }

        // A new callback replaces any previous one on every render.
        processor.stateCallback = new AdHost(processor);
        final AdData finalJump = jumpParam;
        // The listener captures the jump data, which stays null when the jump guard above failed.
        processor.rootView.addOnAttachStateChangeListener(new ShowAdAttachListener(processor, finalJump));
        if (!processor.isBlocked && processor.rootView != null) {
            processor.rootView.invalidate();
        }
    }

    public final boolean renderVerticalVideo(AdInfo adInfo, AdConfig2 config) {
        // Returns false without touching the views when rootView or adInfo is missing.
        // adViewContainer must be non-null, since only bitmapContainer is checked before use.
        if (this.rootView != null && adInfo != null) {
            if (!NovelUtils.isAdEnabled()) {
                NovelAdUtils.setAdShowState(3);
                return false;
            }
            int recLayoutResId = 0;
            int drawLayoutResId = 0;
            // Main layout: the illegal template when blocked, otherwise small for members or
            // enable21, else large. Example: a non-member, not blocked, with enable21 false gets
            // vv_large plus the large bitmap layout.
            if (this.isBlocked) {
                recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vertical_video_illegal;
            } else if (MemberManager.getInstance().isMember() || config != null && config.enable21) {
                recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small;
            } else {
                recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large;
            }

            // The bitmap layout depends only on enable21, so a blocked ad still gets the small or
            // large bitmap.
            if (config != null && config.enable21) {
                drawLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small_bitmap;
            } else {
                drawLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large_bitmap;
            }

            this.adViewContainer.addView(LayoutInflater.from(AppContext.getApplicationContext()).inflate(recLayoutResId, (ViewGroup) null));
            if (this.bitmapContainer != null) {
                this.bitmapContainer.addView(LayoutInflater.from(AppContext.getApplicationContext()).inflate(drawLayoutResId, (ViewGroup) null));
            }

            if (this.videoProcessor != null) {
                String placementId = null;
                if (this.adResponse != null && this.adResponse.content != null) {
                    placementId = this.adResponse.content.adId;
                }
                // The vertical video binds through videoProcessor with the response's adId as
                // placement, which is null when there is no response content.
                this.videoProcessor.bindAd(adInfo, this.rootView, placementId, config);
            }

            // The tag becomes true only if config exists and either flag is set. This overwrites
            // the true set earlier in renderAd.
            this.rootView.setTag(com.lofia.htes.R.color.BC132_n, (config != null && (config.enable21 || config.enable22)));
            AdEventFlusher.scheduleCacheClear();
            return true;
        } else {
            return false;
        }
    }

    public final boolean renderLargeVideo(AdInfo adInfo, AdConfig2 config) {
        if (this.rootView != null && adInfo != null) {
            if (!NovelUtils.isAdEnabled()) {
                NovelAdUtils.setAdShowState(3);
                return false;
            }
            int recLayoutResId = 0;
            int drawLayoutResId = 0;
            // templateType was copied from sizeType by renderAd, so "largeVideoDownload" selects
            // the download layouts and every other value selects the plain ones.
            if ("largeVideoDownload".equals(adInfo.templateType)) {
                if (this.isBlocked) {
                    recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_illegal;
                } else {
                    recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download;
                }
                drawLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_bitmap;
            } else {
                if (this.isBlocked) {
                    recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_illegal;
                } else {
                    recLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video;
                }
                drawLayoutResId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_bitmap;
            }

            this.adViewContainer.addView(LayoutInflater.from(AppContext.getApplicationContext()).inflate(recLayoutResId, (ViewGroup) null));
            if (this.bitmapContainer != null) {
                this.bitmapContainer.addView(LayoutInflater.from(AppContext.getApplicationContext()).inflate(drawLayoutResId, (ViewGroup) null));
            }

            if (this.adDisplayManager != null) {
                String placementId = null;
                if (this.adResponse != null && this.adResponse.content != null) {
                    placementId = this.adResponse.content.adId;
                }
                // Large video binds through adDisplayManager, not videoProcessor, using the same
                // placement lookup as the vertical path.
                this.adDisplayManager.bindAd(adInfo, this.rootView, placementId, config);
            }

            // Blocked ads track show URLs here; unblocked ones schedule a cache clear instead.
            if (this.isBlocked) {
                AdHelper.trackShowUrls();
            } else {
                AdEventFlusher.scheduleCacheClear();
            }

            return true;
        } else {
            return false;
        }
    }

    @ResourceScope("PrivateResource")
    public final boolean showBanner(AdItem adItem) {
        // Succeeds only for a "banner" sizeType with at least one image URL and an existing
        // rootView.
        if (adItem == null) {
            return false;
        }
        if (!"banner".equals(adItem.sizeType)) {
            return false;
        }
        List<String> imageUrls = adItem.imageUrls;
        if (imageUrls != null) {
            if (imageUrls.size() != 0) {
                if (this.rootView == null) {
                    return false;
                }
                Logger3.logDebug("ReaderAdViewProcessor", "showBanner ad");
                // Built only on the first call. It clears all of rootView's children, including
                // the containers from createAdView, then adds the banner at -1 (match parent)
                // width and -2 (wrap content) height.
                if (this.bannerImageView == null) {
                    this.rootView.removeAllViews();
                    rootView.setPadding(0, this.rootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_20dp), 0, this.rootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_4dp));

                    // Inflated against rootView for layout params but not attached, so addView
                    // below attaches it once.
                    View bannerView = LayoutInflater.from(this.rootView.getContext()).inflate(com.example.novelaarmerge.R.layout.reader_ad_banner, this.rootView, false);
                    this.bannerImageView = ((NovelContainerImageView) bannerView.findViewById(com.example.novelaarmerge.R.id.ad_banner_inside));
                    // Only the first URL is kept, and later calls reuse this stored URL rather
                    // than reading the new adItem.
                    this.bannerImageUrl = adItem.imageUrls.get(0);
                    this.bannerImageView.setOnClickListener(new BannerClickListener(this, adItem));
                    this.rootView.addView(bannerView, -1, -2);
                }

                // The show event is logged on every successful call, including reuses of an
                // existing banner.
                AdHelper.logReaderAdEvent("show", "yunyingencodechapter");
                this.bannerImageView.setImageURI(this.bannerImageUrl);
                return true;
            }
        }

        return false;
    }

    public AdInfo getVideoAdItem() {
        // Returns null as soon as the response, its content or its item is missing.
        if (this.adResponse != null) {
            AdContent adContent = this.adResponse.content;
            if (adContent != null) {
                AdItem bannerItem = adContent.item;
                if (bannerItem != null) {
                    return bannerItem.getAdInfo();
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    public static void releaseStaticPlayers() {
        // rewardToken is final and initialised at class load, so this branch always runs.
        if (rewardToken != null) {
            SharedService provider = InstanceProvider.getInstance();
            provider.unregister(rewardToken);
        }
        // 释放静态持有的播放器及相关对象
        if (AdDisplayManager.hvPlayer != null) {
            // Each static player is stopped before its references are cleared, so playback does
            // not continue after release. This is static and clears state for every processor.
            AdDisplayManager.hvPlayer.stopPlayback();
        }
        AdDisplayManager.hvPlayer = null;
        AdDisplayManager.hvDelegate = null;
        AdDisplayManager.hvView = null;
        AdDisplayManager.hvContainer = null;
        AdDisplayManager.hvToken = null;
        AdDisplayManager.hvRequest = null;
        AdDisplayManager.hvState = null;
        if (AdStateHolder.videoPlayer != null) {
            AdStateHolder.videoPlayer.stopPlayback();
        }

        AdStateHolder.videoPlayer = null;
        AdStateHolder.vvView = null;
        AdStateHolder.vvContainer = null;
        AdStateHolder.vvToken = null;
    }

}
