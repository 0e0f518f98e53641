// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

/** The app's unlock rules: the player asks before a locked episode and reports the unlock. */
public interface DJXDramaUnlockCallback {
    void onUnlockDialogShow(int episode, DJXDrama drama);

    void onUnlockVideo(int episode, boolean success, DJXDrama drama);

    void onCheckVideoLock(int episode, DJXRequestUnlockCallback resultCallback);

    void onUnlockVideoUI(int episode, boolean success, DJXRequestUnlockCallback resultCallback);
}
