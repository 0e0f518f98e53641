package download;

import android.content.Context;
import android.webkit.DownloadListener;

import com.lanmelor.ActivityStarter;

/** A web page's file downloads go to the system (ActivityStarter.startDownload). */
public class FileDownloader implements DownloadListener {
    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ActivityStarter.startDownload(context, url, contentDisposition, mimeType);
    }
}
