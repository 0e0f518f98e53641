/*
 * Runnable that BlackManager.fetchBlackInfo passes to TaskRunner. run() requests the ban config
 * with RequestParams.getBlackParams() and hands the response to a ConfigResponseObserver, which
 * reads manager and callback back from this task.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.http.HttpClient;
import com.lanmelor.ApiService;
import com.lanmelor.RequestParams;

import io.reactivex.schedulers.Schedulers;

/**
 * Runnable for fetching config.
 */
public class ConfigFetchTask implements Runnable {
    public final BlackManager manager;
    public final BlackManager.BlackCallback callback;

    public ConfigFetchTask(final BlackManager manager, final BlackManager.BlackCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both schedulers are io, so the observer's writes to BlackManager happen off the main
        // thread.
        HttpClient.INSTANCE.getService(ApiService.class)
                .getBlackConfig(RequestParams.getBlackParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConfigResponseObserver(this));
    }
}
