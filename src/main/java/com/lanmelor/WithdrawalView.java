package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

/**
 * The cash withdrawal page as WithdrawalPresenter reports to it.
 */
public interface WithdrawalView extends BaseView {
    void onWithdrawalPageDataResult(MineInfo info, WithdrawalConfigBean withdrawalConfigBean);

    void onWithdrawalPageError();

    void onWithdrawalNodeListResult(WithdrawalNodeListBean bean);

    void onWithdrawalRecordResult(WithdrawalRecordListBean bean);

    /**
     * On success result is the amount and code the fee, isCheck telling that the withdrawal waits
     * for review; on failure result is the message and code the error code.
     */
    void onWithdrawalResult(boolean isSuccess, boolean isCheck, String result, String code);

    void onWithdrawalFailRec(WithdrawalRecommendBean withdrawalRecommendBean);
}
