/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as uppercase hex pairs
 * separated by colons. The result is cached in a static field, so later calls skip the package
 * lookup.
 */
package com.lanmelor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureFingerprint {

    /**
     * An empty value means not yet computed; null results are not cached, so a failed lookup runs
     * again on the next call.
     */
    public static String cachedFingerprint = "";

    public static String getFingerprint(Context context) {
        try {
            if (!TextUtils.isEmpty(cachedFingerprint)) {
                return cachedFingerprint;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytes = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            StringBuffer stringBuffer = new StringBuffer();
            byte[] digest = messageDigest.digest(bytes);
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 maps a negative byte into 0 to 255. For example, a byte of 10
                // gives "a", which is uppercased to "A" and padded to "0A".
                String hexString = Integer.toHexString(digest[i] & 255).toUpperCase(Locale.US);
                if (hexString.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(hexString);
                stringBuffer.append(":");
            }
            String fingerprint = stringBuffer.toString();
            // Drops the trailing colon, so "0A:FF:" becomes "0A:FF".
            return cachedFingerprint = fingerprint.substring(0, fingerprint.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Both failure paths return null instead of throwing, so callers must handle null.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
