package com.lanmelor;

import com.hz.wzsdk.core.entity.config.ContactServiceBean;

/**
 * The view of ConfigPresenter's player-group (WanJia) config.
 */
public interface WanJiaView extends BaseView {
    void onWanJiaDataSuccess(ContactServiceBean bean);

    void onWanJiaDataFail(String msg);
}
