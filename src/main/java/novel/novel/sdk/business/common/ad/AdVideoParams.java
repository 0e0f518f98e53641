package novel.novel.sdk.business.common.ad;

import java.io.Serializable;

/**
 * Everything the reward video page needs to play one ad; passed to it as an intent extra.
 */
public class AdVideoParams implements Serializable {
    public int timeoutMs;
    public String templateSpec;
    public AdModel.Spec templateStyle;
    public String adType;
    public String adTitle;
    public String adKey;
    public String iconUrl;
    public String iconRes;
    public String extraData;
    public String ownerId;
    public String adUrl;
    public String dataSource;
    public String templateId;
    public String rewardTag;
    public String pageUrl;
    public String rawType;
    public String sign;

    /**
     * Keeps the material's own type and key, which identify the ad in failure reports.
     */
    public void fill(AdModel.Detail detail) {
        if (detail == null || detail.attrs == null) {
            return;
        }
        rawType = detail.attrs.type;
        sign = detail.attrs.key;
    }
}
