/*
 * Declares the native methods a WebView page can call when an implementation is added through
 * addJavascriptInterface. The JavascriptInterface annotation on each method is what exposes it to
 * script. Most methods take one string from the page, and String and boolean results are handed
 * back to the script as its return value. The calls cover the window and page lifecycle, novel
 * reading and purchasing, bean recharge, follow status, access records, sharing, and tab and shelf
 * state. The interface extends AdSource, so implementations also take on that type's members.
 */
package com.lanmelor;

import android.webkit.JavascriptInterface;

public interface NovelJsBridge2 extends AdSource {
    /**
     * Bridge calls arrive on a WebView background thread, not the UI thread, so UI work such as
     * closing a window has to be posted to the main thread.
     */
    @JavascriptInterface
    void closeWindow();

    @JavascriptInterface
    void pageVisibility(String paramString);

    @JavascriptInterface
    void ubcTimeReport(String paramString);

    @JavascriptInterface
    void novelPageLoadComplete(String paramString);

    /**
     * The returned String reaches the page as the script call's result.
     */
    @JavascriptInterface
    String readInfo(String paramString);

    /**
     * The boolean result tells the page whether the native side reports the call as handled.
     */
    @JavascriptInterface
    boolean openReader(String paramString);

    @JavascriptInterface
    boolean openSubPage(String paramString);

    @JavascriptInterface
    void pullToRefresh(String paramString);

    @JavascriptInterface
    void pullToRefreshFinished(String paramString);

    @JavascriptInterface
    void setNativeTabSwipe(String paramString);

    @JavascriptInterface
    void novelSubIAP(String paramString);

    @JavascriptInterface
    void readPurchasedNovel(String paramString);

    @JavascriptInterface
    void purchaseNovel(String paramString);

    @JavascriptInterface
    void updateEnterDetailPageTime(String paramString);

    @JavascriptInterface
    boolean follow(String paramString);

    @JavascriptInterface
    String readPurchaseStatus(String paramString);

    @JavascriptInterface
    boolean updatePurchaseStatus(String paramString);

    @JavascriptInterface
    void openBeanRechargePage(String paramString);

    @JavascriptInterface
    void closeBeanRechargePage(String paramString);

    @JavascriptInterface
    void closeBuyChapterPage(String paramString);

    @JavascriptInterface
    void showBottomButton(String paramString);

    @JavascriptInterface
    void refreshBottomButton(String paramString);

    @JavascriptInterface
    void closeCurrentAndInvoke(String paramString);

    @JavascriptInterface
    String getFollowStatusList(String paramString);

    @JavascriptInterface
    String getRecentAccessRecords(String paramString);

    @JavascriptInterface
    void deleteAccessRecord(String paramString);

    @JavascriptInterface
    String getLastReadBookStatus(String paramString);

    @JavascriptInterface
    boolean openCatalog(String paramString);

    @JavascriptInterface
    boolean invokeTiebaPlugin(String paramString);

    /**
     * Takes no argument; the page only reads the returned flag.
     */
    @JavascriptInterface
    boolean isNightMode();

    @JavascriptInterface
    void callNativeShare(String paramString);

    @JavascriptInterface
    void onTabSwitch(String paramString);

    @JavascriptInterface
    void showNewUserBonus(String paramString);

    /**
     * Takes no argument and returns a flag to the page.
     */
    @JavascriptInterface
    boolean shelfContainsOLNovel();

    /**
     * Takes no argument and returns nothing, so the page gets no result back.
     */
    @JavascriptInterface
    void showShelfPositionGuide();

    @JavascriptInterface
    void toastWithTypes(String paramString);

    @JavascriptInterface
    void onUserReceiveNewCoupon(String paramString);
}
