package com.lanmelor;

import com.hz.wzsdk.ui.entity.dayearn.DayEarnBean;

/**
 * The daily earning page: one page of the plan (isEnd when it was the last) or a failure.
 */
public interface DayEarnView extends BaseView {
    void onSuccess(DayEarnBean remoteData, boolean isEnd);

    void onFail(String errMsg);
}
