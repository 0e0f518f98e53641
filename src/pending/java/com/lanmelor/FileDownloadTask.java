/*
 * Downloads one file on its own thread in two passes: a probe GET records the content length in
 * task.column, then a second GET with a Range header resumes writing into a file under savePath
 * from offset task.line. Progress and completion reach the callback through uiHandler on the main
 * looper, as message 291 (arg1 total, arg2 current) and message 292. After each chunk the task is
 * passed with the writable database to a static method of the helper class, and a set task.escaped
 * stops the loop early. The constructor sets task.multiline, and it is cleared when the transfer
 * loop ends.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

public final class FileDownloadTask extends Thread {
    public TokenInfo2 task;
    public String savePath = "";
    public com.alliance.ssp.ad.o.a dbHelper;
    public SQLiteDatabase database;
    public DownloadCallback callback;
    /**
     * Running byte count that starts at the resume offset; in the known-length branch it is copied
     * into task.line on the main thread.
     */
    public int bytesDownloaded = 0;
    public BaseAdLoader listener = null;
    public Looper mainLooper = Looper.getMainLooper();
    public Handler mainHandler = new Handler(mainLooper);

    /**
     * Opens the writable database up front and sets task.multiline, which stays true until a
     * transfer loop ends.
     */
    public FileDownloadTask(TokenInfo2 kq, com.alliance.ssp.ad.o.a aVar, DownloadCallback callback, String str, BaseAdLoader adLoader) {
        this.savePath = str;
        this.task = kq;
        this.dbHelper = aVar;
        this.database = aVar.getWritableDatabase();
        this.callback = callback;
        this.listener = adLoader;
        kq.multiline = true;
    }

    /**
     * Bound to the main looper, so callback methods run on the main thread; AppPaths.init is
     * called before each callback, and messages with other codes are ignored.
     */
    public Handler uiHandler = new Handler(mainLooper) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    if (callback != null) {
                        AppPaths.init();
                        callback.onProgress(msg.arg1, msg.arg2);
                    }
                    break;
                case 292:
                    if (callback != null) {
                        AppPaths.init();
                        callback.onFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public final void run() {
        Thread.currentThread().setUncaughtExceptionHandler(NamedThreadFactory.DEFAULT_HANDLER);
        // Probe the content length before the ranged download
        HttpURLConnection httpURLConnection2 = null;
        try {
            URL url = new URL(task.label);
            if (url.getProtocol().toLowerCase().equals("https")) {
                SslHelper.setup();
            }
            httpURLConnection2 = (HttpURLConnection) url.openConnection();
            httpURLConnection2.setRequestMethod("GET");
            httpURLConnection2.setConnectTimeout(3000);
            httpURLConnection2.setInstanceFollowRedirects(true);
            // Only a 200 response yields a length; any other code, or a missing length, leaves a
            // non-positive value, which later selects the unknown-size branch.
            int column = httpURLConnection2.getResponseCode() == HttpURLConnection.HTTP_OK ? httpURLConnection2.getContentLength() : -1;
            task.column = column;
            // The download directory is created only when a positive length is known.
            if (column > 0) {
                File file = new File(AppPaths.downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (SSLHandshakeException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (httpURLConnection2 != null) {
                try {
                    httpURLConnection2.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Probe failures are only printed, so this second pass always runs, with task.column
        // holding whatever the probe managed to set.
        HttpURLConnection httpURLConnection = null;
        RandomAccessFile randomAccessFile = null;
        boolean completed = false;
        try {
            httpURLConnection = (HttpURLConnection) new URL(task.label).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setInstanceFollowRedirects(true);
            int line = task.line;
            // Double quotes are stripped from the name before it is resolved against savePath.
            task.text = task.text.replace("\"","");
            File file1 = new File(savePath, task.text);
            // Rejects names that resolve outside savePath, such as one starting with "../", before
            // any file is opened.
            if (!isInsideDir(new File(savePath, "."), file1)) {
                throw new IOException("Invalid download file name: " + task.text);
            }
            long filesize = getFileSize(file1);
            if (filesize == 0L)
            {
                task.line = 0;
                line = 0;
            }else if (filesize > 0 && line == 0)
            {
                task.line = (int) filesize;
                line = (int) filesize;
            }
            // Requests bytes from the resume offset to task.column, e.g. "bytes=2048-10000".
            httpURLConnection.setRequestProperty("Range", "bytes=" + line + "-" + task.column);
            randomAccessFile = new RandomAccessFile(file1, "rwd");
            // Mode "rwd" writes content synchronously to storage, and the seek places new bytes
            // right after those already kept.
            randomAccessFile.seek(line);
            // Here line and task.line hold the same value, so either branch adds the resume offset
            // to the counter.
            if (task.line == 0 && line > 0)
            {
                bytesDownloaded+=line;
            }else
            {
                bytesDownloaded+= task.line;
            }
            if (task.column <= 0)
            {
                //无法获知下载文件大小
                AdLog.log("ADallianceLog","无法获知下载文件大小 ");
                InputStream inputStream = httpURLConnection.getInputStream();
                // Reported as the total in every progress message unless a redirect below supplies
                // a positive length.
                int committed = 104857600;
                int responseCode = httpURLConnection.getResponseCode();
                // The condition holds only for a 302 response; any other code reads the current
                // stream as it is.
                if (!(responseCode == HttpURLConnection.HTTP_OK) && (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    String locationHeader = httpURLConnection.getHeaderField("Location");
                    // Keeps the target up to and including its last ".apk", dropping any trailing
                    // query.
                    int endIndex = locationHeader.lastIndexOf(".apk");
                    if (endIndex != -1) {
                        locationHeader = locationHeader.substring(0, endIndex+4);
                    }
                    if (locationHeader != null) {
                        // 重定向，使用新的URL重新建立连接
                        HttpURLConnection originalConnection = httpURLConnection;
                        // Opens the target once just to read its length; a non-positive length
                        // falls back to the original connection and its already open stream.
                        httpURLConnection = ConnectionFactory.create(locationHeader);
                        committed = httpURLConnection.getContentLength();
                        if (committed <= 0) {
                            httpURLConnection.disconnect();
                            httpURLConnection = originalConnection;
                        }
                        // With a known length, the open connections and stream are closed and a
                        // fresh ranged request from line to that length replaces them.
                        if (committed > 0) {
                            task.column = committed;
                            httpURLConnection.disconnect();
                            inputStream.close();
                            originalConnection.disconnect();
                            httpURLConnection = ConnectionFactory.create(locationHeader);
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.setConnectTimeout(3000);
                            httpURLConnection.setInstanceFollowRedirects(true); // 允许重定向

                            httpURLConnection.setRequestProperty("Range", "bytes=" + line + "-" + committed);
                            inputStream = httpURLConnection.getInputStream();
                        }
                    }
                }
                byte[] buffer = new byte[4096];
                int bytesRead;
                // Counting starts from task.line, so task.line stays the absolute file position as
                // chunks arrive.
                int length = task.line;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, bytesRead);
                    length += bytesRead;
                    bytesDownloaded += bytesRead;
                    task.line = length;
                    // Called after every chunk with the updated task, and again before breaking or
                    // leaving the loop.
                    com.alliance.ssp.ad.o.a.WXnHdPĄWXnHdPڟĄ(database, task);
                    Message msg = new Message();
                    msg.what = 291;
                    msg.arg1 = committed;
                    msg.arg2 = task.line;
                    uiHandler.sendMessage(msg);
                    // Checked after each chunk, so at most one more 4096-byte buffer is written
                    // once escaped is set.
                    if (task.escaped)
                    {
                        task.multiline = false;
                        com.alliance.ssp.ad.o.a.WXnHdPĄWXnHdPڟĄ(database, task);
                        break;
                    }
                }
                task.multiline = false;
                com.alliance.ssp.ad.o.a.WXnHdPĄWXnHdPڟĄ(database, task);
            }else {
                InputStream inputStream = httpURLConnection.getInputStream();
                int responseCode = httpURLConnection.getResponseCode();
                // As above, only a 302 is followed, here without re-reading the length and with no
                // Range property set on the new connection in this method.
                if (!(responseCode == HttpURLConnection.HTTP_OK) && (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    String locationHeader = httpURLConnection.getHeaderField("Location");
                    int endIndex = locationHeader.lastIndexOf(".apk");
                    if (endIndex != -1) {
                        locationHeader = locationHeader.substring(0, endIndex+4);
                    }
                    if (locationHeader != null) {
                        // 重定向，使用新的URL重新建立连接
                        inputStream.close();
                        httpURLConnection.disconnect();
                        httpURLConnection = ConnectionFactory.create(locationHeader);
                        inputStream = httpURLConnection.getInputStream();
                    }
                }
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, bytesRead);
                    bytesDownloaded += bytesRead;
                    // Progress is posted to the main thread, which copies bytesDownloaded into
                    // task.line and sends message 291 with task.column as the total.
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            Thread.currentThread().setUncaughtExceptionHandler(NamedThreadFactory.DEFAULT_HANDLER);
                            task.line = bytesDownloaded;
                            Message msg = new Message();
                            msg.what = 291;
                            msg.arg1 = task.column;
                            msg.arg2 = task.line;
                            uiHandler.sendMessage(msg);
                        }
                    });
                    // Stops after the current chunk when escaped is set, clearing multiline first.
                    if (task.escaped) {
                        task.multiline = false;
                        com.alliance.ssp.ad.o.a.WXnHdPĄWXnHdPڟĄ(database, task);
                        break;
                    }
                }
                // Clearing multiline and the final helper call run on the main thread, queued
                // after the progress posts from the loop.
                this.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Thread.currentThread().setUncaughtExceptionHandler(NamedThreadFactory.DEFAULT_HANDLER);
                        task.multiline = false;
                        com.alliance.ssp.ad.o.a.WXnHdPĄWXnHdPڟĄ(database, task);
                    }
                });
            }
            // A transfer stopped by escaped does not count as completed, and an exception skips
            // this line, so in neither case is message 292 sent.
            completed = !task.escaped;
        } catch (Exception e3) {
            e3.printStackTrace();
        }finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect(); 
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The finish message goes out only after the file has been closed.
            if (completed) {
                Message msg = new Message();
                msg.what = 292;
                uiHandler.sendMessage(msg);
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        // The trailing separator stops a sibling such as "dl2" from matching a directory "dl" by
        // prefix.
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    public static long getFileSize(File file) throws IOException {
        if (file.exists()) {
            // Reports the bytes available from a fresh stream on the file as its size.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                return inputStream.available();
            }
        } else {
            // A missing file is created empty, together with its parent directories, and 0 is
            // returned.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            AdLog.log("获取文件大小", "文件不存在!");
            return 0;
        }
    }
}
