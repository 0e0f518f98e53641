/*
 * Reads an installed package's signing certificates through PackageManager, turns each into a hash
 * string with HashUtils.md5Hex, and either checks them against an expected hash or joins them into
 * one comma-separated string. hasSignature builds on getSignatures, and joinSignatures formats
 * that method's output.
 */
package com.lanmelor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageSignatures {

    public static boolean hasSignature(Context context, String pkg, String md5) {
        // getSignatures has no null check on context, so callers that use it directly must pass a
        // non-null one.
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(md5) || context == null) {
            return false;
        }
        List<String> list = getSignatures(context, pkg);
        if (list != null && list.size() > 0) {
            for (String s : list) {
                // The match ignores letter case, so an expected hash in upper or lower case
                // compares the same.
                if (md5.equalsIgnoreCase(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> getSignatures(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES is the flag that fills packageInfo.signatures; a package that is not
            // installed yields null here instead of an exception.
            packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null) {
            for (Signature signature : signatures) {
                list.add(HashUtils.md5Hex(signature.toByteArray()));
            }
            return list;
        } else {
            return null;
        }
    }

    public static String joinSignatures(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            // A comma goes before every element but the first, so [a, b, c] gives "a,b,c"; a null
            // or empty list gives null, not an empty string.
            if (i != 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
