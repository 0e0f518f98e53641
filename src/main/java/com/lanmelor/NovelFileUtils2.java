/*
 * Static helpers for a novel reader's offline data. They build per-gid data paths, delete files or
 * directory trees, count catalog items that have content offsets, and map a numeric id to one of
 * 32 slot strings. Debug logging depends on AppContext.DEBUG as read when the class loads.
 */
package com.lanmelor;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;

public abstract class NovelFileUtils2 {

    public static final boolean DEBUG;

    static {
        Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
        Pattern.compile("([ |\t]*Content-Type[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
        Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", Pattern.CASE_INSENSITIVE);
        DEBUG = AppContext.DEBUG;
    }

    public static void logDiff(String tag, String srcPath, String desPath) {
        if (DEBUG) {
            Log.d("NovelDiffUtility", "[ " + tag + " ]" + "   < " + srcPath + " >  -- " + desPath + " --");
        }
    }

    /**
     * Builds books directory / offlinedata / gid from the current value of the books directory
     * option. getGidDataPath uses the AppUtils2 base path instead.
     */
    public static String getOfflineDataDir(long gid) {
        return Paths.BooksDirectoryOption().getValue() + File.separator + "offlinedata" + File.separator + gid;
    }

    /**
     * Deletes depth-first so each directory is emptied before its own delete. A directory whose
     * listing is null is left as is, and a null or missing file only prints a message.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            } else {
                return;
            }
        } else {
            System.out.println("所删除的文件不存在");
        }
    }


    public static void deleteGidDir(long gid) {
        FileCleanupTask task = new FileCleanupTask(gid);
        CursorUtils.postTask(task, "DeleteGidDir", 3);
    }

    public static String getGidDataPath(long gid) {
        StringBuffer offlineDataDir = new StringBuffer();
        offlineDataDir.append(AppUtils2.getOfflineDataPath())
            .append(File.separator)
            .append(gid);
        return offlineDataDir.toString();
    }

    /**
     * A null list counts as 0. Items whose start and end offsets are both 0 are not counted.
     */
    public static int countValidItems(List<CatalogItem> list) {
        if (list == null) {
            return 0;
        }
        int validItems = 0;
        for (CatalogItem item : list) {
            if (item.getContentOffsetStart() == 0L && item.getContentOffsetEnd() == 0L) {
                continue;
            }
            validItems++;
        }
        return validItems;
    }

    /**
     * Keeps the last six characters, parses them as an int and keeps the low five bits. For
     * example, "1234567" becomes "234567", and 234567 & 31 = 7 gives "7". A non-numeric tail
     * throws NumberFormatException.
     */
    public static String toHashSlot(String id) {

        if (id == null || id.isEmpty()) {
            return null;
        }
        if (id.length() >= 6) {
            id = id.substring(id.length() - 6);
        }
        String hashSlot = String.valueOf((Integer.valueOf(id) & 31));

        return hashSlot;
    }

}
