/*
 * Fetches one page of the hot rank list for an app type and group and hands it to the view. The
 * request is built on an IO thread through TaskExecutor2 and sent through ApiService2 with
 * subscribe, and its Disposable is added to disposables. On success, items whose app id
 * RiskControlManager blocks are removed before the list reaches viewRef. A server error flag or an
 * empty list is reported as a null result marked empty, and a failure goes to onError.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HotRankPresenter extends BasePresenter<HotRankView> {
    public void loadHotRank(final int pageSize, final int pageNum, final int appType, final int groupType) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // These four keys form the request; RequestBodies.wrap turns the map into the body
                // passed to getHotRankList.
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                params.put("appType", appType);
                params.put("groupType", groupType);

                subscribe(getService(ApiService2.class).getHotRankList(RequestBodies.wrap(params)),
                    new CommonObserver<ResultBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Keeping the subscription in disposables holds it alongside the
                            // presenter's other requests so it can be cancelled with them.
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(ResultBean bean) {
                            super.onSuccess(bean);
                            // A true error flag is handled like an empty list: null data with the
                            // empty flag set to true.
                            if (!bean.getError()) {
                                CommonBaseRankListBean listBean = bean.getJavaBean(CommonBaseRankListBean.class);
                                if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                                    CommonBaseRankListBean.CommonRankItemBean item;
                                    Iterator<CommonBaseRankListBean.CommonRankItemBean> iterator = listBean.getList().listIterator();
                                    // Drop items whose app id is blocked
                                    while (iterator.hasNext()) {
                                        item = iterator.next();
                                        // The app id is compared as a string, and items are
                                        // removed in place through the iterator. So the list
                                        // passed on can be empty after filtering yet still carry
                                        // the empty flag false. For example, three items that are
                                        // all blocked give an empty list with false.
                                        if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(item.getAppId()))) {
                                            iterator.remove();
                                        }
                                    }
                                    // groupType is passed back so the view can tell which group
                                    // this page belongs to.
                                    viewRef.getHotRankResult(groupType, listBean, false);
                                } else {
                                    viewRef.getHotRankResult(groupType, null, true);
                                }
                            }
                            else {
                                viewRef.getHotRankResult(groupType, null, true);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            viewRef.onError(msg);
                        }
                    });
            }
        });
    }
}
