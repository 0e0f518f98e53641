// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.DJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.DJXDramaUnlockCallback;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;

/** Settings of a drama player page, built in a chain. */
public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode unlockAdMode;
    /** Episodes one unlock opens. */
    public final int unlockEpisodes;
    public final DJXDramaUnlockCallback unlockCallback;
    public DJXDramaListener listener;
    public Object adListener;
    public IDJXDramaAdCustomProvider adCustomProvider;
    public boolean hideRewardDialog, hideLikeButton, hideFavorButton, hideBottomInfo, hideBack;
    public boolean infiniteScroll = true;
    public View.OnClickListener backListener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int unlockEpisodes, DJXDramaUnlockCallback callback) {
        this.unlockAdMode = mode;
        this.unlockEpisodes = unlockEpisodes;
        this.unlockCallback = callback;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int unlockEpisodes, DJXDramaUnlockCallback callback) {
        return new DJXDramaDetailConfig(mode, unlockEpisodes, callback);
    }

    public DJXDramaDetailConfig listener(DJXDramaListener l) {
        listener = l;
        return this;
    }

    public DJXDramaDetailConfig adListener(Object l) {
        adListener = l;
        return this;
    }

    public DJXDramaDetailConfig adCustomProvider(IDJXDramaAdCustomProvider p) {
        adCustomProvider = p;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        hideRewardDialog = hide;
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        hideLikeButton = hide;
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        hideFavorButton = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        hideBottomInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener onBack) {
        hideBack = hide;
        backListener = onBack;
        return this;
    }
}
