/*
 * Loads the data for a product detail screen from ApiService2 and hands each result to the
 * attached ProductDetailView. Every fetch method posts work to TaskExecutor2's IO executor, builds
 * a parameter map, turns it into a request body with RequestBodies.fromMap and subscribes a
 * CommonObserver, whose disposable is added to the inherited disposables collection. The detail,
 * dynamic rank and similar-list responses are cached in fields and replaced only by a usable
 * payload. As a result, an error or a failed call reports the previous value, which is null before
 * the first success. The favourite toggle and the share configuration are not cached.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpConfig;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.entity.product.ProductAlikeListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ProductDetailPresenter 为产品详情页提供数据
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {


    /**
     * Holds the last dynamic rank page that had list items. It stays unchanged when a response has
     * an empty list, so the view can receive an older page.
     */
    public DiscoverDynamicRankBean dynamicRank;
    /**
     * Holds the similar products left after blocked items were removed. It stays null until the
     * first successful response with a non-empty list.
     */
    public ProductAlikeListBean alikeList;
    /**
     * Holds the last parsed detail, which is sent to the view again when a later request fails.
     */
    public AppDetailBean appDetail;

    /**
     * 请求产品详情
     */
    public void fetchAppDetail(final int targetAppId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("targetAppId", targetAppId);

                subscribe(getModel(ApiService2.class).getAppDetail(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A business error goes to showError with the server message. A transport
                        // failure (onFail) instead resends the cached detail through
                        // getDetailInfo.
                        if (!resultBean.getError()) {
                            AppDetailBean bean = resultBean.getJavaBean(AppDetailBean.class);
                            // A null parse keeps the earlier detail, so getDetailInfo may receive
                            // a previous value or null.
                            if (bean != null) {
                                appDetail = bean;
                            }
                            ((ProductDetailView) view).getDetailInfo(appDetail);
                        } else {
                            ((ProductDetailView) view).showError(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ((ProductDetailView) view).getDetailInfo(appDetail);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to disposables keeps it with the presenter's
                        // other in-flight calls, and every observer in this presenter does the
                        // same.
                        disposables.add(d);
                    }
                });
            }
        });
    }

    public void fetchDynamicRank(final int targetAppId, final int page, final int limit) {
        // The observer is built on the calling thread and captured by the IO runnable below. Both
        // success and failure end in onDynamicResult, with either the new or the cached value.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    DiscoverDynamicRankBean bean = resultBean.getJavaBean(DiscoverDynamicRankBean.class);
                    // An empty list is treated like no data: with list size 0, the previous
                    // dynamicRank is kept and passed on.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        dynamicRank = bean;
                    }
                } else {
                    // A business error is reported with the endpoint path built from the
                    // configured base URL, then falls through to the same view callback as
                    // success.
                    UrlReportUtils.reportBizError(HttpConfig.getInstance().getBaseUrl() + "/user/api/wz/msg/dynamic/v2/discovery-list", resultBean.getErrCode(), resultBean.getMsg(), "产品详情页", "动态消息");
                }
                ((ProductDetailView) view).onDynamicResult(dynamicRank);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ((ProductDetailView) view).onDynamicResult(dynamicRank);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("targetAppId", targetAppId);
                // limit is sent as pageSize and page as pageNum, while groupType is fixed at 0.
                params.put("pageSize", limit);
                params.put("pageNum", page);
                params.put("groupType", 0);

                subscribe(getModel(ApiService2.class).getDynamicDiscoveryList(RequestBodies.fromMap(params)), observer);
            }
        });
    }

    /**
     * 获取相似产品列表
     */
    public void fetchAlikeList(final int targetAppId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("targetAppId", targetAppId);
                // Only the first page of 20 similar products is requested, and callers cannot
                // change the page or size.
                params.put("pageSize", 20);
                params.put("pageNum", 1);

                subscribe(getModel(ApiService2.class).getSimilarList(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            ProductAlikeListBean bean = resultBean.getJavaBean(ProductAlikeListBean.class);
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                // Blocked products are removed in place through the iterator,
                                // which allows removal during iteration, before the bean is
                                // cached. For example, 20 returned items with 3 blocked appIds
                                // leaves 17, and if all 20 are blocked, the now empty list is
                                // still cached.
                                Iterator<ProductBean> iterator = bean.getList().listIterator();
                                while (iterator.hasNext()) {
                                    ProductBean productBean = iterator.next();
                                    // The block check looks up the appId converted to a String.
                                    if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(productBean.getAppId()))) {
                                        iterator.remove();
                                    }
                                }
                                alikeList = bean;
                            }
                        }
                        ((ProductDetailView) view).onAlikeResult(alikeList);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ((ProductDetailView) view).onAlikeResult(alikeList);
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
     * 切换收藏
     */
    public void toggleCollect(int opt, final int targetAppId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("favAppId", targetAppId);
                // opt is passed unchanged to the server and back to collectResult, so the view
                // learns which operation each result belongs to.
                params.put("opt", opt);

                subscribe(getModel(ApiService2.class).toggleFavorite(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A business error is reported as collectResult(opt, false), while only a
                        // transport failure goes to onToast.
                        if (!resultBean.getError()) {
                            ((ProductDetailView) view).collectResult(opt, true);
                        } else {
                            ((ProductDetailView) view).collectResult(opt, false);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ((ProductDetailView) view).onToast();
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

    public void fetchShareConfig(final int targetAppId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("shareAppId", targetAppId);
                // loc marks the request as coming from the app detail location, using the index of
                // ShareLoc.APP_DETAIL.
                params.put("loc", ShareLoc.APP_DETAIL.indexOf());

                subscribe(getModel(ApiService2.class).getShareConfig(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // The share config is not cached. Success passes on the parsed bean, which
                        // may be null, and a business error is reported and then passed on as
                        // null.
                        if (!resultBean.getError()) {
                            ShareConfigBean shareConfig = resultBean.getJavaBean(ShareConfigBean.class);
                            ((ProductDetailView) view).shareConfigResult(shareConfig);
                        } else {
                            UrlReportUtils.reportBizError(HttpConfig.getInstance().getBaseUrl() + "/app/api/wz/app/share/cfg", resultBean.getErrCode(), resultBean.getMsg(), "产品详情页", "分享配置");
                            ((ProductDetailView) view).shareConfigResult(null);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // On a transport failure the view gets only onToast, and shareConfigResult
                        // is not called.
                        super.onFail(errMsg);
                        ((ProductDetailView) view).onToast();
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
