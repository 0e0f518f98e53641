package app.core.novel.business.shelf.ad;

/** Button, texts and links of an ad detail ("extra"). */
public class AdExtra {
    public String textKey;
    public String textValue;
    public String buttonText;
    public String footer;
    public String link;
    public String description;
    public String targetUrl;
}
