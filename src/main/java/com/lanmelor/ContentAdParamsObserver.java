/*
 * Receives the server's ad-parameter response for one ContentAdLoader request and turns it into
 * concurrent network loads. On success it saves the parsed parameters and installs on the loader a
 * CountDownLatch sized to the filtered ID list. It then submits one NetworkLoadTask per ID,
 * followed by a ResultDispatchTask, all on IO threads. A transport error, an error flag in the
 * body or unparseable parameters each end the request with code -8 on the loader's listener.
 */
package com.lanmelor;

import android.content.Context;

import com.hz.wzsdk.ad.content.entity.ContentAdParams;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 内容广告参数观察者类
 * <p>用于处理内容广告参数请求的回调，并根据返回的参数加载多个内容网络的广告</p>
 * <p>该类继承CommonObserver，用于处理网络请求的成功和失败回调</p>
 * <p>主要功能包括：</p>
 * <ul>
 *   <li>获取广告参数配置</li>
 *   <li>并发加载多个内容网络</li>
 *   <li>管理加载结果和错误处理</li>
 * </ul>
 */
public class ContentAdParamsObserver extends CommonObserver<ResultBean> {
    /**
     * 父级加载器引用
     * <p>该加载器包含回调监听器和结果管理</p>
     */
    public final ContentAdLoader loader;

    /**
     * 广告源ID列表
     * <p>包含所有需要加载的内容网络ID</p>
     * <p>该列表已根据配置进行过滤，排除了被限制的网络</p>
     */
    public final List originIdList;

    /**
     * 上下文
     * <p>用于广告加载时的上下文需求</p>
     */
    public final Context context;

    /**
     * 构造函数
     * 
     * @param loader 父级加载器引用
     * @param originIdList 广告源ID列表
     * @param context 上下文
     */
    public ContentAdParamsObserver(final ContentAdLoader loader, final List originIdList, final Context context) {
        super();
        this.loader = loader;
        this.originIdList = originIdList;
        this.context = context;
    }

    @Override
    public void onFail(String msg) {
        // A transport failure ends the request here: no loads start and no latch is created.
        super.onFail(msg);

        // 回调失败信息给监听器
        if (ContentAdLoader.getListener(loader) != null) {
            ContentAdLoader.getListener(loader).onAdLoadFail("-8", msg);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onSuccess(ResultBean bean) {
        super.onSuccess(bean);

        // getError true means the server rejected the request; its message is passed on with code
        // -8.
        if (!bean.getError()) {
            // 请求成功，解析广告参数
            ContentAdParams result = bean.getJavaBean(ContentAdParams.class);
            if (result != null) {
                // 保存广告参数到配置管理器
                AdConfigManager.getInstance().saveAdParams(result);

                // 初始化计数器，用于等待所有广告源加载完成
                final CountDownLatch countDownLatch = new CountDownLatch(originIdList.size());
                // The latch gets one count per ID and is set on the loader before any task is
                // submitted, because every load callback counts down the loader's current latch.
                // Example: three IDs give a count of 3, and the dispatch task waits for three
                // callbacks.
                ContentAdLoader.setLatch(loader, countDownLatch);

                // 并行加载多个内容广告
                for (String network : (List<String>) originIdList) {
                    // Loads run in parallel as separate IO tasks and share mResults, mSources and
                    // errorInfo on the loader.
                    TaskExecutor2.getInstance().executeIo(new NetworkLoadTask(this, network));
                }

                // 启动结果分发任务，等待所有加载完成
                TaskExecutor2.getInstance().executeIo(new ResultDispatchTask(this));
            } else {
                // 获取广告参数失败
                if (ContentAdLoader.getListener(loader) != null) {
                    ContentAdLoader.getListener(loader).onAdLoadFail("-8", "getAdParams error");
                }
            }
        } else {
            // 请求失败，传递错误信息
            if (ContentAdLoader.getListener(loader) != null) {
                ContentAdLoader.getListener(loader).onAdLoadFail("-8", bean.getMsg());
            }
        }
    }
}
