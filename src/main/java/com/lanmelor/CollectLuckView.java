package com.lanmelor;

import com.hz.wzsdk.wzactivities.collectluck.entity.CollectCardResultBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectLuckStateBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectWithdrawResultBean;

/** The lucky card page, as CollectLuckPresenter reports to it. */
public interface CollectLuckView extends BaseView {
    void pageSuccess();

    void pageError();

    /** 0 while cards may still be collected today, 1 once the limit is reached. */
    void checkSuccess(int inspect);

    void checkFail(String msg);

    void collectCardSuccess(CollectCardResultBean bean);

    void collectCardFail(String msg);

    void getCollectLuckStateSuccess(CollectLuckStateBean stateBean);

    void getCollectLuckStateFail(String msg);

    void collectCardWithdrawSuccess(CollectWithdrawResultBean bean);

    void collectCardWithdrawFail(String msg);
}
