/*
 * Downloads a package's file in one of two ways. The first constructor hands the URL to
 * FileDownloader, which starts at once and forwards its callbacks to a DownloadListener. The
 * second builds an AsyncTask that is executed with the URL: doInBackground streams the response
 * into saveDir/fileName and publishes running byte totals. onProgressUpdate turns each total into
 * a fraction and broadcasts it locally. onPostExecute or onCancelled then report the final state
 * and release the task from DownloadManager2. All local broadcasts use the action
 * "download_status_update" and carry the package name.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载task
 */
@LintSuppression("StaticFieldLeak")
public class DownloadTask extends AsyncTask<String, Integer, String> {

    /** Told a code when a posted request ends (ProgressRunnable: 0 no network, 1 failed). */
    public interface ProgressCallback {
        void onProgress(int code);
    }


    public String url; // download url
    public String fileName; //file name
    public File saveDir;   //save file path
    /**
     * Bytes written so far, as last published from doInBackground; it is a byte count, not a
     * percentage.
     */
    public int progress;
    public String packageName;
    /**
     * Content-Length of the 200 response, set in doInBackground; it is the denominator in
     * getProgressFraction and stays 0 until such a response arrives.
     */
    public int contentLength;
    /**
     * Bytes kept from a cancelled resumable run by onCancelled; onPostExecute falls back to this
     * when a failure leaves progress at 0.
     */
    public int downloadedLength = 0;
    public Context appContext;
    public String result; //下载结果
    public boolean resumable; //是否可以断点续传

    /** The app an earn-SDK download (the constructor below) fetches; null for the other downloads. */
    public com.hz.wzsdk.core.db.download.DownloadApp app;

