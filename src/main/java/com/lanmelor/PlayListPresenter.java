/*
 * Fetches the playing list for an app type and passes it to the view. The request is subscribed on
 * an IO task. Its observer tracks the subscription for disposal, removes blocked apps from a
 * non-empty result and stores it in playList. A success, an error reply or a failure each hand the
 * view whatever playList then holds. An error reply is also reported as a business error.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayListPresenter extends BasePresenter<PlayListView> {

    /**
     * Keeps the last non-empty list across calls, so a failure or an empty reply re-delivers it,
     * or null before any list arrives.
     */
    public PlayListBean playList;

    /**
     * 加载在玩列表
     */
    public void loadPlayList(int appType) {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ((PlayListView) view).onPlayResult(playList);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracking the subscription lets the pending request be disposed along with the
                // presenter's other subscriptions.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PlayListBean js = resultBean.getJavaBean(PlayListBean.class);
                    if (null != js && js.getList() != null && js.getList().size() > 0) {
                        // The list is stored before filtering, so the stored object is the one
                        // pruned, and if every app is blocked the view gets an empty list instead
                        // of the older one.
                        playList = js;
                        // 过滤已屏蔽的应用
                        final Iterator<PlayListBean.PlayBean> it = js.getList().listIterator();
                        while (it.hasNext()) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException, and the numeric app ID is checked
                            // as a string.
                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(it.next().getAppId()))) {
                                it.remove();
                            }
                        }
                    }
                } else {

                    //埋点：在玩列表返回了错误报文
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/v2/playing-list", resultBean.getErrCode(), resultBean.getMsg(), "在玩列表页面", "在玩列表");

                }
                ((PlayListView) view).onPlayResult(playList);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {

                // The body always asks for the first page of 20 items for the given appType.
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", 20);
                params.put("pageNum", 1);
                params.put("appType", appType);

                subscribe(getService(ApiService2.class).getPlayingList(RequestBodies.fromMap(params)), commonObserver);
            }
        });
    }

}
