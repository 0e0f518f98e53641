package com.lanmelor;

import android.content.Intent;

/**
 * The voice player page's presenter: the page hands its lifecycle and player events to it.
 */
public interface ReservedInterface {
    void onAttach();

    void onPlayStateChanged();

    void onResumeTts();

    void startSyncProgress();

    void onSyncTick();

    void refreshTitle();

    void closeTts();

    void onNewIntent(Intent intent);

    void onSetup();
}
