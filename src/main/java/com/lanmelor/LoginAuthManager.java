package com.lanmelor;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Wires the one-tap login page of an activity: its "other login" control switches to the SMS login.
 */
public class LoginAuthManager {
    /** Control code of the one-tap page's "switch to another login" button. */
    public static final String CODE_SWITCH = "700001";

    private final Activity activity;
    private final UMVerifyHelper verifyHelper;
    private OnSwitchListener switchListener;

    private LoginAuthManager(Activity activity, UMVerifyHelper verifyHelper) {
        this.activity = activity;
        this.verifyHelper = verifyHelper;
    }

    public static LoginAuthManager create(Activity activity, UMVerifyHelper verifyHelper) {
        return new LoginAuthManager(activity, verifyHelper);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setup() {
        verifyHelper.setUIClickListener((code, context, json) -> {
            if (CODE_SWITCH.equals(code) && switchListener != null && !activity.isFinishing()) {
                switchListener.onSwitch();
            }
        });
    }

    public void release() {
        verifyHelper.setUIClickListener(null);
        switchListener = null;
    }

    public interface OnSwitchListener {
        void onSwitch();
    }
}
