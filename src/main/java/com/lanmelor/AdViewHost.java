/*
 * Hands out the reader's extra views on request: chapter-end ad views, lite-reader ad and banner
 * views, book recommendation views and a bottom view, all through one shared instance. Per-chapter
 * ad state objects live in two small caches built with a size of 3 and keyed by chapter or page
 * id, so asking again for the same id reuses the same state object. The state most recently handed
 * out is kept in a current field, which bindAdView later re-themes and binds to a view. Ad-free
 * mode makes chapter-end requests return null, and for regular ads it uses a fresh state object
 * that is never cached.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.operate.litereader.view.BookRecommedView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import novel.novel.operate.recommend.recommend.model.model.RecommendBookItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that owns the ad state caches and the current chapter-end and regular ad state.
 */
public class AdViewHost {

    /**
     * Created lazily by getInstance.
     */
    public static AdViewHost sInstance;

    //广告状态缓存区
    public AdViewCache mAdStateCache = new AdViewCache(3);
    //章末内容缓存区
    public ChapterAdStateCache mChapterAdCache = new ChapterAdStateCache(3);
    //当前章末广告的状态
    public ChapterTailAdHost mCurrentChapterAd;
    /**
     * The state last returned by getViewByType or getAdView, or picked in bindAdView. It stays set
     * after a failed lookup, so later binds fall back to it.
     */
    public AdViewProcessor mCurrentAdState;

    /**
     * Double-checked locking, so only the first caller creates the instance, even across threads.
     */
    public static AdViewHost getInstance() {
        if (sInstance == null) {
            synchronized (AdViewHost.class) {
                if (sInstance == null) {
                    sInstance = new AdViewHost();
                }
            }
        }
        return sInstance;
    }

