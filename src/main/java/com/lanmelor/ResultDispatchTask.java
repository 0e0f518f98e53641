/*
 * Waits on an IO thread until every network load of one request has called back, then settles the
 * auction. An empty result list becomes a load failure carrying the last recorded error, or
 * AD_LIST_EMPTY if none was recorded. Otherwise the results are sorted by bid so index 0 is the
 * winner, and the listener receives it. Every other registered source with cached ad data is then
 * told it lost, and a losing bidding record is filed for it.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.db.ContentBiddingInfo;
import com.hz.wzsdk.ad.content.entity.ContentAdData;

import java.util.Collections;

/**
 * 结果分发任务类
 * <p>用于在异步线程中等待所有网络广告加载完成，并按价格排序后回调给监听器</p>
 * <p>该类实现了广告竞价机制，根据出价高低选择最优广告展示</p>
 * <p>主要功能包括：</p>
 * <ul>
 *   <li>等待所有网络加载完成</li>
 *   <li>按竞价价格对广告结果进行排序</li>
 *   <li>回调广告加载结果</li>
 *   <li>处理竞价结果</li>
 * </ul>
 */
public class ResultDispatchTask implements Runnable {
    /**
     * 父级观察者引用
     * <p>该观察者包含加载器、上下文等信息</p>
     */
    public final ContentAdParamsObserver observer;

    /**
     * 构造函数
     * 
     * @param observer 父级观察者引用
     */
    public ResultDispatchTask(final ContentAdParamsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        try {
            // If the wait is interrupted, the task carries on with whatever results have arrived
            // so far.
            ContentAdLoader.getLatch(observer.loader).await();
        } catch (InterruptedException e) {
            // 等待中断异常处理
            e.printStackTrace();
        }

        // 记录请求完成日志
        AdLogger.logDebug(ContentAdLoader.LOG_TAG, "内容广告请求完成, 列表长度：" + ContentAdLoader.getResults(observer.loader).size());
        // An empty list means no source succeeded; errorInfo then holds the most recent failure,
        // or null if none was recorded.
        if (ContentAdLoader.getResults(observer.loader).isEmpty()) {
            // 处理结果列表为空的情况
            AdErrorInfo error;
            if (ContentAdLoader.getError(observer.loader) == null) {
                // 如果没有错误信息，使用默认的空列表错误
                error = AdErrorInfo.AD_LIST_EMPTY;
            } else {
                // 使用已有的错误信息
                error = ContentAdLoader.getError(observer.loader);
            }

            // 回调失败信息
            if (ContentAdLoader.getListener(observer.loader) != null) {
                ContentAdLoader.getListener(observer.loader).onAdLoadFail(error.getErrorCode(), error.getErrorMsg());
            }
        } else {
            // 结果列表不为空，按竞价价格排序
            // 降序排列，价格高的排在前面
            Collections.sort(ContentAdLoader.getResults(observer.loader), new BiddingPriceComparator(this));

            // 回调监听器返回排序后的数据
            if (ContentAdLoader.getListener(observer.loader) != null) {
                // 回调出价最高的广告
                ContentAdLoader.getListener(observer.loader).onAdLoaded(ContentAdLoader.getResults(observer.loader).get(0));

                // Loser reporting runs only when a listener is set, since it sits inside that
                // check. An exception here is printed and does not undo the result already
                // delivered.
                try {
                    // 遍历所有广告源，只对未被选中的源报告竞价失败
                    for (String sourceKey : ContentAdLoader.getSources(observer.loader).keySet()) {
                        // 跳过胜利的广告源
                        if (sourceKey.equals(ContentAdLoader.getResults(observer.loader).get(0).getNetworkId())) {
                            // The winning source is left out here; ContentAdLoader.reportBidResult
                            // is where the top ad's outcome is reported.
                            continue;
                        }

                        // 获取广告源并上报失败
                        AdNetworkBase base = ContentAdLoader.getSources(observer.loader).get(sourceKey);
                        if (base != null) {
                            // The loser's bid comes from the source's cached data, not from
                            // mResults; a source returning null is skipped.
                            ContentAdData adData = base.getCachedAdData();
                            if (adData != null) {
                                // 上报竞价失败
                                base.onBiddingResult(false, adData.getBiddingPrice());
                                // Losing records pass false for both flags: not won and not shown.
                                ContentBiddingInfo result = ContentAdLoader.createBiddingInfo(observer.loader, false, false, adData);
                                BiddingReporter.getInstance().reportBidding(result);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
