/*
 * Fetches floating-window info from SuspendApiService on the serial IO executor and passes the
 * parsed SuspendInfo, or null, to the attached view. Failures are reported through onError and
 * retried recursively, with the shared retryCount field limiting the retries.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

import io.reactivex.disposables.Disposable;

/**
 * 请求悬浮窗信息，失败后重试，最多请求三次
 */
public class SuspendInfoPresenter extends BasePresenter<SuspendInfoView> {
    /**
     * Shared by every attempt: a success resets it to 0 and each failure adds 1, so a later call
     * to requestSuspendInfo continues from whatever count remains.
     */
    public int retryCount;

    public void requestSuspendInfo() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracking the subscription in the presenter's disposables keeps in-flight
                // requests tied to the presenter's lifetime.
                SuspendInfoPresenter.this.disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                retryCount = 0;
                // An error flag, a missing bean or a failed parse all reach the view as
                // getSuspendInfo(null), so the view must accept null.
                if (!result.getError()) {
                    SuspendInfo suspendInfo = result.getJavaBean(SuspendInfo.class);
                    if (suspendInfo != null) {
                        ((SuspendInfoView) SuspendInfoPresenter.this.view).getSuspendInfo(suspendInfo);
                    } else {
                        ((SuspendInfoView) SuspendInfoPresenter.this.view).getSuspendInfo(null);
                    }
                } else {
                    ((SuspendInfoView) SuspendInfoPresenter.this.view).getSuspendInfo(null);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                ((SuspendInfoView) SuspendInfoPresenter.this.view).onError(error);
                retryCount++;
                // Trace from 0: fail 1 makes it 1 (retry), fail 2 makes it 2 (retry), fail 3 makes
                // it 3 (stop); the view still gets onError for every failure, the last one
                // included.
                if (retryCount < 3) {
                    // Each retry builds a fresh observer and queues a new task; it does not reuse
                    // the current subscription.
                    requestSuspendInfo();
                }
            }
        };

        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                SuspendInfoPresenter.this.subscribe(
                        ((SuspendApiService) SuspendInfoPresenter.this.createService(SuspendApiService.class))
                                .fetchSuspendInfo(RequestBodies.buildCommonBody())
                        , observer);
            }
        });
    }
}
