package novel.sdk.core.net;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Adds query parameters to urls.
 */
public class UrlHelper {
    public static final UrlHelper INSTANCE = new UrlHelper();

    public static UrlHelper getInstance() {
        return INSTANCE;
    }

    public String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value == null ? "" : value);
    }
}
