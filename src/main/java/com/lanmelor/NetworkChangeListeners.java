/*
 * Keeps one process-wide list of DownloadViewCallback listeners and a single connectivity
 * broadcast receiver shared by them. The first registerListener call creates the receiver and
 * registers it on the application context; later calls only add callbacks, skipping ones already
 * present. unregisterListener removes a callback and unregisters and clears the receiver once the
 * list is empty, so it stays registered while any callback remains.
 */
package com.lanmelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import sdk.sdk.network.state.receiver.impl.NetworkChangeReceiver;

public class NetworkChangeListeners {

    public static final NetworkChangeListeners instance = new NetworkChangeListeners(null);

    public volatile BroadcastReceiver receiver;
    public List<DownloadViewCallback> listeners;


    /**
     * The argument is unused; the shared instance passes null.
     */
    public NetworkChangeListeners(BaseMarker baseMarker) {
    }

    public synchronized void registerListener(Context context, DownloadViewCallback downloadViewCallback) {
        if (context == null) {
            return;
        }

        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver(this);

            Context ctx = context.getApplicationContext();
            if (ctx != null) {
                ctx.registerReceiver(receiver, filter);
            } else {
                // Clearing the field lets a later call try again rather than keep a receiver that
                // was never registered.
                receiver = null;
            }
        }
        if (downloadViewCallback != null && !hasListener(downloadViewCallback)) {
            addListener(downloadViewCallback);
        }
    }

    public synchronized void unregisterListener(Context context, DownloadViewCallback downloadViewCallback) {
        if (context == null) {
            return;
        }

        if (downloadViewCallback != null) {
            removeListener(downloadViewCallback);
        }
        List<DownloadViewCallback> lst = getListeners();
        // The receiver is only dropped once no listener is left.
        if (receiver != null && (lst == null || lst.isEmpty())) {
            try {
                Context ctx = context.getApplicationContext();
                if (ctx != null) {
                    ctx.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared even when unregistering throws, so the next registerListener builds a
                // fresh receiver.
                receiver = null;
            }
        }
    }

    public final synchronized boolean hasListener(DownloadViewCallback downloadViewCallback) {
        List<DownloadViewCallback> lst = getListeners();
        return lst != null && lst.contains(downloadViewCallback);
    }

    /**
     * Not synchronized itself, but every caller here holds the lock.
     */
    public final List<DownloadViewCallback> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }

    public final synchronized void addListener(DownloadViewCallback downloadViewCallback) {
        List<DownloadViewCallback> lst = getListeners();
        if (lst != null) {
            lst.add(downloadViewCallback);
        }
    }

    public final synchronized void removeListener(DownloadViewCallback downloadViewCallback) {
        List<DownloadViewCallback> lst = getListeners();
        if (lst != null) {
            lst.remove(downloadViewCallback);
        }
    }


}
