/*
 * Presenter that issues four network requests (ad and task listing, tab list, withdrawal nodes,
 * tab save) and reports each outcome to the attached LookAroundView. Each method first builds a
 * CommonObserver, then hands the request to a TaskRunner IO executor inside a Runnable. Three
 * methods go through the inherited subscribe and getService, while the withdrawal call uses
 * HttpClient.INSTANCE on the serial IO runner. Every observer adds its Disposable to the inherited
 * disposables collection on subscription. Listing results are filtered against RiskControlManager
 * before the view sees them.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.LookAroundBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LookAroundPresenter2 extends BasePresenter<LookAroundView> {

    public void loadLookAround(){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // All four requests add their subscription to this same inherited disposables
                // collection.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // When getError is true the server reported failure: no bean is parsed, and the
                // server message goes to getDataFail.
                if (!result.getError()) {
                    LookAroundBean bean = result.getJavaBean(LookAroundBean.class);
                    // Removal goes through the iterator so the list can shrink while it is walked;
                    // calling remove on the list itself inside the loop could throw
                    // ConcurrentModificationException.
                    if(bean!=null && bean.getAdList()!=null && !bean.getAdList().isEmpty()){
                        Iterator<PromoteBean> iterator = bean.getAdList().listIterator();
                        while(iterator.hasNext()){
                            PromoteBean type = iterator.next();
                            // An ad is dropped when its funcOpt is blocked, when it is the
                            // NOVICE_RED entry while noNewRedPacket is blocked, or when its appId,
                            // as a string, is blocked. Example: appId 1024 is checked as the key
                            // "1024".
                            if(RiskControlManager.getInstance().isItemBlocked(type.getFuncOpt())||
                                    (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket")&& "NOVICE_RED".equals(type.getFuncOpt()))){
                                iterator.remove();
                            } else if(RiskControlManager.getInstance().isItemBlocked(String.valueOf(type.getAppId()))){
                                iterator.remove();
                            }
                        }
                    }

                    if(bean!=null && bean.getTaskList()!=null && !bean.getTaskList().isEmpty()){
                        Iterator<PromoteBean> iterator = bean.getTaskList().listIterator();
                        while(iterator.hasNext()){
                            PromoteBean type = iterator.next();
                            // These are the same three rules as for the ad list; && binds tighter
                            // than ||, so the missing inner parentheses give the same result.
                            if(RiskControlManager.getInstance().isItemBlocked(type.getFuncOpt())||
                                    RiskControlManager.getInstance().isItemBlocked("noNewRedPacket")&& "NOVICE_RED".equals(type.getFuncOpt())){
                                iterator.remove();
                            } else if(RiskControlManager.getInstance().isItemBlocked(String.valueOf(type.getAppId()))){
                                iterator.remove();
                            }
                        }
                    }
                    // A null bean, which the checks above allow for, is passed on unchanged, so
                    // the view can receive null here.
                    mView.getDataSuccess(bean);
                } else {
                    mView.getDataFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
               mView.getDataFail(error);
            }

        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request body is built inside the runnable, so getCommonParams runs on the IO
                // executor rather than on the caller's thread.
                subscribe(getService(LookAroundApi.class).fetchAds(RequestBodies.getCommonParams()), observer);
            }
        });
    }

    public void loadTabList(){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    TabListBean bean = result.getJavaBean(TabListBean.class);
                    // Unlike the ad listing, the parsed tabs are passed to the view without any
                    // risk-control filtering.
                    mView.getTabSuccess(bean);
                } else {
                    mView.getTabFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                mView.getTabFail(error);
            }

        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(LookAroundApi.class).fetchTabs(RequestBodies.getCommonParams()), observer);
            }
        });
    }


    public void loadWithdrawalNodes() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // Every outcome, including a server error or a transport failure, is reported
                // through getNodeListSuccess; a null argument signals failure, and no message is
                // passed.
                if (!result.getError()) {
                    WithdrawalNodeListBean bean = result.getJavaBean(WithdrawalNodeListBean.class);
                    mView.getNodeListSuccess(bean);
                } else {
                    mView.getNodeListSuccess(null);
                }
            }

            @Override
            public void onFail(String error) {
                // Unlike the other onFail overrides, this one also calls super.onFail before
                // notifying the view.
                super.onFail(error);
                mView.getNodeListSuccess(null);
            }

        };
        // This uses the serial IO runner and HttpClient.INSTANCE directly, instead of executeIo
        // and the presenter's subscribe.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                // Paging is fixed: only the first page of up to 20 nodes is requested, and no
                // later page is requested here.
                Map<String, Object> params = new HashMap<>();
                params.put("pageNum", 1);
                params.put("pageSize", 20);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .getWithdrawalNodes(RequestBodies.fromMap(params)), observer);
            }
        });
    }

    public void editTabs(int funcKey, List<TabBean> list){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    // Success carries no data; the view only learns that the save went through.
                    mView.getTabEditSuccess();
                } else {
                    mView.getTabEditFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                mView.getTabEditFail(error);
            }

        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // funcKey and the list reference are captured when editTabs is called, so changes
                // made to the list before this runnable runs are what get sent.
                Map<String, Object> params = new HashMap<>();
                params.put("funcKey", funcKey);
                params.put("centerTabVOs", list);
                subscribe(getService(LookAroundApi.class).saveTabs(RequestBodies.fromMap(params)), observer);
            }
        });
    }
}
