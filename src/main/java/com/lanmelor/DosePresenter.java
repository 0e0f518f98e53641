/*
 * Fetches the dose activity's data for DoseView (config, ad tips, app list, video counts, watched
 * number) and reports reward and subsidy claims. Each public method first builds a CommonObserver,
 * then passes TaskExecutor2.executeIo a Runnable that builds the request map with
 * RequestBodies.toBody and subscribes the observer to an API call. Every observer's onSubscribe
 * adds its Disposable to the shared disposables field. Every onSuccess checks ResultBean.getError
 * before turning the payload into a typed bean with getJavaBean. Success goes to a matching view
 * callback; failures go to cfgFail or fail with the message, except in loadAdTips, which reports
 * null.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.VideoWatchNumBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseAppListBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseConfigBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseRewardBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseVideoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Uses the view and disposables members inherited from BasePresenter; callbacks write to view
 * directly, so a view must be set by the time any reply arrives.
 */
public class DosePresenter extends BasePresenter<DoseView> {

    //获取配置信息
    public void loadConfig(){
        // loadConfig sends a body with no parameters of its own to videoActivityNewConfig and
        // parses a good reply into UserDoseConfigBean; both the error flag and a transport failure
        // end in cfgFail rather than the fail used by the other loaders.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
         
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.cfgFail(e);
            }

    
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collected with the Disposables of every other request this presenter starts.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError true means a reply arrived but was flagged as failed; its msg is
                // reported instead of a bean.
                if (!resultBean.getError()){
                    UserDoseConfigBean configBean=resultBean.getJavaBean(UserDoseConfigBean.class);
                    view.cfgSuccess(configBean);
                }else {
                    view.cfgFail(resultBean.getMsg());
                }
            }
        };
        // The observer is created before the Runnable so the Runnable can capture it; the request
        // itself is built only when executeIo runs the Runnable.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // toBody(null) is used where the endpoint takes no parameters of its own.
                Map<String, Object> body = RequestBodies.toBody(null);
                ApiService service=getApi(ApiService.class);
                subscribe(service.videoActivityNewConfig(body),observer);
            }
        });
    }

    /**
     * Fetches ad tip entries through ApiService3, removes entries blocked by RiskControlManager
     * and passes the rest to adTipsCfg; a transport failure or error flag gives adTipsCfg(null),
     * so the view hears back either way.
     */
    public void loadAdTips(){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String e) {
                super.onFail(e);
                //获取广告提示信息失败，回调空配置
                view.adTipsCfg(null);
            }


            // Like the other loaders, this Disposable is added to subscriptions.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // A null bean or an empty list skips the filtering and is passed on unchanged.
                    AdTipsBean beans = resultBean.getJavaBean(AdTipsBean.class);
                    //处理本地风控列表
                    if (beans != null && beans.getList() != null && beans.getList().size() > 0) {
                        //遍历list，且remove对应的实体。
                        Iterator<AdTipsBean.EnterConfigBean> iterator = beans.getList().listIterator();
                        // Entries are removed through the iterator, since removing from the list
                        // while looping over it would throw ConcurrentModificationException.
                        while (iterator.hasNext()) {
                            AdTipsBean.EnterConfigBean bean = iterator.next();
                            //判断这个实体类中的opt是否需要风控拦截、或者是appId,
                            if (RiskControlManager.getInstance().isItemBlocked(bean.getFuncOpt())
                                    || RiskControlManager.getInstance().isItemBlocked(bean.getAppId())
                                    || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket")
                                    && "NOVICE_RED".equals(bean.getFuncOpt()))
                            ) {
                                // Example: with only "noNewRedPacket" blocked, entries whose
                                // funcOpt values are NOVICE_RED and X leave a list holding just X;
                                // a list emptied by filtering is still passed on, not replaced by
                                // null.
                                iterator.remove();
                            }
                        }
                    }
                    view.adTipsCfg(beans);
                } else {
                    //获取广告提示信息失败，回调空配置
                    view.adTipsCfg(null);
                }

            }

        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {

                // The fixed type value 2 is the only parameter sent with every ad-tips request.
                HashMap<String,Object> params = new HashMap<>();
                params.put("type",2);
                Map<String, Object> body = RequestBodies.toBody(params);

                Observable<ResultBean> observable =
                        HttpClient.INSTANCE.getService(ApiService3.class).getAdTips(body);

                // Subscribed through HttpClient directly instead of the inherited subscribe, yet
                // the Disposable still reaches disposables through onSubscribe.
                HttpClient.INSTANCE.execute(observable,observer);
            }
        });
    }

    //获取应用列表
    public void loadAppList(){
        // loadAppList posts a body with no parameters of its own to videoActivityV2AppList and
        // hands a UserDoseAppListBean to appListSuccess; error flag and transport failure both go
        // to fail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.fail(e);
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()){
                    UserDoseAppListBean bean = resultBean.getJavaBean(UserDoseAppListBean.class);
                    view.appListSuccess(bean);
                }else {
                    view.fail(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = RequestBodies.toBody(null);
                subscribe(getApi(ApiService.class)
                        .videoActivityV2AppList(params),observer);
            }
        });
    }


    /**
     * adType is sent in the body and also handed back to videoCountSuccess with the
     * UserDoseVideoBean, so the view learns which ad type each reply belongs to.
     */
    public void loadVideoCount(int adType){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.fail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()){
                    UserDoseVideoBean bean = resultBean.getJavaBean(UserDoseVideoBean.class);
                    view.videoCountSuccess(bean,adType);
                }else {
                    view.fail(resultBean.getMsg());
                }
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> params =new HashMap<>();
                params.put("adType",adType);
                Map<String, Object> requestBody = RequestBodies.toBody(params);
                subscribe(getApi(ApiService.class).videoActivityVideoCount(requestBody),observer);
            }
        });
    }

    //奖励数据上报
    public void reward(String ecpm, String uuid, int rewardBeh, int adType, String adp, String placeId, String requestId, String adProviderKey, String segmentName){
        // reward posts the ad details to videoActivityV2Reward and passes the parsed
        // UserDoseRewardBean to rewardSuccess; failures go to fail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.fail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()){
                    UserDoseRewardBean bean = resultBean.getJavaBean(UserDoseRewardBean.class);
                    view.rewardSuccess(bean);
                }else {
                    view.fail(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params=new HashMap<>();
                params.put("uuid", uuid);
                // Only ecpm goes through encodeValue; String.valueOf turns a null ecpm into the
                // text "null" before encoding, while the other fields are put in the map as given,
                // nulls included.
                params.put("ecpm", RequestBodies.encodeValue(String.valueOf(ecpm)));
                params.put("rewardBeh", rewardBeh);
                params.put("segmentName", segmentName);
                params.put("adp", adp);
                params.put("adType", adType);
                params.put("placeId", placeId);
                params.put("requestId", requestId);
                params.put("adProviderKey", adProviderKey);
                // The nine collected fields go to toBody as one map.
                Map<String, Object> param = RequestBodies.toBody(params);
                subscribe(getApi(ApiService.class)
                        .videoActivityV2Reward(param),observer);
            }
        });
    }



    //获取已观看视频数量
    public void loadVideoNum(int type){
        // type is not sent, since the body has no parameters of its own; it only travels back to
        // videoNumSuccess alongside the VideoWatchNumBean.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.fail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                if (!resultBean.getError()){
                    VideoWatchNumBean bean = resultBean.getJavaBean(VideoWatchNumBean.class);
                    view.videoNumSuccess(bean,type);
                }else {
                    view.fail(resultBean.getMsg());
                }
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = RequestBodies.toBody(null);
                subscribe(getApi(ApiService.class)
                        .getVideoWatchNum(params),observer);
            }
        });
    }

    /**
     * On success the parsed reward goes to subsidyRewardSuccess with the requested adType, and
     * only then is UserManager asked to refresh; an error flag or transport failure calls fail and
     * skips the refresh.
     */
    public void loadSubsidyReward(int adType){
        CommonObserver<ResultBean> observer =new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.fail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()){
                    UserDoseRewardBean bean= resultBean.getJavaBean(UserDoseRewardBean.class);
                    view.subsidyRewardSuccess(bean,adType);
                    UserManager.getInstance().refresh();
                }else {
                    view.fail(resultBean.getMsg());
                }

            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> params = new HashMap<>();
                params.put("adType",adType );
                Map<String, Object> body = RequestBodies.toBody(params);
                subscribe(getApi(ApiService.class)
                        .videoActivitySubsidyReward(body),observer);
            }
        });
    }
}
