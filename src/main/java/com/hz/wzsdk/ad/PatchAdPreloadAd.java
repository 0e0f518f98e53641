/*
 * Keeps a queue of preloaded native patch ads and hands them to container views that callers
 * register through showAd. showAd stores each container as a waiting slot in mShownAds, keyed by
 * its hashCode. It then either renders the next cached ad at once or starts a load. A successful
 * render (onScale) places the ad in a waiting slot through tryAddAdToViewGroup and
 * addAdToViewGroup, which also drops that slot. Loading passes blacklist, risk-control, activity,
 * in-flight and ad-id checks first, and loaded ads go into mCachedAds.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.lanmelor.AdErrorInfo;
import com.lanmelor.AdFilterManager;
import com.lanmelor.AdListener5;
import com.lanmelor.AdLogger;
import com.lanmelor.EventDispatcher;
import com.lanmelor.HzAdInfo;
import com.lanmelor.NativeAdContract;
import com.lanmelor.NativeAdLoader;
import com.lanmelor.RiskControlManager;
import com.lanmelor.ScaleCallbacks;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Single enum constant, so every caller shares one cache, one slot map, one activity reference and
 * one loading flag.
 */
public enum PatchAdPreloadAd {

    instance;

    public static String TAG = PatchAdPreloadAd.class.getSimpleName();

    /**
     * Start values only: loadAd overwrites expectWidth and expectHeight with the screen size
     * before every request.
     */
    public int expectWidth = 340;
    public int expectHeight = 112;
    /**
     * Passed to loader.setCount, so each request asks for up to this many ads.
     */
    public int maxNum = 5;
    public static final int DEFAULT_WIDTH = 340;
    public static final int DEFAULT_HEIGHT = 112;

    /**
     * tryLoadAd skips the request once the cache holds this many ads; with 2 cached it loads, with
     * 3 it does not.
     */
    public static final int LOAD_VALVE = 3;

    /**
     * One shared value set by the latest showAd call; it is applied to each ad as it is attached
     * or shown, so the most recent location is used for all of them.
     */
    private String adLocation;//打点

    /**
     * Weak so the singleton does not keep an activity alive; onCreate and showAd both replace it.
     */
    private WeakReference<Activity> mActivity;
    //广告加载中 状态锁
    private boolean isLoading;

    //存储加载好的广告
    private final ConcurrentLinkedQueue<NativeAdContract> mCachedAds = new ConcurrentLinkedQueue<>();
    //存储填充到AdSlot的广告
    private final ConcurrentHashMap<Integer, AdSlot2> mShownAds = new ConcurrentHashMap<>();

