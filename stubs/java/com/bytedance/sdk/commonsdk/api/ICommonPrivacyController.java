// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api;

/** Which device ids the host lets the SDK read. */
public interface ICommonPrivacyController {
    boolean isCanUseMac();

    boolean isCanUsePhoneState();

    boolean isCanUseOAID();

    boolean isCanUseAndroidId();

    boolean isCanUseICCID();

    boolean isCanUseSerialNumber();

    boolean isCanUseGAID();

    boolean isCanUseOperatorInfo();
}
