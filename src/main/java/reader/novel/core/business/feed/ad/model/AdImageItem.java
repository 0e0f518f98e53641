package reader.novel.core.business.feed.ad.model;

import ad.sdk.core.feed.response.model.FeedAd;

/** One show/click monitor url pair ("ad_monitor_url"): the reply bean's name for FeedAd.MonitorUrl. */
public class AdImageItem extends FeedAd.MonitorUrl {
}
