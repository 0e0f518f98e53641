/*
 * Reads a text file from the app's asset root into one string. It first checks that the name
 * appears in the root asset listing. Lines are joined with their line breaks dropped. A missing
 * asset gives an empty string, and a read failure gives whatever was read before it; both are
 * logged instead of thrown.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetUtils {
    public static String readAssetText(Context context, String path) {
        if (!assetExists(context, path)) {
            AdLogger.logMessage(path + " is not exists!");
            return "";
        } else {
            StringBuilder ret = new StringBuilder();
            BufferedReader br = null;
            try {
                AssetManager am = context.getAssets();
                br = new BufferedReader(new InputStreamReader(am.open(path)));
                String line;
                // Each line is appended with no separator, so "a\nb" comes back as "ab".
                while ((line = br.readLine()) != null) {
                    ret.append(line);
                }
            } catch (Throwable e) {
                AdLogger.logError("get data from asset fail", e);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
            return ret.toString();
        }
    }

    public static boolean assetExists(Context context, String path) {
        try {
            // Only the top-level listing is searched, so a path with a subdirectory such as
            // "dir/x.json" never matches and counts as missing.
            String[] files = context.getAssets().list("");
            if (files != null && files.length > 0) {
                for (String f : files) {
                    // The requested path is trimmed but the listed names are not, so " x.json"
                    // still matches "x.json".
                    if (f.equals(path.trim())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // an unreadable asset list counts as missing
        }
        return false;
    }
}
