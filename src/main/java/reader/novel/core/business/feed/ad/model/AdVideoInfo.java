package reader.novel.core.business.feed.ad.model;

import ad.sdk.core.feed.response.model.FeedAd;

/** The video of an ad material ("video"): the reply bean's name for FeedAd.AdVideo. */
public class AdVideoInfo extends FeedAd.AdVideo {
}
