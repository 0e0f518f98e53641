package novel.sdk.core.business.data.model;

import org.json.JSONObject;

/**
 * What a page asks to share: title, text, link and image.
 */
public class ShareInfo {
    public String title;
    public String content;
    public String linkUrl;
    public String iconUrl;
    public String source;

    public static ShareInfo fromJson(JSONObject json) {
        ShareInfo info = new ShareInfo();
        if (json == null) {
            return info;
        }
        info.title = json.optString("title");
        info.content = json.optString("content");
        info.linkUrl = json.optString("linkUrl", json.optString("url"));
        info.iconUrl = json.optString("iconUrl", json.optString("imageUrl"));
        info.source = json.optString("source");
        return info;
    }
}
