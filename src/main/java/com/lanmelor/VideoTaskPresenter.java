/*
 * Presenter that fetches video-task configuration and reports a video reward to the server. Each
 * request runs as a task on the serial I/O executor and passes its outcome to the attached view.
 * Both requests follow the same flow: build an ApiService, subscribe with a CommonObserver whose
 * subscription joins the presenter's disposables, then send the error flag to the fail callback
 * and otherwise parse the data into a bean for the success callback.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskCfgBean;
import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskRewardBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VideoTaskPresenter extends BasePresenter<VideoTaskView> {

    public void loadConfig()  {
        // The request is built and subscribed inside the executor task, not on the calling thread.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        view.cfgFail(errMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the presenter's disposables, so it is tracked
                        // with the presenter's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean subEntity) {
                        super.onSuccess(subEntity);
                        // A result with its error flag unset is parsed into VideoTaskCfgBean;
                        // otherwise the result's message goes to cfgFail, the same callback used
                        // for transport failures.
                        if(!subEntity.getError()){
                            final VideoTaskCfgBean taskCfgBean = subEntity.getJavaBean(VideoTaskCfgBean.class);
                            view.cfgSuccess(taskCfgBean);
                        }else{
                            view.cfgFail(subEntity.getMsg());
                        }
                    }
                };

                ApiService apiApp = createApi(ApiService.class);
                subscribe(apiApp.cplVideoCfg(RequestBodies.baseParams()), observer);
            }
        });
    }

    /**
     * The arguments are captured as finals for the task. The adType, placeId and requestId fields
     * of QuickManager are read when the task runs, not when this method is called, so changes made
     * in between are sent.
     */
    public void reportReward(final String ecpm, final String adp, final String uuid, final int rewardBeh, final String segmentName, final String adProviderKey) {
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> requestNetParams = new HashMap<>();
                requestNetParams.put("ecpm", ecpm);
                requestNetParams.put("adp", adp);
                requestNetParams.put("uuid", uuid);
                requestNetParams.put("rewardBeh", rewardBeh);
                requestNetParams.put("segmentName", segmentName);
                requestNetParams.put("adProviderKey", adProviderKey);
                requestNetParams.put("adType", QuickManager.INSTANCE.adType);
                requestNetParams.put("placeId", QuickManager.INSTANCE.placeId);
                requestNetParams.put("requestId", QuickManager.INSTANCE.requestId);

                CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        view.rewardFail(errMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked in disposables just like the config request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean subEntity) {
                        super.onSuccess(subEntity);
                        // Same error-flag check as loadConfig; only a successful result is parsed
                        // into VideoTaskRewardBean.
                        if(!subEntity.getError()){
                            final VideoTaskRewardBean taskRewardBean = subEntity.getJavaBean(VideoTaskRewardBean.class);
                            view.rewardSuccess(taskRewardBean);
                            // After the view gets the reward, the user data is refreshed.
                            UserManager.getInstance().refresh();
                        }else{
                            view.rewardFail(subEntity.getMsg());
                        }
                    }
                };

                ApiService apiApp = createApi(ApiService.class);
                // The parameter map is wrapped into the request body for the reward call, while
                // the config call sends only the base parameters.
                subscribe(apiApp.cplVideoReward(RequestBodies.wrap(requestNetParams)), observer);
            }
        });

    }
}
