package com.hz.wzsdk.ui.entity.invite;

/**
 * One look of the invite QR-code poster: the background, image and colour resources it swaps.
 */
public class InviteThemeConfig {
    private final int bgId;
    private final int topBgImg;
    private final int scanBg;
    private final int bottomBgDrawable;
    private final int userInfoBgImg;
    private final int userIdBg;
    private final int userIdTextColor;
    private final int qrcodeOutBg;

    public InviteThemeConfig(int bgId, int topBgImg, int scanBg, int bottomBgDrawable, int userInfoBgImg,
                             int userIdBg, int userIdTextColor, int qrcodeOutBg) {
        this.bgId = bgId;
        this.topBgImg = topBgImg;
        this.scanBg = scanBg;
        this.bottomBgDrawable = bottomBgDrawable;
        this.userInfoBgImg = userInfoBgImg;
        this.userIdBg = userIdBg;
        this.userIdTextColor = userIdTextColor;
        this.qrcodeOutBg = qrcodeOutBg;
    }

    public int getBgId() { return bgId; }
    public int getTopBgImg() { return topBgImg; }
    public int getScanBg() { return scanBg; }
    public int getBottomBgDrawable() { return bottomBgDrawable; }
    public int getUserInfoBgImg() { return userInfoBgImg; }
    public int getUserIdBg() { return userIdBg; }
    public int getUserIdTextColor() { return userIdTextColor; }
    public int getQrcodeOutBg() { return qrcodeOutBg; }
}
