package app.core.novel.business.shelf.ad.detail;

/** The landing page of an ad detail ("meta"). */
public class AdMeta {
    public String pageType;
    public String pageId;
    public String pageUrl;
    public String desc;
}