    /**
     * An earn-SDK app download: starts fetching the app's APK to its path at once (FileDownloader),
     * keeps the download task id in the app, and reports each step to the listener.
     */
    public DownloadTask(final com.hz.wzsdk.core.db.download.DownloadApp app, final DownloadListener listener) {
        this.app = app;
        this.url = app.getAppDownUrl();
        this.packageName = app.getPackageName();
        // The app is set as the task's tag, so every BaseDownloadTask handed to the listener
        // carries it.
        app.setFileId(com.liulishuo.filedownloader.FileDownloader.getImpl().create(app.getAppDownUrl())
                .setPath(app.getAppPath())
                .setTag(app)
                .setListener(new com.liulishuo.filedownloader.FileDownloadListener() {
                    @Override
                    protected void started(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        listener.onStarted(task);
                    }

                    @Override
                    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.onPending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        listener.onConnected(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The app's byte counts are updated before the listener runs, so they
                        // already match the values being reported.
                        app.setSoFarBytes(soFarBytes);
                        app.setTotalBytes(totalBytes);
                        listener.onProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        listener.onCompleted(task);
                    }

                    // Pause and warn events are swallowed here; the listener never hears about
                    // them.
                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        // String.valueOf turns a null message into the text "null", so TaskError
                        // always receives a non-null message.
                        listener.onError(new TaskError(String.valueOf(e.getMessage()), task, e));
                    }

                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                    }
                })
                .start());
    }

    public com.hz.wzsdk.core.db.download.DownloadApp getApp() {
        return app;
    }

    public DownloadTask(Context context, String fileName,  File saveDir, String packageName,String url) {
        long v8TimeBegin = System.currentTimeMillis();

        // 弱引用
        WeakReference<Context> weakContext = new WeakReference<>(context);

        // Only the application context is kept, so the toasts and broadcasts sent after the task
        // ends don't hold on to the caller's activity.
        this.appContext = context.getApplicationContext();

        this.fileName = fileName;
        this.saveDir = saveDir;
        this.packageName = packageName;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the running byte total from publishProgress; AsyncTask delivers it here on
        // the main thread.
        this.progress = values[0];
        sendProgressBroadcast();
    }

    public String getFileName() {
        return fileName;
    }

    public String getSaveDirPath() {
        return saveDir.getAbsolutePath();
    }


    public double getProgressFraction(){
        // Bytes divided by Content-Length, clamped at 0 and rounded to two decimals. For example,
        // 1536 of 4096 gives 0.375, Math.round(37.5) is 38, so the result is 0.38.
        double fraction =   ((double) this.progress / contentLength);
        fraction = fraction < 0 ? 0: fraction;

        return Math.round(fraction*100)/100.0;
    }

    @Override
    public String doInBackground(String... params) {
        // The URL passed to execute() replaces the constructor's url, so params[0] must be
        // present.
        this.url = params[0];
        HttpURLConnection connection = null;
        String result = "fail";
        OutputStream out = null;
        InputStream inputStream = null;
        try {

            boolean redirect = true; // 是否重定向
            // This is a static setting, so it changes redirect following for every
            // HttpURLConnection in the process.
            HttpURLConnection.setFollowRedirects(redirect);
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            String location = connection.getHeaderField("Location"); // 获取301302时的重定向新路径
            int responseCode = connection.getResponseCode();

            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.DownloadTask", "responseCode=" + responseCode + "; location=" + location);
            }

            // One extra hop is followed by hand to the Location header. A second redirect ends as
            // http_fail, because only a 200 response is accepted below.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                connection.disconnect();
                url = new URL(location); // 生成新的URL
                connection = (HttpURLConnection) url.openConnection(); // 重连
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(8000);
            }

            // 检查服务器响应状态是否正常
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                contentLength = connection.getContentLength();
                // getContentLength is -1 when the header is missing or too large for an int, so
                // such responses end as file_len_error and nothing is written.
                if (contentLength <= 0) {
                    result = "file_len_error";
                    return result;
                } else {
                    File targetFile = new File(saveDir, fileName);
                    // Canonical paths stop a fileName such as "../x.apk" from landing outside
                    // saveDir; such a name ends as file_error before any file is opened.
                    if (!isWithinSaveDir(targetFile)) {
                        result = "file_error";
                        return result;
                    }
                    out = new FileOutputStream(targetFile);
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    int progress = 0;
                    while ((read = inputStream.read(buffer)) != -1) {

                        // Checked again on every 4 KB chunk, so a deleted save directory stops the
                        // download as file_error; the finally block still closes the streams.
                        if (!saveDir.exists()){
                            result = "file_error";
                            return result;
                        }

                        // On cancel the loop stops. AsyncTask then calls onCancelled instead of
                        // onPostExecute, so the returned result is not broadcast.
                        if (this.isCancelled()) {
                            inputStream.close();
                            break;
                        }
                        progress += read;
                        if (contentLength > 0) {
                            out.write(buffer, 0, read);
                            // Sends the running total, not the size of this chunk.
                            publishProgress(progress);
                        }
                    }
                    result = "success";
                }
            } else {
                result = "http_fail";
                return result;
            }
        } catch (IOException e) {
            // Any I/O failure leaves result as "fail", which onPostExecute answers with a retry
            // toast.
            e.printStackTrace();
        } finally {
            // Runs on every return path, including the early returns inside the try block.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        this.result = result;
        // Only "fail" gets extra handling. The results file_len_error and http_fail pass with no
        // toast, but every result is broadcast below.
        switch (result) {
            case "success":
                break;
            case "fail":
                if (this.progress == 0) {
                    this.progress = downloadedLength;
                }
                Log.d("download", "下载失败更新进度：" + this.progress + "  downloadLength:" + downloadedLength);
                Toast.makeText(this.appContext, "下载错误,请重试！", Toast.LENGTH_SHORT).show();
                break;
            case "file_error":
                break;
        }
        Intent intent = new Intent();
        intent.setAction("download_status_update");
        intent.putExtra("extra_package_name", packageName);
        intent.putExtra("download_extra",
                JsonResults.statusJson(packageName, result).toString());
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        // The success flag is true only for the exact string "success".
        DownloadManager2.getInstance().finishTask(appContext, this, TextUtils.equals(result, "success"));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 发送出去通知下载进度的广播
     */
    public final void sendProgressBroadcast() {
        double progress = getProgressFraction();
        Intent intent = new Intent();
        intent.setAction("download_status_update");
        intent.putExtra("extra_package_name", packageName);
        intent.putExtra("progress", progress);
        intent.putExtra("download_extra", JsonResults.progressJson(packageName, progress).toString());
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    public String getPackageName(){
        return packageName;
    }

    private boolean isWithinSaveDir(File target) throws IOException {
        String base = saveDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /d/apk2/x.apk from matching the base
        // /d/apk.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }

    public File getTargetFile(){
        // Same location that doInBackground writes to.
        return new File(getSaveDirPath(), getFileName());
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // A resumable task keeps the bytes it reached in downloadedLength instead of showing the
        // cancel toast; in both cases the task is then removed from DownloadManager2's active
        // tasks.
        if (resumable) {
            downloadedLength = this.progress;
        } else {
            Toast.makeText(this.appContext, "下载取消", Toast.LENGTH_SHORT).show();
        }
        DownloadManager2.getInstance().removeActiveTask(this);
    }

    public String getResult() {
        return result;
    }
}
