/*
 * Loads a list of promotion entries for a PromoteView and drops entries that RiskControlManager
 * blocks. It also removes ad-collection entries unless a second query confirms ad collection is
 * available. getPromoteList posts the list request from an IO task, and its observer filters the
 * result list in place. When an Open_ad_collection entry remains, it reports through the callback
 * of checkAdCollect; otherwise it reports straight to the view. checkAdCollect folds
 * BlackManager's black info, RiskControlManager and the server's answer into one boolean. Each
 * subscription is added to the presenter's disposables.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.entity.AdCollectResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PromotePresenter extends BasePresenter<PromoteView> {

    /**
     * 检查广告归因是否开通
     */
    public final void checkAdCollect(BooleanCallback callback) {
        // A black-info isShowAdCollect of 2 short-circuits to false before any request is made. In
        // that case the callback runs synchronously on the caller's thread.
        if (BlackManager.getInstance().getBlackInfo() != null && BlackManager.getInstance().getBlackInfo().getIsShowAdCollect() == 2) {
            callback.onResult(false);
            return;
        }
        // Every other case issues queryAdCollect from a task given to TaskExecutor2.executeIo, so
        // the callback is not invoked before this method returns.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(LookAroundApi.class).queryAdCollect(RequestBodies.create()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // This is the black-info fallback, repeated in the branches below. Null
                        // black info gives true. isShowAdCollect 0 with showAdvertisingResearch
                        // not blocked gives false. Any other value, or a blocked item, gives true.
                        // Example: isShowAdCollect 1 gives true.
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
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the presenter's disposables together with
                        // the other requests it starts.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A result flagged as an error skips the bean entirely and uses the
                        // black-info fallback.
                        if (!resultBean.getError()) {
                            AdCollectResultBean adCollectResultBean = resultBean.getJavaBean(AdCollectResultBean.class);
                            if (adCollectResultBean != null) {
                                // Status 0 answers false whatever the black info says.
                                if (adCollectResultBean.getStatus() == 0) {
                                    callback.onResult(false);
                                } else {
                                    // With a nonzero status, product type 1 answers true directly.
                                    // Any other product type defers to the black-info fallback.
                                    if (adCollectResultBean.getProductType() == 1) {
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
                                }
                            } else {
                                // A body that maps to no AdCollectResultBean is treated the same
                                // as a failed request.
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
                            // Error results also use the fallback, so missing black info yields
                            // true here just as in onFail.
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

    /**
     * 判断是否有广告归因的入口
     */
    public final boolean hasAdCollectOption(PromoteListBean promoteListBean) {
        // Scans until the first entry whose funcOpt is Open_ad_collection. A null bean, a null
        // list or an empty list returns false.
        boolean hasAdCollect = false;
        if (promoteListBean != null && promoteListBean.getList() != null && !promoteListBean.getList().isEmpty()) {
            for (PromoteBean promoteBean : promoteListBean.getList()) {
                // Calling equals on the constant keeps a null funcOpt from throwing.
                if ("Open_ad_collection".equals(promoteBean.getFuncOpt())) {
                    hasAdCollect = true;
                    break;
                }
            }
        }

        return hasAdCollect;
    }

    /**
     * Requests the first page of entries of the given type, filters it, and hands the list or a
     * failure message to the PromoteView.
     */
    public void getPromoteList(int type) {
        // The observer is built first and then captured by the IO task at the end of the method.
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                ((PromoteView) view).getPromoteListFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A non-error result always ends in getPromoteListSuccess, even when the bean is
                // null or its list is empty. In that case nothing is filtered and
                // hasAdCollectOption returns false.
                if (!resultBean.getError()) {
                    PromoteListBean promoteListBean = resultBean.getJavaBean(PromoteListBean.class);
                    if (promoteListBean != null && promoteListBean.getList() != null && !promoteListBean.getList().isEmpty()) {
                        // 根据风控过滤入口，移除被风控的入口
                        Iterator<PromoteBean> listIterator = promoteListBean.getList().listIterator();
                        // Removing through the iterator lets the list be filtered in place without
                        // a ConcurrentModificationException.
                        while (listIterator.hasNext()) {
                            PromoteBean promoteBean = listIterator.next();
                            // An entry is removed when its funcOpt is blocked, or when
                            // noNewRedPacket is blocked and the entry is NOVICE_RED. Because &&
                            // binds tighter than ||, the red-packet rule needs both conditions.
                            if (RiskControlManager.getInstance().isItemBlocked(promoteBean.getFuncOpt())
                                    || RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(promoteBean.getFuncOpt())) {
                                listIterator.remove();
                                // continue keeps a removed entry from reaching the appId check,
                                // where a second remove on the same element would throw
                                // IllegalStateException.
                                continue;
                            }
                            // Entries whose appId, turned into a string, is a blocked item are
                            // removed as well.
                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(promoteBean.getAppId()))) {
                                listIterator.remove();
                            }
                        }
                    }

                    // 移除没有开通的广告归因入口
                    if (hasAdCollectOption(promoteListBean)) {
                        // Delivery to the view waits for the extra ad-collection query. Only a
                        // true answer keeps the Open_ad_collection entries.
                        checkAdCollect(new BooleanCallback() {
                            @Override
                            public void onResult(boolean hasCollect) {
                                if (!hasCollect) {
                                    // Every Open_ad_collection entry is removed, not only the
                                    // first one found.
                                    Iterator<PromoteBean> listIterator = promoteListBean.getList().listIterator();
                                    while (listIterator.hasNext()) {
                                        PromoteBean promoteBean = listIterator.next();
                                        if ("Open_ad_collection".equals(promoteBean.getFuncOpt())) {
                                            listIterator.remove();
                                        }
                                    }
                                }
                                ((PromoteView) view).getPromoteListSuccess(promoteListBean);
                            }
                        });
                    } else {
                        ((PromoteView) view).getPromoteListSuccess(promoteListBean);
                    }
                } else {
                    ((PromoteView) view).getPromoteListFail(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // Paging is fixed at page 1 with 50 entries per page, so entries beyond the first
                // 50 are never requested.
                map.put("pageSize", 50);
                map.put("pageNum", 1);
                map.put("type", type);
                subscribe(getApi(LookAroundApi.class).getPromoteList(RequestBodies.fromMap(map)), commonObserver);
            }
        });
    }
}
