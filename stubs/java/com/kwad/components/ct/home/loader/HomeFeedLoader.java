// Stand-in for the Kuaishou content/ad SDK (com.kwad): not served; only the members the app's code calls. It loads no content.
package com.kwad.components.ct.home.loader;

import android.view.ViewGroup;

import com.kwad.sdk.internal.api.SceneImpl;

public class HomeFeedLoader {
    public interface LoadCallback {
        void onLoaded();
    }

    public void loadFeed(int position, ViewGroup container, SceneImpl scene, String tag, int mode) {
    }
}
