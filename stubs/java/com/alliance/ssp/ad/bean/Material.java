// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.bean;

import java.util.List;

/** The creative of one ad: template, images, video, text, app and landing-page type. */
public class Material {
    public String tempid;
    public List<String> imgurl;
    public String videourl;
    public String desc;
    public String apkname;
    public int ldptype;
    public int duration;

    public String getTempid() { return tempid; }

    public List<String> getImgurl() { return imgurl; }

    public String getVideourl() { return videourl; }

    public String getDesc() { return desc; }

    public String getApkname() { return apkname; }

    public int getLdptype() { return ldptype; }

    public int getDuration() { return duration; }
}
