package jsapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanmelor.ExtraInfoProvider;
import com.lanmelor.JsCallback;

/** The news task page's JS interface ("aggregatenews_api"): the task's params, back, close and reload through the page's callback. */
public class JsBridge {
    private final Activity activity;
    private JsCallback callback;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public JsCallback getCallback() {
        return callback;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public String getParams() {
        return callback == null ? "" : callback.getParamsJson();
    }

    @JavascriptInterface
    public String getExtraInfo() {
        return ExtraInfoProvider.getExtraInfo();
    }

    @JavascriptInterface
    public void back() {
        if (callback != null) {
            callback.onBack();
        }
    }

    @JavascriptInterface
    public void close() {
        if (callback != null) {
            activity.runOnUiThread(callback::close);
        }
    }

    @JavascriptInterface
    public void reload() {
        if (callback != null) {
            activity.runOnUiThread(callback::reload);
        }
    }
}
