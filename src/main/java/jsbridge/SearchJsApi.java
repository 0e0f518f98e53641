package jsbridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lanmelor.AggregateSearchManager;
import com.lanmelor.DeviceInfo2;
import com.lanmelor.ExtraInfoProvider;
import com.lanmelor.JsApiCallback;
import com.quadalio.searchlibrary.search.SearchWebViewActivity;

/**
 * The aggregate search page's JS interface ("aggregatesearch_api"): what the host passed and the
 * device, page events for the host, a search (opens the result page), and closing or reloading
 * the page (through its listener).
 */
public class SearchJsApi {
    private final Context context;
    private JsApiCallback listener;

    public SearchJsApi(Context context) {
        this.context = context;
    }

    public JsApiCallback getListener() {
        return listener;
    }

    public void setListener(JsApiCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public String getExtraInfo() {
        return ExtraInfoProvider.getExtraInfo();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return DeviceInfo2.buildDeviceInfoJson(context).toString();
    }

    @JavascriptInterface
    public void onEvent(String event) {
        AggregateSearchManager.getInstance().onEvent(event);
    }

    /** Opens the result page of keyword at url. */
    @JavascriptInterface
    public void search(String keyword, String url) {
        Intent intent = new Intent(context, SearchWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", keyword);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void close() {
        if (listener != null) {
            listener.onJsClose();
        }
    }

    @JavascriptInterface
    public void reload() {
        if (listener != null) {
            listener.onJsReload();
        }
    }
}
