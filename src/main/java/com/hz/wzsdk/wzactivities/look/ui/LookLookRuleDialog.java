/*
 * A centered dialog, 85% wide, that fetches rule text from the server and shows it as HTML.
 * initData first looks up the text view and then calls loadRule. loadRule queues the request on a
 * serial IO runner, and the observer's onSuccess writes the returned remark into contentView2.
 * Closing the dialog hands control to DialogApi.showActivityChap.
 */
package com.hz.wzsdk.wzactivities.look.ui;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.look.entity.LookConfigBean;
import com.lanmelor.ApiService;
import com.lanmelor.TaskRunner;
import com.lanmelor.RequestParams;

import io.reactivex.disposables.Disposable;

public class LookLookRuleDialog extends AdDialog {
    public Activity activity;
    /**
     * Set in initData and written only by the observer's onSuccess, so it must be assigned before
     * any response arrives.
     */
    public TextView contentView2;

    /**
     * Both outside touches and the back key are blocked from cancelling, so the dialog closes only
     * through a dismiss() call.
     */
    public LookLookRuleDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_look_look_rule;
    }

    @Override
    public void initViews() {

    }

    /**
     * The parent dismissal runs first, then the activity screen is shown again using the dialog's
     * context.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(context.get());
    }

    /**
     * Assumes contentView2 is already bound; initData keeps that order by calling this after
     * findViewById.
     */
    public final void loadRule() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBaseBean) {
                super.onSuccess(resultBaseBean);
                // When the error flag is set, nothing is written and the view keeps whatever text
                // the layout gave it.
                if (!resultBaseBean.getError()) {
                    LookConfigBean configBean = resultBaseBean.getJavaBean(LookConfigBean.class);
                    Log.d("TAG", "configBean: " + GsonUtils.toJson(configBean));

                    // A null remark clears the view; otherwise the remark is parsed by
                    // Html.fromHtml so its markup renders as styled text.
                    if (configBean.getRemark() != null) {
                        contentView2.setText(Html.fromHtml(configBean.getRemark()));
                    } else {
                        contentView2.setText("");
                    }

                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
            }
        };

        // Both building the service call and executing it happen inside the queued task, not on
        // the caller's thread.
        TaskRunner.getInstance().executeSerialIo(() -> {

            HttpClient.INSTANCE.execute(
                    HttpClient.INSTANCE.getService(ApiService.class).getKankanConfig(
                            RequestParams.build()), observer);
        });
    }

    @Override
    public void initData() {
        // Must come before loadRule, because the response handler writes into this view.
        contentView2 = (TextView) findViewById(R.id.tv_content);
        loadRule();
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }
}
