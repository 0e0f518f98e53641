package com.hz.wzsdk.core.bll.login;

/**
 * Shared types of the sign-in managers.
 */
public class LoginBaseManager {

    /**
     * Result of signing out.
     */
    public interface OnLogoutListener {
        void onSuccess();

        void onFail(String message);
    }
}
