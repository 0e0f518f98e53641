/*
 * Moves finished offline novel downloads to new storage locations, and a later pass deletes the
 * old copies. moveOfflineBooks copies each pending book's gid data folder, its catalog folder and
 * its file, points the downloads provider row at the new file, and after each successful copy
 * appends the gid or old path to one of three JSON lists in the "sp_novel" preferences.
 * deleteOfflineBooks reads those lists back, deletes what they name and drops each entry. The
 * record and remove helpers read, modify and rewrite a list without locking, so callers here wrap
 * them in folderLock, catalogLock or the class monitor.
 */
package com.lanmelor;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class NovelFileUtils {

    /**
     * Monitor held around recordGid and removeGid so the read-modify-write of the gid folder list
     * does not interleave between threads in this class.
     */
    public static Object folderLock = new Object();
    /**
     * Same role as folderLock, for the catalog gid list used by recordCatalogGid and
     * removeCatalogGid; the book path list uses the NovelFileUtils.class monitor instead.
     */
    public static Object catalogLock = new Object();

    /**
     * Returns true only when every entry in storagePermissions is granted; the loop stops at the
     * first denied one, so with write storage denied it ends on its first pass.
     */
    public static boolean isStorageGranted() {
        Context context = AppContext.getContext();
        boolean result = true;
        for (String s : storagePermissions) {
            int ret = context.checkSelfPermission(s);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        Logger3.logDebug("NovelFileUtils", "isStorageGranted = " + result);
        return result;
    }

    /**
     * Both write and read external storage must be granted for isStorageGranted to return true.
     */
    public static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * count caps how many pending books are processed in one call: with five pending books and
     * count 3 only the first three are moved, and a count of 0 or less moves none. Returns early
     * without storage permission or on the main thread, since every step below does blocking file
     * and provider I/O.
     */
    public static void moveOfflineBooks(int count) {
        if (!isStorageGranted()) {
            Logger3.logDebug("NovelFileUtils", "offlineBooksMove 无存储权限");
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger3.logDebug("NovelFileUtils",
                    "offlineBooksMove 需要在子线程调用");
            return;
        }
        List<DownloadItem> downloadItems = null;
        // Any failure while querying or filtering drops the whole batch rather than moving a
        // partial list.
        try {
            List<DownloadItem> items = BookDatabase.getInstance().getFinishedDownloads();
            String oldPath = AppUtils2.getDownloadDir();
            downloadItems = new ArrayList<>();
            Logger3.logDebug("NovelFileUtils",
                    "getOfflineBookInfo oldDirPath" + oldPath);
            for (DownloadItem item : items) {
                String bookPath = item.bookPath;
                Logger3.logDebug("NovelFileUtils",
                        "getOfflineBookInfo item" + bookPath);
                if (!TextUtils.isEmpty(bookPath)) {
                    // Only books whose path does not already contain the current download
                    // directory are pending, so a book already under that directory is skipped;
                    // empty paths are skipped as well.
                    if (!bookPath.contains(oldPath)) {
                        downloadItems.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadItems = null;
        }
        if (downloadItems == null) {
            return;
        }
        int maxCount = downloadItems.size();
        if (maxCount > count) {
            maxCount = count;
        }
        for (int i = 0; i < maxCount; i++) {
            Logger3.logDebug("NovelFileUtils", "offlineBooksMove copy " + i + " 个");
            DownloadItem downloadItem = downloadItems.get(i);
            long gid = downloadItem.groupId;
            String fromFolder = NovelFileUtils2.getGidDataPath(gid);//gidPath（老）
            String toFolder = NovelFileUtils2.getOfflineDataDir(gid);//offGidPath（新）
            Logger3.logDebug("NovelFileUtils",
                    "offlineBooksMove copy folder " + fromFolder + " to " + toFolder);
            // A failed data folder copy skips the rest of this book, so no gid is recorded and
            // deleteOfflineBooks will not remove its old folder; files copied before the failure
            // stay in the new folder.
            boolean copyFolder = copyFolder(fromFolder, toFolder);
            if (!copyFolder) {
                Logger3.logDebug("NovelFileUtils",
                        "offlineBooksMove copy folder fail");
                continue;
            }

            // The gid is recorded only after its folder copied fully, under folderLock so its
            // read-modify-write does not interleave with removeGid or another recordGid in this
            // class.
            synchronized (folderLock) {
                //备份日志
                recordGid(gid);
            }

            //获取目录（老）
            String fromCatalogFolder =
                    AppUtils2.resolveSdcardFile("/acme/searchbox/download_novel_cache") + "/" +
                            gid;
            //获取目录（新）
            //...download_novel_cache/gid
            String toCatalogFolder =
                    AppUtils2.getDownloadFile("download_novel_cache") + "/" + gid;
            Logger3.logDebug("NovelFileUtils",
                    "offlineBooksMove copy catalog " + fromCatalogFolder + " to " + toCatalogFolder);
            // The catalog copy is tried only after the data folder succeeded; if it fails the book
            // file is not copied and the catalog gid is not recorded, while the gid recorded above
            // stays.
            boolean result = copyFolder(fromCatalogFolder, toCatalogFolder);
            if (!result) {
                Logger3.logDebug("NovelFileUtils",
                        "offlineBooksMove copy CatalogFolder fail");
                continue;
            }

            //copy成功备份日志
            synchronized (catalogLock) {
                //备份日志
                recordCatalogGid(gid);
            }
            //以下是搜索下载移动
            String oldFilePath = downloadItem.bookPath;
            //拷贝到新目录
            String newPath = AppUtils2.getDownloadDir();
            // Stays empty unless the destination folder exists and the book file copied; an empty
            // value skips both the provider update and the path record.
            String newFilePath = "";
            File destFolder = new File(newPath);
            if (destFolder.exists() || destFolder.mkdirs()) {
                File oldFile = new File(oldFilePath);
                //是否可用
                if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
                    String fileName = oldFile.getName();
                    // Joins the new directory, the separator and the old file name, so the file
                    // keeps its name; an existing file of that name is overwritten by copyFile.
                    String newPathTmp = StringUtils3.joinPaths(StringUtils3.newBuilder(newPath), File.separator, fileName);
                    if (copyFile(oldFile.getAbsolutePath(), newPathTmp)) {
                        newFilePath = newPathTmp;
                    }
                }
            } else {
                Logger3.logDebug("NovelFileUtils",
                        "copyFolder: cannot create directory.");
            }
            if (!TextUtils.isEmpty(newFilePath)) {
                //更新Db
                BookDatabase downloadDao = BookDatabase.getInstance();
                // These bind in order to the four ? placeholders of the where clause below.
                String[] selectionArgs = new String[4];
                long downloadId = downloadItem.downloadId;
                downloadDao.modified = true;
                // finished, visible, not deleted row of this download
                selectionArgs[0] = String.valueOf(200);
                selectionArgs[1] = String.valueOf(1);
                selectionArgs[2] = String.valueOf(1);
                selectionArgs[3] = Long.toString(downloadId);
                try {
                    ContentValues values = new ContentValues();
                    values.put("_data", newFilePath);
                    // Only the _data column is rewritten to the new path; an exception here is
                    // printed and the old path is still recorded below.
                    AppContext.getContext().getContentResolver()
                            .update(DownloadsContract.CONTENT_URI, values,
                                    "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?",
                                    selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //备份日志
                synchronized (NovelFileUtils.class) {
                    // Records the old path, which recordFileCopy keeps only if it lies under the
                    // system Downloads directory, so deleteOfflineBooks later removes just that
                    // old copy.
                    recordFileCopy(downloadItem.bookPath);
                }
            } else {
                Logger3.logDebug("NovelFileUtils",
                        "offlineBooksMove copy fail");
            }
        }
    }

    /**
     * Recursively copies the contents of oldPath into newPath, creating newPath first. Returns
     * false as soon as an entry is unreadable, is neither file nor folder, no longer exists, or
     * fails to copy; later entries are then not copied.
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        boolean isok = true;
        try {
            File destFolder = new File(newPath);
            // An existing destination is reused; when it cannot be created the copy fails before
            // any source entry is read.
            if (destFolder.exists() || destFolder.mkdirs()) {
            } else {
                Logger3.logDebug("NovelFileUtils",
                        "copyFolder: cannot create directory.");
                return false;
            }
            File oldFile = new File(oldPath);
            //文件夹下的目录
            String[] field = oldFile.list();
            for (String aField : field) {
                // Joins parent and child without doubling a trailing separator: oldPath "/a/" with
                // child "b" gives "/a/b".
                File temp = new File(oldPath.endsWith(File.separator) ? (oldPath + aField) :
                        (oldPath + File.separator + aField));
                if (temp.isDirectory()) {
                    // Subfolders recurse with "/" joins; a failure anywhere below stops this level
                    // too, leaving entries already copied in place.
                    if (!copyFolder(oldPath + "/" + aField, newPath + "/" + aField)) {
                        isok = false;
                        break;
                    }
                } else if (temp.exists()) {
                    if (temp.isFile()) {
                        if (temp.canRead()) {
                            if (!copyFile(temp.getAbsolutePath(),
                                    newPath + "/" + temp.getName())) {
                                isok = false;
                                break;
                            }
                        } else {
                            Logger3.logDebug("NovelFileUtils",
                                    "copyFolder:  oldFile cannot read.");
                            isok = false;
                            break;
                        }
                    } else {
                        Logger3.logDebug("NovelFileUtils",
                                "copyFolder:  oldFile not file.");
                        isok = false;
                        break;
                    }
                } else {
                    // An entry that was listed but no longer exists fails the whole copy.
                    Logger3.logDebug("NovelFileUtils",
                            "copyFolder:  oldFile not exist.");
                    isok = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isok = false;
        }
        return isok;
    }

    /**
     * Copies bytes from oldPath to newPath, creating or truncating the target; returns false on
     * any exception, including a missing parent folder, and may then leave a partial target. Both
     * streams are closed by try-with-resources on every path.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try (FileInputStream inStream = new FileInputStream(oldPath);
             FileOutputStream fs = new FileOutputStream(newPath)) {
            // Reads in 1024-byte chunks and writes only the bytes read: a 2500-byte file takes
            // reads of 1024, 1024 and 452 bytes before read returns -1.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, length);
            }
            fs.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends bookPath to the JSON list stored under "Key_novel_offline_book"; empty paths are
     * ignored.
     */
    public static void recordFileCopy(String bookPath) {
        if (TextUtils.isEmpty(bookPath)) {
            return;
        }
        String path = null;
        try {
            path = AppUtils2.getSystemDownloadsPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only paths under the system Downloads directory are recorded by this method.
        if (!bookPath.contains(path)) {
            return;
        }

        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Starts from the stored list, or an empty one when the key is missing or unparseable;
        // there is no duplicate check, so recording the same path twice stores it twice.
        List<String> gidCopyRecords = getOfflineBookPaths();

        if (gidCopyRecords == null) {
            gidCopyRecords = new ArrayList<>();
        }

        Logger3.logDebug("NovelFileUtils",
                "recordFileCopy bookPath = " + bookPath);
        gidCopyRecords.add(bookPath);
        try {
            String value = new com.google.gson.Gson().toJson(gidCopyRecords);
            ed.putString("Key_novel_offline_book", value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next read in this process already sees the new list.
            ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends gid to the JSON list under "Key_novel_offline_book_gid", which holds the data
     * folders moveOfflineBooks copied; duplicates are kept.
     */
    public static void recordGid(long gid) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        List<Long> gidCopyRecords = getOfflineGidRecords();

        if (gidCopyRecords == null) {
            gidCopyRecords = new ArrayList<>();
        }

        Logger3.logDebug("NovelFileUtils", "recordFolderCopy gid = " + gid);
        gidCopyRecords.add(gid);
        try {
            String value = new com.google.gson.Gson().toJson(gidCopyRecords);
            ed.putString("Key_novel_offline_book_gid", value);
            ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as recordGid, but for the list under "Key_novel_offline_book_catalog_gid", which holds
     * the catalog folders that copied.
     */
    public static void recordCatalogGid(long gid) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        List<Long> gidCopyRecords = getOfflineCatalogGidRecords();

        if (gidCopyRecords == null) {
            gidCopyRecords = new ArrayList<>();
        }

        Logger3.logDebug("NovelFileUtils", "recordCatalogFolderCopy gid = " + gid);
        gidCopyRecords.add(gid);
        try {
            String value = new com.google.gson.Gson().toJson(gidCopyRecords);
            ed.putString("Key_novel_offline_book_catalog_gid", value);
            ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the stored path list with the type held by StringListType; returns null, not an empty
     * list, when the key is absent, empty or fails to parse, so callers check for null.
     */
    public static ArrayList<String> getOfflineBookPaths() {
        SharedPreferences sp =
                AppContext.getContext().getSharedPreferences("sp_novel",
                        Context.MODE_PRIVATE);
        //文件名
        String gidCopyStr = sp.getString("Key_novel_offline_book", "");
        Logger3.logDebug("NovelFileUtils",
                "getOfflineCopyRecords offlineStr = " + gidCopyStr);
        if (!TextUtils.isEmpty(gidCopyStr)) {
            try {
                return new com.google.gson.Gson().fromJson(gidCopyStr, new StringListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same as getOfflineBookPaths for the gid folder list, parsed with the type held by
     * LongListType.
     */
    public static ArrayList<Long> getOfflineGidRecords() {
        SharedPreferences sp =
                AppContext.getContext().getSharedPreferences("sp_novel",
                        Context.MODE_PRIVATE);
        //文件夹gid
        String gidStr = sp.getString("Key_novel_offline_book_gid", "");
        Logger3.logDebug("NovelFileUtils",
                "getOfflineGidCopyRecords offlineStr = " + gidStr);

        if (!TextUtils.isEmpty(gidStr)) {
            try {
                return new com.google.gson.Gson().fromJson(gidStr, new LongListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Catalog gid counterpart, parsed with the type held by CatalogGidListType.
     */
    public static ArrayList<Long> getOfflineCatalogGidRecords() {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        //目录gid
        String catalogGidStr =
                sp.getString("Key_novel_offline_book_catalog_gid", "");
        Logger3.logDebug("NovelFileUtils",
                "getOfflineCatalogGidCopyRecords offlineStr = " + catalogGidStr);

        if (!TextUtils.isEmpty(catalogGidStr)) {
            try {
                return new com.google.gson.Gson().fromJson(catalogGidStr, new CatalogGidListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Deletes what moveOfflineBooks recorded, in three passes: old book files, then old gid data
     * folders, then old catalog folders, dropping each entry from its list after the attempt. It
     * has the same permission and worker-thread guards as moveOfflineBooks.
     */
    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            Logger3.logDebug("NovelFileUtils", "deleteOfflineBooks 无存储权限");
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger3.logDebug("NovelFileUtils",
                    "deleteOfflineBooks 需要在子线程调用");
            return;
        }
        // Iterates a snapshot of the stored list; each entry is removed from the stored list
        // separately below.
        List<String> paths = getOfflineBookPaths();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                try {
                    File file = new File(path);
                    //是否可用
                    if (file.exists() && file.isFile() && file.canWrite()) {
                        // Only an existing, writable regular file is deleted and the result of
                        // delete is ignored, so the entry is dropped below even when the file
                        // stays or was already gone.
                        file.delete();
                    }
                    Logger3.logDebug("NovelFileUtils",
                            "delete fileAbsPath = " + path + " success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger3.logDebug("NovelFileUtils",
                        "deleteOfflineBooks path = " + path);
                //删除后更新

                synchronized (NovelFileUtils.class) {

                    // Re-reads the stored list under the class monitor, which moveOfflineBooks
                    // also holds while recording, so a path added meanwhile is kept; remove drops
                    // one occurrence, and a duplicate appears twice in the snapshot, so it is
                    // removed twice.
                    SharedPreferences sp =
                            AppContext.getContext().getSharedPreferences("sp_novel",
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = sp.edit();
                    List<String> gidCopyRecords = getOfflineBookPaths();

                    if (gidCopyRecords != null && gidCopyRecords.size() > 0) {
                        try {
                            if (gidCopyRecords.contains(path)) {
                                gidCopyRecords.remove(path);
                                String value = new com.google.gson.Gson().toJson(gidCopyRecords);
                                ed.putString("Key_novel_offline_book", value);
                                ed.apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Deletes each recorded gid's old data folder, the same path moveOfflineBooks copied from,
        // then drops the gid under folderLock.
        List<Long> gidCopyRecords = getOfflineGidRecords();
        if (gidCopyRecords != null && gidCopyRecords.size() > 0) {
            for (long gid : gidCopyRecords) {
                NovelFileUtils2.deleteRecursively(new File(NovelFileUtils2.getGidDataPath(gid)));
                Logger3.logDebug("NovelFileUtils",
                        "deleteOfflineBooks folder path = " + NovelFileUtils2.getGidDataPath(gid));

                //删除后更新
                synchronized (folderLock) {
                    removeGid(gid);
                }
            }
        }
        // Deletes each recorded catalog folder under the old sdcard cache path, matching
        // fromCatalogFolder in moveOfflineBooks.
        List<Long> catalogGids = getOfflineCatalogGidRecords();
        if (catalogGids != null && catalogGids.size() > 0) {
            for (long gid : catalogGids) {
                String path =
                        AppUtils2.resolveSdcardFile("/acme/searchbox/download_novel_cache") + "/" + gid;
                NovelFileUtils2.deleteRecursively(new File(path));
                Logger3.logDebug("NovelFileUtils",
                        "deleteOfflineBooks catalog path = " + path);

                //删除后更新
                synchronized (catalogLock) {
                    removeCatalogGid(gid);
                }
            }
        }
    }

    /**
     * Removes one occurrence of gid from the stored folder list and rewrites it; nothing is
     * written when the list is missing, empty or lacks gid.
     */
    public static void removeGid(long gid) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        List<Long> gidCopyRecords = getOfflineGidRecords();

        if (gidCopyRecords != null && gidCopyRecords.size() > 0) {
            try {
                if (gidCopyRecords.contains(gid)) {
                    // gid is a long, which cannot narrow to the int of remove(int), so this call
                    // binds to remove(Object) with gid boxed to Long and removes by value, not by
                    // index.
                    gidCopyRecords.remove(gid);
                    String value = new com.google.gson.Gson().toJson(gidCopyRecords);
                    ed.putString("Key_novel_offline_book_gid", value);
                    ed.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catalog list counterpart of removeGid.
     */
    public static void removeCatalogGid(long gid) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        List<Long> gidCopyRecords = getOfflineCatalogGidRecords();

        if (gidCopyRecords != null && gidCopyRecords.size() > 0) {
            try {
                if (gidCopyRecords.contains(gid)) {
                    // Binds to remove(Object) and removes by value, as in removeGid.
                    gidCopyRecords.remove(gid);
                    String value = new com.google.gson.Gson().toJson(gidCopyRecords);
                    ed.putString("Key_novel_offline_book_catalog_gid", value);
                    ed.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