    /**
     * 重置指定状态(将界面恢复初始状态)
     *
     * @param owner
     * @param view
     */
    public void resetView(String owner, View view) {
        // Only the ad container child is updated. The two flags below are set back to true even
        // when view is null.
        if (view != null) {
            NovelAdUtils2.updateAdChildView((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        AdDisplayManager.setVisible(true);
        AdStateHolder.setActive(true);
    }

    /**
     * 绘制指定状态的广告
     *
     * @param owner
     * @param view
     */
    public void bindAdView(String owner, View view) {
        // When owner has no cached state, the previous current state is kept and gets bound
        // instead.
        if (!TextUtils.isEmpty(owner)) {
            AdViewProcessor adState = (AdViewProcessor) mAdStateCache.get(owner);
            if (adState != null) {
                mCurrentAdState = adState;
            }
        }
        if (view != null) {
            NovelAdUtils2.resetAdChildView((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        // The theme flag is the same ServiceLocator value passed to setNight for recommendation
        // views. The display manager and the video processor each bind the same video item and
        // view, but only if present.
        if (mCurrentAdState != null) {
            mCurrentAdState.applyTheme(ServiceLocator.hasPendingEvents());
            if (mCurrentAdState.adDisplayManager != null) {
                mCurrentAdState.adDisplayManager.bindView(mCurrentAdState.getVideoAdItem(), view);
            }

            if (mCurrentAdState.videoProcessor != null) {
                mCurrentAdState.videoProcessor.bindView(mCurrentAdState.getVideoAdItem(), view);
            }
        }
    }


    /**
     * 获取章末AdView自定义组件
     *
     * @param isLegalContent
     * @param type
     * @param aggregateId
     * @return
     */
    public View getChapterEndAdView(boolean isLegalContent, String type, String aggregateId) {
        // In ad-free mode the cache is not touched and null is returned.
        boolean isBlocked = NovelUtility.isAdFreeMode();
        if (!isBlocked) {
            // The host is looked up by aggregateId and created and cached on a miss. The legal
            // flag and page tag are refreshed on every call, even when the view is already built.
            mCurrentChapterAd = (ChapterTailAdHost) mChapterAdCache.get(aggregateId);
            if (mCurrentChapterAd == null) {
                mCurrentChapterAd = new ChapterTailAdHost();
                mChapterAdCache.put(aggregateId, mCurrentChapterAd);
            }
            mCurrentChapterAd.isLegalContent = isLegalContent;
            mCurrentChapterAd.pageTag = aggregateId;
            // 是否可以展示章末常规广告
            SharedPreferences preferences = SpManager.getInstance("NOVEL_SP_READER").preferences;
            // Missing preferences count as allowed. A stored false returns null, but the host has
            // already been cached.
            boolean canShowAd = preferences != null
                    ? preferences.getBoolean("key_can_show_chapter_end_ad", true) : true;
            if (!canShowAd) {
                return null;
            }
            // The view is built only while adState is 0. Otherwise the existing rootView is
            // returned as is.
            if (mCurrentChapterAd.adState == 0) {
                // type is colon-separated with at least four fields. For "a:b:c:5", field 0 "a" is
                // the ad kind and field 3 gives position 5. A non-numeric field 3 makes
                // Integer.valueOf throw NumberFormatException to the caller.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(type) && type.split(":").length >= 4) {
                    String[] typeInfos = type.split(":");
                    // The ad lookup is keyed by the last account id, not by the aggregateId
                    // parameter.
                    String aggregateId2 = String.valueOf(NovelUtility.getLastAccountId());
                    StatRecord adRecord2 = NovelAdRepository.INSTANCE.getAdByPosition(aggregateId2, Integer.valueOf(typeInfos[3]));
                    // A missing record yields empty content.
                    mCurrentChapterAd.adConfig = new AdRecord2(aggregateId2, typeInfos[0], true, adRecord2 != null ? adRecord2.content : "", NovelAdRepository.INSTANCE.getAdConfig());
                }
                mCurrentChapterAd.makeAdView();
                if (mCurrentChapterAd.rootView != null) {
                    // A new attach listener is added each time the view is built.
                    mCurrentChapterAd.rootView.addOnAttachStateChangeListener(new ChapterAdAttachListener(mCurrentChapterAd));
                }
            }
            return mCurrentChapterAd.rootView;
        }
        return null;
    }

    /**
     * 按类型获取广告或书城推荐view
     *
     * @param type
     * @param data
     * @return
     */
    public View getViewByType(String type, String data) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            // 书城推荐view
            case "get_book_recommend_view": {
                View recommendView = null;
                BookRecommendManager manager = BookRecommendManager.getInstance();
                if (manager.recommendPool != null && !TextUtils.isEmpty(data)) {
                    // data格式: 来源--是否trans--条目类型--附加信息
                    String[] parts = data.split("--");
                    String source;
                    boolean isTrans;
                    String itemType;
                    if (parts != null && parts.length == 4) {
                        source = parts[0];
                        isTrans = "trans".equals(parts[1]);
                        itemType = parts[2];
                    } else {
                        source = "";
                        isTrans = false;
                        itemType = "";
                    }
                    BookRecommendPool pool = manager.recommendPool;
                    Map<String, RecommendBookItem> cachedItems = pool.cachedItems;
                    Set<String> keys;
                    RecommendBookItem item;
                    // Reuses the book already shown for this exact data string.
                    if (cachedItems != null && cachedItems.size() > 0
                            && (keys = pool.cachedItems.keySet()) != null && keys.contains(data)) {
                        item = pool.cachedItems.get(data);
                    } else {
                        item = null;
                    }
                    // 缓存中没有时从待展示列表中取，不足时补充加载
                    if (item == null) {
                        // The pending list is created lazily so the size checks below cannot hit
                        // null.
                        if (pool.pendingItems == null) {
                            pool.pendingItems = new ArrayList<>();
                        }
                        // The head item is taken. A refill is requested when fewer than
                        // prefetchCount + 3 remain after removal; with prefetchCount 2 that means
                        // fewer than 5. An empty list only requests more, so this call returns
                        // null.
                        if (pool.pendingItems.size() > 0) {
                            item = pool.pendingItems.remove(0);
                            if (pool.pendingItems.size() < pool.prefetchCount + 3) {
                                pool.loadMore();
                            }
                            if (item != null) {
                                // Caching under data makes later calls with the same data show the
                                // same book.
                                pool.cachedItems.put(data, item);
                            }
                        } else {
                            pool.loadMore();
                        }
                    }
                    if (item != null) {
                        // A view is built only when an item was found, and a "show" event is
                        // reported for each view built.
                        BookRecommedView bookView = new BookRecommedView(AppContext.getContext());
                        recommendView = bookView;
                        bookView.setItemType(itemType);
                        bookView.setNight(ServiceLocator.hasPendingEvents());
                        bookView.bindData(item);
                        recommendView.setOnClickListener(new BookRecommendClickListener(manager, item, source, isTrans));
                        manager.reportEvent("show", source, isTrans);
                    }
                }
                return recommendView;
            }
            case "get_lite_reader_ad_banner_view":
                View view = null;
                // data is JSON with image, scheme and hasCloseBtn. Missing keys give "" or false.
                // Malformed JSON is logged and null is returned.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String image = jsonObject.optString("image");
                        String scheme = jsonObject.optString("scheme");
                        boolean hasCloseBtn = jsonObject.optBoolean("hasCloseBtn");
                        ReaderOperateBannerView operateBannerView = new ReaderOperateBannerView(AppContext.getContext());
                        operateBannerView.setBannerData(image, scheme, hasCloseBtn);
                        view = operateBannerView;
                    } catch (JSONException e) {
                        Logger3.logDebug("ReaderViewFactory", "getLiteReaderBannerAdView ERROR:" + e.getMessage());
                    }
                }
                return view;
            case "get_lite_reader_ad_view":
                // Same caching as getAdView, but createAdView runs on every call whatever the
                // adState, and the state is marked as lite-reader.
                mCurrentAdState = (AdViewProcessor) mAdStateCache.get(data);
                if (mCurrentAdState == null) {
                    mCurrentAdState = new AdViewProcessor();
                    mAdStateCache.putItem(data, mCurrentAdState);
                }
                mCurrentAdState.chapterId = data;
                mCurrentAdState.isLiteReader = true;
                mCurrentAdState.createAdView(AppContext.getContext());
                return mCurrentAdState.rootView;

            case "get_bottom_view":
                // Returns whatever bottom view the other singleton holds, possibly null.
                return AnimationHost2.getInstance().bottomView;
            default:
                break;
        }
        return null;
    }

    /**
     * 获取广告view
     *
     * @param type
     * @param aggregateId
     * @param data
     * @return
     */
    public View getAdView(String type, String aggregateId, String data) {
        // Only "get_ad_view" is handled. Any other type returns null.
        if (TextUtils.isEmpty(type)) return null;
        switch (type) {
            case "get_ad_view":
                Logger3.logDebug("adinside", "type = " + type +
                        ";params=" + aggregateId + ";dataId=" + data);
                // In ad-free mode the fresh processor is not stored, so each call gets a new one.
                if (NovelUtility.isAdFreeMode()) {// 屏蔽广告时
                    mCurrentAdState = new AdViewProcessor();
                } else {
                    mCurrentAdState = (AdViewProcessor) mAdStateCache.get(data);
                    if (mCurrentAdState == null) {
                        mCurrentAdState = new AdViewProcessor();
                        mAdStateCache.putItem(data, mCurrentAdState);
                    }
                }
                AdViewProcessor adState = mCurrentAdState;
                Context context = AppContext.getContext();
                adState.chapterId = data;
                Logger3.logDebug("adinside", "step1 in host: getAdView mAdState = " + adState.adState);
                // Built only while adState is 0, parsing aggregateId in the same colon format as
                // the chapter-end ad.
                if (adState.adState == 0) {
                    if (!TextUtils.isEmpty(aggregateId) && !TextUtils.isEmpty(aggregateId) && aggregateId.split(":").length >= 4) {
                        String[] typeInfos = aggregateId.split(":");
                        String accountId = String.valueOf(NovelUtility.getLastAccountId());
                        StatRecord adRecord = NovelAdRepository.INSTANCE.getAdByPosition(accountId, Integer.valueOf(typeInfos[3]));
                        adState.readerInfo = new AdRecord2(accountId, typeInfos[0], true, adRecord != null ? adRecord.content : "", NovelAdRepository.INSTANCE.getAdConfig());
                    }
                    adState.createAdView(context);
                }
                return adState.rootView;
        }
        return null;
    }

}
