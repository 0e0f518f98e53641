// Stand-in for the Meishu ad SDK and its TopOn adapters (com.meishu.sdk): not served; the app only reads the materials of a loaded ad; the stand-in's plain ads (MsAd) carry none.
package com.meishu.sdk.core.ad;

/** The material of one loaded ad. */
public abstract class BaseAdSlot {
    private String title;
    private String desc;
    private String iconUrl;
    private String actionText;
    private String appName;
    private String packageName;
    private String developer;
    private String app_intor_url;
    private String deep_link;
    private String s_ext;
    private String videoUrl;
    private String video_cover;
    private String[] clickUrl;
    private String[] imageUrls;
    private String[] dUrl;

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getIconUrl() { return iconUrl; }

    public String getActionText() { return actionText; }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getDeveloper() { return developer; }

    public String getApp_intor_url() { return app_intor_url; }

    public String getDeep_link() { return deep_link; }

    public String getS_ext() { return s_ext; }

    public String getVideoUrl() { return videoUrl; }

    public String getVideo_cover() { return video_cover; }

    public String[] getClickUrl() { return clickUrl; }

    public String[] getImageUrls() { return imageUrls; }

    public String[] getdUrl() { return dUrl; }
}
