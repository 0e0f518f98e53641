/*
 * A centered dialog that lists the user's reward history. initData attaches a linear RecyclerView
 * with a LookLookUserHistoryAdapter and then calls loadHistory. loadHistory queues the request on
 * a serial IO runner, and a successful response replaces the adapter's whole list. As with the
 * rules dialog, it cannot be cancelled by the user, and dismissing it calls
 * DialogApi.showActivityChap.
 */
package com.hz.wzsdk.wzactivities.look.ui;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.look.entity.LookUserHistoryBean;
import com.lanmelor.ApiService;
import com.lanmelor.TaskRunner;
import com.lanmelor.RequestParams;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LookLookUserHistoryDialog extends AdDialog {
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * Created in initData before loadHistory runs, because the response handler calls replaceAll
     * on it.
     */
    public LookLookUserHistoryAdapter historyAdapter;

    /**
     * Blocks cancelling by outside touch and by back key, so the dialog closes only when dismiss()
     * is called.
     */
    public LookLookUserHistoryDialog(@NonNull Activity activity) {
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
        return R.layout.dialog_look_look_user_history;
    }

    @Override
    public void initViews() {

    }

    /**
     * Runs the parent dismissal before asking DialogApi to show the activity screen for this
     * dialog's context.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(context.get());
    }

    private void loadHistory() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBaseBean) {
                super.onSuccess(resultBaseBean);
                // If the error flag is set, the adapter is left as it was.
                if (!resultBaseBean.getError()) {
                    LookUserHistoryBean historyBean = resultBaseBean.getJavaBean(LookUserHistoryBean.class);
                    List<LookUserHistoryBean.UserHistoryBean> historyBeanList = historyBean.getList();
                    // The server's list replaces the current rows entirely rather than being
                    // appended.
                    historyAdapter.replaceAll(historyBeanList);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
            }
        };

        // The service lookup and execution run inside the queued task, and results go back through
        // the observer.
        TaskRunner.getInstance().executeSerialIo(() -> {

            HttpClient.INSTANCE.execute(
                    HttpClient.INSTANCE.getService(ApiService.class).getUserHistory(
                            RequestParams.build()), observer);
        });
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);

        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity));
        historyAdapter = new LookLookUserHistoryAdapter();
        recyclerView.setAdapter(historyAdapter);

        // Called last, so the request only starts once the view, the layout manager and the
        // adapter are all wired up.
        loadHistory();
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
