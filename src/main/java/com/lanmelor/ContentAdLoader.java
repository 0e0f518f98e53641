/*
 * Runs one reward-video content-ad auction across several content networks, then shows or reports
 * the winner. requestAds filters the network IDs, asks the server for ad parameters on an IO
 * thread, and hands the filtered list to ContentAdParamsObserver. That observer sets
 * countDownLatch and starts one NetworkLoadTask per ID, and each task calls one load method here.
 * Every load method registers its source in mSources; its callback then either adds to mResults or
 * sets errorInfo, and counts the latch down once. ResultDispatchTask waits on the latch, sorts
 * mResults by bid and calls the listener; callers then use hasAds, showAd and reportBidResult on
 * the sorted list.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.type.HZAdType;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.db.ContentBiddingInfo;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 内容方广告加载器
 * 
 * <p>负责处理多种内容网络的广告请求，包括：</p>
 * <ul>
 *   <li>多个内容网络的广告加载</li>
 *   <li>广告竞价管理</li>
 *   <li>广告数据上报</li>
 * </ul>
 * 
 * <p>该加载器在IO线程中并发请求多个网络，并按竞价价格选择最优广告</p>
 * 
 * @see ContentAdParamsObserver 广告参数获取观察者
 * @see FullScreenAdListener 广告加载监听器
 */
public class ContentAdLoader {
    //region 常量定义

    /** 日志标签 */
    public static final String LOG_TAG = "ContentAd";

    /** 默认的网络ID列表 */
    public static final List<String> DEFAULT_NETWORK_IDS = Arrays.asList(
            ContentNetwork.YYT.getIndex(),
            ContentNetwork.YYT_JUMP.getIndex(),
            ContentNetwork.YYT_DOWNLOAD.getIndex(),
            ContentNetwork.KKZ.getIndex(),
            ContentNetwork.HWTJ.getIndex(),
            ContentNetwork.KKZ_SHOW.getIndex()
    );

    //endregion

    //region 成员变量

    /** 广告加载完成的回调 */
    public RewardVideoAdAdapter mListener;

    /** 广告结果源列表，保存所有网络的请求结果 */
    public final CopyOnWriteArrayList<ContentAdData> mResults = new CopyOnWriteArrayList<>();

    /** 错误信息 */
    public AdErrorInfo errorInfo;

    /** 同步计数器，用于等待多个线程完成 */
    public CountDownLatch countDownLatch;

    /** 广告源集合，保存各个网络的加载器 */
    public final HashMap<String, AdNetworkBase> mSources = new HashMap<>();

    /** 请求开始时间戳 */
    public long mRequestTime;

    /** 定时器工具 */
    public RxTimerUtils mTimer = RxTimerUtils.get();

    /** 请求信息 */
    public final HzAdInfo mRequest;

    //endregion

    /**
     * 构造函数
     *
     * @param hzPlaceId CRM中的广告位ID
     */
    public ContentAdLoader(String hzPlaceId) {
        super();
        // Every source created by the load methods receives this same request object through
        // setRequestInfo. The ad type is the reward-video index; only the placement ID comes from
        // the caller.
        mRequest = new HzAdInfo("123456789", HZAdType.REWARD_VIDEO.indexOf());
        mRequest.setHzPlaceId(hzPlaceId);
    }

    //region 供同包任务类访问的静态方法

    public static void requestRecommend(ContentAdLoader loader, String networkId, Context context) {
        // Like each static helper below, this only forwards to the instance member. These helpers
        // are how NetworkLoadTask, ContentAdParamsObserver and ResultDispatchTask drive the loader
        // and read its state.
        loader.loadRecommend(networkId, context);
    }

    public static CountDownLatch getLatch(ContentAdLoader loader) {
        // Returns null until ContentAdParamsObserver installs a latch through setLatch for the
        // current request.
        return loader.countDownLatch;
    }

    public static void requestKkz(ContentAdLoader loader, String networkId, Context context) {
        loader.loadKkz(networkId, context);
    }

