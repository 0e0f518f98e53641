package novel.novel.sdk.business.common.ad;

import java.io.Serializable;

/**
 * The advertiser's icon of a reward video ad.
 */
public class AdExtras implements Serializable {
    public String iconUrl;
    public String iconRes;
}
