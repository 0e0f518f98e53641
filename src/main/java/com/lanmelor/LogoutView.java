package com.lanmelor;

/**
 * The account-deletion page's view of LogoutPresenter.
 */
public interface LogoutView extends BaseView {
    void onUnregisterResult(boolean success, String message);
}
