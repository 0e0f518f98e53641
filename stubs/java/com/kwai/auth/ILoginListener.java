// Stand-in for the Kuaishou open (sign-in) SDK: not served; sign-in is not rebuilt, every request ends as cancelled by the user.
package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onFailed(String state, int errCode, String errMsg);

    void onCancel();
}
