package reader.novel.core.business.feed.ad.model;

import ad.sdk.core.feed.response.model.FeedAd;

/** The common texts of an ad material ("ad_common"): the reply bean's name for FeedAd.AdCommon. */
public class AdAttrs extends FeedAd.AdCommon {
}
