package com.drabevia.sdk.mddatasdk.common;

import java.io.Serializable;

/** An app of the task wall's ad list (AdService.loadAdList): what to install and try, and its reward. */
public class AppData implements Serializable {
    private String activities;
    private String name;
    private int duration;
    private int sign_duration;
    private double exchange;
    private String exdw;
    private String sign_price_total_exdw;
    private double uprice_all;
    private String price;
    private String type;
    private String price_all_exdw;
    private String apkId;
    private String description;
    private String from;
    private String sign_description;
    private String sign_price;
    private String logo;
    private String download_link;
    private String size;
    private String pkg;
    private boolean sign;
    private double uprice;
    private double usign_price_total;
    private String appVersion;
    private String appUpdatetime;
    private String appDev;
    private String appSecurl;
    private String appRight;

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSign_duration(int sign_duration) {
        this.sign_duration = sign_duration;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public void setExdw(String exdw) {
        this.exdw = exdw;
    }

    public void setSign_price_total_exdw(String sign_price_total_exdw) {
        this.sign_price_total_exdw = sign_price_total_exdw;
    }

    public void setUprice_all(double uprice_all) {
        this.uprice_all = uprice_all;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice_all_exdw(String price_all_exdw) {
        this.price_all_exdw = price_all_exdw;
    }

    public String getApkId() {
        return apkId;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSign_description() {
        return sign_description;
    }

    public void setSign_description(String sign_description) {
        this.sign_description = sign_description;
    }

    public void setSign_price(String sign_price) {
        this.sign_price = sign_price;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public double getUprice() {
        return uprice;
    }

    public void setUprice(double uprice) {
        this.uprice = uprice;
    }

    public void setUsign_price_total(double usign_price_total) {
        this.usign_price_total = usign_price_total;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppUpdatetime(String appUpdatetime) {
        this.appUpdatetime = appUpdatetime;
    }

    public void setAppDev(String appDev) {
        this.appDev = appDev;
    }

    public void setAppSecurl(String appSecurl) {
        this.appSecurl = appSecurl;
    }

    public void setAppRight(String appRight) {
        this.appRight = appRight;
    }

    /** Today's task of the app; the ad list carries none, so this stays null. */
    private String todayTask;

    public String getTodayTask() {
        return todayTask;
    }
}
