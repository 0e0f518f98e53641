package com.hz.lib.xutil.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hz.lib.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the observers added through NetworkUtils when the network connects (and whether by
 * Wi-Fi) or drops.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onConnect(boolean isWifi);

        void onDisconnect();
    }

    private static final List<NetStateChangeObserver> sObservers = new ArrayList<>();

    public static synchronized void addObserver(NetStateChangeObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static synchronized void removeObserver(NetStateChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetState state = NetworkUtils.getNetStateType();
        List<NetStateChangeObserver> observers;
        synchronized (NetworkChangeReceiver.class) {
            observers = new ArrayList<>(sObservers);
        }
        for (NetStateChangeObserver observer : observers) {
            if (state == NetworkUtils.NetState.NET_NO) {
                observer.onDisconnect();
            } else {
                observer.onConnect(state == NetworkUtils.NetState.NET_WIFI);
            }
        }
    }
}
