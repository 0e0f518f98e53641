package app.core.novel.business.shelf.ad;

import ad.sdk.core.media.player.video.spec.MediaSpec;
import app.core.novel.business.shelf.ad.detail.AdDetail;

/**
 * The request parameters of a reader video ad entry (AdNavigator.buildAdEntry): slot and timeout,
 * the ad detail's code, source, text, page and media, and the detail's material and size.
 */
public class AdParams {
    public int timeoutMs;
    public String slotId;
    public AdDetail.Info detailBean;
    public int detailCode;
    public String sourceId;
    public String sourceName;
    public String sourceType;
    public String textKey;
    public String textValue;
    public String desc;
    public String pageType;
    public String pageId;
    public String pageUrl;
    public MediaSpec mediaSpec;
    public String adId;
    public String title;
    public String materialId;
    public int width;
    public int height;

    /** Takes the detail's material id and size (when the detail has them). */
    public void bindDetail(AdDetail detail) {
        if (detail == null) {
            return;
        }
        if (detail.material != null) {
            materialId = detail.material.materialId;
        }
        if (detail.size != null) {
            width = detail.size.width;
            height = detail.size.height;
        }
    }
}
