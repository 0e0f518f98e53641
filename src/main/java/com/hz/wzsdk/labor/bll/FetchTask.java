/*
 * Checks with the server whether sharing may go straight to WeChat, then carries out one pending
 * share through LaborQuickProcessor. run builds a CommonObserver and executes the isInWechat
 * request with the base request params. If the result has no error and its status is 1, the
 * processor is marked authorized and the web page is shared. An error result, any other status or
 * a failed request shows the QR share dialog instead. The processor's runIfAuthorized schedules
 * this task on an IO thread only while it is not yet authorized.
 */
package com.hz.wzsdk.labor.bll;

import android.content.Context;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.AppStatusBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.lanmelor.RequestParams;
import com.lanmelor.WzApiService;

/**
 * Holds one share request's fields unchanged, so either outcome of the check can carry out the
 * same share.
 */
class FetchTask implements Runnable {
    private final LaborQuickProcessor processor;
    private final Context context;
    private final String shareType;
    private final String title, desc, image, url;

    FetchTask(LaborQuickProcessor processor, Context context, String shareType, String title, String desc, String image, String url) {
        this.processor = processor;
        this.context = context;
        this.shareType = shareType;
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.url = url;
    }

    @Override
    public void run() {
            CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
                @Override
                public void onFail(String errMsg) {
                    super.onFail(errMsg);

                    // 二维码分享方式
                    processor.showShareQrDialog(context, title, desc, image, url);
                }

                @Override
                public void onSuccess(ResultBean resultBean) {
                    super.onSuccess(resultBean);
                    // An error result is treated like a refusal and also leads to the QR dialog.
                    if (!resultBean.getError()) {
                        AppStatusBean appStatusBean = resultBean.getJavaBean(AppStatusBean.class);
                        // Status 1 is the only value treated as allowed; a null bean or any other
                        // status falls back to the QR dialog.
                        if (null != appStatusBean && appStatusBean.getStatus() == 1) {
                            // 允许直接跳微信
                            processor.setAuthorized(true);
                            processor.shareWeb(context, shareType, title, desc, image, url);
                        } else {
                            // 二维码分享方式
                            processor.showShareQrDialog(context, title, desc, image, url);
                        }
                    } else {
                        // 二维码分享方式
                        processor.showShareQrDialog(context, title, desc, image, url);
                    }
                }
            };
            HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getCustomService(5, 10, WzApiService.class).isInWechat(RequestParams.createBaseParams()), commonObserver);
    }
}
