/*
 * Runnable that sends the customer-value check request with empty parameters and hands the
 * response to a CheckObserver bound to this task's manager and trigger type.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.http.HttpClient;
import com.lanmelor.ApiService;
import com.lanmelor.RequestParams;

/**
 * 检测弹窗任务类
 */
public class CheckRequestTask implements Runnable {
    final CustomerValueManager manager;
    final int triggerType;

    public CheckRequestTask(CustomerValueManager manager, int triggerType) {
        this.manager = manager;
        this.triggerType = triggerType;
    }

    @Override
    public void run() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).checkCustomerValue(RequestParams.of(null)), new CheckObserver(this));
    }
}
