/*
 * Fetches three lists from ApiService2 on the IO executor and hands the parsed results to the
 * attached view. Each load builds a paging parameter map and subscribes through the inherited
 * subscribe helper. Each Disposable it receives is added to the inherited disposables collection.
 * The first two loads cache their last good result and send that cache back on any failure.
 * loadCategoryList keeps no cache and sends null instead. loadMustEarnTopList and loadCategoryList
 * both deliver through getMustEarnTopList, so the view gets both kinds of result on one callback.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskBean;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskTopBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MustEarnPresenter extends BasePresenter<MustEarnView> {
    /**
     * Last good result of loadMustEarnList; it stays null until a request succeeds and is sent
     * again after later failures.
     */
    public HomeRecAppTaskBean mustEarnBean;
    /**
     * Last good result of loadMustEarnTopList, kept and sent again in the same way as
     * mustEarnBean.
     */
    public HomeRecAppTaskTopBean mustEarnTopBean;

    public void loadMustEarnList() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> objectMap = new HashMap<>();
                // Always asks for the first page of 50 items; no other page is requested from
                // here.
                objectMap.put("pageSize", 50);
                objectMap.put("pageNum", 1);
                subscribe(getService(ApiService2.class)
                                .getNecessaryCategoryList(RequestParams.fromMap(objectMap))
                        , new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                // A response counts as good only when getError is false and the
                                // code equals "0000"; otherwise the cached bean stays unchanged.
                                if (!bean.getError() && TextUtils.equals(bean.getErrCode(), "0000")) {
                                    HomeRecAppTaskBean homeRecAppTaskBean = bean.getJavaBean(HomeRecAppTaskBean.class);
                                    mustEarnBean = homeRecAppTaskBean;
                                }
                                // Runs for good and rejected responses alike. If the first call
                                // succeeds with bean A and the second returns another code, the
                                // view receives A both times; before any success it receives null.
                                view.getMustEarnList(mustEarnBean);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                // A network or parse failure takes the same fallback as a rejected
                                // response and sends the cached bean.
                                view.getMustEarnList(mustEarnBean);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Kept in the shared disposables collection along with the
                                // subscriptions of the other loads.
                                disposables.add(d);
                            }
                        });
            }
        });
    }

    public void loadMustEarnTopList() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("pageSize", 50);
                objectMap.put("pageNum", 1);
                subscribe(getService(ApiService2.class)
                                .getNecessaryList(RequestParams.fromMap(objectMap))
                        , new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                // Same acceptance test as loadMustEarnList, but the result is
                                // parsed as the top-list bean type.
                                if (!bean.getError() && TextUtils.equals(bean.getErrCode(), "0000")) {
                                    HomeRecAppTaskTopBean homeRecAppTaskBean = bean.getJavaBean(HomeRecAppTaskTopBean.class);
                                    mustEarnTopBean = homeRecAppTaskBean;
                                }
                                // Sends the cached top list, or null before the first success,
                                // whatever the response code.
                                view.getMustEarnTopList(mustEarnTopBean);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                view.getMustEarnTopList(mustEarnTopBean);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }
                        });
            }
        });
    }

    /**
     * Requests one page of a category with paging chosen by the caller; the result is neither
     * cached nor used as a fallback.
     */
    public void loadCategoryList(String categoryId, int pageSize, int pageNum) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("categoryId", categoryId);
                objectMap.put("pageSize", pageSize);
                objectMap.put("pageNum", pageNum);
                subscribe(getService(ApiService2.class)
                                .getNecessaryCategoryMoreList(RequestParams.fromMap(objectMap))
                        , new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                if (!bean.getError() && TextUtils.equals(bean.getErrCode(), "0000")) {
                                    HomeRecAppTaskTopBean homeRecAppTaskBean = bean.getJavaBean(HomeRecAppTaskTopBean.class);
                                    // A good category page arrives through the same view callback
                                    // as the top list.
                                    view.getMustEarnTopList(homeRecAppTaskBean);
                                } else {
                                    // A rejected response gives null rather than an earlier page.
                                    view.getMustEarnTopList(null);
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                // A failed request also gives null, so the view must treat null as
                                // no data.
                                view.getMustEarnTopList(null);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }
                        });
            }
        });
    }
}
