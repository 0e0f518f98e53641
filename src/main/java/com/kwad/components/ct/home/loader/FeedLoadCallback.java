/*
 * Defers a feed reload: when notified that loading finished, it calls HomeFeedLoader.loadFeed
 * again through the UI thread with the arguments captured at construction.
 */
package com.kwad.components.ct.home.loader;

import android.view.ViewGroup;

import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.TaskRunnable;
import com.kwad.sdk.utils.UiThreadUtils;

final class FeedLoadCallback implements HomeFeedLoader.LoadCallback {

    /**
     * The loader to call back into; every call to onLoaded posts one more loadFeed call on it, so
     * repeated notifications each start another load.
     */
    final HomeFeedLoader loader;

    final int position;
    final ViewGroup container;
    final SceneImpl scene;
    final String tag;
    final int mode;

    public FeedLoadCallback(HomeFeedLoader loader, int position, ViewGroup container, SceneImpl scene, String tag,
                            int mode) {
        this.loader = loader;
        this.position = position;
        this.container = container;
        this.scene = scene;
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public final void onLoaded() {
        // Run the loader again on the UI thread with the captured arguments.
        UiThreadUtils.runOnUiThread(new TaskRunnable() {
            @Override
            public void doTask() {
                // Fields are final, so every reload reuses the same arguments.
                loader.loadFeed(position, container, scene, tag, mode);
            }
        });
    }
}
