// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

/** Where the player puts the app's own draw-ad pages (episode positions), and the page itself. */
public interface IDJXDramaAdCustomProvider {
    IDJXCustomView getDetailAdDrawView();

    List<Integer> getDetailDrawAdPositions();
}
