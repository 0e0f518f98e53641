// Stand-in for a TopOn (AnyThink) SDK internal: not served; only what the app's copy of its image task uses.
package com.anythink.basead.image.task;

public class ImageLoadCallbackManager {
    private static final ImageLoadCallbackManager INSTANCE = new ImageLoadCallbackManager();

    public static ImageLoadCallbackManager getInstance() {
        return INSTANCE;
    }

    public void notifyFailed(String url, String error) {
    }
}
