package com.hz.wzsdk.core.entity.blackuser;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class AdNetworkBlackInfo {
    private int banAdBannerMintegral;
    private int banAdBannerSigmob;
    private int banAdBannerTopon;
    private int banAdBannerYdadx;
    private int banAdBd;
    private int banAdBdBanner;
    private int banAdBdFullVideo;
    private int banAdBdInfoFlow;
    private int banAdBdInterstitial;
    private int banAdBdVideo;
    private int banAdBz;
    private int banAdBzBanner;
    private int banAdBzFullVideo;
    private int banAdBzInfo;
    private int banAdBzInterstitial;
    private int banAdBzVideo;
    private int banAdDmBanner;
    private int banAdDmFullVideo;
    private int banAdDmVideo;
    private int banAdDrawKs;
    private int banAdDrawTt;
    private int banAdDrawYlh;
    private int banAdFullVideoMintegral;
    private int banAdFullVideoSigmob;
    private int banAdFullVideoTopon;
    private int banAdFullVideoYdadx;
    private int banAdHxly;
    private int banAdHxlyBanner;
    private int banAdHxlyFullVideo;
    private int banAdHxlyVideo;
    private int banAdInfoMintegral;
    private int banAdInfoSigmob;
    private int banAdInfoTopon;
    private int banAdInfoYdadx;
    private int banAdInterstitialMintegral;
    private int banAdInterstitialSigmob;
    private int banAdInterstitialTopon;
    private int banAdInterstitialYdadx;
    private int banAdKs;
    private int banAdKsBanner;
    private int banAdKsFullVideo;
    private int banAdKsInfoFlow;
    private int banAdKsInterstitial;
    private int banAdKsVideo;
    private int banAdLx;
    private int banAdLxBanner;
    private int banAdLxFullVideo;
    private int banAdLxInfo;
    private int banAdLxInterstitial;
    private int banAdLxVideo;
    private int banAdMg;
    private int banAdMgBanner;
    private int banAdMgFullVideo;
    private int banAdMgVideo;
    private int banAdMintegral;
    private int banAdMsBanner;
    private int banAdMsFullVideo;
    private int banAdMsVideo;
    private int banAdOctopus;
    private int banAdOctopusBanner;
    private int banAdOctopusFullVideo;
    private int banAdOctopusInfo;
    private int banAdOctopusInterstitial;
    private int banAdOctopusVideo;
    private int banAdRichmob;
    private int banAdRichmobBanner;
    private int banAdRichmobFullVideo;
    private int banAdRichmobVideo;
    private int banAdSigmob;
    private int banAdStickerKs;
    private int banAdStickerTt;
    private int banAdStickerYlh;
    private int banAdTobid;
    private int banAdTobidBanner;
    private int banAdTobidFullVideo;
    private int banAdTobidVideo;
    private int banAdTopon;
    private int banAdTt;
    private int banAdTtBanner;
    private int banAdTtFullVideo;
    private int banAdTtInfoFlow;
    private int banAdTtInterstitial;
    private int banAdTtVideo;
    private int banAdUbix;
    private int banAdUbixBanner;
    private int banAdUbixFullVideo;
    private int banAdUbixVideo;
    private int banAdVideoMintegral;
    private int banAdVideoSigmob;
    private int banAdVideoTopon;
    private int banAdVideoYdadx;
    private int banAdWm;
    private int banAdWmBanner;
    private int banAdWmFullVideo;
    private int banAdWmInfo;
    private int banAdWmInterstitial;
    private int banAdWmVideo;
    private int banAdXl;
    private int banAdXlBanner;
    private int banAdXlFullVideo;
    private int banAdXlVideo;
    private int banAdYd;
    private int banAdYdBanner;
    private int banAdYdFullVideo;
    private int banAdYdVideo;
    private int banAdYdadx;
    private int banAdYlh;
    private int banAdYlhBanner;
    private int banAdYlhFullVideo;
    private int banAdYlhInfoFlow;
    private int banAdYlhInterstitial;
    private int banAdYlhVideo;
    private int banDm;
    private int banDmInfo;
    private int banDmInterstitial;
    private int banHxlyInfo;
    private int banHxlyInterstitial;
    private int banMgInfo;
    private int banMgInterstitial;
    private int banMs;
    private int banMsInfo;
    private int banMsInterstitial;
    private int banRichmobInfo;
    private int banRichmobInterstitial;
    private int banTobidInfo;
    private int banTobidInterstitial;
    private int banUbixInfo;
    private int banUbixInterstitial;
    private int banXlInfo;
    private int banXlInterstitial;
    private int banYdInfo;
    private int banYdInterstitial;
    private int isCheckAd;
    public int getBanAdBannerMintegral() { return banAdBannerMintegral; }
    public int getBanAdBannerSigmob() { return banAdBannerSigmob; }
    public int getBanAdBannerTopon() { return banAdBannerTopon; }
    public int getBanAdBannerYdadx() { return banAdBannerYdadx; }
    public int getBanAdBd() { return banAdBd; }
    public int getBanAdBdBanner() { return banAdBdBanner; }
    public int getBanAdBdFullVideo() { return banAdBdFullVideo; }
    public int getBanAdBdInfoFlow() { return banAdBdInfoFlow; }
    public int getBanAdBdInterstitial() { return banAdBdInterstitial; }
    public int getBanAdBdVideo() { return banAdBdVideo; }
    public int getBanAdBz() { return banAdBz; }
    public int getBanAdBzBanner() { return banAdBzBanner; }
    public int getBanAdBzFullVideo() { return banAdBzFullVideo; }
    public int getBanAdBzInfo() { return banAdBzInfo; }
    public int getBanAdBzInterstitial() { return banAdBzInterstitial; }
    public int getBanAdBzVideo() { return banAdBzVideo; }
    public int getBanAdDmBanner() { return banAdDmBanner; }
    public int getBanAdDmFullVideo() { return banAdDmFullVideo; }
    public int getBanAdDmVideo() { return banAdDmVideo; }
    public int getBanAdDrawKs() { return banAdDrawKs; }
    public int getBanAdDrawTt() { return banAdDrawTt; }
    public int getBanAdDrawYlh() { return banAdDrawYlh; }
    public int getBanAdFullVideoMintegral() { return banAdFullVideoMintegral; }
    public int getBanAdFullVideoSigmob() { return banAdFullVideoSigmob; }
    public int getBanAdFullVideoTopon() { return banAdFullVideoTopon; }
    public int getBanAdFullVideoYdadx() { return banAdFullVideoYdadx; }
    public int getBanAdHxly() { return banAdHxly; }
    public int getBanAdHxlyBanner() { return banAdHxlyBanner; }
    public int getBanAdHxlyFullVideo() { return banAdHxlyFullVideo; }
    public int getBanAdHxlyVideo() { return banAdHxlyVideo; }
    public int getBanAdInfoMintegral() { return banAdInfoMintegral; }
    public int getBanAdInfoSigmob() { return banAdInfoSigmob; }
    public int getBanAdInfoTopon() { return banAdInfoTopon; }
    public int getBanAdInfoYdadx() { return banAdInfoYdadx; }
    public int getBanAdInterstitialMintegral() { return banAdInterstitialMintegral; }
    public int getBanAdInterstitialSigmob() { return banAdInterstitialSigmob; }
    public int getBanAdInterstitialTopon() { return banAdInterstitialTopon; }
    public int getBanAdInterstitialYdadx() { return banAdInterstitialYdadx; }
    public int getBanAdKs() { return banAdKs; }
    public int getBanAdKsBanner() { return banAdKsBanner; }
    public int getBanAdKsFullVideo() { return banAdKsFullVideo; }
    public int getBanAdKsInfoFlow() { return banAdKsInfoFlow; }
    public int getBanAdKsInterstitial() { return banAdKsInterstitial; }
    public int getBanAdKsVideo() { return banAdKsVideo; }
    public int getBanAdLx() { return banAdLx; }
    public int getBanAdLxBanner() { return banAdLxBanner; }
    public int getBanAdLxFullVideo() { return banAdLxFullVideo; }
    public int getBanAdLxInfo() { return banAdLxInfo; }
    public int getBanAdLxInterstitial() { return banAdLxInterstitial; }
    public int getBanAdLxVideo() { return banAdLxVideo; }
    public int getBanAdMg() { return banAdMg; }
    public int getBanAdMgBanner() { return banAdMgBanner; }
    public int getBanAdMgFullVideo() { return banAdMgFullVideo; }
    public int getBanAdMgVideo() { return banAdMgVideo; }
    public int getBanAdMintegral() { return banAdMintegral; }
    public int getBanAdMsBanner() { return banAdMsBanner; }
    public int getBanAdMsFullVideo() { return banAdMsFullVideo; }
    public int getBanAdMsVideo() { return banAdMsVideo; }
    public int getBanAdOctopus() { return banAdOctopus; }
    public int getBanAdOctopusBanner() { return banAdOctopusBanner; }
    public int getBanAdOctopusFullVideo() { return banAdOctopusFullVideo; }
    public int getBanAdOctopusInfo() { return banAdOctopusInfo; }
    public int getBanAdOctopusInterstitial() { return banAdOctopusInterstitial; }
    public int getBanAdOctopusVideo() { return banAdOctopusVideo; }
    public int getBanAdRichmob() { return banAdRichmob; }
    public int getBanAdRichmobBanner() { return banAdRichmobBanner; }
    public int getBanAdRichmobFullVideo() { return banAdRichmobFullVideo; }
    public int getBanAdRichmobVideo() { return banAdRichmobVideo; }
    public int getBanAdSigmob() { return banAdSigmob; }
    public int getBanAdStickerKs() { return banAdStickerKs; }
    public int getBanAdStickerTt() { return banAdStickerTt; }
    public int getBanAdStickerYlh() { return banAdStickerYlh; }
    public int getBanAdTobid() { return banAdTobid; }
    public int getBanAdTobidBanner() { return banAdTobidBanner; }
    public int getBanAdTobidFullVideo() { return banAdTobidFullVideo; }
    public int getBanAdTobidVideo() { return banAdTobidVideo; }
    public int getBanAdTopon() { return banAdTopon; }
    public int getBanAdTt() { return banAdTt; }
    public int getBanAdTtBanner() { return banAdTtBanner; }
    public int getBanAdTtFullVideo() { return banAdTtFullVideo; }
    public int getBanAdTtInfoFlow() { return banAdTtInfoFlow; }
    public int getBanAdTtInterstitial() { return banAdTtInterstitial; }
    public int getBanAdTtVideo() { return banAdTtVideo; }
    public int getBanAdUbix() { return banAdUbix; }
    public int getBanAdUbixBanner() { return banAdUbixBanner; }
    public int getBanAdUbixFullVideo() { return banAdUbixFullVideo; }
    public int getBanAdUbixVideo() { return banAdUbixVideo; }
    public int getBanAdVideoMintegral() { return banAdVideoMintegral; }
    public int getBanAdVideoSigmob() { return banAdVideoSigmob; }
    public int getBanAdVideoTopon() { return banAdVideoTopon; }
    public int getBanAdVideoYdadx() { return banAdVideoYdadx; }
    public int getBanAdWm() { return banAdWm; }
    public int getBanAdWmBanner() { return banAdWmBanner; }
    public int getBanAdWmFullVideo() { return banAdWmFullVideo; }
    public int getBanAdWmInfo() { return banAdWmInfo; }
    public int getBanAdWmInterstitial() { return banAdWmInterstitial; }
    public int getBanAdWmVideo() { return banAdWmVideo; }
    public int getBanAdXl() { return banAdXl; }
    public int getBanAdXlBanner() { return banAdXlBanner; }
    public int getBanAdXlFullVideo() { return banAdXlFullVideo; }
    public int getBanAdXlVideo() { return banAdXlVideo; }
    public int getBanAdYd() { return banAdYd; }
    public int getBanAdYdBanner() { return banAdYdBanner; }
    public int getBanAdYdFullVideo() { return banAdYdFullVideo; }
    public int getBanAdYdVideo() { return banAdYdVideo; }
    public int getBanAdYdadx() { return banAdYdadx; }
    public int getBanAdYlh() { return banAdYlh; }
    public int getBanAdYlhBanner() { return banAdYlhBanner; }
    public int getBanAdYlhFullVideo() { return banAdYlhFullVideo; }
    public int getBanAdYlhInfoFlow() { return banAdYlhInfoFlow; }
    public int getBanAdYlhInterstitial() { return banAdYlhInterstitial; }
    public int getBanAdYlhVideo() { return banAdYlhVideo; }
    public int getBanDm() { return banDm; }
    public int getBanDmInfo() { return banDmInfo; }
    public int getBanDmInterstitial() { return banDmInterstitial; }
    public int getBanHxlyInfo() { return banHxlyInfo; }
    public int getBanHxlyInterstitial() { return banHxlyInterstitial; }
    public int getBanMgInfo() { return banMgInfo; }
    public int getBanMgInterstitial() { return banMgInterstitial; }
    public int getBanMs() { return banMs; }
    public int getBanMsInfo() { return banMsInfo; }
    public int getBanMsInterstitial() { return banMsInterstitial; }
    public int getBanRichmobInfo() { return banRichmobInfo; }
    public int getBanRichmobInterstitial() { return banRichmobInterstitial; }
    public int getBanTobidInfo() { return banTobidInfo; }
    public int getBanTobidInterstitial() { return banTobidInterstitial; }
    public int getBanUbixInfo() { return banUbixInfo; }
    public int getBanUbixInterstitial() { return banUbixInterstitial; }
    public int getBanXlInfo() { return banXlInfo; }
    public int getBanXlInterstitial() { return banXlInterstitial; }
    public int getBanYdInfo() { return banYdInfo; }
    public int getBanYdInterstitial() { return banYdInterstitial; }
    public int getIsCheckAd() { return isCheckAd; }
    public void setIsCheckAd(int isCheckAd) { this.isCheckAd = isCheckAd; }
    public void setBanAdTt(int banAdTt) { this.banAdTt = banAdTt; }
    public void setBanAdYlh(int banAdYlh) { this.banAdYlh = banAdYlh; }
    public void setBanAdKs(int banAdKs) { this.banAdKs = banAdKs; }
    public void setBanAdBd(int banAdBd) { this.banAdBd = banAdBd; }
    public void setBanAdTtVideo(int banAdTtVideo) { this.banAdTtVideo = banAdTtVideo; }
    public void setBanAdTtFullVideo(int banAdTtFullVideo) { this.banAdTtFullVideo = banAdTtFullVideo; }
    public void setBanAdTtBanner(int banAdTtBanner) { this.banAdTtBanner = banAdTtBanner; }
    public void setBanAdTtInterstitial(int banAdTtInterstitial) { this.banAdTtInterstitial = banAdTtInterstitial; }
    public void setBanAdTtInfoFlow(int banAdTtInfoFlow) { this.banAdTtInfoFlow = banAdTtInfoFlow; }
    public void setBanAdDrawTt(int banAdDrawTt) { this.banAdDrawTt = banAdDrawTt; }
    public void setBanAdStickerTt(int banAdStickerTt) { this.banAdStickerTt = banAdStickerTt; }
    public void setBanAdYlhVideo(int banAdYlhVideo) { this.banAdYlhVideo = banAdYlhVideo; }
    public void setBanAdYlhFullVideo(int banAdYlhFullVideo) { this.banAdYlhFullVideo = banAdYlhFullVideo; }
    public void setBanAdYlhBanner(int banAdYlhBanner) { this.banAdYlhBanner = banAdYlhBanner; }
    public void setBanAdYlhInterstitial(int banAdYlhInterstitial) { this.banAdYlhInterstitial = banAdYlhInterstitial; }
    public void setBanAdYlhInfoFlow(int banAdYlhInfoFlow) { this.banAdYlhInfoFlow = banAdYlhInfoFlow; }
    public void setBanAdDrawYlh(int banAdDrawYlh) { this.banAdDrawYlh = banAdDrawYlh; }
    public void setBanAdStickerYlh(int banAdStickerYlh) { this.banAdStickerYlh = banAdStickerYlh; }
    public void setBanAdKsVideo(int banAdKsVideo) { this.banAdKsVideo = banAdKsVideo; }
    public void setBanAdKsFullVideo(int banAdKsFullVideo) { this.banAdKsFullVideo = banAdKsFullVideo; }
    public void setBanAdKsBanner(int banAdKsBanner) { this.banAdKsBanner = banAdKsBanner; }
    public void setBanAdKsInterstitial(int banAdKsInterstitial) { this.banAdKsInterstitial = banAdKsInterstitial; }
    public void setBanAdKsInfoFlow(int banAdKsInfoFlow) { this.banAdKsInfoFlow = banAdKsInfoFlow; }
    public void setBanAdDrawKs(int banAdDrawKs) { this.banAdDrawKs = banAdDrawKs; }
    public void setBanAdStickerKs(int banAdStickerKs) { this.banAdStickerKs = banAdStickerKs; }
    public void setBanAdBdVideo(int banAdBdVideo) { this.banAdBdVideo = banAdBdVideo; }
    public void setBanAdBdFullVideo(int banAdBdFullVideo) { this.banAdBdFullVideo = banAdBdFullVideo; }
    public void setBanAdBdBanner(int banAdBdBanner) { this.banAdBdBanner = banAdBdBanner; }
    public void setBanAdBdInterstitial(int banAdBdInterstitial) { this.banAdBdInterstitial = banAdBdInterstitial; }
    public void setBanAdBdInfoFlow(int banAdBdInfoFlow) { this.banAdBdInfoFlow = banAdBdInfoFlow; }
    public void setBanAdVideoSigmob(int banAdVideoSigmob) { this.banAdVideoSigmob = banAdVideoSigmob; }
    public void setBanAdFullVideoSigmob(int banAdFullVideoSigmob) { this.banAdFullVideoSigmob = banAdFullVideoSigmob; }
    public void setBanAdBannerSigmob(int banAdBannerSigmob) { this.banAdBannerSigmob = banAdBannerSigmob; }
    public void setBanAdInterstitialSigmob(int banAdInterstitialSigmob) { this.banAdInterstitialSigmob = banAdInterstitialSigmob; }
    public void setBanAdInfoSigmob(int banAdInfoSigmob) { this.banAdInfoSigmob = banAdInfoSigmob; }
    public void setBanAdSigmob(int banAdSigmob) { this.banAdSigmob = banAdSigmob; }
    public void setBanAdVideoTopon(int banAdVideoTopon) { this.banAdVideoTopon = banAdVideoTopon; }
    public void setBanAdFullVideoTopon(int banAdFullVideoTopon) { this.banAdFullVideoTopon = banAdFullVideoTopon; }
    public void setBanAdBannerTopon(int banAdBannerTopon) { this.banAdBannerTopon = banAdBannerTopon; }
    public void setBanAdInterstitialTopon(int banAdInterstitialTopon) { this.banAdInterstitialTopon = banAdInterstitialTopon; }
    public void setBanAdInfoTopon(int banAdInfoTopon) { this.banAdInfoTopon = banAdInfoTopon; }
    public void setBanAdTopon(int banAdTopon) { this.banAdTopon = banAdTopon; }
    public void setBanAdVideoMintegral(int banAdVideoMintegral) { this.banAdVideoMintegral = banAdVideoMintegral; }
    public void setBanAdFullVideoMintegral(int banAdFullVideoMintegral) { this.banAdFullVideoMintegral = banAdFullVideoMintegral; }
    public void setBanAdBannerMintegral(int banAdBannerMintegral) { this.banAdBannerMintegral = banAdBannerMintegral; }
    public void setBanAdInterstitialMintegral(int banAdInterstitialMintegral) { this.banAdInterstitialMintegral = banAdInterstitialMintegral; }
    public void setBanAdInfoMintegral(int banAdInfoMintegral) { this.banAdInfoMintegral = banAdInfoMintegral; }
    public void setBanAdMintegral(int banAdMintegral) { this.banAdMintegral = banAdMintegral; }
    public void setBanAdVideoYdadx(int banAdVideoYdadx) { this.banAdVideoYdadx = banAdVideoYdadx; }
    public void setBanAdFullVideoYdadx(int banAdFullVideoYdadx) { this.banAdFullVideoYdadx = banAdFullVideoYdadx; }
    public void setBanAdBannerYdadx(int banAdBannerYdadx) { this.banAdBannerYdadx = banAdBannerYdadx; }
    public void setBanAdInterstitialYdadx(int banAdInterstitialYdadx) { this.banAdInterstitialYdadx = banAdInterstitialYdadx; }
    public void setBanAdInfoYdadx(int banAdInfoYdadx) { this.banAdInfoYdadx = banAdInfoYdadx; }
    public void setBanAdYdadx(int banAdYdadx) { this.banAdYdadx = banAdYdadx; }
    public void setBanAdOctopusVideo(int banAdOctopusVideo) { this.banAdOctopusVideo = banAdOctopusVideo; }
    public void setBanAdOctopusFullVideo(int banAdOctopusFullVideo) { this.banAdOctopusFullVideo = banAdOctopusFullVideo; }
    public void setBanAdOctopusBanner(int banAdOctopusBanner) { this.banAdOctopusBanner = banAdOctopusBanner; }
    public void setBanAdOctopusInterstitial(int banAdOctopusInterstitial) { this.banAdOctopusInterstitial = banAdOctopusInterstitial; }
    public void setBanAdOctopusInfo(int banAdOctopusInfo) { this.banAdOctopusInfo = banAdOctopusInfo; }
    public void setBanAdOctopus(int banAdOctopus) { this.banAdOctopus = banAdOctopus; }
    public void setBanAdBzVideo(int banAdBzVideo) { this.banAdBzVideo = banAdBzVideo; }
    public void setBanAdBzFullVideo(int banAdBzFullVideo) { this.banAdBzFullVideo = banAdBzFullVideo; }
    public void setBanAdBzBanner(int banAdBzBanner) { this.banAdBzBanner = banAdBzBanner; }
    public void setBanAdBzInterstitial(int banAdBzInterstitial) { this.banAdBzInterstitial = banAdBzInterstitial; }
    public void setBanAdBzInfo(int banAdBzInfo) { this.banAdBzInfo = banAdBzInfo; }
    public void setBanAdBz(int banAdBz) { this.banAdBz = banAdBz; }
    public void setBanAdWmVideo(int banAdWmVideo) { this.banAdWmVideo = banAdWmVideo; }
    public void setBanAdWmFullVideo(int banAdWmFullVideo) { this.banAdWmFullVideo = banAdWmFullVideo; }
    public void setBanAdWmBanner(int banAdWmBanner) { this.banAdWmBanner = banAdWmBanner; }
    public void setBanAdWmInterstitial(int banAdWmInterstitial) { this.banAdWmInterstitial = banAdWmInterstitial; }
    public void setBanAdWmInfo(int banAdWmInfo) { this.banAdWmInfo = banAdWmInfo; }
    public void setBanAdWm(int banAdWm) { this.banAdWm = banAdWm; }
    public void setBanAdLxVideo(int banAdLxVideo) { this.banAdLxVideo = banAdLxVideo; }
    public void setBanAdLxFullVideo(int banAdLxFullVideo) { this.banAdLxFullVideo = banAdLxFullVideo; }
    public void setBanAdLxBanner(int banAdLxBanner) { this.banAdLxBanner = banAdLxBanner; }
    public void setBanAdLxInterstitial(int banAdLxInterstitial) { this.banAdLxInterstitial = banAdLxInterstitial; }
    public void setBanAdLxInfo(int banAdLxInfo) { this.banAdLxInfo = banAdLxInfo; }
    public void setBanAdLx(int banAdLx) { this.banAdLx = banAdLx; }
    public void setBanAdMsVideo(int banAdMsVideo) { this.banAdMsVideo = banAdMsVideo; }
    public void setBanAdMsFullVideo(int banAdMsFullVideo) { this.banAdMsFullVideo = banAdMsFullVideo; }
    public void setBanAdMsBanner(int banAdMsBanner) { this.banAdMsBanner = banAdMsBanner; }
    public void setBanMsInterstitial(int banMsInterstitial) { this.banMsInterstitial = banMsInterstitial; }
    public void setBanMsInfo(int banMsInfo) { this.banMsInfo = banMsInfo; }
    public void setBanMs(int banMs) { this.banMs = banMs; }
    public void setBanAdUbixVideo(int banAdUbixVideo) { this.banAdUbixVideo = banAdUbixVideo; }
    public void setBanAdUbixFullVideo(int banAdUbixFullVideo) { this.banAdUbixFullVideo = banAdUbixFullVideo; }
    public void setBanAdUbixBanner(int banAdUbixBanner) { this.banAdUbixBanner = banAdUbixBanner; }
    public void setBanUbixInterstitial(int banUbixInterstitial) { this.banUbixInterstitial = banUbixInterstitial; }
    public void setBanUbixInfo(int banUbixInfo) { this.banUbixInfo = banUbixInfo; }
    public void setBanAdUbix(int banAdUbix) { this.banAdUbix = banAdUbix; }
    public void setBanAdXlVideo(int banAdXlVideo) { this.banAdXlVideo = banAdXlVideo; }
    public void setBanAdXlFullVideo(int banAdXlFullVideo) { this.banAdXlFullVideo = banAdXlFullVideo; }
    public void setBanAdXlBanner(int banAdXlBanner) { this.banAdXlBanner = banAdXlBanner; }
    public void setBanXlInterstitial(int banXlInterstitial) { this.banXlInterstitial = banXlInterstitial; }
    public void setBanXlInfo(int banXlInfo) { this.banXlInfo = banXlInfo; }
    public void setBanAdXl(int banAdXl) { this.banAdXl = banAdXl; }
    public void setBanAdDmVideo(int banAdDmVideo) { this.banAdDmVideo = banAdDmVideo; }
    public void setBanAdDmFullVideo(int banAdDmFullVideo) { this.banAdDmFullVideo = banAdDmFullVideo; }
    public void setBanAdDmBanner(int banAdDmBanner) { this.banAdDmBanner = banAdDmBanner; }
    public void setBanDmInterstitial(int banDmInterstitial) { this.banDmInterstitial = banDmInterstitial; }
    public void setBanDmInfo(int banDmInfo) { this.banDmInfo = banDmInfo; }
    public void setBanDm(int banDm) { this.banDm = banDm; }
    public void setBanAdYdVideo(int banAdYdVideo) { this.banAdYdVideo = banAdYdVideo; }
    public void setBanAdYdFullVideo(int banAdYdFullVideo) { this.banAdYdFullVideo = banAdYdFullVideo; }
    public void setBanAdYdBanner(int banAdYdBanner) { this.banAdYdBanner = banAdYdBanner; }
    public void setBanYdInterstitial(int banYdInterstitial) { this.banYdInterstitial = banYdInterstitial; }
    public void setBanYdInfo(int banYdInfo) { this.banYdInfo = banYdInfo; }
    public void setBanAdYd(int banAdYd) { this.banAdYd = banAdYd; }
    public void setBanAdHxlyVideo(int banAdHxlyVideo) { this.banAdHxlyVideo = banAdHxlyVideo; }
    public void setBanAdHxlyFullVideo(int banAdHxlyFullVideo) { this.banAdHxlyFullVideo = banAdHxlyFullVideo; }
    public void setBanAdHxlyBanner(int banAdHxlyBanner) { this.banAdHxlyBanner = banAdHxlyBanner; }
    public void setBanHxlyInterstitial(int banHxlyInterstitial) { this.banHxlyInterstitial = banHxlyInterstitial; }
    public void setBanHxlyInfo(int banHxlyInfo) { this.banHxlyInfo = banHxlyInfo; }
    public void setBanAdHxly(int banAdHxly) { this.banAdHxly = banAdHxly; }
    public void setBanAdTobidVideo(int banAdTobidVideo) { this.banAdTobidVideo = banAdTobidVideo; }
    public void setBanAdTobidFullVideo(int banAdTobidFullVideo) { this.banAdTobidFullVideo = banAdTobidFullVideo; }
    public void setBanAdTobidBanner(int banAdTobidBanner) { this.banAdTobidBanner = banAdTobidBanner; }
    public void setBanTobidInterstitial(int banTobidInterstitial) { this.banTobidInterstitial = banTobidInterstitial; }
    public void setBanTobidInfo(int banTobidInfo) { this.banTobidInfo = banTobidInfo; }
    public void setBanAdTobid(int banAdTobid) { this.banAdTobid = banAdTobid; }
    public void setBanAdRichmobVideo(int banAdRichmobVideo) { this.banAdRichmobVideo = banAdRichmobVideo; }
    public void setBanAdRichmobFullVideo(int banAdRichmobFullVideo) { this.banAdRichmobFullVideo = banAdRichmobFullVideo; }
    public void setBanAdRichmobBanner(int banAdRichmobBanner) { this.banAdRichmobBanner = banAdRichmobBanner; }
    public void setBanRichmobInterstitial(int banRichmobInterstitial) { this.banRichmobInterstitial = banRichmobInterstitial; }
    public void setBanRichmobInfo(int banRichmobInfo) { this.banRichmobInfo = banRichmobInfo; }
    public void setBanAdRichmob(int banAdRichmob) { this.banAdRichmob = banAdRichmob; }
    public void setBanAdMgVideo(int banAdMgVideo) { this.banAdMgVideo = banAdMgVideo; }
    public void setBanAdMgFullVideo(int banAdMgFullVideo) { this.banAdMgFullVideo = banAdMgFullVideo; }
    public void setBanAdMgBanner(int banAdMgBanner) { this.banAdMgBanner = banAdMgBanner; }
    public void setBanMgInterstitial(int banMgInterstitial) { this.banMgInterstitial = banMgInterstitial; }
    public void setBanMgInfo(int banMgInfo) { this.banMgInfo = banMgInfo; }
    public void setBanAdMg(int banAdMg) { this.banAdMg = banAdMg; }
}
