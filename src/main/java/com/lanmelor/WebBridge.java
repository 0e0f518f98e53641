/*
 * Exposes JavaScript-callable methods to a web view and forwards each to a NovelJsBridge2 delegate
 * that is obtained lazily. Except for pullToRefresh, each method goes through getDelegate.
 * getDelegate returns the delegate field when it is set; otherwise it hands a DelegateLoader for
 * this bridge to Constants2.defaultCallback and returns null. While no delegate is present, calls
 * are dropped: void methods do nothing, boolean methods return false and string methods return
 * null or an empty string. The delegate field is the only state the methods share, and nothing in
 * this class assigns it.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;

public class WebBridge extends BaseWebBridge implements NovelJsBridge2 {
    /**
     * Starts as null; getDelegate only reads it, so once it is set from outside, every method
     * forwards to it.
     */
    public NovelJsBridge2 delegate;

    // Returns the loaded delegate; if none is there yet, requests loading it and returns null.
    public final NovelJsBridge2 getDelegate() {
        // Once the delegate exists, no further load is requested.
        if (this.delegate != null) {
            return this.delegate;
        }
        NovelJsBridge2 novelJsBridge = this.delegate;
        if (novelJsBridge == null) {
            Log.i("dev--", "插件是否加载" + true);
            // Each call made while the delegate is null posts a new DelegateLoader, so several
            // JavaScript calls before it arrives each request loading again.
            Constants2.defaultCallback.invoke(new DelegateLoader(this));
        }
        // Null is returned even if the loader sets the delegate during invoke, so the call that
        // triggers loading is always dropped.
        return null;
    }

    public WebBridge(Context context, BdSailorWebView bdSailorWebView) {
        // The web view is wrapped in a ReaderEvent and passed with the context to the base bridge;
        // this class keeps no field for either.
        super(context, new ReaderEvent(bdSailorWebView));
    }

    /**
     * Pattern used below: getDelegate is called twice, and the second call returns the same
     * delegate found by the first, without a new load request, unless the field changes in
     * between.
     */
    @Override
    @JavascriptInterface
    public void callNativeShare(String params) {
        if (getDelegate() != null) {
            getDelegate().callNativeShare(params);
        }
    }

    /**
     * Methods marked JavascriptInterface are run by the web view on a background thread rather
     * than the UI thread, so the delegate field can be read while another thread assigns it.
     */
    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String params) {
        if (getDelegate() != null) {
            getDelegate().closeBeanRechargePage(params);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String params) {
        if (getDelegate() != null) {
            getDelegate().closeBuyChapterPage(params);
        }
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String params) {
        if (getDelegate() != null) {
            getDelegate().closeCurrentAndInvoke(params);
        }
    }

    @Override
    @JavascriptInterface
    public void closeWindow() {
        if (getDelegate() != null) {
            getDelegate().closeWindow();
        }
    }

    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String params) {
        if (getDelegate() != null) {
            getDelegate().deleteAccessRecord(params);
        }
    }

    /**
     * False is returned both when the delegate answers false and when none is loaded; the page
     * cannot tell these two cases apart.
     */
    @Override
    @JavascriptInterface
    public boolean follow(String params) {
        if (getDelegate() != null) {
            return getDelegate().follow(params);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public String getFollowStatusList(String params) {
        if (getDelegate() != null) {
            return getDelegate().getFollowStatusList(params);
        }
        // The page receives null while no delegate is loaded.
        return null;
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String params) {
        if (getDelegate() != null) {
            return getDelegate().getLastReadBookStatus(params);
        }
        // Unlike the other string methods, this one returns an empty string rather than null when
        // no delegate is loaded.
        return "";
    }

    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String params) {
        if (getDelegate() != null) {
            return getDelegate().getRecentAccessRecords(params);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String params) {
        if (getDelegate() != null) {
            return getDelegate().invokeTiebaPlugin(params);
        }
        return false;
    }

    /**
     * Reports false, meaning not night mode, until the delegate is loaded.
     */
    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        if (getDelegate() != null) {
            return getDelegate().isNightMode();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String params) {
        if (getDelegate() != null) {
            getDelegate().novelPageLoadComplete(params);
        }
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String params) {
        if (getDelegate() != null) {
            getDelegate().novelSubIAP(params);
        }
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String params) {
        if (getDelegate() != null) {
            getDelegate().onTabSwitch(params);
        }
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String params) {
        if (getDelegate() != null) {
            getDelegate().onUserReceiveNewCoupon(params);
        }
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String params) {
        if (getDelegate() != null) {
            getDelegate().openBeanRechargePage(params);
        }
    }

    @Override
    @JavascriptInterface
    public boolean openCatalog(String params) {
        if (getDelegate() != null) {
            return getDelegate().openCatalog(params);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String params) {
        if (getDelegate() != null) {
            return getDelegate().openReader(params);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String params) {
        if (getDelegate() != null) {
            return getDelegate().openSubPage(params);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String params) {
        if (getDelegate() != null) {
            getDelegate().pageVisibility(params);
        }
    }

    /**
     * Reads the field directly instead of calling getDelegate, so this call never requests
     * loading; it is dropped until some other method has triggered the load and the delegate is
     * set.
     */
    @Override
    @JavascriptInterface
    public void pullToRefresh(String params) {
        if (this.delegate != null) {
            this.delegate.pullToRefresh(params);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String params) {
        if (getDelegate() != null) {
            getDelegate().pullToRefreshFinished(params);
        }
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String params) {
        if (getDelegate() != null) {
            getDelegate().purchaseNovel(params);
        }
    }

    /**
     * As with the other string methods, null goes back to JavaScript while the delegate is
     * missing.
     */
    @Override
    @JavascriptInterface
    public String readInfo(String params) {
        if (getDelegate() != null) {
            return getDelegate().readInfo(params);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String params) {
        if (getDelegate() != null) {
            return getDelegate().readPurchaseStatus(params);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String params) {
        if (getDelegate() != null) {
            getDelegate().readPurchasedNovel(params);
        }
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String params) {
        if (getDelegate() != null) {
            getDelegate().refreshBottomButton(params);
        }
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String params) {
        if (getDelegate() != null) {
            getDelegate().setNativeTabSwipe(params);
        }
    }

    /**
     * Takes no parameters, and like the other boolean methods reports false before the delegate is
     * loaded.
     */
    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null) {
            return getDelegate().shelfContainsOLNovel();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String params) {
        if (getDelegate() != null) {
            getDelegate().showBottomButton(params);
        }
    }

    @Override
    @JavascriptInterface
    public void showNewUserBonus(String params) {
        if (getDelegate() != null) {
            getDelegate().showNewUserBonus(params);
        }
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        if (getDelegate() != null) {
            getDelegate().showShelfPositionGuide();
        }
    }

    @Override
    @JavascriptInterface
    public void toastWithTypes(String params) {
        if (getDelegate() != null) {
            getDelegate().toastWithTypes(params);
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String params) {
        if (getDelegate() != null) {
            getDelegate().ubcTimeReport(params);
        }
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String params) {
        if (getDelegate() != null) {
            getDelegate().updateEnterDetailPageTime(params);
        }
    }

    /**
     * As in every boolean method here, false may only mean that the delegate has not been loaded
     * yet.
     */
    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String params) {
        if (getDelegate() != null) {
            return getDelegate().updatePurchaseStatus(params);
        }
        return false;
    }
}
