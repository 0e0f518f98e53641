/*
 * Caches one NoviceCheckBean fetched over HTTP and hands it to callbacks, and keeps two in-memory
 * flags for whether the teaching guides were shown. getNoviceCheckAsync answers from the cache
 * when it is set; otherwise loadNoviceCheck runs the request on the IO executor, and the observer
 * stores the bean when the result is not an error before calling back. A failure or an error
 * result calls back with whatever is already cached, which may be null. A ball switch value is
 * read from the dynamic config, with 1 as the default.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.NoviceCheckBean;

import io.reactivex.disposables.Disposable;

public class NoviceCheckManager {

    public NoviceCheckBean noviceCheck;
    public boolean hasShowTeachVideoGuide = false;
    public boolean hasShowTeachPictureGuide = false;

    /**
     * INSTANCE is created when Holder is first initialised, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        public static final NoviceCheckManager INSTANCE = new NoviceCheckManager();

        public static NoviceCheckManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static NoviceCheckManager getInstance() {
        return Holder.getInstance();
    }

    public NoviceCheckManager() {

    }

    public void getNoviceCheckAsync(NoviceCheckCallback callback) {
        // A cached value is delivered synchronously on the caller's thread, and no request is
        // made.
        if (noviceCheck != null) {
            callback.onResult(noviceCheck);
            return;
        }
        loadNoviceCheck(callback);
    }

    public void loadNoviceCheck(NoviceCheckCallback callback) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error result leaves noviceCheck unchanged, so the callback receives the
                // previous value or null.
                if (!result.getError()){
                    noviceCheck = result.getJavaBean(NoviceCheckBean.class);
                }
                if (callback != null) {
                    callback.onResult(noviceCheck);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (callback != null) {
                    callback.onResult(noviceCheck);
                }
            }
        };

        // The service lookup, request body and execute call all happen inside the IO task, not on
        // the calling thread.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).fetchNoviceCheck(RequestBodies.setHeaderState(null)), observer);
            }
        });
    }

    public NoviceCheckBean getNoviceCheck() {
        return noviceCheck;
    }

    public int getBallSwitch2() {
        int ballSwitch = 1;

        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // If any level of the config chain is missing, the default of 1 is returned.
        if (config == null || config.getAppIn() == null || config.getAppIn().getNewReward() == null) {
            return ballSwitch;
        }
        ballSwitch = config.getAppIn().getNewReward().getBallSwitch();
        return ballSwitch;
    }

    public void setHasShowTeachVideoGuide(boolean hasShowTeachVideoGuide) {
        this.hasShowTeachVideoGuide = hasShowTeachVideoGuide;
    }

    public boolean isVideoGuideShown() {
        return hasShowTeachVideoGuide;
    }

    public void setHasShowTeachPictureGuide(boolean hasShowTeachPictureGuide) {
        this.hasShowTeachPictureGuide = hasShowTeachPictureGuide;
    }

    public boolean isPictureGuideShown() {
        return hasShowTeachPictureGuide;
    }

    public interface NoviceCheckCallback {

        void onResult(NoviceCheckBean data);
    }
}
