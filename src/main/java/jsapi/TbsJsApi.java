package jsapi;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lanmelor.ExtraInfoProvider;
import com.lanmelor.JsApiListener;

/**
 * The news pages' JS interface ("aggregatenews_api"): what the host passed, and back, close,
 * reload and the page title through the page's listener.
 */
public class TbsJsApi {
    protected final Context context;
    private JsApiListener listener;

    public TbsJsApi(Context context) {
        this.context = context;
    }

    public JsApiListener getListener() {
        return listener;
    }

    public void setListener(JsApiListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public String getExtraInfo() {
        return ExtraInfoProvider.getExtraInfo();
    }

    @JavascriptInterface
    public String getTitle() {
        return listener == null ? "" : listener.getPageTitle();
    }

    @JavascriptInterface
    public void back() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    @JavascriptInterface
    public void close() {
        if (listener != null) {
            listener.finishPage();
        }
    }

    @JavascriptInterface
    public void reload() {
        if (listener != null) {
            listener.reloadPage();
        }
    }
}
