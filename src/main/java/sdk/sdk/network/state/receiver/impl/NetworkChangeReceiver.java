package sdk.sdk.network.state.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanmelor.DownloadViewCallback;
import com.lanmelor.NetworkChangeListeners;

import java.util.ArrayList;
import java.util.List;

/** On a connectivity change that leaves the device connected, tells each registered listener. */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkChangeListeners owner;

    public NetworkChangeReceiver(NetworkChangeListeners owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return;
        }
        List<DownloadViewCallback> listeners;
        synchronized (owner) {
            listeners = new ArrayList<>(owner.getListeners());
        }
        for (DownloadViewCallback listener : listeners) {
            listener.onNetworkAvailable();
        }
    }
}
