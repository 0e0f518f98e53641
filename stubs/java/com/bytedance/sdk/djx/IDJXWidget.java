// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/** A drama player page: its fragment, a jump to an episode, and release. */
public interface IDJXWidget {
    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    void destroy();
}
