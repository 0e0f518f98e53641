package com.hz.wzsdk.core.entity.blackuser;

import java.util.List;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class BlackInfo {
    private int banAd;
    private int banAdHwtj;
    private int banAdKkz;
    private int banAdTotal;
    private int banAdYyt;
    private int banAnswerMoney;
    private int banAppletMoney;
    private int banBanner;
    private int banBountyMoney;
    private int banBrowseMoney;
    private int banChap;
    private int banContent;
    private int banCrazyMoney;
    private int banDraw;
    private int banEasyMoney;
    private int banExperienceMoney;
    private int banFastPushMoney;
    private int banFullVideo;
    private int banGameMoney;
    private int banHelpHelpMoney;
    private int banHelpMoney;
    private int banHoverBall;
    private int banInfoFlow;
    private int banKkzMoney;
    private int banKtzMoney;
    private int banLivePromotion;
    private int banLogin;
    private int banNewbieBag;
    private int banQQMiniGame;
    private int banQuickApp;
    private int banQyyzMoney;
    private int banRedBookMoney;
    private int banRewardMoney;
    private int banStableMoney;
    private int banSticker;
    private int banVideo;
    private int banVoiceRedPacket;
    private int banWithdraw;
    private int isShowAdCollect;

    private int isCheckAd;
    private int banAdTt;
    private int banAdYlh;
    private int banAdKs;
    private int banAdBd;
    private int banAdVideoTt;
    private int banAdFullVideoTt;
    private int banAdBannerTt;
    private int banAdInterstitialTt;
    private int banAdInfoTt;
    private int banAdDrawTt;
    private int banAdStickerTt;
    private int banAdVideoYlh;
    private int banAdFullVideoYlh;
    private int banAdBannerYlh;
    private int banAdInterstitialYlh;
    private int banAdInfoYlh;
    private int banAdDrawYlh;
    private int banAdStickerYlh;
    private int banAdVideoKs;
    private int banAdFullVideoKs;
    private int banAdBannerKs;
    private int banAdInterstitialKs;
    private int banAdInfoKs;
    private int banAdDrawKs;
    private int banAdStickerKs;
    private int banAdVideoBd;
    private int banAdFullVideoBd;
    private int banAdBannerBd;
    private int banAdInterstitialBd;
    private int banAdInfoBd;
    private int banAdVideoSigmob;
    private int banAdFullVideoSigmob;
    private int banAdBannerSigmob;
    private int banAdInterstitialSigmob;
    private int banAdInfoSigmob;
    private int banAdSigmob;
    private int banAdVideoTopon;
    private int banAdFullVideoTopon;
    private int banAdBannerTopon;
    private int banAdInterstitialTopon;
    private int banAdInfoTopon;
    private int banAdTopon;
    private int banAdVideoMintegral;
    private int banAdFullVideoMintegral;
    private int banAdBannerMintegral;
    private int banAdInterstitialMintegral;
    private int banAdInfoMintegral;
    private int banAdMintegral;
    private int banAdVideoYdadx;
    private int banAdFullVideoYdadx;
    private int banAdBannerYdadx;
    private int banAdInterstitialYdadx;
    private int banAdInfoYdadx;
    private int banAdYdadx;
    private int banAdOctopusVideo;
    private int banAdOctopusFullVideo;
    private int banAdOctopusBanner;
    private int banAdOctopusInterstitial;
    private int banAdOctopusInfo;
    private int banAdOctopus;
    private int banAdBzVideo;
    private int banAdBzFullVideo;
    private int banAdBzBanner;
    private int banAdBzInterstitial;
    private int banAdBzInfo;
    private int banAdBz;
    private int banAdWmVideo;
    private int banAdWmFullVideo;
    private int banAdWmBanner;
    private int banAdWmInterstitial;
    private int banAdWmInfo;
    private int banAdWm;
    private int banAdLxVideo;
    private int banAdLxFullVideo;
    private int banAdLxBanner;
    private int banAdLxInterstitial;
    private int banAdLxInfo;
    private int banAdLx;
    private int banAdMsVideo;
    private int banAdMsFullVideo;
    private int banAdMsBanner;
    private int banMsInterstitial;
    private int banMsInfo;
    private int banMs;
    private int banAdUbixVideo;
    private int banAdUbixFullVideo;
    private int banAdUbixBanner;
    private int banUbixInterstitial;
    private int banUbixInfo;
    private int banAdUbix;
    private int banAdXlVideo;
    private int banAdXlFullVideo;
    private int banAdXlBanner;
    private int banXlInterstitial;
    private int banXlInfo;
    private int banAdXl;
    private int banAdDmVideo;
    private int banAdDmFullVideo;
    private int banAdDmBanner;
    private int banDmInterstitial;
    private int banDmInfo;
    private int banDm;
    private int banAdYdVideo;
    private int banAdYdFullVideo;
    private int banAdYdBanner;
    private int banYdInterstitial;
    private int banYdInfo;
    private int banAdYd;
    private int banAdHxlyVideo;
    private int banAdHxlyFullVideo;
    private int banAdHxlyBanner;
    private int banHxlyInterstitial;
    private int banHxlyInfo;
    private int banAdHxly;
    private int banAdTobidVideo;
    private int banAdTobidFullVideo;
    private int banAdTobidBanner;
    private int banTobidInterstitial;
    private int banTobidInfo;
    private int banAdTobid;
    private int banAdRichmobVideo;
    private int banAdRichmobFullVideo;
    private int banAdRichmobBanner;
    private int banRichmobInterstitial;
    private int banRichmobInfo;
    private int banAdRichmob;
    private int banAdMgVideo;
    private int banAdMgFullVideo;
    private int banAdMgBanner;
    private int banMgInterstitial;
    private int banMgInfo;
    private int banAdMg;
    public int getBanAd() { return banAd; }
    public int getIsShowAdCollect() { return isShowAdCollect; }
    public int getBanAdHwtj() { return banAdHwtj; }
    public int getBanAdKkz() { return banAdKkz; }
    public int getBanAdTotal() { return banAdTotal; }
    public int getBanAdYyt() { return banAdYyt; }
    public int getBanAnswerMoney() { return banAnswerMoney; }
    public int getBanAppletMoney() { return banAppletMoney; }
    public int getBanBanner() { return banBanner; }
    public int getBanBountyMoney() { return banBountyMoney; }
    public int getBanBrowseMoney() { return banBrowseMoney; }
    public int getBanChap() { return banChap; }
    public int getBanContent() { return banContent; }
    public int getBanCrazyMoney() { return banCrazyMoney; }
    public int getBanDraw() { return banDraw; }
    public int getBanEasyMoney() { return banEasyMoney; }
    public int getBanExperienceMoney() { return banExperienceMoney; }
    public int getBanFastPushMoney() { return banFastPushMoney; }
    public int getBanFullVideo() { return banFullVideo; }
    public int getBanGameMoney() { return banGameMoney; }
    public int getBanHelpHelpMoney() { return banHelpHelpMoney; }
    public int getBanHelpMoney() { return banHelpMoney; }
    public int getBanHoverBall() { return banHoverBall; }
    public int getBanInfoFlow() { return banInfoFlow; }
    public int getBanKkzMoney() { return banKkzMoney; }
    public int getBanKtzMoney() { return banKtzMoney; }
    public int getBanLivePromotion() { return banLivePromotion; }
    public int getBanLogin() { return banLogin; }
    public int getBanNewbieBag() { return banNewbieBag; }
    public int getBanQQMiniGame() { return banQQMiniGame; }
    public int getBanQuickApp() { return banQuickApp; }
    public int getBanQyyzMoney() { return banQyyzMoney; }
    public int getBanRedBookMoney() { return banRedBookMoney; }
    public int getBanRewardMoney() { return banRewardMoney; }
    public int getBanStableMoney() { return banStableMoney; }
    public int getBanSticker() { return banSticker; }
    public int getBanVideo() { return banVideo; }
    public int getBanVoiceRedPacket() { return banVoiceRedPacket; }
    public int getBanWithdraw() { return banWithdraw; }
    public int getIsCheckAd() { return isCheckAd; }
    public int getBanAdTt() { return banAdTt; }
    public int getBanAdYlh() { return banAdYlh; }
    public int getBanAdKs() { return banAdKs; }
    public int getBanAdBd() { return banAdBd; }
    public int getBanAdVideoTt() { return banAdVideoTt; }
    public int getBanAdFullVideoTt() { return banAdFullVideoTt; }
    public int getBanAdBannerTt() { return banAdBannerTt; }
    public int getBanAdInterstitialTt() { return banAdInterstitialTt; }
    public int getBanAdInfoTt() { return banAdInfoTt; }
    public int getBanAdDrawTt() { return banAdDrawTt; }
    public int getBanAdStickerTt() { return banAdStickerTt; }
    public int getBanAdVideoYlh() { return banAdVideoYlh; }
    public int getBanAdFullVideoYlh() { return banAdFullVideoYlh; }
    public int getBanAdBannerYlh() { return banAdBannerYlh; }
    public int getBanAdInterstitialYlh() { return banAdInterstitialYlh; }
    public int getBanAdInfoYlh() { return banAdInfoYlh; }
    public int getBanAdDrawYlh() { return banAdDrawYlh; }
    public int getBanAdStickerYlh() { return banAdStickerYlh; }
    public int getBanAdVideoKs() { return banAdVideoKs; }
    public int getBanAdFullVideoKs() { return banAdFullVideoKs; }
    public int getBanAdBannerKs() { return banAdBannerKs; }
    public int getBanAdInterstitialKs() { return banAdInterstitialKs; }
    public int getBanAdInfoKs() { return banAdInfoKs; }
    public int getBanAdDrawKs() { return banAdDrawKs; }
    public int getBanAdStickerKs() { return banAdStickerKs; }
    public int getBanAdVideoBd() { return banAdVideoBd; }
    public int getBanAdFullVideoBd() { return banAdFullVideoBd; }
    public int getBanAdBannerBd() { return banAdBannerBd; }
    public int getBanAdInterstitialBd() { return banAdInterstitialBd; }
    public int getBanAdInfoBd() { return banAdInfoBd; }
    public int getBanAdVideoSigmob() { return banAdVideoSigmob; }
    public int getBanAdFullVideoSigmob() { return banAdFullVideoSigmob; }
    public int getBanAdBannerSigmob() { return banAdBannerSigmob; }
    public int getBanAdInterstitialSigmob() { return banAdInterstitialSigmob; }
    public int getBanAdInfoSigmob() { return banAdInfoSigmob; }
    public int getBanAdSigmob() { return banAdSigmob; }
    public int getBanAdVideoTopon() { return banAdVideoTopon; }
    public int getBanAdFullVideoTopon() { return banAdFullVideoTopon; }
    public int getBanAdBannerTopon() { return banAdBannerTopon; }
    public int getBanAdInterstitialTopon() { return banAdInterstitialTopon; }
    public int getBanAdInfoTopon() { return banAdInfoTopon; }
    public int getBanAdTopon() { return banAdTopon; }
    public int getBanAdVideoMintegral() { return banAdVideoMintegral; }
    public int getBanAdFullVideoMintegral() { return banAdFullVideoMintegral; }
    public int getBanAdBannerMintegral() { return banAdBannerMintegral; }
    public int getBanAdInterstitialMintegral() { return banAdInterstitialMintegral; }
    public int getBanAdInfoMintegral() { return banAdInfoMintegral; }
    public int getBanAdMintegral() { return banAdMintegral; }
    public int getBanAdVideoYdadx() { return banAdVideoYdadx; }
    public int getBanAdFullVideoYdadx() { return banAdFullVideoYdadx; }
    public int getBanAdBannerYdadx() { return banAdBannerYdadx; }
    public int getBanAdInterstitialYdadx() { return banAdInterstitialYdadx; }
    public int getBanAdInfoYdadx() { return banAdInfoYdadx; }
    public int getBanAdYdadx() { return banAdYdadx; }
    public int getBanAdOctopusVideo() { return banAdOctopusVideo; }
    public int getBanAdOctopusFullVideo() { return banAdOctopusFullVideo; }
    public int getBanAdOctopusBanner() { return banAdOctopusBanner; }
    public int getBanAdOctopusInterstitial() { return banAdOctopusInterstitial; }
    public int getBanAdOctopusInfo() { return banAdOctopusInfo; }
    public int getBanAdOctopus() { return banAdOctopus; }
    public int getBanAdBzVideo() { return banAdBzVideo; }
    public int getBanAdBzFullVideo() { return banAdBzFullVideo; }
    public int getBanAdBzBanner() { return banAdBzBanner; }
    public int getBanAdBzInterstitial() { return banAdBzInterstitial; }
    public int getBanAdBzInfo() { return banAdBzInfo; }
    public int getBanAdBz() { return banAdBz; }
    public int getBanAdWmVideo() { return banAdWmVideo; }
    public int getBanAdWmFullVideo() { return banAdWmFullVideo; }
    public int getBanAdWmBanner() { return banAdWmBanner; }
    public int getBanAdWmInterstitial() { return banAdWmInterstitial; }
    public int getBanAdWmInfo() { return banAdWmInfo; }
    public int getBanAdWm() { return banAdWm; }
    public int getBanAdLxVideo() { return banAdLxVideo; }
    public int getBanAdLxFullVideo() { return banAdLxFullVideo; }
    public int getBanAdLxBanner() { return banAdLxBanner; }
    public int getBanAdLxInterstitial() { return banAdLxInterstitial; }
    public int getBanAdLxInfo() { return banAdLxInfo; }
    public int getBanAdLx() { return banAdLx; }
    public int getBanAdMsVideo() { return banAdMsVideo; }
    public int getBanAdMsFullVideo() { return banAdMsFullVideo; }
    public int getBanAdMsBanner() { return banAdMsBanner; }
    public int getBanMsInterstitial() { return banMsInterstitial; }
    public int getBanMsInfo() { return banMsInfo; }
    public int getBanMs() { return banMs; }
    public int getBanAdUbixVideo() { return banAdUbixVideo; }
    public int getBanAdUbixFullVideo() { return banAdUbixFullVideo; }
    public int getBanAdUbixBanner() { return banAdUbixBanner; }
    public int getBanUbixInterstitial() { return banUbixInterstitial; }
    public int getBanUbixInfo() { return banUbixInfo; }
    public int getBanAdUbix() { return banAdUbix; }
    public int getBanAdXlVideo() { return banAdXlVideo; }
    public int getBanAdXlFullVideo() { return banAdXlFullVideo; }
    public int getBanAdXlBanner() { return banAdXlBanner; }
    public int getBanXlInterstitial() { return banXlInterstitial; }
    public int getBanXlInfo() { return banXlInfo; }
    public int getBanAdXl() { return banAdXl; }
    public int getBanAdDmVideo() { return banAdDmVideo; }
    public int getBanAdDmFullVideo() { return banAdDmFullVideo; }
    public int getBanAdDmBanner() { return banAdDmBanner; }
    public int getBanDmInterstitial() { return banDmInterstitial; }
    public int getBanDmInfo() { return banDmInfo; }
    public int getBanDm() { return banDm; }
    public int getBanAdYdVideo() { return banAdYdVideo; }
    public int getBanAdYdFullVideo() { return banAdYdFullVideo; }
    public int getBanAdYdBanner() { return banAdYdBanner; }
    public int getBanYdInterstitial() { return banYdInterstitial; }
    public int getBanYdInfo() { return banYdInfo; }
    public int getBanAdYd() { return banAdYd; }
    public int getBanAdHxlyVideo() { return banAdHxlyVideo; }
    public int getBanAdHxlyFullVideo() { return banAdHxlyFullVideo; }
    public int getBanAdHxlyBanner() { return banAdHxlyBanner; }
    public int getBanHxlyInterstitial() { return banHxlyInterstitial; }
    public int getBanHxlyInfo() { return banHxlyInfo; }
    public int getBanAdHxly() { return banAdHxly; }
    public int getBanAdTobidVideo() { return banAdTobidVideo; }
    public int getBanAdTobidFullVideo() { return banAdTobidFullVideo; }
    public int getBanAdTobidBanner() { return banAdTobidBanner; }
    public int getBanTobidInterstitial() { return banTobidInterstitial; }
    public int getBanTobidInfo() { return banTobidInfo; }
    public int getBanAdTobid() { return banAdTobid; }
    public int getBanAdRichmobVideo() { return banAdRichmobVideo; }
    public int getBanAdRichmobFullVideo() { return banAdRichmobFullVideo; }
    public int getBanAdRichmobBanner() { return banAdRichmobBanner; }
    public int getBanRichmobInterstitial() { return banRichmobInterstitial; }
    public int getBanRichmobInfo() { return banRichmobInfo; }
    public int getBanAdRichmob() { return banAdRichmob; }
    public int getBanAdMgVideo() { return banAdMgVideo; }
    public int getBanAdMgFullVideo() { return banAdMgFullVideo; }
    public int getBanAdMgBanner() { return banAdMgBanner; }
    public int getBanMgInterstitial() { return banMgInterstitial; }
    public int getBanMgInfo() { return banMgInfo; }
    public int getBanAdMg() { return banAdMg; }

    /** Keywords that bar a self-rendered feed ad (title or description), globally and per network. */
    private BanInfoKeyword banInfoRenderSelfShow;

    public BanInfoKeyword getBanInfoRenderSelfShow() { return banInfoRenderSelfShow; }

    public static class BanInfoKeyword {
        private List<String> limitKeyword;
        private List<LimitAdKeyword> limitAds;

        public List<String> getLimitKeyword() { return limitKeyword; }
        public List<LimitAdKeyword> getLimitAds() { return limitAds; }
    }

    public static class LimitAdKeyword {
        private String adKey;
        private List<String> limitKeyword;

        public String getAdKey() { return adKey; }
        public List<String> getLimitKeyword() { return limitKeyword; }
    }
}
