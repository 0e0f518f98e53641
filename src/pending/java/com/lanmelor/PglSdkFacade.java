/*
 * Each static method forwards to one static method of n0, passing its arguments through.
 * setChannel, getPlugin and installPlugin are synchronized on the class, so these three never run
 * at the same time.
 */
package com.lanmelor;

import android.content.Context;

import ms.bz.bd.c.Pgl.n0;

public final class PglSdkFacade {

    public static void initSdk() {
        n0.mjEK13ĈmjEK13ෑĈ();
    }

    public static String getSdkVersion() {
        return n0.WXnHdPĄWXnHdPڟĄ();
    }

    public static void release() {
        n0.u52IndĂu52IndનĂ();
    }

    public static synchronized void setChannel(String channel) {
        n0.C2i9HhĆC2i9HhƍĆ(channel);
    }

    public static synchronized PluginInfo getPlugin(String pluginKey) {
        n0.pgla plugin = n0.sVtPXoāsVtPXo௩ā(pluginKey);
        // When n0 returns null, the caller also gets null, and no PluginInfo is created.
        if (plugin != null) {
            return new PluginInfo(plugin);
        }
        return null;
    }

    public static synchronized boolean installPlugin(Context context, PluginConfig config) {
        // Passes config.getConfig(), a fixed name string and a null last argument.
        return n0.Dc3Kl8ćDc3Kl8ঋć(context, config.getConfig(), "Pglbizssdk_ml", null);
    }

}
