// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls. It has no content service, so start reports a failure.
package com.bytedance.sdk.djx;

public interface IDJXPrivacyController {
    boolean isTeenagerMode();
}
