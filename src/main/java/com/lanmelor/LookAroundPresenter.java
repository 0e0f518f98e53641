/*
 * Loads the tab list, the main content and the user's mine info, and reports each outcome to a
 * LookAroundView. Each network load first builds a CommonObserver, then subscribes it inside a
 * TaskRunner IO task. The observer adds its Disposable to the presenter's shared disposables and
 * routes success, server-flagged errors and transport failures to the view. Ad and task lists in
 * the content are pruned against RiskControlManager before delivery.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.LookAroundBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabListBean;

import io.reactivex.disposables.Disposable;

import java.util.ListIterator;

public class LookAroundPresenter extends BasePresenter<LookAroundView> {
    /**
     * All six accessors return the same inherited view field as a BaseView, and the observers cast
     * it to LookAroundView.
     */
    public static BaseView viewForDataError(LookAroundPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForDataSuccess(LookAroundPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForTabSuccess(LookAroundPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForDataFail(LookAroundPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForTabFail(LookAroundPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForTabError(LookAroundPresenter presenter) {
        return presenter.view;
    }

    /**
     * A flagged error and a transport failure both end in getTabFail; only an unflagged result
     * reaches getTabSuccess.
     */
    public void loadTabs() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Collects this subscription in the presenter's shared disposables alongside those
                // of other loads.
                LookAroundPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // When getError is false, the payload is parsed as TabListBean and passed on with
                // no null check. Otherwise the server message goes to getTabFail.
                if (!resultBean.getError()) {
                    ((LookAroundView) LookAroundPresenter.viewForTabSuccess(LookAroundPresenter.this)).getTabSuccess(resultBean.getJavaBean(TabListBean.class));
                } else {
                    ((LookAroundView) LookAroundPresenter.viewForTabError(LookAroundPresenter.this)).getTabFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ((LookAroundView) LookAroundPresenter.viewForTabFail(LookAroundPresenter.this)).getTabFail(errorMsg);
            }
        };
        // getTabs and subscribe run only when the IO task runs, so callbacks arrive after loadTabs
        // has returned.
        TaskRunner.getInstance().executeIo(new Runnable() {

            @Override
            public void run() {
                LookAroundPresenter lookAroundPresenter = LookAroundPresenter.this;
                lookAroundPresenter.subscribe(lookAroundPresenter.getService(LookAroundApi.class).getTabs(RequestParams.newInstance()), observer);
            }
        });
    }

    /**
     * Serves the cached info when present. Otherwise it reports null and calls refreshMineInfo;
     * this method never passes refreshed info to the view.
     */
    public void loadMineInfo() {
        MineInfo cachedMineInfo = UserManager.getInstance().getCachedMineInfo();
        if (cachedMineInfo != null) {
            view.getMineInfoResult(cachedMineInfo);
            return;
        }
        view.getMineInfoResult(null);
        UserManager.getInstance().refreshMineInfo();
    }

    public void loadLookAroundData() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                LookAroundPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LookAroundBean lookAroundBean = resultBean.getJavaBean(LookAroundBean.class);
                    // An unflagged response that parses to null is still reported as a failure,
                    // with the server message.
                    if (lookAroundBean == null) {
                        ((LookAroundView) LookAroundPresenter.viewForDataError(LookAroundPresenter.this)).getDataFail(resultBean.getMsg());
                        return;
                    }
                    // Null or empty lists are left alone. Matches are removed in place through
                    // ListIterator.remove, which avoids ConcurrentModificationException, so the
                    // bean given to the view already lacks them.
                    if (lookAroundBean.getAdList() != null && !lookAroundBean.getAdList().isEmpty()) {
                        for (ListIterator<PromoteBean> listIterator = lookAroundBean.getAdList().listIterator(); listIterator.hasNext(); ) {
                            PromoteBean next = listIterator.next();
                            // An item is dropped when its funcOpt is blocked, or when it is
                            // NOVICE_RED and noNewRedPacket is blocked. For example, a NOVICE_RED
                            // item goes when noNewRedPacket is blocked even if NOVICE_RED is not.
                            if (RiskControlManager.getInstance().isItemBlocked(next.getFuncOpt()) || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next.getFuncOpt()))) {
                                listIterator.remove();
                            } else if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(next.getAppId()))) {
                                listIterator.remove();
                            }
                        }
                    }
                    // Task entries get the same checks as ad entries.
                    if (lookAroundBean.getTaskList() != null && !lookAroundBean.getTaskList().isEmpty()) {
                        for (ListIterator<PromoteBean> listIterator2 = lookAroundBean.getTaskList().listIterator(); listIterator2.hasNext(); ) {
                            PromoteBean next2 = listIterator2.next();
                            if (RiskControlManager.getInstance().isItemBlocked(next2.getFuncOpt()) || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next2.getFuncOpt()))) {
                                listIterator2.remove();
                            } else if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(next2.getAppId()))) {
                                listIterator2.remove();
                            }
                        }
                    }
                    ((LookAroundView) LookAroundPresenter.viewForDataSuccess(LookAroundPresenter.this)).getDataSuccess(lookAroundBean);
                    return;
                }
                ((LookAroundView) LookAroundPresenter.viewForDataError(LookAroundPresenter.this)).getDataFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                ((LookAroundView) LookAroundPresenter.viewForDataFail(LookAroundPresenter.this)).getDataFail(errorMsg);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {

            @Override
            public void run() {
                LookAroundPresenter lookAroundPresenter = LookAroundPresenter.this;
                lookAroundPresenter.subscribe(lookAroundPresenter.getService(LookAroundApi.class).getLookAroundData(RequestParams.newInstance()), observer);
            }
        });
    }
}
