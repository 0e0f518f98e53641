/*
 * Fetches two server configurations for an earnings screen and pushes the results into the
 * attached EarnView, and also gives that view user info. Each load method builds a CommonObserver
 * on the calling thread, then builds the request map and subscribes on the IO executor, so the
 * observer callbacks deliver the data, not the load methods. Every subscription's Disposable is
 * added to the inherited compositeDisposable, which ties the requests to the presenter's disposal.
 * On failure or an error result the view receives null, so the view methods must accept null.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class EntrancePresenter extends BasePresenter<EarnView> {

    /**
     * 获取校园入口配置
     */
    public void loadSchoolEntrance() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A result flagged as an error is handled like a network failure and clears the
                // view with null.
                if (!bean.getError()) {
                    //解析数据
                    SchoolEntranceBean schoolEntranceBean = bean.getJavaBean(SchoolEntranceBean.class);
                    // Only the first entry of the detail list is forwarded; a missing bean or a
                    // null or empty list leads to no view call at all.
                    if (schoolEntranceBean != null && schoolEntranceBean.getDetailCfgEntities() != null
                            && !schoolEntranceBean.getDetailCfgEntities().isEmpty()) {
                        //更新数据
                        view.getSchoolEntranceResult(schoolEntranceBean.getDetailCfgEntities().get(0));
                    }
                } else {
                    //更新数据
                    view.getSchoolEntranceResult(null);
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.getSchoolEntranceResult(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable here lets the presenter cancel a request in flight
                // when its disposables are cleared, after which this observer receives no further
                // callbacks.
                compositeDisposable.add(d);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("entranceType", 1);// 入口类型
                params.put("resourceType", 3);//跳转资源类型
                subscribe(
                        createService(LookAroundApi.class)
                                .getSchoolEntrance(RequestBodies.fromMap(params)), commonObserver);
            }
        });
    }

    /**
     * 查询用户信息
     *
     * @param needToQuery 是否强制重新查询
     */
    public void refreshUserInfo(boolean needToQuery) {
        //先取已有数据
        MineInfo mineInfo = UserManager.getInstance().getMineInfo();
        // needToQuery forces a refresh even when cached info exists; with no cached info a refresh
        // happens anyway.
        if (mineInfo == null || needToQuery) {
            // The view is cleared before the refresh starts; this method itself never hands the
            // refreshed info to the view.
            view.onUserInfo(null);//先重置
            //查询用户数据
            UserManager.getInstance().refreshUserInfo();
        } else {
            view.onUserInfo(mineInfo);
        }
    }

    /**
     * 获取快捷功能配置
     */
    public void loadQuickFuncs() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    //解析数据
                    FuncInletListBean data = bean.getJavaBean(FuncInletListBean.class);
                    // These checks guard the get(0) chain below: a null bean, a null or empty
                    // list, or a first item without a func list each send null, so the view sees
                    // either a usable first item or null.
                    if (data != null && data.getList() != null && data.getList().size() > 0
                            && data.getList().get(0).getFuncList() != null) {
                        view.updateQuickFuncUi(data.getList().get(0));
                    } else {
                        view.updateQuickFuncUi(null);
                    }
                } else {
                    view.updateQuickFuncUi(null);
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.updateQuickFuncUi(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The category key is read from the global ContentConfig bean at request time on
                // the IO thread, not when the observer is created.
                params.put("catKey", ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_quick());
                subscribe(
                        createService(ApiService2.class)
                                .getQuickFuncList(RequestBodies.fromMap(params)), commonObserver);
            }
        });
    }
}
