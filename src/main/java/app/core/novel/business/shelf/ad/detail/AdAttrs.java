package app.core.novel.business.shelf.ad.detail;

/** Source and texts of an ad detail ("attrs"). */
public class AdAttrs {
    public String sourceId;
    public String sourceName;
    public String sourceType;
    public String title;
    public String subtitle;
    public String iconUrl;
}
