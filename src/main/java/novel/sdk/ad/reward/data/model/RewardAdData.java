package novel.sdk.ad.reward.data.model;

import app.core.novel.business.shelf.ad.detail.AdDetail;

import org.json.JSONException;

import novel.sdk.core.ad.chapter.model.AdInfo;

/**
 * One reward video ad as RewardAdRequest builds it from the first material of the reply: ids,
 * material, texts, size, button and links (title, icon, description and button text are the AdInfo's,
 * which the reward video page shows). The reward ad loads hand it on as their AdInfo (AdCallbackAdapter).
 */
public class RewardAdData extends AdInfo {
    public String requestId;
    public String sessionId;
    public int timeout;
    public transient AdDetail.Material material;
    public String materialId;
    public String subtitle;
    public int width;
    public int height;
    public String extraValue;
    public String footer;
    public String link;
    public String extraUrl;
    public String targetUrl;

    /** The landing page of the detail becomes the ad's target (the item's own target can override it). */
    public void fillFromDetail(AdDetail detail) throws JSONException {
        if (detail == null) {
            return;
        }
        if (detail.meta != null && detail.meta.pageUrl != null) {
            targetUrl = detail.meta.pageUrl;
        } else if (detail.extra != null) {
            targetUrl = detail.extra.targetUrl;
        }
    }
}
