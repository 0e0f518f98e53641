package com.hz.lib.xutil.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.NetworkChangeReceiver;

/**
 * The current network kind, and observers told when it connects or drops.
 */
public final class NetworkUtils {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE
    }

    private static NetworkChangeReceiver sReceiver;

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static NetState getNetStateType() {
        ConnectivityManager cm = (ConnectivityManager) XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }

    /** Adds the observer; the first one starts listening to connectivity broadcasts. */
    @SuppressWarnings("deprecation")
    public static synchronized void addNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        if (sReceiver == null) {
            sReceiver = new NetworkChangeReceiver();
            XUtil.getContext().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        NetworkChangeReceiver.addObserver(observer);
    }

    public static synchronized void removeNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        NetworkChangeReceiver.removeObserver(observer);
    }
}
