package com.lanmelor;

import com.hz.wzsdk.ui.entity.assets.WithdrawAuthBean;
import com.hz.wzsdk.ui.entity.contract.ContractStateBean;
import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;

/**
 * The fission withdrawal page as FissionWithdrawPresenter reports to it.
 */
public interface FissionWithdrawView extends BaseView {
    void applyWithdrawDetail(FissionApplyWithdrawBean bean);

    void applyWithdrawDetailFail(String msg);

    /** authBean is null when the check failed; request is the withdrawal that was checked. */
    void checkWithdrawAuthResult(WithdrawAuthBean authBean, FissionWithdrawRequestBean request);

    void contractStateResult(ContractStateBean stateBean, FissionWithdrawRequestBean request);

    void contractStateFail(String msg);

    void getContractUrlSuccess(ContractUrlBean urlBean);

    void withdrawSuccess();

    /** code is empty when the request did not reach the server. */
    void withdrawFail(String code, String msg);
}
