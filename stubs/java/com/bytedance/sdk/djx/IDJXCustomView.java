// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx;

import android.view.View;

/** A page the app puts into the drama feed (a draw ad): the player asks it for its view. */
public interface IDJXCustomView {
    void createHolder(int position, int reusedViewType);

    View bindHolder(int position, int reusedViewType);

    void selectHolder(int position, int reusedViewType);

    void notifyListener(IDJXNotifyListener listener);

    void onDestroy();

    interface IDJXNotifyListener {
        /** The page asks the player to drop it. */
        void notifyDelete();
    }
}
