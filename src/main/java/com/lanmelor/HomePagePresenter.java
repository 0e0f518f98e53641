/*
 * Loads the sections of the home page (the playing list, quick entries, picture entries, topics
 * and dynamic messages) and passes each result to the HomeView. Each loader builds a
 * CommonObserver and posts the request to TaskExecutor2's IO executor. The observer records its
 * Disposable in the shared disposables and calls the matching view update. The playing, quick and
 * picture observers also drop entries that RiskControlManager blocks. Playing, quick-entry and
 * topic lists are saved through CacheManager on success and replayed by loadWithCache on the main
 * thread when the request fails. loadAll resets pageIndex and starts most loads at once, so their
 * results can arrive in any order.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

/**
 * view, disposables, subscribe, createService and getService are used here without being declared,
 * so they come from BasePresenter or its ancestors.
 */
public class HomePagePresenter extends BasePresenter<HomeView> {
    /**
     * Latest filtered quick-entry group. It is set to null when the server answers with an error
     * or with no group, and refreshLookCheck sends it to the view again.
     */
    public FuncInletListBean.FuncInletBeanList quickFuncList;
    /**
     * Latest playing list after blocked apps are removed, whether it came from the server or from
     * the cache.
     */
    public PlayListBean playList;
    /**
     * Set only by updateMineInfo; null input never overwrites it.
     */
    public MineInfo mineInfo;
    /**
     * Reset to 0 by loadAll. The parameter of loadFuncPage has the same name and shadows it, so
     * that method does not change this field.
     */
    public int pageIndex;

