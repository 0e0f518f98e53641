/*
 * Requests the quick-more function list on an IO task and subscribes a callback observer. On
 * success it removes function entries whose opt or param string is blocked by RiskControlManager.
 * It then drops groups left empty and hands the bean to the view. A missing or empty list reports
 * null to the view. An error result or a failure reports the message through updateQuickMoreFail.
 * Each subscription is added to the presenter's disposables.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;

public class QuickMorePresenter extends BasePresenter<QuickMoreView> {
    public void loadQuickMoreFuncs() {
        // Built before the request task is queued, so that the IO runnable can capture it.
        CommonObserver<ResultBean> forService = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    QuickMoreBean quickMoreBean = resultBean.getJavaBean(
                            QuickMoreBean.class);
                    if (quickMoreBean != null && quickMoreBean.getList() != null
                            && quickMoreBean.getList().size() > 0) {
                        // Explicit iterators are used so that entries can be removed during
                        // traversal with Iterator.remove rather than list.remove, which would
                        // throw ConcurrentModificationException.
                        Iterator<QuickMoreBean.QuickMoreItemBean> it =
                                quickMoreBean.getList().listIterator();

                        while (it.hasNext()) {
                            QuickMoreBean.QuickMoreItemBean quickMoreItemBean = it.next();
                            Iterator<QuickMoreBean.QuickMoreItemBean.FuncInletBean> iterator =
                                    quickMoreItemBean.getFuncList().iterator();

                            while (iterator.hasNext()) {
                                QuickMoreBean.QuickMoreItemBean.FuncInletBean next =
                                        iterator.next();
                                // The else-if removes each entry at most once, since a second
                                // remove on the same element would throw IllegalStateException.
                                if (!TextUtils.isEmpty(next.getFuncOpt())
                                        && RiskControlManager.getInstance()
                                        .isItemBlocked(next.getFuncOpt())) {
                                    iterator.remove();
                                } else if (!TextUtils.isEmpty(next.getFuncParam())
                                        && RiskControlManager.getInstance()
                                        .isItemBlocked(next.getFuncParam())) {
                                    iterator.remove();
                                }
                            }
                            // A group whose entries were all blocked is removed. If every group
                            // goes, the now-empty bean is still passed to the view, not null.
                            if (quickMoreItemBean.getFuncList().size() == 0) {
                                it.remove();
                            }
                        }

                        ((QuickMoreView) viewRef).updateQuickMoreFuncUi(quickMoreBean);
                    } else {
                        ((QuickMoreView) viewRef).updateQuickMoreFuncUi(null);
                    }
                } else {
                    ((QuickMoreView) viewRef).updateQuickMoreFail(resultBean.getMsg());
                }

            }

            @Override
            public void onFail(String str) {
                ((QuickMoreView) viewRef).updateQuickMoreFail(str);
                // The view is told about the failure before the superclass handles it.
                super.onFail(str);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Kept so that the presenter can cancel a request still in flight.
                disposables.add(disposable);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // No extra fields are sent; the request body is built from an empty map.
                HashMap<String, Object> params = new HashMap<>();
                subscribe(getService(ApiService2.class).getQuickMoreList(
                        RequestBodies.getService(params)), forService);
            }
        });
    }
}
