// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api;

/** What one ad request asks for. */
public class SAAllianceAdParams {
    public static int Screen_Width;
    public static int Screen_Height;

    private String posId;
    private boolean mute;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private int expressViewAcceptedWidth;
    private int expressViewAcceptedHeight;

    public void setPosId(String posId) { this.posId = posId; }

    public void setMute(boolean mute) { this.mute = mute; }

    public void setImageAcceptedWidth(int width) { this.imageAcceptedWidth = width; }

    public void setImageAcceptedHeight(int height) { this.imageAcceptedHeight = height; }

    public int getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }

    public int getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }
}
