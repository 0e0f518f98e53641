// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

/** Playback events of the drama player. */
public interface DJXDramaListener {
    void onVideoPlay(int episode, DJXDrama drama);

    void onVideoIndexChanged(int position, DJXDrama drama);

    void onVideoPause(int episode, long duration);
}
