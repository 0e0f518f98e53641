package app.reader.core.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmelor.CursorUtils;
import com.lanmelor.TtsManager;

/** Network changes while reading aloud: with no network, the running role quota query is cancelled. */
public class TtsStateReceiver extends BroadcastReceiver {
    public final TtsManager manager;

    public TtsStateReceiver(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CursorUtils.isNetworkConnected(context)) {
            manager.cancelTask();
        }
    }
}
