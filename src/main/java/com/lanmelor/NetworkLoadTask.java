/*
 * Runs on an IO thread to start one content network's load for a ContentAdParamsObserver request.
 * It compares its network ID with each network's index in turn and calls the matching
 * ContentAdLoader request method with the observer's loader and context. The load then answers
 * asynchronously through the loader's callbacks.
 */
package com.lanmelor;

import com.hz.wzsdk.ad.content.ContentNetwork;

/**
 * 网络加载任务类
 * <p>用于在线程池中并发执行各个内容广告网络的加载请求</p>
 * <p>该类实现了Runnable接口，负责根据网络ID调用相应的加载方法</p>
 * <p>支持的网络类型包括：</p>
 * <ul>
 *   <li>新闻类广告 (YYT)</li>
 *   <li>下载类广告 (YYT_DOWNLOAD)</li>
 *   <li>打开类广告 (YYT_JUMP)</li>
 *   <li>酷酷赚 (KKZ)</li>
 *   <li>好文推荐 (HWTJ)</li>
 *   <li>酷酷赚展示广告 (KKZ_SHOW)</li>
 *   <li>快应用广告 (XJ_QUICK)</li>
 * </ul>
 */
public class NetworkLoadTask implements Runnable {
    /**
     * Supplies the loader and the context shared by all tasks of one request.
     */
    public final ContentAdParamsObserver observer;
    public final String networkId;

    public NetworkLoadTask(final ContentAdParamsObserver observer, final String networkId) {
        this.observer = observer;
        this.networkId = networkId;
    }

    /**
     * An ID that matches no branch starts no load, so no callback counts the latch down for it.
     * Every ID in the list must therefore be one of these networks.
     */
    @Override
    public void run() {
        // 根据网络ID调用相应的加载方法
        if (ContentNetwork.YYT.getIndex().equals(networkId)) {
            // 新闻类广告
            ContentAdLoader.requestNews(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.YYT_JUMP.getIndex().equals(networkId)) {
            // 打开类广告
            ContentAdLoader.requestOpen(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.YYT_DOWNLOAD.getIndex().equals(networkId)) {
            // 下载类广告
            ContentAdLoader.requestDownload(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.KKZ.getIndex().equals(networkId)) {
            // 酷酷赚广告
            ContentAdLoader.requestKkz(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.HWTJ.getIndex().equals(networkId)) {
            // 好文推荐
            ContentAdLoader.requestRecommend(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.KKZ_SHOW.getIndex().equals(networkId)) {
            // 酷酷赚展示广告
            ContentAdLoader.requestKkzShow(observer.loader, networkId, observer.context);
        } else if (ContentNetwork.XJ_QUICK.getIndex().equals(networkId)) {
            // 快应用广告
            ContentAdLoader.requestXjQuick(observer.loader, networkId, observer.context);
        }
    }
}