    /**
     * Synchronized on the enum instance, so two ads cannot be attached at the same moment.
     */
    private synchronized void addAdToViewGroup(ViewGroup viewGroup, final NativeAdContract patchAd) {
        if (patchAd == null || viewGroup == null) {
            return;
        }

        // The location is copied onto the ad before its view is inserted.
        patchAd.setLocation(adLocation);

        final View view = patchAd.getView();

        // An Android View can have only one parent, so the container is emptied and the view's
        // previous parent is cleared before addView.
        viewGroup.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup old = (ViewGroup) view.getParent();
            old.removeAllViews();
        }
        // showAd hid the container; it becomes visible only here, once an ad is actually placed.
        viewGroup.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        viewGroup.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 维护广告队列
        mShownAds.remove(viewGroup.hashCode());
        // The tag is the AdCallback stored by showAd; onShown fires after the view has been added
        // and the slot removed.
        Object object = viewGroup.getTag();
        if (object != null) {
            AdCallback callback = (AdCallback) object;
            callback.onShown();
        }
    }

    /**
     * Each check returns early, in this order: bans, risk limits, activity state, an in-flight
     * request, then an empty patch ad id; only when all pass is a request sent.
     */
    private void loadAd() {
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止所有广告主");
            return;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            return;
        }
        if (RiskControlManager.getInstance().allowPrerollAd()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示广告");
            return;
        }
        if (BlackManager.getInstance().isStickerBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示贴片广告");
            return;
        }
        if (RiskControlManager.getInstance().isOneProductDayPrerollAdLimited()) {
            AdLogger.logDebug(TAG, "单个产品单日贴片广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isOneProductLifePrerollAdLimited()) {
            AdLogger.logDebug(TAG, "单个产品终身贴片广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayPrerollLimited()) {
            AdLogger.logDebug(TAG, "全平台单日贴片广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifeLimitReached()) {
            AdLogger.logDebug(TAG, "全平台终身贴片广告上限");
            return;
        }
        if (RiskControlManager.getInstance().checkEcpmLimitReached()) {
            AdLogger.logDebug(TAG, "ecpm达到上限");
            return;
        }
        // The activity must still be live because the loader is built with it.
        if (mActivity == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            AdLogger.logDebug(TAG, "activity无效，不加载广告");
            return;
        }
        // The flag allows only one request at a time; both listener callbacks clear it.
        if (isLoading) {
            AdLogger.logDebug(TAG, "广告正在加载中...");
            return;
        }
        if (TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchID())) {
            AdLogger.logDebug(TAG, "广告id为空");
            return;
        }

        // Called before each request, ahead of the loader being built.
        AdFilterManager.getInstance().applyPatchLimit();
        expectWidth = ScreenUtils.getScreenWidth();
        expectHeight = ScreenUtils.getScreenHeight();

        NativeAdLoader loader = new NativeAdLoader(mActivity.get(), AdConfig.mAdConfigBean.getPatchID(), "");
        loader.setSize(expectWidth, expectHeight);
        loader.setListener(new AdListener5() {
            @Override
            public void onAdError(AdErrorInfo hzAdError) {
                AdLogger.logDebug(TAG, "广告加载失败：" + hzAdError.getErrorMsg());

                isLoading = false;
            }

            @Override
            public void onAdLoaded(List<NativeAdContract> list) {
                // Every loaded ad is appended, but only one renderAd call is made, so with several
                // waiting slots only one is served now.
                AdLogger.logDebug(TAG, "广告加载成功：" + list.size() + "个贴片广告广告");

                mCachedAds.addAll(list);
                if (!mShownAds.isEmpty()) {
                    renderAd();
                }
                isLoading = false;
            }
        });
        loader.setCount(maxNum);
        // Set just before load() so a second call made while this request is running returns
        // early.
        isLoading = true;
        loader.load();
    }

    /**
     * poll removes the head ad before rendering, so that ad is no longer in the cache; on an empty
     * queue nothing happens.
     */
    private void renderAd() {
        final NativeAdContract patchAd = mCachedAds.poll();
        if (patchAd != null) {
            // onItemAdded marks an impression, onItemRemoved a render failure, onScale a finished
            // render, and onReset and onRefresh a close.
            patchAd.setListener(new ScaleCallbacks() {
                @Override
                public void onItemAdded(HzAdInfo hzAdInfo) {
                    // Set to PATCH_AD here; onRefresh sets it back to IDLE.
                    AppEventManager.INSTANCE.changeToStatus(AppEventManager.AppStatus.PATCH_AD);
                    AdFilterManager.getInstance().recordPatchShow(hzAdInfo.getNetworkType());
                    View view = patchAd.getView();
                    if (view != null) {
                        view.setTag(hzAdInfo);
                        hzAdInfo.setHzPlaceId(adLocation);
                        // The view's parent is the container from showAd, whose tag holds that
                        // caller's AdCallback.
                        View old = (View) view.getParent();
                        if (old instanceof ViewGroup) {
                            if (old.getTag() instanceof AdCallback) {
                                AdCallback callback = (AdCallback) old.getTag();
                                callback.onAdInfo(hzAdInfo);
                            }
                        }
                        // After each impression the risk counters and blacklist data are
                        // refreshed, and an "ad_show" event is sent.
                        RiskControlManager.getInstance().syncWatchNumAndRefreshAds(7);
                        BlackManager.getInstance().refreshBlackInfo();

                        EventDispatcher.getInstance().sendEvent("ad_show");

                    }
                }

                @Override
                public void onItemRemoved(AdErrorInfo hzAdError) {
                    AdLogger.logDebug(TAG, "广告渲染失败");
                    // The failing ad was already taken out of the cache by poll and is not queued
                    // again.
                    if (patchAd.getView() != null) {
                        View old = (View) patchAd.getView().getParent();
                        if (old instanceof ViewGroup) {
                            if (old.getTag() instanceof AdCallback) {
                                AdCallback callback = (AdCallback) old.getTag();
                                callback.onAdError(hzAdError);
                            }
                        }
                    }
                }

                @Override
                public void onScale(float scale, float scaleY) {
                    AdLogger.logDebug(TAG, "广告渲染成功,加入队列");
                    // If no waiting slot has a container, the rendered ad is attached nowhere and
                    // is not put back in mCachedAds.
                    tryAddAdToViewGroup(patchAd);
                }

                @Override
                public void onReset() {
                    // Tells the caller, then collapses the parent to 0x0 and GONE; any exception
                    // is printed instead of thrown.
                    try {
                        View view = patchAd.getView();
                        if (view != null) {
                            View old = (View) view.getParent();
                            if (old != null) {
                                if (old instanceof ViewGroup) {
                                    if (old.getTag() instanceof AdCallback) {
                                        AdCallback callback = (AdCallback) old.getTag();
                                        callback.onAdClose();
                                    }
                                }
                                //关闭广告
                                old.getLayoutParams().height = 0;
                                old.getLayoutParams().width = 0;
                                old.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRefresh() {
                    // Same close steps as onReset, but not wrapped in try and also resetting the
                    // app status.
                    AppEventManager.INSTANCE.changeToStatus(AppEventManager.AppStatus.IDLE);
                    AdLogger.logDebug(TAG, "广告点击关闭");
                    View view = patchAd.getView();
                    if (view != null) {
                        View old = (View) view.getParent();
                        if (old != null) {
                            if (old instanceof ViewGroup) {
                                if (old.getTag() instanceof AdCallback) {
                                    AdCallback callback = (AdCallback) old.getTag();
                                    callback.onAdClose();
                                }
                            }
                            //关闭广告
                            old.getLayoutParams().height = 0;
                            old.getLayoutParams().width = 0;
                            old.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Renders with the activity last stored by onCreate or showAd.
            patchAd.render(mActivity.get());
        }
    }

    /**
     * ConcurrentHashMap iteration is not insertion order, so the slot chosen as first depends on
     * the key hashes, not on which showAd call came first.
     */
    private void tryAddAdToViewGroup(NativeAdContract patchAd) {
        AdLogger.logDebug(TAG, "tryAddAdToViewGroup----mShownAds.size: " + mShownAds.size());
        // The first waiting slot (patchAd still null) is handed this ad and the loop stops there.
        // addAdToViewGroup removes that slot's entry from the ConcurrentHashMap.
        for (ConcurrentHashMap.Entry<Integer, AdSlot2> item : mShownAds.entrySet()) {
            AdSlot2 ad = item.getValue();
            AdLogger.logDebug(TAG, "tryAddAdToViewGroup----ad.patchAd: " + ad.patchAd);
            if (ad.patchAd == null) {
                AdLogger.logDebug(TAG, "tryAddAdToViewGroup----" + ad.container);
                if (ad.container != null) {
                    addAdToViewGroup(ad.container, patchAd);
                    break;
                }
            }
        }
    }

    /**
     * Loads only when fewer than LOAD_VALVE ads are cached; loadAd may still refuse for its own
     * reasons.
     */
    private void tryLoadAd() {
        AdLogger.logDebug(TAG, "尝试加载广告");
        if (mCachedAds.size() >= LOAD_VALVE) {
            AdLogger.logDebug(TAG, "广告充足，不需要加载广告");
            return;
        }
        AdLogger.logDebug(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    //AdSlot维护类
    public class AdSlot2 {
        /**
         * The view the ad is inserted into; the slot is keyed by this view's hashCode.
         */
        public ViewGroup container;

        /**
         * Stays null while the slot waits; tryAddAdToViewGroup fills only slots where it is null.
         */
        public NativeAdContract patchAd;

        /**
         * The constructor showAd uses, making a waiting slot with no ad.
         */
        public AdSlot2(ViewGroup view) {
            container = view;
        }

        public AdSlot2(ViewGroup view, NativeAdContract patchAd) {
            container = view;
            this.patchAd = patchAd;
        }
    }

    //广告回调接口
    public interface AdCallback {
        /**
         * Called on impression with the ad's info, after the place id has been set on it.
         */
        void onAdInfo(HzAdInfo hzAdInfo);

        /**
         * 广告展示占位上
         */
        void onShown();

        /**
         * 广告展示失败
         */
        void onAdError(AdErrorInfo hzAdError);

        /**
         * 广告关闭
         */
        void onAdClose();
    }

    /**
     * Drops only the waiting slot for this container; its views and tag are left as they are.
     */
    public void destroy(ViewGroup container){
        //移除那个位置
        mShownAds.remove(container.hashCode());
    }

    /**
     * Counts ads loaded but not yet rendered.
     */
    public int getAdSize() {
        return mCachedAds.size();
    }

    /**
     * Stores the activity and preloads if the cache is below LOAD_VALVE.
     */
    public void onCreate(Activity activity) {
        mActivity = new WeakReference<>(activity);
        AdLogger.logDebug(TAG, "页面创建：" + mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }

    /**
     * Registers the container, then either renders a cached ad now or loads and renders when the
     * ads arrive.
     */
    public void showAd(Activity activity, ViewGroup container, AdCallback adShown, String location) {
        mActivity = new WeakReference<>(activity);

        if (container == null) {
            AdLogger.logDebug(TAG, "展示广告失败：广告容器为null");
            return;
        }

        // Hidden until addAdToViewGroup places an ad, so an empty slot takes no space.
        container.setVisibility(View.GONE);

        // A null or empty location becomes "".
        if (TextUtils.isEmpty(location)) {
            adLocation = "";
        } else {
            adLocation = location;
        }
        container.setTag(adShown);

        // Both branches register the slot, and calling again with the same container replaces its
        // entry. Example: with 2 cached ads, renderAd takes one and leaves 1, and no load is
        // started on this path.
        if (mCachedAds.size() == 0) {
            //广告容器维护
            mShownAds.put(container.hashCode(), new AdSlot2(container));
            tryLoadAd();
        } else {
            AdLogger.logDebug(TAG, "addAdToViewGroup----" + container);
            mShownAds.put(container.hashCode(), new AdSlot2(container));
            renderAd();
        }
    }
}
