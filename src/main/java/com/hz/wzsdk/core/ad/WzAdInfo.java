package com.hz.wzsdk.core.ad;

/**
 * One earn-SDK ad as shown: its placements (the SDK's and the network's), type, network, price
 * (ecpm) and the ids that tie it to its request and show.
 */
public class WzAdInfo {
    private String hzPlaceId;
    private String placeId;
    private int adType;
    private String ecpm;
    private String transId;
    private boolean selfRender;
    private String icpm;
    private String networkPlacementId;
    private NetworkType networkType;
    private String requestId;
    private int aBTestId;
    private int segmentId;
    private String segmentName;
    private String showId;
    private String uuid;
    private long expireTimestamp;
    private int stepNum;
    private int adSourceIndex;
    private String adSourceId;
    private int contentType;

    public WzAdInfo() {
    }

    public WzAdInfo(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public void setSelfRender(boolean selfRender) {
        this.selfRender = selfRender;
    }

    public String getIcpm() {
        return icpm;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getaBTestId() {
        return aBTestId;
    }

    public void setaBTestId(int aBTestId) {
        this.aBTestId = aBTestId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
