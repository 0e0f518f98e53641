package com.lanmelor;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Each JavaScript-facing method forwards to the delegate. Until one is loaded, the call is
 * dropped, not queued, and a fallback comes back: false, null, or "" for getLastReadBookStatus.
 */
public class WebBridge extends BaseWebBridge implements NovelJsBridge2 {
    /**
     * Null until it is set from outside; every bridged method checks it on each call.
     */
    public NovelJsBridge2 delegate;

    // Returns the loaded delegate; if none is there yet, requests loading it and returns null.
    public final NovelJsBridge2 getDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        NovelJsBridge2 novelJsBridge = this.delegate;
        if (novelJsBridge == null) {
            Log.i("dev--", "插件是否加载" + true);
            // Every call that finds no delegate hands a new DelegateLoader to the default
            // callback, so repeated calls before loading finishes each request it again.
            Constants2.defaultCallback.invoke(new DelegateLoader(this));
        }
        // Returns null even after requesting the load, so the current call never waits for the
        // delegate.
        return null;
    }

    /**
     * Construction does not load the delegate; the first bridged call that goes through
     * getDelegate() starts it.
     */
    public WebBridge(Context context, BdSailorWebView bdSailorWebView) {
        super(context, new ReaderEvent(bdSailorWebView));
    }

    @Override
    @JavascriptInterface
    public void callNativeShare(String str) {
        // getDelegate() is read twice. Both the check and the call read the field at their own
        // moment.
        if (getDelegate() != null) {
            getDelegate().callNativeShare(str);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String str) {
        if (getDelegate() != null) {
            getDelegate().closeBeanRechargePage(str);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String str) {
        if (getDelegate() != null) {
            getDelegate().closeBuyChapterPage(str);
        }
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String str) {
        if (getDelegate() != null) {
            getDelegate().closeCurrentAndInvoke(str);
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
    public void deleteAccessRecord(String str) {
        if (getDelegate() != null) {
            getDelegate().deleteAccessRecord(str);
        }
    }

    @Override
    @JavascriptInterface
    public boolean follow(String str) {
        // False means either that the delegate said no or that it is not loaded yet; JavaScript
        // cannot tell these apart.
        if (getDelegate() != null) {
            return getDelegate().follow(str);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public String getFollowStatusList(String str) {
        if (getDelegate() != null) {
            return getDelegate().getFollowStatusList(str);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String str) {
        if (getDelegate() != null) {
            return getDelegate().getLastReadBookStatus(str);
        }
        // Unlike the other String methods, this one returns "" rather than null when no delegate
        // is loaded.
        return "";
    }

    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String str) {
        if (getDelegate() != null) {
            return getDelegate().getRecentAccessRecords(str);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String str) {
        if (getDelegate() != null) {
            return getDelegate().invokeTiebaPlugin(str);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        // Reports day mode until the delegate is loaded.
        if (getDelegate() != null) {
            return getDelegate().isNightMode();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String str) {
        if (getDelegate() != null) {
            getDelegate().novelPageLoadComplete(str);
        }
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String str) {
        if (getDelegate() != null) {
            getDelegate().novelSubIAP(str);
        }
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String str) {
        if (getDelegate() != null) {
            getDelegate().onTabSwitch(str);
        }
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String str) {
        if (getDelegate() != null) {
            getDelegate().onUserReceiveNewCoupon(str);
        }
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String str) {
        if (getDelegate() != null) {
            getDelegate().openBeanRechargePage(str);
        }
    }

    @Override
    @JavascriptInterface
    public boolean openCatalog(String str) {
        if (getDelegate() != null) {
            return getDelegate().openCatalog(str);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String str) {
        if (getDelegate() != null) {
            return getDelegate().openReader(str);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String str) {
        if (getDelegate() != null) {
            return getDelegate().openSubPage(str);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String str) {
        if (getDelegate() != null) {
            getDelegate().pageVisibility(str);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefresh(String str) {
        // Reads the field directly, so this call never requests loading the delegate.
        if (this.delegate != null) {
            this.delegate.pullToRefresh(str);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String str) {
        if (getDelegate() != null) {
            getDelegate().pullToRefreshFinished(str);
        }
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String str) {
        if (getDelegate() != null) {
            getDelegate().purchaseNovel(str);
        }
    }

    @Override
    @JavascriptInterface
    public String readInfo(String str) {
        if (getDelegate() != null) {
            return getDelegate().readInfo(str);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String str) {
        if (getDelegate() != null) {
            return getDelegate().readPurchaseStatus(str);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String str) {
        if (getDelegate() != null) {
            getDelegate().readPurchasedNovel(str);
        }
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String str) {
        if (getDelegate() != null) {
            getDelegate().refreshBottomButton(str);
        }
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String str) {
        if (getDelegate() != null) {
            getDelegate().setNativeTabSwipe(str);
        }
    }

    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null) {
            // Reports false until the delegate is loaded, the same answer as for a shelf without
            // such a novel.
            return getDelegate().shelfContainsOLNovel();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String str) {
        if (getDelegate() != null) {
            getDelegate().showBottomButton(str);
        }
    }

    @Override
    @JavascriptInterface
    public void showNewUserBonus(String str) {
        if (getDelegate() != null) {
            getDelegate().showNewUserBonus(str);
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
    public void toastWithTypes(String str) {
        if (getDelegate() != null) {
            getDelegate().toastWithTypes(str);
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String str) {
        if (getDelegate() != null) {
            getDelegate().ubcTimeReport(str);
        }
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String str) {
        if (getDelegate() != null) {
            getDelegate().updateEnterDetailPageTime(str);
        }
    }

    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String str) {
        if (getDelegate() != null) {
            return getDelegate().updatePurchaseStatus(str);
        }
        return false;
    }
}
