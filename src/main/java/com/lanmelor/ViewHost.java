/*
 * Callbacks through which other code drives a screen: the hosting activity, closing, and setters
 * for visibility, loading, text fields, counts, progress, player status and configuration, plus
 * toast, error and message display.
 */
package com.lanmelor;

import android.app.Activity;

import novel.core.reader.voice.player.status.PlayerStatus;

public interface ViewHost {
    Activity getActivity();

    void close();

    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    void setLoading(int total, boolean loading);

    void setRefreshing(boolean refreshing);

    void setName(String name);

    void setDescription(String description);

    void setTitle(String string);

    void setSubtitle(String string);

    void setUrl(String url);

    void setCount(int count);

    void setPayload(PlayerStatus storageInfo);

    void setMax(int maxProgress);

    void showError(String error);

    void setHint(String url);

    void updateProgress(int status, int total, String progress);

    void showToast(String msg);

    void setStatus(PlayerStatus status);

    void setConfig(ReservedInterface source);

    void showMessage(String msg);
}
