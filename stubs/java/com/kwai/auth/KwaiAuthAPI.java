// Stand-in for the Kuaishou open (sign-in) SDK: not served; sign-in is not rebuilt, every request ends as cancelled by the user.
package com.kwai.auth;

import android.app.Activity;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

public class KwaiAuthAPI {
    private static final KwaiAuthAPI INSTANCE = new KwaiAuthAPI();

    public static KwaiAuthAPI getInstance() {
        return INSTANCE;
    }

    public boolean sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }
}
