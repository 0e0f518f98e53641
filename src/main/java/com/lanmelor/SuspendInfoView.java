package com.lanmelor;

import com.hz.wzsdk.core.entity.window.SuspendInfo;

/**
 * A floating window's view of SuspendInfoPresenter.
 */
public interface SuspendInfoView extends BaseView {
    void getSuspendInfo(SuspendInfo info);

    void onError(String msg);
}
