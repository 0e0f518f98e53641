package com.lanmelor;

import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;

/**
 * The e-contract sign-up form as ContractPresenter's view: the SMS code was sent, the signing URL
 * came back, or a request failed and the form is unlocked again.
 */
public interface ContractView extends BaseView {
    void getSmsCodeSuccess();

    void getContractUrlSuccess(ContractUrlBean bean);

    void resetLoadingState();
}
