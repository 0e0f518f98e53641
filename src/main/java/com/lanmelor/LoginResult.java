package com.lanmelor;

/** Told whether the reader is logged in once the login flow ends. */
public interface LoginResult {
    void onResult(boolean isLogin);
}
