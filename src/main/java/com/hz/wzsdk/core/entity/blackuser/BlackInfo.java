package com.hz.wzsdk.core.entity.blackuser;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class BlackInfo {
    private boolean banAd;
    private int banAdHwtj;
    private int banAdKkz;
    private boolean banAdTotal;
    private int banAdYyt;
    private int banAnswerMoney;
    private int banAppletMoney;
    private boolean banBanner;
    private int banBountyMoney;
    private int banBrowseMoney;
    private boolean banChap;
    private int banContent;
    private int banCrazyMoney;
    private boolean banDraw;
    private int banEasyMoney;
    private int banExperienceMoney;
    private int banFastPushMoney;
    private boolean banFullVideo;
    private int banGameMoney;
    private int banHelpHelpMoney;
    private int banHelpMoney;
    private int banHoverBall;
    private boolean banInfoFlow;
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
    private boolean banSticker;
    private boolean banVideo;
    private int banVoiceRedPacket;
    private boolean banWithdraw;
    public boolean getBanAd() { return banAd; }
    public int getBanAdHwtj() { return banAdHwtj; }
    public int getBanAdKkz() { return banAdKkz; }
    public boolean getBanAdTotal() { return banAdTotal; }
    public int getBanAdYyt() { return banAdYyt; }
    public int getBanAnswerMoney() { return banAnswerMoney; }
    public int getBanAppletMoney() { return banAppletMoney; }
    public boolean getBanBanner() { return banBanner; }
    public int getBanBountyMoney() { return banBountyMoney; }
    public int getBanBrowseMoney() { return banBrowseMoney; }
    public boolean getBanChap() { return banChap; }
    public int getBanContent() { return banContent; }
    public int getBanCrazyMoney() { return banCrazyMoney; }
    public boolean getBanDraw() { return banDraw; }
    public int getBanEasyMoney() { return banEasyMoney; }
    public int getBanExperienceMoney() { return banExperienceMoney; }
    public int getBanFastPushMoney() { return banFastPushMoney; }
    public boolean getBanFullVideo() { return banFullVideo; }
    public int getBanGameMoney() { return banGameMoney; }
    public int getBanHelpHelpMoney() { return banHelpHelpMoney; }
    public int getBanHelpMoney() { return banHelpMoney; }
    public int getBanHoverBall() { return banHoverBall; }
    public boolean getBanInfoFlow() { return banInfoFlow; }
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
    public boolean getBanSticker() { return banSticker; }
    public boolean getBanVideo() { return banVideo; }
    public int getBanVoiceRedPacket() { return banVoiceRedPacket; }
    public boolean getBanWithdraw() { return banWithdraw; }
}