    public void loadPlayingList() {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            // Used on the cache path. The cached value may be null or empty, so filtering is
            // skipped in those cases and the view gets the value as it is, including null. It
            // returns null to satisfy Kotlin's Function1<T, Unit>.
            public final Unit applyPlayingList(PlayListBean playListBean) {
                if (playListBean != null && playListBean.getList() != null && playListBean.getList().size() > 0) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling list.remove inside a loop over the same list would throw.
                    Iterator<PlayListBean.PlayBean> itListIterator = playListBean.getList().listIterator();
                    while (itListIterator.hasNext()) {
                        ProductBean next = itListIterator.next();
                        // Blocking is keyed by the app id as text; for example, appId 1024 is
                        // checked as "1024".
                        if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(next.getAppId()))) {
                            itListIterator.remove();
                        }
                    }
                }
                HomePagePresenter.this.playList = playListBean;
                HomePagePresenter.this.view.updatePlayingUi(HomePagePresenter.this.playList);
                return null;
            }

            public PlayListBean getCachedPlayingList() {
                return CacheManager.getInstance().getPlayingList();
            }

            // Registering the Disposable lets the presenter cancel this request along with its
            // others.
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                HomePagePresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // When getError is true, the server answered with a business error. The view and
                // the cache are left unchanged, and the error is reported with the endpoint path
                // and page labels.
                if (!resultBean.getError()) {
                    PlayListBean javaBean = resultBean.getJavaBean(PlayListBean.class);
                    if (javaBean != null) {
                        // A missing list becomes an empty one, so the filter loop never sees null
                        // and an empty list is what gets shown and cached.
                        if (javaBean.getList() == null) {
                            javaBean.setList(new ArrayList<>());
                        }
                        Iterator<PlayListBean.PlayBean> itListIterator = javaBean.getList().listIterator();
                        while (itListIterator.hasNext()) {
                            ProductBean next = itListIterator.next();
                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(next.getAppId()))) {
                                itListIterator.remove();
                            }
                        }
                        HomePagePresenter.this.playList = javaBean;
                        HomePagePresenter.this.view.updatePlayingUi(HomePagePresenter.this.playList);
                        // The list is saved after filtering. applyPlayingList still filters again
                        // when the cached copy is replayed.
                        CacheManager.getInstance().savePlayingList(HomePagePresenter.this.playList);
                    }
                } else {
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/v2/playing-list", resultBean.getErrCode(), resultBean.getMsg(), "首页精选页面", "在玩列表");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Fall back to the cached list when the request fails
                HomePagePresenter.this.loadWithCache(() -> getCachedPlayingList(), bean -> applyPlayingList(bean));
            }
        };
        // The request is built and subscribed on the IO executor, and results come back through
        // commonObserver. It asks for page 1 with five items and appType 0.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonParams = new HashMap<>();
                jsonParams.put("pageSize", 5);
                jsonParams.put("pageNum", 1);
                jsonParams.put("appType", 0);
                HomePagePresenter.this.subscribe(((ApiService2) HomePagePresenter.this.createService(ApiService2.class)).getPlayingList(RequestBodies.fromMap(jsonParams)), commonObserver);
            }
        });
    }

    /**
     * Ignores null so the earlier value stays. Otherwise it stores the info and passes both the
     * device id and the info to QuickManager.
     */
    public void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        this.mineInfo = mineInfo;
        QuickManager.setUserID(mineInfo.getDevId());
        QuickManager.setMineInfo(this.mineInfo);
    }

    /**
     * Gives the view UserManager's current info at once. When there is none, the view first gets
     * null and UserManager is asked to refresh; this method does not deliver the refreshed value
     * itself.
     */
    public void refreshMineInfo() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        if (info != null) {
            this.view.onCullingPageDataResult(info);
        } else {
            this.view.onCullingPageDataResult(null);
            UserManager.getInstance().refreshMineInfo();
        }
    }

    /**
     * Only refreshMineInfo runs synchronously; every other load is queued on the IO executor, so
     * the call order here does not fix the order of view updates. Dynamic messages and the look
     * check are not part of this batch.
     */
    public void loadAll() {
        this.pageIndex = 0;
        refreshMineInfo();
        loadPlayingList();
        loadQuickFuncList();
        // Three picture slots, each with its own category key. The key is returned with the result
        // so the view knows which slot it fills.
        loadPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick1());
        loadPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick2());
        loadPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick3());
        // Indices 0 to 2 go to QuickFuncTask, and pages 1 and 2 go to FuncPageTask, each run on
        // the IO executor.
        loadQuickFunc(0);
        loadQuickFunc(1);
        loadQuickFunc(2);
        loadFuncPage(1);
        loadFuncPage(2);
        loadTopicList();
    }

    /**
     * Fetches the home quick-entry group. On success it filters the group, stores it, shows it and
     * caches it; on a network failure it falls back to the cached group.
     */
    public void loadQuickFuncList() {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            public final Unit applyQuickFuncs(FuncInletListBean.FuncInletBeanList funcInletBeanList) {
                if (funcInletBeanList != null && funcInletBeanList.getFuncList() != null && funcInletBeanList.getFuncList().size() > 0) {
                    Iterator<FuncInletListBean.FuncInletBean> itListIterator = funcInletBeanList.getFuncList().listIterator();
                    while (itListIterator.hasNext()) {
                        FuncInletListBean.FuncInletBean next = itListIterator.next();
                        // An entry is removed when its funcOpt is blocked, or when it is the
                        // NOVICE_RED entry and "noNewRedPacket" is blocked.
                        if (RiskControlManager.getInstance().isItemBlocked(next.getFuncOpt()) || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next.getFuncOpt()))) {
                            itListIterator.remove();
                        }
                    }
                }
                HomePagePresenter.this.quickFuncList = funcInletBeanList;
                HomePagePresenter.this.view.updateQuickFuncUi(HomePagePresenter.this.quickFuncList);
                return null;
            }

            public FuncInletListBean.FuncInletBeanList getCachedQuickFuncs() {
                return CacheManager.getInstance().getQuickFuncs();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                HomePagePresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FuncInletListBean javaBean = resultBean.getJavaBean(FuncInletListBean.class);
                    // Only the first group in the response is used; any further groups are
                    // ignored.
                    if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0 && javaBean.getList().get(0).getFuncList() != null) {
                        Iterator<FuncInletListBean.FuncInletBean> itListIterator = javaBean.getList().get(0).getFuncList().listIterator();
                        while (itListIterator.hasNext()) {
                            FuncInletListBean.FuncInletBean next = itListIterator.next();
                            if (RiskControlManager.getInstance().isItemBlocked(next.getFuncOpt()) || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next.getFuncOpt()))) {
                                itListIterator.remove();
                            }
                        }
                        HomePagePresenter.this.quickFuncList = javaBean.getList().get(0);
                        HomePagePresenter.this.view.updateQuickFuncUi(HomePagePresenter.this.quickFuncList);
                        CacheManager.getInstance().saveQuickFuncs(HomePagePresenter.this.quickFuncList);
                        return;
                    }
                    // An empty or incomplete answer clears the field and sends null to the view,
                    // without trying the cache.
                    HomePagePresenter.this.quickFuncList = null;
                    HomePagePresenter.this.view.updateQuickFuncUi(null);
                    return;
                }
                // A business error also clears the entries, and unlike the playing list it is not
                // reported.
                HomePagePresenter.this.quickFuncList = null;
                HomePagePresenter.this.view.updateQuickFuncUi(null);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Fall back to the cached list when the request fails
                HomePagePresenter.this.loadWithCache(() -> getCachedQuickFuncs(), list -> applyQuickFuncs(list));
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonParams = new HashMap<>();
                // The category key is the one configured for the home quick entries.
                jsonParams.put("catKey", ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_quick());
                HomePagePresenter.this.subscribe(((ApiService2) HomePagePresenter.this.createService(ApiService2.class)).getFuncInletList(RequestBodies.fromMap(jsonParams)), commonObserver);
            }
        });
    }

    /**
     * Shows the last saved dynamic messages without a network request.
     */
    public final void loadCachedDynamic() {
        // Reads the JSON that loadDynamicDiscover writes under the same key. The empty default
        // skips all work when nothing has been saved.
        String json = SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getDynamic_discover(), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsing runs on the calling thread. A parse failure is caught below, and then
                // nothing is shown.
                final DiscoverDynamicRankBean cachedBean = new Gson().fromJson(json, DiscoverDynamicRankBean.class);
                // Observable.just emits a single dummy item, used only to move the view update
                // onto the main thread.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        HomePagePresenter.this.disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String str) {
                        // The view may be gone by the time the main thread runs this, so it is
                        // checked first.
                        if (HomePagePresenter.this.view != null) {
                            HomePagePresenter.this.view.updateDynamicUi(cachedBean);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one page of dynamic messages and, when the page has items, caches it for
     * loadCachedDynamic.
     */
    public void loadDynamicDiscover(final int pageNum, final int pageSize) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                HomePagePresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Business errors are reported with the endpoint path and labels, and the view is
                // not touched.
                if (resultBean.getError()) {
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/user/api/wz/msg/dynamic/v2/discovery-list", resultBean.getErrCode(), resultBean.getMsg(), "首页精选页面", "动态消息");
                    return;
                }
                DiscoverDynamicRankBean javaBean = resultBean.getJavaBean(DiscoverDynamicRankBean.class);
                // An empty or missing list changes nothing, so the copy saved earlier stays in
                // place.
                if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0) {
                    // The bean is stored as JSON first, then shown, and then the save time in
                    // milliseconds is stored under its own key.
                    String json = new Gson().toJson(javaBean);
                    SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getDynamic_discover(), json);
                    HomePagePresenter.this.view.updateDynamicUi(javaBean);
                    SPUtils.putLong(ContentConfig.mBaseFinalBean.getSpConstants().getDynamic_discover_time(), System.currentTimeMillis());
                }
            }

            // A network failure only goes to the base observer; it does not fall back to
            // loadCachedDynamic.
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // targetAppId and groupType are fixed at 0, and only the page number and size vary
                // per call.
                map.put("targetAppId", 0);
                map.put("pageSize", Integer.valueOf(pageSize));
                map.put("pageNum", Integer.valueOf(pageNum));
                map.put("groupType", 0);
                HomePagePresenter homePresenter = HomePagePresenter.this;
                homePresenter.subscribe(((ApiService2) homePresenter.createService(ApiService2.class)).getDynamicDiscoveryList(RequestBodies.fromMap(map)), commonObserver);
            }
        });
    }

    /**
     * Fetches the picture entries for one category key and always answers the view with that key,
     * passing either the group or null.
     */
    public void loadPictureQuickFunc(final String catKey) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                HomePagePresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FuncInletListBean javaBean = resultBean.getJavaBean(FuncInletListBean.class);
                    // As with the quick entries, only the first group in the response is checked.
                    if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0 && javaBean.getList().get(0).getFuncList() != null) {
                        Iterator<FuncInletListBean.FuncInletBean> itListIterator = javaBean.getList().get(0).getFuncList().listIterator();
                        while (itListIterator.hasNext()) {
                            // Besides the quick-entry rules, a PRODUCT_DETAIL entry is checked by
                            // its funcParam rather than its funcOpt.
                            FuncInletListBean.FuncInletBean next = itListIterator.next();
                            // Any blocked entry hides the whole picture group
                            if (RiskControlManager.getInstance().isItemBlocked(next.getFuncOpt()) || ((RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next.getFuncOpt())) || ("PRODUCT_DETAIL".equals(next.getFuncOpt()) && RiskControlManager.getInstance().isItemBlocked(next.getFuncParam())))) {
                                HomePagePresenter.this.view.updatePictureQuickFuncUi(null, catKey);
                                return;
                            }
                        }
                        // Nothing is removed from the group here: it is shown whole or, as above,
                        // not at all.
                        HomePagePresenter.this.view.updatePictureQuickFuncUi(javaBean.getList().get(0), catKey);
                        return;
                    }
                    HomePagePresenter.this.view.updatePictureQuickFuncUi(null, catKey);
                    return;
                }
                HomePagePresenter.this.view.updatePictureQuickFuncUi(null, catKey);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // A failure blanks the slot and does not use any cache.
                HomePagePresenter.this.view.updatePictureQuickFuncUi(null, catKey);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonParams = new HashMap<>();
                jsonParams.put("catKey", catKey);
                HomePagePresenter.this.subscribe(((ApiService2) HomePagePresenter.this.createService(ApiService2.class)).getFuncInletList(RequestBodies.fromMap(jsonParams)), commonObserver);
            }
        });
    }

    /**
     * The observer is created inside the IO task. Topics are not filtered, and an error or empty
     * answer leaves the view untouched without a report; only a network failure falls back to the
     * cached list.
     */
    public void loadTopicList() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonParams = new HashMap<>();
                // Asks for page 1 with ten topics.
                jsonParams.put("pageSize", 10);
                jsonParams.put("pageNum", 1);
                HomePagePresenter.this.subscribe(((ApiService2) HomePagePresenter.this.createService(ApiService2.class)).getTopicList(RequestBodies.fromMap(jsonParams)), new CommonObserver<ResultBean>() {
                    public final Unit applyTopicList(TopicListBean topicListBean) {
                        HomePagePresenter.this.view.updateTopicListUi(topicListBean);
                        return null;
                    }

                    public TopicListBean getCachedTopicList() {
                        return CacheManager.getInstance().getTopicList();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        HomePagePresenter.this.disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            TopicListBean javaBean = resultBean.getJavaBean(TopicListBean.class);
                            if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0) {
                                HomePagePresenter.this.view.updateTopicListUi(javaBean);
                                CacheManager.getInstance().saveTopicList(javaBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // Fall back to the cached list when the request fails
                        HomePagePresenter.this.loadWithCache(() -> getCachedTopicList(), bean -> applyTopicList(bean));
                    }
                });
            }
        });
    }

    /**
     * Delegates to QuickFuncTask on the IO executor, which gets this presenter and the slot index.
     */
    public void loadQuickFunc(int index) {
        TaskExecutor2.getInstance().executeIo(new QuickFuncTask(this, index));
    }

    /**
     * Delegates to FuncPageTask on the IO executor with the requested page number.
     */
    public void loadFuncPage(int pageIndex) {
        TaskExecutor2.getInstance().executeIo(new FuncPageTask(this, pageIndex));
    }

    /**
     * Shows the cached copy of a list (null when none was kept) on the main thread.
     */
    public <T> void loadWithCache(kotlin.jvm.functions.Function0<T> cache, kotlin.jvm.functions.Function1<T, Unit> apply) {
        // The cache is read and applied inside the main-thread task, after the view check, so
        // nothing is read once the view is gone. The apply callbacks above pass a null cache value
        // straight to the view.
        TaskExecutor2.getInstance().runOnMain(() -> {
            if (view != null) {
                apply.invoke(cache.invoke());
            }
        });
    }

    /**
     * Asks again whether the look-gift entry is open ("lookCheck", as MainFragment stores it) and
     * filters the quick entries with the new answer.
     */
    public void refreshLookCheck() {
        // The request is sent with type 1 through ApiService3's checkUser and subscribed from the
        // calling thread, not through TaskExecutor2.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        subscribe(getService(ApiService3.class).checkUser(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer gives null, which leaves both the stored flag and the view as
                // they were.
                com.hz.wzsdk.ui.entity.home.CheckBean bean = resultBean.getError() ? null : resultBean.getJavaBean(com.hz.wzsdk.ui.entity.home.CheckBean.class);
                if (bean != null && view != null) {
                    // The flag is stored first and the current quickFuncList is sent afterwards,
                    // so any check the view makes against "lookCheck" while redrawing sees the new
                    // value.
                    SPUtils.put("lookCheck", bean.getEnable());
                    view.updateQuickFuncUi(quickFuncList);
                }
            }
        });
    }

}