    public static void requestKkzShow(ContentAdLoader loader, String networkId, Context context) {
        loader.loadKkzShow(networkId, context);
    }

    public static void setError(ContentAdLoader loader, AdErrorInfo error) {
        loader.errorInfo = error;
    }

    public static void requestXjQuick(ContentAdLoader loader, String networkId, Context context) {
        loader.loadXjQuick(networkId, context);
    }

    public static RewardVideoAdAdapter getListener(ContentAdLoader loader) {
        return loader.mListener;
    }

    public static CopyOnWriteArrayList<ContentAdData> getResults(ContentAdLoader loader) {
        return loader.mResults;
    }

    public static ContentBiddingInfo createBiddingInfo(ContentAdLoader loader, boolean isSuccess, boolean status, ContentAdData data) {
        return loader.buildBiddingInfo(isSuccess, status, data);
    }

    public static void requestDownload(ContentAdLoader loader, String networkId, Context context) {
        loader.loadDownload(networkId, context);
    }

    public static void requestOpen(ContentAdLoader loader, String networkId, Context context) {
        loader.loadOpen(networkId, context);
    }

    public static void setLatch(ContentAdLoader loader, CountDownLatch latch) {
        loader.countDownLatch = latch;
    }

    public static AdErrorInfo getError(ContentAdLoader loader) {
        return loader.errorInfo;
    }

    public static HashMap<String, AdNetworkBase> getSources(ContentAdLoader loader) {
        return loader.mSources;
    }

    public static void requestNews(ContentAdLoader loader, String networkId, Context context) {
        loader.loadNews(networkId, context);
    }

    //endregion

