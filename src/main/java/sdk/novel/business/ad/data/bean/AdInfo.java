package sdk.novel.business.ad.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reward-video ad: the video, the card shown under it (app or page) and where it was
 * requested from (adPosition: 1000 chapter purchase, 2000 reader, 3000 web page, 4000-7000 voice
 * reading rewards).
 */
public class AdInfo implements Serializable {
    public int adPosition;
    /** "download" for an app, "check" for a page. */
    public String actionType;
    public String actionUrl;
    public String scheme;
    public String packageName;
    public String appInfo;
    public String title;
    public String description;
    public String iconUrl;
    public String coverUrl;
    public String buttonText;
    public float rating;
    public int commentCount;
    public String extInfo;
    public String rewardInfo;
    public List<String> impressionList;
    public List<String> clickUrlList;
    public AdDataModel.AdVideoInfo videoInfo;
}
