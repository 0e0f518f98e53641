/*
 * Drives the search screen: hot keywords, keyword search, key submission, hot products and the
 * saved search history. Each request method builds a CommonObserver and posts a Runnable to
 * TaskExecutor2's IO executor, which subscribes the API call. Every observer registers its
 * Disposable in the shared compositeDisposable and reports to the shared view. Search results and
 * hot products are filtered in place. Items whose app id RiskControlManager blocks are dropped,
 * and "Open_ad_collection" entries are removed according to BlackManager's getIsShowAdCollect flag
 * and, for search, a checkAdCollect request. saveSearchHistory reorders a caller-owned list and
 * stores it as JSON.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.JsonUtils;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.nodes.common.entity.AdCollectResultBean;
import com.hz.wzsdk.ui.entity.search.HotSearchBean;
import com.hz.wzsdk.ui.entity.search.SearchHotProductBean;
import com.hz.wzsdk.ui.entity.search.SearchListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchPresenter2 extends BasePresenter<SearchView> {
    /**
     * A request error, an error flag, a bean that fails to parse or an empty hot-key list all
     * reach the view as getHotListResult(null), so null stands for every no-data case.
     */
    public void loadHotList() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (!bean.getError()) {
                    HotSearchBean hotBean = bean.getJavaBean(HotSearchBean.class);
                    if (hotBean != null && hotBean.getHotKeys() != null && hotBean.getHotKeys().size() != 0) {
                        view.getHotListResult(hotBean);
                    } else {
                        view.getHotListResult(null);
                    }
                } else {
                    view.getHotListResult(null);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // super.onSubscribe runs first, then the Disposable joins the presenter's set, so
                // disposing that set cancels the request.
                compositeDisposable.add(d);
            }

            @Override
            public void onFail(String error) {
                view.getHotListResult(null);
            }
        };
        // Only the subscribe call runs on the IO executor; the observer above is created on the
        // caller's thread.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 在io线程中,执行耗时任务，并回调通知结果
                subscribe(getModel(ApiService2.class).getSearchHotkeys(RequestBodies.empty()), commonObserver);
            }
        });
    }

    /**
     * Sends hotKey, searchType and a fixed appType of 0; the view gets either searchResult or
     * onError for the response.
     */
    public void searchKeyword(final String key, final int searchType) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("hotKey", key);
                map.put("searchType", searchType);
                map.put("appType", 0);
                subscribe(getModel(ApiService2.class).searchContent(RequestBodies.of(map)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String error) {
                        view.onError(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        // Success needs both a cleared error flag and errCode "0000"; a response
                        // with no error flag but another code still goes to onError with the
                        // server message.
                        if (!bean.getError() && TextUtils.equals(bean.getErrCode(), "0000")) {
                            SearchListBean searchListBean = bean.getJavaBean(SearchListBean.class);
                            if (searchListBean != null && searchListBean.getAppList() != null && searchListBean.getAppList().size() > 0) {
                                // Removing through the iterator filters the list in place without
                                // a ConcurrentModificationException; app ids are checked as
                                // strings, so appId 123 is looked up as "123".
                                Iterator<ProductBean> iterator = searchListBean.getAppList().listIterator();
                                while (iterator.hasNext()) {
                                    ProductBean productBean = iterator.next();
                                    if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(productBean.getAppId()))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // While an ad-collection entry remains, the view update waits for
                            // dispatchAdCollectCheck's verdict, which may come from a later
                            // network response. Otherwise the bean goes straight to the view, and
                            // it is null when parsing failed.
                            if (containsAdCollectItem(searchListBean)) {
                                dispatchAdCollectCheck(new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean visible) {
                                        if (!visible) {
                                            // getAppList is non-null here because
                                            // containsAdCollectItem returned true for this same
                                            // bean.
                                            Iterator<ProductBean> iterator = searchListBean.getAppList().listIterator();
                                            while (iterator.hasNext()) {
                                                ProductBean bean = iterator.next();
                                                if ("Open_ad_collection".equals(bean.getFuncOpt())) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        view.searchResult(searchListBean);
                                    }
                                });
                            } else {
                                view.searchResult(searchListBean);
                            }
                        } else {
                            view.onError(bean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * A successful submission produces no view callback; only an error flag or a failed request is
     * reported, through onError.
     */
    public void submitKey(final String key) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getError()) {
                    view.onError(bean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onFail(String error) {
                view.onError(error);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("key", key);
                subscribe(getModel(ApiService2.class).submitKey(RequestBodies.of(map)), commonObserver);
            }
        });
    }

    /**
     * Always asks for page 1 with 10 items, and passes appType back with every result so the view
     * can tell which request answered.
     */
    public void getHotProducts(final int appType) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (!bean.getError()) {
                    SearchHotProductBean hotProductBean = bean.getJavaBean(SearchHotProductBean.class);
                    if (hotProductBean != null && hotProductBean.getList() != null && hotProductBean.getList().size() != 0) {
                        Iterator<ProductBean> iterator = hotProductBean.getList().listIterator();
                        while (iterator.hasNext()) {
                            ProductBean productBean = iterator.next();
                            // The continue keeps a removed item from reaching the later checks,
                            // where a second iterator.remove would throw IllegalStateException.
                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(productBean.getAppId()))) {
                                iterator.remove();
                                continue;
                            }
                            // Items are also dropped when their own funcOpt value is blocked; for
                            // example, funcOpt "X" is removed if "X" is blocked. Empty values and
                            // the "showAdvertisingResearch" marker skip this check.
                            if (!"showAdvertisingResearch".equals(productBean.getFuncOpt()) && !TextUtils.isEmpty(productBean.getFuncOpt())) {
                                if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(productBean.getFuncOpt()))) {
                                    iterator.remove();
                                    continue;
                                }
                            }
                            // Ad-collection items are removed only when black info exists, its
                            // flag is 0 and "showAdvertisingResearch" is not blocked. This is
                            // decided locally for every item, with no checkAdCollect request as in
                            // the search path.
                            if (BlackManager.getInstance().getBlackInfo() != null
                                    && BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 0
                                    && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                if ("Open_ad_collection".equals(productBean.getFuncOpt())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The bean goes to the view even if filtering emptied its list, so the
                        // view can receive a non-null result with no items.
                        view.getHotProductResult(appType, hotProductBean);
                    } else {
                        view.getHotProductResult(appType, null);
                    }
                } else {
                    view.getHotProductResult(appType, null);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onFail(String error) {
                view.getHotProductResult(appType, null);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("appType", appType);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                subscribe(getModel(ApiService2.class).getHotSearchList(RequestBodies.of(map)), commonObserver);
            }
        });
    }

    /**
     * Returns false for a null bean or a null or empty list, and true as soon as any item's
     * funcOpt equals "Open_ad_collection".
     */
    public final boolean containsAdCollectItem(SearchListBean searchListBean) {
        if (searchListBean == null || searchListBean.getAppList() == null || searchListBean.getAppList().isEmpty()) {
            return false;
        }
        List<ProductBean> list = searchListBean.getAppList();
        for (ProductBean bean : list) {
            if ("Open_ad_collection".equals(bean.getFuncOpt())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With black info present and flag 2, answers false at once on the calling thread without a
     * request. Otherwise the answer comes from the checkAdCollect observer below.
     */
    private void dispatchAdCollectCheck(final BooleanCallback callback) {
        if (BlackManager.getInstance().getBlackInfo() != null && BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 2) {
            callback.onResult(false);
        } else {
            TaskExecutor2.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    subscribe(getModel(LookAroundApi.class).checkAdCollect(RequestBodies.empty()), new CommonObserver<ResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed check falls back to the local rule: no black info gives
                            // true, flag 0 with "showAdvertisingResearch" unblocked gives false,
                            // and anything else gives true.
                            super.onFail(error);
                            if (BlackManager.getInstance().getBlackInfo() != null) {
                                if (BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 0 && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                    callback.onResult(false);
                                } else {
                                    callback.onResult(true);
                                }
                            } else {
                                callback.onResult(true);
                            }
                        }

                        @Override
                        public void onSuccess(ResultBean bean) {
                            super.onSuccess(bean);
                            // The same local rule applies to an error flag and to a bean that does
                            // not parse; only a parsed bean can override it.
                            if (!bean.getError()) {
                                AdCollectResultBean adCollectBean = bean.getJavaBean(AdCollectResultBean.class);
                                if (adCollectBean != null) {
                                    // Status 0 hides ad collection regardless of local settings,
                                    // and productType 1 shows it. For example, status 1 with
                                    // productType 2 and local flag 0 gives false.
                                    if (adCollectBean.getStatus() == 0) {
                                        callback.onResult(false);
                                    } else if (adCollectBean.getProductType() == 1) {
                                        callback.onResult(true);
                                    } else {
                                        if (BlackManager.getInstance().getBlackInfo() != null) {
                                            if (BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 0 && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                                callback.onResult(false);
                                            } else {
                                                callback.onResult(true);
                                            }
                                        } else {
                                            callback.onResult(true);
                                        }
                                    }
                                } else {
                                    if (BlackManager.getInstance().getBlackInfo() != null) {
                                        if (BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 0 && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                            callback.onResult(false);
                                        } else {
                                            callback.onResult(true);
                                        }
                                    } else {
                                        callback.onResult(true);
                                    }
                                }
                            } else {
                                if (BlackManager.getInstance().getBlackInfo() != null) {
                                    if (BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 0 && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                        callback.onResult(false);
                                    } else {
                                        callback.onResult(true);
                                    }
                                } else {
                                    callback.onResult(true);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    // 保存历史记录，得到返回list直接保存
    public void saveSearchHistory(List<String> searchHistory, String keyword) {
        // 排重及其他逻辑处理
        if (!searchHistory.contains(keyword)) {
            // A new keyword is inserted at the front; nothing here limits the list's length.
            searchHistory.add(0, keyword);
        } else {
            // For a repeated keyword, the entries before it shift one place right and the keyword
            // goes to index 0. For [a,b,c] with c, index 2 gives [a,b,b], then [a,a,b], then
            // [c,a,b]. A keyword already first is left as it is.
            int index = searchHistory.indexOf(keyword);
            if (index != 0) {
                while (index > 0) {
                    searchHistory.set(index, searchHistory.get(index - 1));
                    index--;
                }
                searchHistory.set(0, keyword);
            }

        }
        // The caller's list has been changed in place; the whole list is stored under the
        // configured history key, and that same instance is handed to the view.
        String json = JsonUtils.parseObj2Json(searchHistory);
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getTask_search_history(), json);
        view.addSearchHistory(searchHistory);
    }
}
