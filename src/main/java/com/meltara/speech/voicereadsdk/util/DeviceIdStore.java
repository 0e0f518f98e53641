/*
 * Returns a device UUID that survives as long as any one copy of it does, with copies kept in the
 * shared preference "minor_uuid" and in files named .xz.txt. getDeviceId picks the file set by
 * whether storage write permission is granted: with it, three files under the external storage
 * root plus one in the app's external documents folder; without it, only the app file. It takes
 * the first non-empty value from the files, then from the preference, and only then generates a
 * new random UUID, writing the chosen value back to the stores that lack it. syncFileContents
 * reads and aligns a file list, and writeFileContents overwrites every file in a list.
 */
package com.meltara.speech.voicereadsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceIdStore {

    public static String getDeviceId(Context context) {
        // If getExternalFilesDir returns null, File(null, child) resolves to the relative path
        // .xz.txt.
        File appDirFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".xz.txt");
        List<File> appPaths = Collections.singletonList(appDirFile);
        // 先检查存储写权限
        if (PermissionUtils2.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            // 多处同步，第一个文件：根目录
            File rootDirFile = new File(storageRoot, ".xz.txt");
            // 第二个文件：Android 目录
            File androidDirFile = new File(storageRoot + File.separator + "Android", ".xz.txt");
            // 第三个文件：DCIM 目录
            File dcimDirFile = new File(storageRoot + File.separator + "DCIM", ".xz.txt");
            List<File> storagePaths = Arrays.asList(rootDirFile, androidDirFile, dcimDirFile);
            // Only the three storage files are aligned with each other here; the app file is not
            // read in this branch and is written only when the value comes from the preference or
            // is new.
            String uuidText = DeviceIdStore.syncFileContents(storagePaths);
            SharedPreferences spf = SharedPrefsHolder.getInstance();
            String uuidSpf = spf.getString("minor_uuid", "");
            // File content wins over the preference: a non-empty file value replaces a different
            // stored preference value.
            if (!TextUtils.isEmpty(uuidText)) {
                if (!TextUtils.equals(uuidText, uuidSpf)) {
                    SharedPrefsHolder.getInstance().edit()
                            .putString("minor_uuid", uuidText)
                            .apply();
                }
                return uuidText;
            } else if (!TextUtils.isEmpty(uuidSpf)) {
                // Preference holds a value but every file is empty, for example after the files
                // were deleted: all four files are restored from the preference.
                DeviceIdStore.writeFileContents(storagePaths, uuidSpf);
                DeviceIdStore.writeFileContents(appPaths, uuidSpf);
                return uuidSpf;
            } else {
                // Neither store has a value, so a random UUID is stored in the preference and in
                // all four files.
                String newUuid = UUID.randomUUID().toString();
                SharedPrefsHolder.getInstance().edit().putString("minor_uuid", newUuid).apply();
                DeviceIdStore.writeFileContents(storagePaths, newUuid);
                DeviceIdStore.writeFileContents(appPaths, newUuid);
                return newUuid;
            }
        } else {
            // 无权限，就使用应用内的路径文件来读取
            String uuidText = DeviceIdStore.syncFileContents(appPaths);
            SharedPreferences spf = SharedPrefsHolder.getInstance();
            String uuidSpf = spf.getString("minor_uuid", "");
            // Same precedence as the permitted branch, but with the single app file as the only
            // file source.
            if (!TextUtils.isEmpty(uuidText)) {
                if (!TextUtils.equals(uuidText, uuidSpf)) {
                    SharedPrefsHolder.getInstance().edit()
                            .putString("minor_uuid", uuidText)
                            .apply();
                }
                return uuidText;
            } else if (!TextUtils.isEmpty(uuidSpf)) {
                DeviceIdStore.writeFileContents(appPaths, uuidSpf);
                return uuidSpf;
            } else {
                String newUuid = UUID.randomUUID().toString();
                SharedPrefsHolder.getInstance().edit().putString("minor_uuid", newUuid).apply();
                DeviceIdStore.writeFileContents(appPaths, newUuid);
                return newUuid;
            }
        }
    }

    /**
     * Results are kept in a list parallel to files, so index i always refers to the same file.
     * Example: contents "", "A", "B" give source "A", and the first and third files are rewritten
     * to "A". An empty list, or files that are all empty, return "".
     */
    public static String syncFileContents(List<File> files) {
        String source = null;
        List<String> results = new ArrayList<>(files.size());
        for (File file : files) {
            String uuidText = FileUtils2.readText(file);
            results.add(uuidText);
            // Only the first non-empty value becomes the source; later differing values are
            // overwritten, never merged.
            if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(uuidText)) {
                source = uuidText;
            }
        }
        if (!TextUtils.isEmpty(source)) {
            for (int i = 0; i < results.size(); i++) {
                String text = results.get(i);
                if (!TextUtils.equals(source, text)) {
                    FileUtils2.writeText(files.get(i), source, false);
                }
            }
        } else {
            return "";
        }
        return source;
    }

    /**
     * Writes the same value to every file in the list without reading them first.
     */
    public static void writeFileContents(List<File> files, String value) {
        for (int i = 0; i < files.size(); i++) {
            FileUtils2.writeText(files.get(i), value, false);
        }
    }
}
