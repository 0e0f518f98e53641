package com.lanmelor;

import com.hz.wzsdk.core.entity.login.UserInfo;

/**
 * The phone login's view of PhoneLoginPresenter (LoginPhoneHelper): the SMS code, the SMS and
 * one-tap login results, and the account states (1, 2) that block a login.
 */
public interface PhoneLoginView extends BaseView {
    void getSmsCodeSuccess();

    void onLoginSuccess(UserInfo userInfo);

    void onQuickLoginSuccess(UserInfo userInfo);

    void onError(String error);

    void onLoginError(String error);

    void onRequestError(String error);

    void onToast(String toast);

    void onToast();

    void onAccountStatus(int state, String error);

    void showUnregisterTips(int state);
}
