package com.lanmelor;

/**
 * View of the SMS verification steps (ProfileSmsActivityPresenter): code sent, account checked,
 * code verified, or an error message.
 */
public interface LoginView extends BaseView {
    void getSmsCodeSuccess();

    void onAccountChecked();

    void onVerifySuccess();

    void showError(String error);
}
