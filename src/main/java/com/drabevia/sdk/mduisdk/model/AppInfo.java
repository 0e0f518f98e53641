/*
 * A serializable holder for one app entry's attributes: callers fill it through setters and read
 * the values back through matching getters. The only derived value is getLastTag, which takes the
 * final comma-separated item from the raw tag string. Fields not passed to any setter keep Java
 * defaults (null, false, 0), except mode, which starts as "0".
 */
package com.drabevia.sdk.mduisdk.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private String packageName;        // 包名
    private String iconUrl;
    private String appId;
    private String version;
    private String source;
    /**
     * Starts at "0", so getMode returns "0" rather than null until setMode is called.
     */
    private String mode = "0";
    private String title;   // 应用的名称
    private String status;
    /**
     * Set through setEnabled and read through isEnabled; false until set.
     */
    private boolean enabled;
    private int progress;
    private String tag;

    private String label;    // 标签
    private int reward;        // 奖励金额
    private String desc;
    private String extra;
    private int duration;
    /**
     * Plain double copied in and out unchanged; 0.0 when never set.
     */
    private double ratio;
    private String rawTags;
    private String category;
    private String downloadUrl;
    /**
     * No setter assigns this field, so getSummary returns whatever value the object holds, null
     * for a fresh instance.
     */
    private String summary;

    public void setAmount(double amount) {
    }

    public void setWeight(double weight) {
    }

    public void setFooter(String footer) {
    }

    public void setDiscount(double discount) {
    }

    public void setHint(String hint) {
    }

    public void setOrder(int order) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setLevel(int level) {
    }

    public void setNote(String note) {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String pkg) {
        this.packageName = pkg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String des) {
        this.desc = des;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public double getRatio() {
        return this.ratio;
    }

    public void setRatio(double r) {
        this.ratio = r;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getCategory() {
        return this.category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Holds the whole comma-separated string; getLastTag splits it on each call instead of storing
     * the pieces.
     */
    public void setRawTags(String tags) {
        this.rawTags = tags;
    }

    /**
     * Returns the last comma-separated item, e.g. "a,b,c" gives "c". Null or empty input is
     * returned as is. String.split drops trailing empty items, so "a,b," gives "b". A lone ","
     * splits into a zero-length array, so the length check leaves the result as the raw ",".
     */
    public String getLastTag() {
        String result = this.rawTags;
        if (!TextUtils.isEmpty(rawTags)) {
            String[] al = rawTags.split(",");
            if (al != null && al.length > 0) {
                result = al[al.length - 1];
            }
        }
        return result;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
