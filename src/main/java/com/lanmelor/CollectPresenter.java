/*
 * Presenter that loads the user's collected items and play list from LookAroundApi, adds new
 * collections, and reports results to the attached CollectView. Each public method starts on the
 * IO executor, subscribes to a request, and adds its Disposable to the shared disposables
 * collection. Both lists are pruned with RiskControlManager block keys. When an
 * "Open_ad_collection" entry survives, loadAdCollectState decides asynchronously whether to keep
 * it before the view is called. Server errors and request failures reach the view as null or
 * false.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.entity.AdCollectResultBean;
import com.hz.wzsdk.nodes.common.ui.lastplay.entry.CollectListBean;
import com.hz.wzsdk.nodes.common.ui.lastplay.entry.PlayListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollectPresenter extends BasePresenter<CollectView> {

    /**
     * Sends a collect request built from the given fields and reports the outcome through
     * view.collect. On success the caller's own collectId is echoed back. On a server error or a
     * failed request the view gets false with a null id, and the message is toasted.
     */
    public void addCollect(String productType, String triggerAppId, String triggerAppVersionCode, String triggerAppVersionName, String funcOpt, String opt, String funcIcon, String funcName, String collectId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("productType", productType);
                params.put("triggerAppId", triggerAppId);
                params.put("triggerAppVersionCode", triggerAppVersionCode);
                params.put("triggerAppVersionName", triggerAppVersionName);
                params.put("funcOpt", funcOpt);
                params.put("opt", opt);
                params.put("funcIcon", funcIcon);
                params.put("funcName", funcName);
                // A null or empty collectId leaves the key out of the body entirely rather than
                // sending an empty value.
                if (!TextUtils.isEmpty(collectId)) {
                    params.put("collectId", collectId);
                }
                subscribe(getService(LookAroundApi.class).addCollect(RequestBodies.buildBody(params)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            // The id passed in is returned unchanged and may itself be null or
                            // empty, since the response body is not read here.
                            view.collect(true, collectId);
                        } else {
                            view.collect(false, null);
                            ToastUtils.toast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.collect(false, null);
                        ToastUtils.toast(errorMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Keeps this request's subscription in the presenter's disposables
                        // collection alongside every other request made by this class.
                        disposables.add(disposable);
                    }
                });
            }
        });
    }

    /**
     * Fetches the collection list, drops blocked entries, and may drop ad-collection entries. It
     * then calls view.getCollectList with the result. Null is passed when the server flags an
     * error, when the request fails, or when the body does not map to a CollectListBean.
     */
    public void loadCollectList() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {

                subscribe(getService(LookAroundApi.class).getCollectList(RequestBodies.buildBody(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            CollectListBean collectListBean = resultBean.getJavaBean(CollectListBean.class);
                            // Filtering is skipped for a missing bean, a null list or an empty
                            // list; those values still flow on to the view unchanged.
                            if (collectListBean != null && collectListBean.getList() != null && !collectListBean.getList().isEmpty()) {
                                // Removal goes through the iterator so entries can be dropped
                                // while the list is being walked.
                                Iterator<CollectListBean.ListBean> iterator = collectListBean.getList().listIterator();
                                while (iterator.hasNext()) {
                                    CollectListBean.ListBean item = iterator.next();
                                    // An entry goes if its funcOpt is itself a blocked key. A
                                    // "NOVICE_RED" entry also goes whenever "noNewRedPacket" is
                                    // blocked, even if "NOVICE_RED" is not.
                                    if (RiskControlManager.getInstance().isItemBlocked(item.getFuncOpt())
                                            || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(item.getFuncOpt()))) {
                                        iterator.remove();
                                    } else if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(item.getAppId()))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The check runs after risk filtering, so an ad-collection entry
                            // already removed above does not trigger the extra status request.
                            if (hasAdCollectInList(collectListBean)) {
                                loadAdCollectState(new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean hasAdCollect) {
                                        // The list is known to be non-null here because
                                        // hasAdCollectInList returned true. A false result strips
                                        // every "Open_ad_collection" entry before the view sees
                                        // the list.
                                        if (!hasAdCollect) {
                                            Iterator<CollectListBean.ListBean> iterator = collectListBean.getList().listIterator();
                                            while (iterator.hasNext()) {
                                                CollectListBean.ListBean item = iterator.next();
                                                if ("Open_ad_collection".equals(item.getFuncOpt())) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        // This may run synchronously inside loadAdCollectState or
                                        // later from its network observer, so the view callback's
                                        // thread depends on that path.
                                        view.getCollectList(collectListBean);
                                    }
                                });
                            } else {
                                view.getCollectList(collectListBean);
                            }
                        } else {
                            view.getCollectList(null);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.getCollectList(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });
            }
        });
    }

    /**
     * Same pipeline as loadCollectList, applied to PlayListBean and reported through
     * view.getPlayList, with null for errors, failures or an unmapped body.
     */
    public void loadPlayList() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(LookAroundApi.class).getPlayList(RequestBodies.buildBody(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            PlayListBean playListBean = resultBean.getJavaBean(PlayListBean.class);
                            if (playListBean != null && playListBean.getList() != null && !playListBean.getList().isEmpty()) {
                                Iterator<PlayListBean.ListBean> iterator = playListBean.getList().listIterator();
                                while (iterator.hasNext()) {
                                    PlayListBean.ListBean item = iterator.next();
                                    if (RiskControlManager.getInstance().isItemBlocked(item.getFuncOpt())
                                            || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(item.getFuncOpt()))) {
                                        iterator.remove();
                                    } else if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(item.getAppId()))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The check runs only after risk filtering, so removed entries cannot
                            // cause an ad-status request.
                            if (playListHasAdCollect(playListBean)) {
                                loadAdCollectState(new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean hasAdCollect) {
                                        if (!hasAdCollect) {
                                            Iterator<PlayListBean.ListBean> iterator = playListBean.getList().listIterator();
                                            while (iterator.hasNext()) {
                                                PlayListBean.ListBean item = iterator.next();

                                                if ("Open_ad_collection".equals(item.getFuncOpt())) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        view.getPlayList(playListBean);
                                    }
                                });
                            } else {
                                view.getPlayList(playListBean);
                            }
                        } else {
                            view.getPlayList(null);
                        }
                    }


                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.getPlayList(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the bean and its list exist and at least one entry's funcOpt equals
     * "Open_ad_collection" exactly, with case mattering. A null bean or an empty list gives false.
     */
    public final boolean hasAdCollectInList(CollectListBean collectListBean) {
        if (collectListBean != null && collectListBean.getList() != null && !collectListBean.getList().isEmpty()) {
            for (CollectListBean.ListBean bean : collectListBean.getList()) {
                if ("Open_ad_collection".equals(bean.getFuncOpt())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Play-list counterpart of hasAdCollectInList, with the same null, empty and exact-match
     * rules.
     */
    public final boolean playListHasAdCollect(PlayListBean playListBean) {
        if (playListBean != null && playListBean.getList() != null && !playListBean.getList().isEmpty()) {
            for (PlayListBean.ListBean bean : playListBean.getList()) {
                if ("Open_ad_collection".equals(bean.getFuncOpt())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the callback with whether ad-collection entries may stay. An isShowAdCollect of 2
     * answers false at once with no request. Otherwise checkAdCollect decides: status 0 gives
     * false, and a non-zero status with productType 1 gives true. Every other outcome uses one
     * fallback: a null black info gives true, else true if isShowAdCollect is non-zero or
     * "showAdvertisingResearch" is blocked. Example: isShowAdCollect 0 with that key not blocked
     * gives false.
     */
    private void loadAdCollectState(BooleanCallback booleanCallback) {
        if (BlackManager.getInstance().getBlackInfo() != null
                && BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 2) {
            booleanCallback.onResult(false);
        } else {
            TaskExecutor2.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    subscribe(getService(LookAroundApi.class).checkAdCollect(RequestBodies.buildCheckBody()), new CommonObserver<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean resultBean) {
                            super.onSuccess(resultBean);
                            if (!resultBean.getError()) {
                                AdCollectResultBean adCollectResultBean = resultBean.getJavaBean(AdCollectResultBean.class);
                                if (adCollectResultBean != null) {
                                    int status = adCollectResultBean.getStatus();
                                    if (status == 0) {
                                        booleanCallback.onResult(false);
                                    } else {
                                        Integer productType = adCollectResultBean.getProductType();
                                        // A non-zero status with any productType other than 1
                                        // leaves the answer to the black-info fallback below.
                                        if (productType == 1) {
                                            booleanCallback.onResult(true);
                                        } else {
                                            if (BlackManager.getInstance().getBlackInfo() != null) {
                                                int isShowAdCollect = BlackManager.getInstance().getBlackInfo().getIsShowAdCollect();
                                                if (isShowAdCollect != 0 || RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                                    booleanCallback.onResult(true);
                                                } else {
                                                    booleanCallback.onResult(false);
                                                }
                                            } else {
                                                booleanCallback.onResult(true);
                                            }
                                        }
                                    }
                                } else {
                                    // A response that does not map to AdCollectResultBean uses the
                                    // same fallback as an unrecognised productType.
                                    if (BlackManager.getInstance().getBlackInfo() != null) {
                                        int isShowAdCollect = BlackManager.getInstance().getBlackInfo().getIsShowAdCollect();
                                        if (isShowAdCollect != 0 || RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                            booleanCallback.onResult(true);
                                        } else {
                                            booleanCallback.onResult(false);
                                        }
                                    } else {
                                        booleanCallback.onResult(true);
                                    }
                                }
                            } else {
                                // A server-flagged error also uses the fallback instead of failing
                                // outright, so the callback is still answered.
                                if (BlackManager.getInstance().getBlackInfo() != null) {
                                    int isShowAdCollect = BlackManager.getInstance().getBlackInfo().getIsShowAdCollect();
                                    if (isShowAdCollect != 0 || RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                        booleanCallback.onResult(true);
                                    } else {
                                        booleanCallback.onResult(false);
                                    }
                                } else {
                                    booleanCallback.onResult(true);
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            disposables.add(disposable);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            super.onFail(errorMsg);
                            // A failed request answers through the same fallback, so every
                            // completed request reaches the callback exactly once.
                            if (BlackManager.getInstance().getBlackInfo() != null) {
                                int isShowAdCollect = BlackManager.getInstance().getBlackInfo().getIsShowAdCollect();
                                if (isShowAdCollect != 0 || RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")) {
                                    booleanCallback.onResult(true);
                                } else {
                                    booleanCallback.onResult(false);
                                }
                            } else {
                                booleanCallback.onResult(true);
                            }
                        }
                    });
                }
            });
        }
    }
}