    /**
     * 处理好文推荐广告源加载
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadRecommend(String networkId, Context context) {
        // Each load method builds a new source object per call, so a repeated requestAds replaces
        // the map entry under the same network ID.
        AdNetworkBase base = new RecommendSource();

        // The source is registered under its network ID before loading starts. showAd,
        // reportBidResult and ResultDispatchTask look it up by the winning ad's getNetworkId, so
        // the two IDs must match.
        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        //执行好文推荐请求
        base.loadAd(context, null, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "好文推荐请求完成");
                mResults.add(adData);
                // Success and failure each release exactly one latch slot, so the dispatch task
                // proceeds only once every started source has answered one way or the other.
                countDownLatch.countDown();
            }

            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "好文推荐请求失败");
                // errorInfo is shared by all sources, so the last failure to arrive overwrites
                // earlier ones. ResultDispatchTask uses it only when no source produced a result.
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理酷酷赚广告源加载
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadKkz(String networkId, Context context) {
        AdNetworkBase base = new KkzRewardAdLoader();

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        // The same register-then-load flow as loadRecommend, with no extra parameters passed to
        // the source.
        base.loadAd(context, null, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "kkz请求完成");
                mResults.add(adData);
                countDownLatch.countDown();
            }

            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "kkz请求失败");
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理酷酷赚展示广告源加载
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadKkzShow(String networkId, Context context) {
        AdNetworkBase base = new KkzShowAdProvider();

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        // The same flow as loadKkz; only the source class and the log text differ.
        base.loadAd(context, null, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "kkz展示广告请求完成");
                mResults.add(adData);
                countDownLatch.countDown();
            }

            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "kkz展示广告请求失败");
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理快应用内容广告源加载(XJ_QUICK)
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadXjQuick(String networkId, Context context) {
        AdNetworkBase base = new QuickAppContentAd();
        // 设置广告位参数
        HashMap<String, Object> params = new HashMap<>();
        // pid is always sent. uid is added only when user info exists, and joins the app SHA-1 and
        // the device ID with a colon, e.g. "<sha1>:<devId>".
        params.put("pid", "quick102");
        if (UserManager.getInstance().getMineInfo() != null) {
            params.put("uid", AdUserConfig.getAppSha1() + ":" + UserManager.getInstance().getMineInfo().getDevId());
        }

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        base.loadAd(context, params, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                // This callback logs nothing, but it still adds the result or records the error,
                // and counts down once.
                mResults.add(adData);
                countDownLatch.countDown();
            }

            @Override
            public void onAdAction(String code, String msg) {
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理新闻类内容广告源加载(YYT)
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadNews(String networkId, Context context) {
        AdNetworkBase base = new NewsSource();
        // 设置广告位参数
        HashMap<String, Object> params = new HashMap<>();
        // cid and appKey come from the shared content config. The three YYT loaders send the same
        // parameter set and differ only in source class and reported network.
        params.put("cid", ContentConfig.mBaseFinalBean.getYytCid());
        params.put("appKey", ContentConfig.mBaseFinalBean.getYytAppKey());
        if (UserManager.getInstance().getMineInfo() != null) {
            params.put("uid", UserManager.getInstance().getMineInfo().getDevId());
        }

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        base.loadAd(context, params, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "新闻类请求完成");
                mResults.add(adData);
                countDownLatch.countDown();

                // Load results are also reported per network: code 0 with the ad data on success,
                // code 1 with the message and no data on failure.
                AdReportManager.getInstance().reportLoadResult(0, "", ContentNetwork.YYT, adData);
            }

            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "新闻类请求失败");
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();

                AdReportManager.getInstance().reportLoadResult(1, msg, ContentNetwork.YYT, null);
            }
        });
    }

    /**
     * 处理打开类内容广告源加载(YYT_JUMP)
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadOpen(String networkId, Context context) {
        AdNetworkBase base = new JumpAdController();
        // 设置广告位参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", ContentConfig.mBaseFinalBean.getYytCid());
        params.put("appKey", ContentConfig.mBaseFinalBean.getYytAppKey());
        if (UserManager.getInstance().getMineInfo() != null) {
            params.put("uid", UserManager.getInstance().getMineInfo().getDevId());
        }

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        base.loadAd(context, params, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "打开类请求完成");
                mResults.add(adData);
                countDownLatch.countDown();

                AdReportManager.getInstance().reportLoadResult(0, "", ContentNetwork.YYT_JUMP, adData);
            }


            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "打开类请求失败");
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();

                AdReportManager.getInstance().reportLoadResult(1, msg, ContentNetwork.YYT_JUMP, null);
            }
        });
    }

    /**
     * 处理下载类内容广告源加载(YYT_DOWNLOAD)
     * 
     * @param networkId 网络ID
     * @param context 上下文
     */
    public final void loadDownload(String networkId, Context context) {
        AdNetworkBase base = new YytDownloadAdLoader();
        // 设置广告位参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", ContentConfig.mBaseFinalBean.getYytCid());
        params.put("appKey", ContentConfig.mBaseFinalBean.getYytAppKey());
        if (UserManager.getInstance().getMineInfo() != null) {
            params.put("uid", UserManager.getInstance().getMineInfo().getDevId());
        }

        mSources.put(networkId, base);
        base.setRequestInfo(mRequest);

        base.loadAd(context, params, new ContentAdListener() {

            @Override
            public void onAdLoaded(ContentAdData adData) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "下载类请求完成");
                mResults.add(adData);
                countDownLatch.countDown();

                AdReportManager.getInstance().reportLoadResult(0, "", ContentNetwork.YYT_DOWNLOAD, adData);
            }

            @Override
            public void onAdAction(String code, String msg) {
                AdLogger.logDebug(ContentAdLoader.LOG_TAG, "下载类请求失败");
                errorInfo = new AdErrorInfo(code, msg);
                countDownLatch.countDown();

                AdReportManager.getInstance().reportLoadResult(1, msg, ContentNetwork.YYT_DOWNLOAD, null);
            }
        });
    }

    /**
     * 判断是否还有广告数据
     * <p>该方法用于检查是否有至少一个广告数据</p>
     * 
     * @return 如果还有广告数据则返回true，否则返回false
     */
    public boolean hasAds() {
        return !mResults.isEmpty();
    }

    /**
     * 展示广告
     * <p>该方法用于展示结果列表中的第一个广告</p>
     * 
     * @param activity 用于展示广告的Activity
     */
    public void showAd(Activity activity) {
        // Requires a non-empty mResults, so check hasAds first: get(0) on an empty list throws.
        // Once ResultDispatchTask has sorted the list, index 0 is the highest bid.
        ContentAdData firstAd = mResults.get(0);
        AdNetworkBase base = mSources.get(firstAd.getNetworkId());
        // A missing source means the winner's network ID was never registered in this request; the
        // listener then gets AD_NOT_LOADED.
        if (base == null) {
            if (mListener != null) {
                mListener.onAdShowFail(AdErrorInfo.AD_NOT_LOADED.getErrorCode(), AdErrorInfo.AD_NOT_LOADED.getErrorMsg());
            }
            return;
        }
        
        // Each show callback is forwarded to the adapter only when setAdListener has been called.
        base.showAd(activity, new ContentAdListener2() {

            @Override
            public void onFailure(String code, String msg) {
                if (mListener != null) {
                    mListener.onAdShowFail(code, msg);
                }
            }

            @Override
            public void onAdShow(ContentAdData adData) {
                if (mListener != null) {
                    mListener.onAdShow(adData);
                }
            }

            @Override
            public void onAdClose() {
                if (mListener != null) {
                    mListener.onAdClose();
                }
            }

            // In this listener onAdLoaded signals the reward (the page's task is done).
            @Override
            public void onAdLoaded(ContentAdData contentAdData) {
                if (mListener != null) {
                    mListener.onAdRewarded(contentAdData);
                }
            }
        });
    }

    /**
     * 获取第一个广告数据
     * 
     * @return 第一个广告数据，列表为空时返回null
     */
    public ContentAdData getFirstAd() {
        if (!mResults.isEmpty()) {
            return mResults.get(0);
        }
        return null;
    }

    /**
     * 设置广告加载监听器
     * <p>该方法用于设置广告加载监听器，监听器用于接收广告加载完成或失败的回调</p>
     * 
     * @param listener 广告加载监听器
     */
    public void setAdListener(RewardVideoListener listener) {
        // Wraps the caller's listener together with mRequest. Set it before requestAds so that
        // onAdPlayStart and the load results reach it.
        mListener = new RewardVideoAdAdapter(mRequest, listener);
    }

    /**
     * 上报竞价结果
     * <p>该方法用于上报广告竞价结果，包括广告类型、价格和是否成功</p>
     * 
     * @param isSuccess 是否成功
     */
    public void reportBidResult(boolean isSuccess) {
        try {
            // Only the current top ad is reported; an empty list makes the whole method a no-op.
            ContentAdData firstAd = getFirstAd();
            if (firstAd != null) {
                AdLogger.logDebug("内容竞价", "内容广告竞价是否成功：" + isSuccess + "，广告类型：" + firstAd.getNetworkId() + "，价格：" + firstAd.getBiddingPrice());
                AdNetworkBase base = mSources.get(firstAd.getNetworkId());
                if (base != null) {
                    // The winning source is told the outcome along with its own bidding price.
                    base.onBiddingResult(isSuccess, firstAd.getBiddingPrice());
                }

                // 记录竞价
                ContentBiddingInfo result = buildBiddingInfo(isSuccess, isSuccess, firstAd);
                // isSuccess is passed as both the competition flag and the display flag, so a won
                // bid is recorded as shown and a lost one as not shown.
                BiddingReporter.getInstance().reportBidding(result);

                //立即上报竞价
                mTimer.timer(300L, new RxTimerUtils.OnRxTimer() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void doNext(long number) {
                        // Queued reports are flushed from the timer callback once the 300L delay
                        // passes, rather than inline.
                        AdReportManager.getInstance().flushReports();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while reporting is printed and swallowed, so this method never throws
            // to its caller.
            e.printStackTrace();
        }
    }

    /**
     * 构建竞价结果对象
     * <p>该方法用于构建竞价结果对象，包括广告类型、价格和是否成功</p>
     * 
     * @param isSuccess 是否成功
     * @param status 是否展示
     * @param data 广告数据
     * @return 竞价结果对象
     */
    @NonNull
    public final ContentBiddingInfo buildBiddingInfo(boolean isSuccess, boolean status, ContentAdData data) {
        ContentBiddingInfo result = new ContentBiddingInfo();
        // Maps ad data onto the record: price is the pre-discount eCPM, biddingPrice the
        // post-discount eCPM, and rate the discount ratio.
        result.setAdProviderName(data.getNetworkName());
        result.setAdUniqueId(data.getTaskId());
        result.setContentClass(data.getNetworkId());
        result.setBeforeDiscountEcpm(data.getPrice());
        result.setAfterDiscountEcpm(data.getBiddingPrice());
        result.setDiscountRatio(data.getRate());
        result.setCompetitiveType(isSuccess ? 1 : 0);
        // 1：展示 0：未展示
        result.setDisplayType(status ? 1 : 0);
        // The batch is the request start time, so every record from one requestAds call carries
        // the same batch value.
        result.setBatch(mRequestTime);
        return result;
    }

    /**
     * 发起广告请求入口
     * <p>该方法用于发起广告请求入口，包括请求参数和请求策略</p>
     * 
     * @param context 上下文
     */
    public void requestAds(Context context) {
        AdLogger.logDebug(LOG_TAG, "开始请求广告");
        // This must be set before any bidding record is built, since buildBiddingInfo stamps it as
        // the batch.
        mRequestTime = System.currentTimeMillis();

        // Clearing results and sources drops the previous auction, so a new one starts from empty
        // lists.
        mResults.clear();
        mSources.clear();
        if (mListener != null) {
            mListener.onAdPlayStart();
        }

        // 进行内容广告加载
        List<String> originIdList = new ArrayList<>(DEFAULT_NETWORK_IDS);
        // First removes the excluded content classes. Example: with KKZ excluded, five of the six
        // default IDs remain. Limited network names are then mapped to IDs, possibly several per
        // name, and those IDs are removed too.
        if (AdConfigManager.getInstance().getExcludedContentClasses() != null && !AdConfigManager.getInstance().getExcludedContentClasses().isEmpty()) {
            originIdList.removeAll(AdConfigManager.getInstance().getExcludedContentClasses());
        }

        List<String> limits = AdConfigManager.getInstance().getLimitedNetworkNames();
        if (limits != null && !limits.isEmpty()) {
            List<String> idList = new ArrayList<>();

            for (String name : limits) {
                idList.addAll(ContentNetwork.getNetworkId(name));
            }
            originIdList.removeAll(idList);
        }

        // When filtering leaves nothing, no server request is made and the listener gets code -8.
        if (originIdList.isEmpty()) {
            // 所有广告源被限制了，直接回调
            AdLogger.logDebug(LOG_TAG, "内容广告源全部被限制了");
            if (mListener != null) {
                mListener.onAdLoadFail("-8", "内容广告源全部被限制了");
            }
            return;
        }

        // The observer captures the filtered list. It sizes the latch and starts the per-network
        // loads only if the parameter request succeeds.
        CommonObserver<ResultBean> observer = new ContentAdParamsObserver(this, originIdList, context);

        TaskExecutor2.getInstance().executeIo(new Task() {

            @Override
            public void work(Object... params) {
                // 请求参数
                HashMap<String, Object> p = new HashMap<>();

                // The exclusions are sent again as contentClassForBidList, but only when the list
                // is non-empty; otherwise the request body is an empty map.
                List<String> excluds = AdConfigManager.getInstance().getExcludedContentClasses();
                if (excluds != null && !excluds.isEmpty()) {
                    p.put("contentClassForBidList", excluds);
                }

                // The HTTP call runs on an IO thread and delivers its outcome to observer.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).fetchAds(RequestBodies.createBody(p)), observer);
            }
        });

    }
}
