package com.hz.lib.xutil.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hz.lib.xutil.XUtil;

import java.io.File;
import java.security.MessageDigest;

/**
 * Facts about this app (name, package, icon, debug flag, signature) and about other installed
 * apps (installed?, launch, install an apk).
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static Context ctx() {
        return XUtil.getContext();
    }

    public static String getPackageName() {
        return ctx().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static String getAppName() {
        ApplicationInfo info = ctx().getApplicationInfo();
        return String.valueOf(ctx().getPackageManager().getApplicationLabel(info));
    }

    public static Drawable getAppIcon() {
        return ctx().getApplicationInfo().loadIcon(ctx().getPackageManager());
    }

    public static boolean isAppDebug() {
        return (ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isInstallApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ctx().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's launcher activity; false when it has none. */
    public static boolean launchApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = ctx().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx().startActivity(intent);
        return true;
    }

    /** Opens the system installer for the apk (through this app's FileProvider where declared). */
    public static void installApp(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(ctx(), getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx().startActivity(intent);
    }

    public static String getAppSignatureSHA1() {
        return signatureHash("SHA1");
    }

    public static String getAppSignatureMD5() {
        return signatureHash("MD5");
    }

    /** Hex digest of the first signing certificate, as "AB:CD:..."; empty when unknown. */
    @SuppressWarnings("deprecation")
    private static String signatureHash(String algorithm) {
        try {
            PackageInfo info = ctx().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
