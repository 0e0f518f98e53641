/*
 * Boots an ad SDK whose implementation classes are loaded remotely. initRemote hands SdkLoader a
 * RemoteSdkInfo that maps each local type to a remote class name and reports versions and a
 * channel. A static initializer writes both version constants into the SDK's common fields when
 * the class is first loaded. isLoaded requires both a non-null class loader and the loaded flag.
 */
package com.lanmelor;

import android.content.Context;

import com.qumeng.advlib.core.IADBrowser;
import com.qumeng.advlib.core.IInciteAd;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core._factory;
import com.qumeng.advlib.ui.banner.Banner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class QumengSdk {

    public static final String CHANNEL = "qumeng";
    public static final String SDK_VERSION = "10.431";
    public static final String AISDK_VERSION = "3.465";

    public static volatile ClassLoader classLoader = null;
    public static volatile boolean loaded = false;
    public static AtomicInteger initCount = new AtomicInteger(0);
    public static String tag;

    static {
        com.qumeng.advlib.common.d.c = SDK_VERSION;
        com.qumeng.advlib.common.d.d_3 = AISDK_VERSION;
    }

    /**
     * Builds a default config from the context and returns whatever the remote initialization
     * returns.
     */
    public static boolean init(Context context) {
        return initRemote(new QMConfig.Builder().build(context));
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }

    public static boolean isLoaded() {
        return classLoader != null && loaded;
    }

    /**
     * Reads the static aisdk_lib_version field by reflection from the class resolved for the
     * bootstrap type. A non-string value or any thrown error yields an empty string.
     */
    public static String readAisdkLibVersion() {
        String defaultVersion = "";
        try {
            Field declaredField = com.qumeng.advlib.common.b.c().b(com.qumeng.advlib.core.b.class)
                    .getDeclaredField("aisdk_lib_version");
            declaredField.setAccessible(true);
            Object version = declaredField.get(null);
            if (version instanceof String) {
                return (String) version;
            }
            return defaultVersion;
        } catch (Throwable th) {
            th.printStackTrace();
            return defaultVersion;
        }
    }

    public static boolean hasUniversalTemp(QMConfig qMConfig) {
        return checkUniversalTemp(qMConfig);
    }

    public static boolean initRemote(final QMConfig qMConfig) {
        return SdkLoader.initSdk(qMConfig, new RemoteSdkInfo() {
            @Override
            public Map<Class, String> getRemoteClassMap() {
                // A LinkedHashMap keeps the entries in the order they are put, so the bootstrap
                // mapping comes last.
                Map<Class, String> hashMap = new LinkedHashMap<>();
                hashMap.put(_factory.class, "com.qumeng.advlib.__remote__.core.ICliFactory");
                hashMap.put(Banner.class, "com.qumeng.advlib.__remote__.ui.banner._imp_adbanner");
                hashMap.put(IADBrowser.class, "com.qumeng.advlib.__remote__.ui.front._imp_adbrowser");
                hashMap.put(IInciteAd.class, "com.qumeng.advlib.__remote__.ui.front._imp_inciteadactivity");
                hashMap.put(IMultiAdRequest.class, "com.qumeng.advlib.__remote__.core.MultiAdRequest");
                hashMap.put(IMultiAdObject.class, "com.qumeng.advlib.__remote__.core.MultiAdObject");
                hashMap.put(com.qumeng.advlib.core.b.class, "com.qumeng.advlib.__remote__.__bootstrap__.LibInit");
                return hashMap;
            }

            @Override
            public String getSdkVersion() {
                return QumengSdk.SDK_VERSION;
            }

            @Override
            public String getChannel() {
                // Reports the alternate channel only when the universal_temp asset exists and the
                // SDK's check also returns true; otherwise it reports the default channel.
                return QumengSdk.hasUniversalTemp(qMConfig)
                        ? com.qumeng.advlib.common.e.a() ? "qumengx" : QumengSdk.CHANNEL
                        : QumengSdk.CHANNEL;
            }

            @Override
            public String getAisdkLibVersion() {
                return QumengSdk.readAisdkLibVersion();
            }

            @Override
            public String getAisdkVersion() {
                return QumengSdk.AISDK_VERSION;
            }
        });
    }

    /**
     * Detects the asset by opening and immediately closing it. A missing asset throws, the trace
     * is printed, and the result is false.
     */
    public static boolean checkUniversalTemp(QMConfig qMConfig) {
        try {
            qMConfig.getContext().getAssets().open("universal_temp").close();
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
