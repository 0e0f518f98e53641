/*
 * Carries one ad's identity, pricing, creative and reporting data as a mutable bean. The
 * constructor sets the placement id and ad type, and public fields or setters fill in the rest.
 * Every instance gets a uuid built from a random UUID with its dashes removed, followed by the
 * current time in milliseconds. Calling setEcpm replaces that uuid, so an ad that has been priced
 * is tracked under a new id. shouldReportInfo and the two methods that delegate to it look only at
 * whether any creative text or icon is present.
 */
package com.lanmelor;

import com.hz.ad.sdk.type.NetworkType;

import java.util.UUID;

public class HzAdInfo {
    /**
     * The constructor never sets this, so it stays null until setHzPlaceId or a direct assignment
     * fills it.
     */
    public String hzPlaceId;
    public String placeId;
    public int adType;
    /**
     * The price is kept as text. setEcpm also regenerates uuid, but assigning this field directly
     * does not.
     */
    public String ecpm;
    public String title;
    public String adDetail;
    /**
     * This field has a setter and a getter. priority below has only a setter, so priority can be
     * read only through its public field.
     */
    public int adPosition;
    public int priority;
    public String adExtraInfo;
    public String desc;
    public String transId;
    public String actionText;
    public String iconUrl;
    /**
     * This is false until setSelfRender or a direct assignment changes it.
     */
    public boolean selfRender;

    public int networkFirmId;
    public String icpm;
    public String networkPlacementId;

    /**
     * networkTypeName is set separately from this value, and nothing here keeps the two in step.
     */
    public NetworkType networkType;
    public String requestId;

    public int aBTestId;

    public int segmentId;
    public String segmentName;

    public int secretId;
    /**
     * The encrypted price text is stored as given, with no decoding or checking in this class.
     */
    public String encEcpmInfo;
    public String showId;

    /**
     * This is false by default, so an ad counts as non-bidding unless setBidding(true) is called.
     */
    public boolean bidding;

    public int interactionType;

    /**
     * The field is public and is overwritten by both setUuid and setEcpm. A value read before
     * pricing may therefore differ from the one read after it.
     */
    public String uuid;

    /**
     * This is stored as given and is never compared with the clock inside this class.
     */
    public long expireTimestamp;

    public int stepNum;

    /**
     * This is a separate text label, independent of the networkType enum field above.
     */
    public String networkTypeName;

    public int adSourceIndex;

    public String adSourceId;

    public String appSixInfo;

    public String customRule;

    public String getCustomRule() {
        return customRule;
    }

    public void setCustomRule(String customRule) {
        this.customRule = customRule;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getAppSixInfo() {
        return appSixInfo;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }


    public String getIconUrl() {
        return iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setABTestId(int ABTestId) {
        this.aBTestId = ABTestId;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setEncEcpmInfo(String encEcpmInfo) {
        this.encEcpmInfo = encEcpmInfo;
    }

    public String getIcpm() {
        return icpm;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public int getAdType() {
        return adType;
    }

    public String getShowId() {
        return showId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public int getABTestId() {
        return aBTestId;
    }


    public int getSecretId() {
        return secretId;
    }

    public void setAppSixInfo(String appSixInfo) {
        this.appSixInfo = appSixInfo;
    }

    public void setSelfRender(boolean selfRender) {
        this.selfRender = selfRender;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    /**
     * HzAdInfo的构造方法
     * @param placeId 广告位ID
     * @param adType 广告类型
     */
    public HzAdInfo(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        // Removing the four dashes from the 36-character UUID leaves 32 hex characters. Appending
        // a 13-digit millisecond clock gives ids of about 45 characters.
        uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    /**
     * 获取这条广告的加密ECPM信息
     * @return 字符串格式的ECPM信息
     */
    public String getEncEcpmInfo() {
        return encEcpmInfo;
    }


    public void setSecretId(int secretId) {
        this.secretId = secretId;
    }


    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    /** -1 marks a content ad that the reward video flow showed instead of a video. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        // The id is regenerated on every call, even when the same ecpm string is set again. Code
        // that keyed data by the old uuid will not match the new one.
        uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransId() {
        return transId;
    }

    /** Whether the ad's creative (title, description or icon) is worth a creative report. */
    public boolean shouldReportInfo() {
        // This returns true when at least one of title, desc or iconUrl is non-null and non-empty.
        // For example, only an icon URL set gives true, while all three null or "" gives false.
        return !android.text.TextUtils.isEmpty(title) || !android.text.TextUtils.isEmpty(desc)
                || !android.text.TextUtils.isEmpty(iconUrl);
    }

    /**
     * Delegates to shouldReportInfo, so the answer depends only on whether creative fields are
     * present.
     */
    public boolean isNeedReportInfo() {
        return shouldReportInfo();
    }

    /**
     * Returns exactly what shouldReportInfo returns and reads no ad-type or position field.
     */
    public boolean isDrawAd() {
        return shouldReportInfo();
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdDetail() {
        return adDetail;
    }

    public void setAdDetail(String adDetail) {
        this.adDetail = adDetail;
    }

    public String getAdExtraInfo() {
        return adExtraInfo;
    }

    public void setAdExtraInfo(String adExtraInfo) {
        this.adExtraInfo = adExtraInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public boolean isBidding() {
        return bidding;
    }


    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    /** The content ads' own ids and source (task id, unique id, source type/name, segment type). */
    public String taskId;
    /**
     * These are plain fields with setters only; the class reads them nowhere.
     */
    public String adUniqueId;
    public int adSourceType;
    public String adSourceName;
    public int segmentType;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setAdUniqueId(String adUniqueId) {
        this.adUniqueId = adUniqueId;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public String getActionText() {
        return actionText;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getRequestId() {
        return requestId;
    }

}
